/*
 * Lets the user compose a post with text, photos or one video, and the current location, then
 * submit it. initData starts a one-off location fetch, and onReceiveLocation stores the result in
 * bdLocation, which the title-bar menu requires before it will submit. Photos come back from the
 * picker through onActivityResult and are held in mPhotosSnpl. A video comes from camera capture
 * (shot) or the content picker (file), which set videoUri and mediaFile. On submit with a video,
 * VideoUpdateDetegate uploads mediaFile and back(vid) then calls presenter.addFinds with that id;
 * otherwise addFinds is called directly with a null vid, and addFindsBack closes the screen.
 */
package com.dw.onlyenough.ui.find;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.allen.library.SuperTextView;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.FindContract;
import com.dw.onlyenough.dialogfragment.VideoUpdateDialog;
import com.dw.onlyenough.dialogfragment.VideoUpdateLoadingDialog;
import com.dw.onlyenough.ui.bdaddress.LocactionDelegate;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.easefun.polyvsdk.util.GetPathFromUri;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.MyFileProvider;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发布发现
 */
public class PublishFindActivity extends BaseMvpActivity<FindContract.iViewPublishFind, FindContract.PresenterPublishFind>
        implements FindContract.iViewPublishFind, BGASortableNinePhotoLayout.Delegate,
        BDLocationListener, VideoUpdateDialog.Back, VideoUpdateLoadingDialog.Back {

    @BindView(R.id.publish_find_titlebar)
    TitleBar titlebar;
    @BindView(R.id.publish_find_content)
    EditText content;
    @BindView(R.id.publish_find_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    @BindView(R.id.publish_find_vedio)
    RelativeLayout videoLayout;
    @BindView(R.id.publish_find_videoView)
    ImageView ivVideoView;
    @BindView(R.id.publish_find_init)
    LinearLayout findInit;

    @BindView(R.id.publish_find_addr)
    SuperTextView findAddr;

    /**
     * Stays null until the first location callback arrives; the submit check and back(vid) both
     * read it.
     */
    private LocactionDelegate locactionDelegate;
    private BDLocation bdLocation;
    /**
     * The four request codes keep apart the photo picker, the photo preview, the camera capture
     * and the content-picker flows in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 11;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 22;
    private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 33;
    private static final int GET_CONTENT = 44;
    /**
     * A non-null value marks that a video is attached and switches submission to the upload path.
     */
    private Uri videoUri;//视频地址
    /**
     * The local file handed to the uploader; shot sets it before the camera starts and the
     * content-picker branch sets it once a path resolves.
     */
    private File mediaFile ;
    private VideoUpdateDetegate videoUpdateDetegate;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_publish_find;
    }

    @Override
    protected void initData() {
        locactionDelegate = new LocactionDelegate(this);
        // Only one fetch happens at startup; tapping the address row asks for the location again.
        locactionDelegate.locationOnce();

        videoUpdateDetegate = new VideoUpdateDetegate(this, getSupportFragmentManager());
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mPhotosSnpl.setDelegate(this);

    }

    @Override
    protected void initListener() {
        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {

                if (!App.getAppContext().islogin()) {
                    makeMessage("请先登录");
                    GoToHelp.go(AppManager.getAppManager().currentActivity(), LoginActivity.class);
                } else {

                    // Appending "" turns the Editable into a String so the empty check sees the
                    // typed text.
                    if (StringUtils.isEmpty(content.getText() + "")) {
                        makeMessage("请输入发现内容");
                    } else {
                        // A location must have been received before anything is sent.
                        if (bdLocation != null && !StringUtils.isEmpty(bdLocation.getLatitude() + "") && !StringUtils.isEmpty(bdLocation.getLongitude() + "")) {
                            // A video takes priority: the photos are sent later, together with the
                            // vid, from back.
                            if(videoUri != null){
                                videoUpdateDetegate.handle(mediaFile);
                            }else{
                                presenter.addFinds(content.getText() + "", bdLocation, mPhotosSnpl.getData(),null);
                            }

                        } else
                            makeMessage("请获取当前位置");
                    }

                }
            }
        });
    }

    @Override
    public FindContract.PresenterPublishFind initPresenter() {
        return new FindContract.PresenterPublishFind();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // After the removal, an empty models list hides the grid and shows the initial add buttons
        // again.
        mPhotosSnpl.removeItem(position);
        if (ListUtils.isEmpty(models)) {
            findInit.setVisibility(View.VISIBLE);
            mPhotosSnpl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        //点击图片放大
        Intent photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.newIntent(this,
                mPhotosSnpl.getMaxItemCount(), models, models, position, false);
        // The preview returns its selection under REQUEST_CODE_PHOTO_PREVIEW, which replaces the
        // grid data.
        startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * Asks for storage and camera permissions first; only when both are granted does the picker
     * open, with the current photos preselected and the grid's maximum as its limit, so the
     * returned list replaces the old set.
     */
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(perms)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                String imagePath = AppConfig.getAppConfig().getImagePath();
                // Photos taken from inside the picker are saved in this subfolder of the app's
                // image path.
                File takePhotoDir = new File(imagePath, "BGAPhotoPickerTakePhoto");

                Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(PublishFindActivity.this, takePhotoDir,
                        mPhotosSnpl.getMaxItemCount(), mPhotosSnpl.getData(), false);
                startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
            }

            @Override
            public void onDenied(List<String> permissions) {
                makeMessage(" \"图片选择需要以下权限:\\n\\n1.访问设备上的照片\\n\\n2.拍照\"");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The initial buttons and the photo grid are swapped depending on whether the picker
        // returned any photos.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ArrayList<String> list = BGAPhotoPickerActivity.getSelectedImages(data);
            if (ListUtils.isEmpty(list)) {
                findInit.setVisibility(View.VISIBLE);
                mPhotosSnpl.setVisibility(View.GONE);
            } else {
                findInit.setVisibility(View.GONE);
                mPhotosSnpl.setVisibility(View.VISIBLE);
            }
            mPhotosSnpl.setData(BGAPhotoPickerActivity.getSelectedImages(data));

        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        } else if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Some camera apps return no data Intent, so the URI of the file prepared in shot
                // is used instead.
                Uri videoUri = data != null && data.getData() != null ? data.getData() : Uri.fromFile(mediaFile);
                displayVideo(videoUri);
            }
        } else if (GET_CONTENT == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();

                String filepath = uri.toString().startsWith("content") ? GetPathFromUri.getPath(this, uri) : uri.getPath();
                if (filepath != null) {
                    displayVideo(uri);
                    mediaFile = new File(filepath);
                }else{
                    makeMessage("视频文件路径出错");
                }
            }
        }
    }

    /**
     * Storing the URI here makes the next submit take the upload path; the placeholder is hidden
     * and the video box with its thumbnail is shown.
     */
    private void displayVideo(Uri videoUri) {
        this.videoUri = videoUri;

        findInit.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);

        ivVideoView.setImageBitmap(getVideoThumbnail(videoUri));
    }

    /**
     * 获取视频的缩略图
     */
    public Bitmap getVideoThumbnail(Uri filePath) {
        // Stays null when the source can't be read, and the ImageView is then given a null bitmap.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, filePath);
            // With no time argument the retriever picks a representative frame of its own
            // choosing.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Released in finally so the native retriever is freed on both the success and the
                // failure path.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Stored before any UI work so the submit check sees the location even while the label
        // update is still pending.
        this.bdLocation = bdLocation;

        // The location callback may arrive off the main thread, and views may only be touched on
        // the UI thread, so the label is set directly or posted through runOnUiThread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Address address = bdLocation.getAddress();
            // Shown as "city · street"; an empty label is shown when the location carries no
            // address.
            String mAddress = address != null ? address.city + " · " + address.street : "";
            findAddr.setLeftString(mAddress);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Address address = bdLocation.getAddress();
                    String mAddress = address != null ? address.city + " · " + address.street : "";
                    findAddr.setLeftString(mAddress);
                }
            });
        }

    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    @Override
    public void addFindsBack(Object o) {
        // Called once the presenter reports the post was added; it closes the screen.
        finish();
    }

    @OnClick({R.id.publish_find_pay, R.id.publish_find_del, R.id.publish_find_init_photos, R.id.publish_find_init_media, R.id.publish_find_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_find_pay:
                //去付费
                Bundle bundle = new Bundle();
                // videoUri may be null here if no video has been chosen.
                bundle.putParcelable("videoUri", videoUri);
                GoToHelp.go(this, PayVideoActivity.class, bundle);
                break;
            case R.id.publish_find_del:
                //删除 视频
                videoUri = null;
                mediaFile = null;
                findInit.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                ivVideoView.setImageResource(R.mipmap.def_photo);
                break;
            case R.id.publish_find_init_photos:
                //上传图片
                choicePhotoWrapper();
                break;
            case R.id.publish_find_init_media:
                //上传视频
                VideoUpdateDialog.newInstance().show(getSupportFragmentManager(),"");
                break;
            case R.id.publish_find_addr:
                //获取地址
                locactionDelegate.getLocaction();
                break;
        }
    }

    @Override
    public void shot() {
        // Records a video straight into a timestamped VID_yyyyMMdd_HHmmss.mp4 file in a Video
        // folder under the image path; the directory must exist or be created, otherwise the
        // capture is not started.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(perms)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                String imagePath = AppConfig.getAppConfig().getImagePath();
                File mPhotoFile = new File(imagePath, "Video");
                if (!mPhotoFile.exists() && !mPhotoFile.mkdirs()) {
                    Logger.d("failed to create directory");
                } else {
                    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                    String imageFileName = "VID_" + timeStamp;
                    String suffix = ".mp4";
                    mediaFile = new File(mPhotoFile + File.separator + imageFileName + suffix);
                    Uri photoURI = Uri.fromFile(mediaFile);
                    if (Build.VERSION.SDK_INT >= 24) {
                        photoURI = MyFileProvider.getUriForFile(PublishFindActivity.this,
                                getPackageName() + ".fileprovider",
                                mediaFile.getAbsoluteFile());
                        takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // A quality value of 1 asks the camera for high quality.
                    takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(takeVideoIntent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                makeMessage(" \"视频拍摄需要以下权限:\\n\\n1.访问设备存储\\n\\n2.拍摄\"");
            }
        });
    }

    @Override
    public void file() {
        //支持上传文件
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, GET_CONTENT);
    }

    @Override
    public void back(String  vid) {
        // A null or empty vid means no uploaded video id arrived, so nothing is submitted.
        if(!StringUtils.isEmpty(vid)){
            presenter.addFinds(content.getText() + "", bdLocation, mPhotosSnpl.getData(),vid);
        }
    }
}
