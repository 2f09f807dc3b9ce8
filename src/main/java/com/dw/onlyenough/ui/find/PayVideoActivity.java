/*
 * Plays a video from the Uri passed in the "videoUri" intent extra. initData reads the extra, and
 * initView binds the video view, sets that Uri and starts playback, so initView relies on initData
 * having run first.
 */
package com.dw.onlyenough.ui.find;

import android.net.Uri;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.gartetro.base.ui.BaseFragmentActivity;

public class PayVideoActivity extends BaseFragmentActivity {

    @BindView(R.id.pay_video_videoview)
    VideoView videoview;
    private Uri videoUri;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_video;
    }

    @Override
    protected void initData() {

        videoUri = getIntent().getParcelableExtra("videoUri");

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        videoview.setVideoURI(videoUri);
        videoview.start();
    }

    @Override
    protected void initListener() {

    }
}
