/*
 * Shows a list of FindsList posts in a RecyclerView, each rendered by the inner FindViewHolder,
 * and routes taps on an item back to the host. Like taps go to the FindsPraise callback and delete
 * taps go to the FindsDel callback. Taps on the pay view or on a picture either act directly by
 * playing the video or opening the photo preview, or, when a presenter is set, go to
 * presenter.addRead. addReadBack is the return path: it bumps the shown read count and then
 * previews or plays. hideUserInfo and showdel are read at bind time, so they should be set before
 * items are bound.
 */
package com.dw.onlyenough.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.dw.mylibrary.player.PolyvPlayerActivity;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.FindsList;
import com.dw.onlyenough.contract.FindContract;
import com.easefun.polyvsdk.PolyvBitRate;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.MathUtil;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends RecyclerArrayAdapter<FindsList> {
    private final Activity activity;
    /**
     * A non-null value switches every bound item into delete mode; it is set through showdel.
     */
    private FindsDel findsDel;
    private boolean hideUserInfo;
    /**
     * When set, picture and pay taps call addRead on it instead of acting directly.
     */
    private FindContract.Presenter presenter;
    private final FindsPraise findsPraise;

    public interface FindsPraise {
        public void praise(FindsList item, View view);
    }

    public FindAdapter(Activity activity, FindsPraise findsPraise) {
        super(activity);
        this.activity = activity;
        this.findsPraise = findsPraise;
    }

    public void hideUserInfo() {
        hideUserInfo = true;
    }

    public void showdel(FindsDel findsDel) {
        this.findsDel = findsDel;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindViewHolder(parent, activity);
    }

    public void setPresenter(FindContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An inner class rather than a static one, because it reads the adapter's flags, callbacks,
     * presenter and item list.
     */
    class FindViewHolder extends BaseViewHolder<FindsList> implements BGANinePhotoLayout.Delegate {
        @BindView(R.id.find_detail_header)
        ImageView ivHeader;
        @BindView(R.id.find_detail_name)
        TextView tvName;
        @BindView(R.id.find_time)
        TextView findTime;
        @BindView(R.id.find_detail_title)
        TextView tvTitle;
        @BindView(R.id.find_media)
        BGANinePhotoLayout findMedia;
        @BindView(R.id.find_count_addr)
        TextView findCountAddr;
        @BindView(R.id.find_commont)
        TextView findCommont;
        @BindView(R.id.find_zan)
        TextView findZan;
        @BindView(R.id.find_del)
        ImageView findDel;
        @BindView(R.id.find_time_)
        TextView findTime_;
        @BindView(R.id.find_video)
        ImageView findVideo;
        @BindView(R.id.find_videoLayout)
        RelativeLayout findVideoLayout;

        private final Activity activity;

        public FindViewHolder(ViewGroup parent, Activity activity) {
            super(parent, R.layout.item_find);
            this.activity = activity;
            // Fills the @BindView fields and registers onViewClicked for the three ids listed on
            // it.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FindsList item) {

            // The header, name and time are filled only while user info is shown.
            if (hideUserInfo) {
                ivHeader.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                findTime.setVisibility(View.GONE);
            } else {
                GlideManagerUtils.loadCircleImg(item.head_portrait, ivHeader);
                tvName.setText(item.nickname);
                findTime.setText(item.time);
            }

            // In delete mode the comment and like counters are hidden, and the delete icon and a
            // second time view take their place.
            if (findsDel != null) {
                findCommont.setVisibility(View.GONE);
                findZan.setVisibility(View.GONE);
                findDel.setVisibility(View.VISIBLE);
                findTime_.setVisibility(View.VISIBLE);
                findTime_.setText(item.time);
            }

            if (StringUtils.isEmpty(item.content))
                tvTitle.setVisibility(View.GONE);
            else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(item.content);
            }
            // The read count and address are joined into one line; for example, read_num 12 gives
            // the count 12, then four spaces, then the address.
            findCountAddr.setText("浏览" + item.read_num + "次    " + item.address);

            // Any value of good other than 1 leaves the like view unselected.
            if (item.good == 1) {
                findZan.setSelected(true);
            } else {
                findZan.setSelected(false);
            }


            // Each image name gets a fixed host prefix to form the list handed to the nine-photo
            // layout; an empty list still leaves the layout visible.
            if (item.img != null) {
                ArrayList<String> data = new ArrayList<String>();
                for (int i = 0; i < item.img.size(); i++) {
                    data.add("http://media-host.example/" + item.img.get(i));
                }
                findMedia.setVisibility(View.VISIBLE);
                // Makes this holder receive onClickNinePhotoItem when a picture is tapped.
                findMedia.setDelegate(this);
                findMedia.setData(data);
            } else {
                findMedia.setVisibility(View.GONE);

            }

            if (StringUtils.isEmpty(item.video)) {
                findVideoLayout.setVisibility(View.GONE);
            } else {
                findVideoLayout.setVisibility(View.VISIBLE);
                // The overlay is shown whenever the video id is non-empty, and the id is placed
                // into a thumbnail request for the preview image.
                GlideManagerUtils.loadImg("http://v.polyv.net/uc/video/getImage?vid=" + item.video + "&t=1", findVideo);
            }


            findCommont.setText(item.comment_num);
            findZan.setText(item.praise_num);
        }

        @OnClick({R.id.find_zan, R.id.find_del, R.id.find_pay})
        public void onViewClicked(View view) {
            // The item is read from the adapter's data at this holder's data position, so each
            // callback gets the row that was tapped.
            FindsList item = getItem(getDataPosition());
            switch (view.getId()) {
                case R.id.find_zan:
                    // The like view is passed along so the callback can update its state or count.
                    findsPraise.praise(item, findZan);
                    break;
                case R.id.find_del:
                    findsDel.del(getDataPosition(), item);
                    break;
                case R.id.find_pay:
                    // With no presenter the video plays at once; otherwise addRead gets a null
                    // photo layout, which addReadBack treats as a video request.
                    if (presenter == null) {
                        payVideo(item);
                    } else {
                        presenter.addRead(item, null, findCountAddr);
                    }
                    break;
            }
        }

        @Override
        public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
            // The same split as the pay tap, but the photo layout is passed so addReadBack will
            // preview the pictures instead of playing video.
            if (presenter == null) {
                photoPreviewWrapper(ninePhotoLayout);
            } else {
                presenter.addRead(getItem(getDataPosition()), ninePhotoLayout, findCountAddr);
            }
        }
    }

    /**
     * Does nothing for a null layout, which is how addReadBack skips the preview for video taps.
     */
    private void photoPreviewWrapper(BGANinePhotoLayout mCurrentClickNpl) {
        if (mCurrentClickNpl != null) {
            // 点击图片后，需要用户授予以下权限：
            // 1.访问设备上的照片
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "PhotoPickerDownload");
            // Write access to external storage is requested first; downloadDir is the directory
            // handed to the preview screen.
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            Acp.getInstance(getContext()).request(new AcpOptions.Builder().setPermissions(perms).build(), new AcpListener() {
                @Override
                public void onGranted() {
                    // One picture opens the single-image preview, and more than one opens the
                    // multi-image preview at the tapped position; zero opens nothing.
                    if (mCurrentClickNpl.getItemCount() == 1) {
                        // 预览单张图片
                        activity.startActivity(BGAPhotoPreviewActivity.newIntent(getContext(), downloadDir, mCurrentClickNpl.getCurrentClickItem()));
                    } else if (mCurrentClickNpl.getItemCount() > 1) {
                        // 预览多张图片
                        activity.startActivity(BGAPhotoPreviewActivity.newIntent(getContext(), downloadDir,
                                mCurrentClickNpl.getData(), mCurrentClickNpl.getCurrentClickItemPosition()));
                    }
                }

                @Override
                public void onDenied(List<String> permissions) {
                    // If the permission is denied, only a message is shown and no preview opens.
                    UIHelper.makeMessage(getContext(), "图片预览需要以下权限:\n\n1.访问设备上的照片");
                }
            });
        }
    }

    /**
     * Parses read_num, adds one and stores it back as a string (for example "7" becomes "8"), then
     * shows it and either previews the pictures or, for a null layout, plays the video.
     */
    public void addReadBack(FindsList item, BGANinePhotoLayout mCurrentClickNpl, TextView findCountAddr) {
        int read_num = MathUtil.parseInteger(item.read_num) + 1;
        item.read_num = read_num + "";
        findCountAddr.setText("浏览" + read_num + "次    " + item.address);
        photoPreviewWrapper(mCurrentClickNpl);
        if (mCurrentClickNpl == null) {
            payVideo(item);
        }
    }


    /**
     * Plays the video in portrait mode at the automatic bitrate; an empty id shows a message
     * instead.
     */
    public void payVideo(FindsList item) {
        if (!StringUtils.isEmpty(item.video)) {
            Intent intent = PolyvPlayerActivity.newIntent(activity, PolyvPlayerActivity.PlayMode.portrait, item.video, PolyvBitRate.ziDong.getNum(), true);
            activity.startActivity(intent);
        } else {
            UIHelper.makeMessage(activity, "视频id为空");
        }
    }

    public interface FindsDel {
        void del(int position, FindsList item);
    }
}
