/*
 * Builds the form for publishing a new release entry, or for editing one passed in as the
 * "ReleaseList" parcelable extra, and submits it through the publish presenter. Form values
 * collect in the shared map field. Edit mode seeds it from the extra, and the type dialog, the
 * area selector and the map-picking activity each add their keys. The publish click then adds
 * title and content and calls releaseSave with the photo list. A second presenter supplies region
 * lists one level at a time, and its results reach the area selector through changeCheck. Photos
 * are picked and previewed in separate activities whose results land in onActivityResult.
 */
package com.dw.onlyenough.ui.home.services;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ReleaseTypeViewHolder;
import com.dw.onlyenough.bean.Region;
import com.dw.onlyenough.bean.ReleaseList;
import com.dw.onlyenough.bean.ReleaseType;
import com.dw.onlyenough.contract.AddressContract;
import com.dw.onlyenough.contract.ServicesContract;
import com.dw.onlyenough.dialogfragment.SelectTypeDialog;
import com.dw.onlyenough.ui.bdaddress.BaiduMapActivity;
import com.dw.onlyenough.ui.my.addr.AreaSelector;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishActivity extends BaseMvpActivity<ServicesContract.iViewPublish,ServicesContract.PresenterPublish> implements ServicesContract.iViewPublish, SelectTypeDialog.SelectTypeBack<ReleaseType>, AddressContract.iViewProvinceCityArea, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.publish_content)
    EditText tvContent;
    @BindView(R.id.publish_title)
    EditText tvTitle;
    @BindView(R.id.publish_type)
    SuperTextView tvType;
    @BindView(R.id.publish_city)
    SuperTextView tvCity;
    @BindView(R.id.publish_address)
    SuperTextView tvAddress;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.publish_publishbt)
    TextView commit;
    @BindView(R.id.publish_name)
    EditText tvName;
    @BindView(R.id.publish_phone)
    EditText tvPhone;
    @BindView(R.id.publish_find_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    /**
     * Region presenter created and attached in initData and detached in onDestroy; its results
     * come back through changeCheck.
     */
    private AddressContract.PresenterProvinceCityArea provinceCityAreaP;
    private AreaSelector areaSelector;
    /**
     * Filled asynchronously by getReleaseTypeBack after initView requests it; stays null until
     * that callback runs.
     */
    private List<ReleaseType>releaseTypes;
    /**
     * onDistrict reads province and city, so these must already be set by onProvince and onCity
     * before a district is picked.
     */
    private Region province;
    private Region city;
    private Region district;
    /**
     * Full image URLs built from the edited entry's server paths; onClickDeleteNinePhotoItem uses
     * it to tell server images from newly picked local files.
     */
    private ArrayList<String> imgnew;
    /**
     * Non-null means edit mode: initView pre-fills the form from it, and releaseSaveBack then
     * returns RESULT_OK.
     */
    private ReleaseList releaseList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initData() {
        areaSelector=AreaSelector.init(this);
        provinceCityAreaP =new AddressContract.PresenterProvinceCityArea();
        provinceCityAreaP.attach(this);
        // initView checks this value to decide whether to pre-fill the form.
        releaseList = getIntent().getParcelableExtra("ReleaseList");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (provinceCityAreaP != null) {
            provinceCityAreaP.dettach();
        }
    }

    @Override
    protected void initView() {
        // Bound views are used directly below, so binding must come first.
        ButterKnife.bind(this);
        mPhotosSnpl.setDelegate(this);
        tvName.setText(AppConfig.getAppConfig().get("name"));
        tvPhone.setText(AppConfig.getAppConfig().get("phone"));
        // Types arrive later in getReleaseTypeBack and are only needed when the type dialog opens.
        presenter.getReleaseType();
        if (releaseList!=null){
            // The existing entry's id goes into the submitted map along with every other
            // pre-filled field.
            map.put("id",releaseList.id);
            tvContent.setText(releaseList.content);
            tvTitle.setText(releaseList.title);
            map.put("tid",releaseList.type_id);
            // The tag keeps the type id next to the displayed name, the same way back() sets it.
            tvType.setTag(releaseList.type_id);
            tvType.setRightString(releaseList.type_name);
            tvType.setRightTVColor(ResourcesUtil.getColor(R.color.black));
            map.put("lat",releaseList.lat);
            map.put("lng",releaseList.lng);
            map.put("address",releaseList.address);
            tvAddress.setRightString(releaseList.address);
            tvAddress.setRightTVColor(ResourcesUtil.getColor(R.color.black));
            // The map holds region ids, while the label below shows the region names joined by
            // spaces.
            map.put("province",releaseList.province_id);
            map.put("city",releaseList.city_id);
            map.put("district",releaseList.district_id);
            tvCity.setRightString(releaseList.province+" "+releaseList.city+" "+releaseList.district);
            tvCity.setRightTVColor(ResourcesUtil.getColor(R.color.black));
            ArrayList<String>imgs=releaseList.imgs;
            if (imgs!=null){
                imgnew = new ArrayList<>();
                for (String img : imgs) {
                    // Server paths are relative, so the fixed host prefix is added to make
                    // loadable URLs; the delete handler strips the same prefix to recover the
                    // path.
                    imgnew.add("http://app.example/"+img);
                }
                mPhotosSnpl.setData(imgnew);

            }


        }


       
    }

    @Override
    protected void initListener() {
        areaSelector.setListener(new AreaSelector.OnAreaSelectorListener() {
            @Override
            public void onProvince(Region region) {
                province = region;
                // Picking a province asks for its child regions; the list returns through
                // changeCheck, and the selector advances to the city level.
                provinceCityAreaP.changeCheck(region.region_type,region.region_id);
            }
            @Override
            public void onCity(Region region) {
                city = region;
                provinceCityAreaP.changeCheck(region.region_type,region.region_id);
            }
            @Override
            public void onDistrict(Region region) {
                district = region;
                // Ids reach the map only once a district completes the chain; the selector is then
                // cleared for the next use.
                map.put("province", province.region_id);
                map.put("city",city.region_id);
                map.put("district",district.region_id);
                tvCity.setRightString(province.region_name+" "+city.region_name+" "+district.region_name);
                tvCity.setRightTVColor(ResourcesUtil.getColor(R.color.black));
                areaSelector.clear();
            }
        });
        areaSelector.setOnTabListener(new AreaSelector.OnTabListener() {
            @Override
            public void onClick(int type) {
                // Tab 0 reloads the top level using empty type and id, tab 1 the chosen province's
                // children, and tab 2 the chosen city's children.
                switch (type){
                    case 0:
                        provinceCityAreaP.changeCheck("","");
                        break;
                    case 1:
                        provinceCityAreaP.changeCheck(province.region_type,province.region_id);
                        break;
                    case 2:
                        provinceCityAreaP.changeCheck(city.region_type,city.region_id);
                        break;
                }
            }
        });
    }
    @Override
    public ServicesContract.PresenterPublish initPresenter() {
        return new ServicesContract.PresenterPublish();
    }
    /**
     * Form values sent by releaseSave: id, tid, lat, lng, address, province, city, district,
     * title, content and, after deletions, oldPath.
     */
    Map<String,Object>map=new ArrayMap<>();

    @OnClick({R.id.publish_publishbt, R.id.publish_type, R.id.publish_city, R.id.publish_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_publishbt:
                // Disables the button for 1000 ms so repeated taps don't submit twice; a Handler
                // on the main thread re-enables it when the delayed message arrives, whether or
                // not the save finished.
                commit.setEnabled(false);
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        commit.setEnabled(true);
                        super.handleMessage(msg);
                    }
                }.sendEmptyMessageDelayed(0,1000);
                // Appending "" turns the Editable into a String; title and content are read only
                // at submit time.
                map.put("title", tvTitle.getText() + "");
                map.put("content", tvContent.getText() + "");
                // The photo list can mix full server URLs kept from edit mode with local paths
                // from the picker.
                presenter.releaseSave(map, mPhotosSnpl.getData());
                break;
            case R.id.publish_type:
                SelectTypeDialog selectTypeDialog=SelectTypeDialog.newInstance();
                selectTypeDialog.setData(releaseTypes);
                selectTypeDialog.show(getSupportFragmentManager(),getClass().getSimpleName());
                break;
            case R.id.publish_city:
                areaSelector.show(view);
                // Loads the top-level regions into the selector just shown.
                provinceCityAreaP.changeCheck("","");
                break;
            case R.id.publish_address:
                // Request code 0 is the one onActivityResult treats as the address picker.
                GoToHelp.goResult(this, BaiduMapActivity.class,0);
                break;
        }
    }

    @Override
    public void getReleaseTypeBack(List<ReleaseType> data) {
        releaseTypes=data;
    }

    @Override
    public void releaseSaveBack() {
       // Only edits report RESULT_OK to the caller; new entries simply finish.
       if(releaseList!=null){
           setResult(RESULT_OK);
       }
        finish();

    }

    @Override
    public void back(ReleaseType releaseType) {
        // Callback from SelectTypeDialog; updates the map, the tag and the label to match, as in
        // edit mode.
        map.put("tid",releaseType.id);
        tvType.setTag(releaseType.id);
        tvType.setRightString(releaseType.type_name);
        tvType.setRightTVColor(ResourcesUtil.getColor(R.color.black));
    }





    @Override
    public BaseViewHolder viewHolder(ViewGroup parent, int viewType) {
        return new ReleaseTypeViewHolder(parent);
    }

    @Override
    public void changeCheck(List<Region> data) {
        // An empty child list leaves the selector unchanged and only shows a message.
        if (ListUtils.isEmpty(data)) {
            makeMessage("下级城市为空");
        } else {
            // The selector level is taken from the first region's region_type, so every region in
            // one list is treated as being on that level.
            areaSelector.setData(Integer.parseInt(data.get(0).region_type),data);
        }
    }

    /**
     * Both photo request codes differ from 0, which is the address picker's code in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 3432;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 312;
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The path is read before removeItem, since removal shifts positions.
        String del=mPhotosSnpl.getData().get(position);
        if (!ListUtils.isEmpty(imgnew)) {
            // already uploaded images are remembered so the server can delete them
            if (imgnew.indexOf(del)!=-1){
                Object oldPath = map.get("oldPath");
                del = del.replace("http://app.example/","");
                map.put("oldPath",(oldPath==null)?del:oldPath+","+del);

            }
        }
        mPhotosSnpl.removeItem(position);




    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current list is passed as both the full and the selected set, opening at the tapped
        // position; the returned selection replaces the list in onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }
    private void choicePhotoWrapper() {

        // Storage and camera permissions are requested through Acp before the picker opens; if
        // they are denied, a message lists what is needed.
        String[]perms={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};

        AcpOptions build = new AcpOptions.Builder().setPermissions(perms).build();
        Acp.getInstance(this).request(build, new AcpListener() {
            @Override
            public void onGranted() {
                String imagePath=AppConfig.getAppConfig().getImagePath();
                // Photos taken with the camera are saved in a subfolder under the app's configured
                // image path.
                File takePhotoDir = new File(imagePath, "BGAPhotoPickerTakePhoto");
                // Passing the current data marks it as already selected, and the layout's max
                // count caps the total.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(PublishActivity.this, takePhotoDir, mPhotosSnpl.getMaxItemCount(), mPhotosSnpl.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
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
        // The picker returns the whole selection, so it replaces the list instead of adding to it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.setData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }else if (requestCode==0&&resultCode==RESULT_OK&&data!=null){
            map.put("lat",""+ data.getDoubleExtra("latitude",0));
            map.put("lng",""+data.getDoubleExtra("longitude",0));
            map.put("address",""+data.getStringExtra("name"));
            tvAddress.setRightString(""+data.getStringExtra("name"));
            tvAddress.setRightTVColor(ResourcesUtil.getColor(R.color.black));
        }
    }
}
