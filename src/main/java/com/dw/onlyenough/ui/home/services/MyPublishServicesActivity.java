/*
 * Shows a user's profile header, with avatar, nickname and phone taken from the launching Intent's
 * extras, above two swipeable tabs holding that user's posts and finds. initData keeps the Intent
 * and initView reads it, so the header and both fragments depend on the extras "head_portrait",
 * "nickname", "mobile" and "user_id". The tab bar and the pager are linked both ways. An app bar
 * offset listener shows the toolbar title only when the header is fully collapsed.
 */
package com.dw.onlyenough.ui.home.services;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ServicesListAdapter;
import com.dw.onlyenough.adapter.ViewPagerAdapter;
import com.gartetro.base.ui.BaseFragmentActivity;
import com.gartetro.base.util.GlideManagerUtils;

import java.util.ArrayList;

public class MyPublishServicesActivity extends BaseFragmentActivity {


    @BindView(R.id.view_publish_service_bgimage)
    ImageView bgimage;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view_publish_service_image)
    ImageView image;
    @BindView(R.id.view_publish_service_name)
    TextView name;
    @BindView(R.id.view_publish_service_phone)
    TextView phone;
    @BindView(R.id.my_publish_service_toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_publish_service_toolbar_name)
    TextView titleName;
    @BindView(R.id.my_publish_service_appbar)
    AppBarLayout appbar;
    @BindView(R.id.my_publish_service_viewpage)
    ViewPager viewpage;
    @BindView(R.id.my_publish_service_tablayout)
    TabLayout tablayout;

    private ServicesListAdapter adapter;
    private Intent intent;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_publish_services;
    }

    @Override
    protected void initData(){
        intent = getIntent();

    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);

        GlideManagerUtils.loadCircleImg(intent.getStringExtra("head_portrait"),image);
        name.setText(intent.getStringExtra("nickname"));
        phone.setText(intent.getStringExtra("mobile"));
        // 设置tab
        ArrayList<Fragment> fragments = new ArrayList<>();
        // A from of 5 makes MyPublishFragment load by user id with getUserList and skip its
        // RefreshUtil setup.
        fragments.add(MyPublishFragment.newInstance(intent.getStringExtra("user_id"),5));
        fragments.add(MyFindsFragment.newInstance(intent.getStringExtra("user_id")));
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        adapter.setmFragments(fragments);
        viewpage.setAdapter(adapter);
        // The two listeners keep tabs and pages in step either way: picking a tab moves the pager,
        // and swiping moves the selected tab.
        tablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpage));
        viewpage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));

    }

    @Override
    protected void initListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange(); //AppBar的总高度
                // verticalOffset runs from 0 when the header is expanded down to -totalScrollRange
                // when it is collapsed. Only the fully collapsed case lands here: an offset of
                // -300 with a range of 300 gives scale 1 and alpha 255. Every other offset hides
                // the title with alpha 0.
                if (Math.abs(verticalOffset) == totalScrollRange) {
                    float scale = (float) -verticalOffset / totalScrollRange;
                    float fal = scale * 255;
                    titleName.setTextColor(Color.argb((int) fal, 37, 37, 37));
                } else {
                    titleName.setTextColor(Color.argb(0, 37, 37, 37));
                }

            }
        });
    }


    @OnClick(R.id.my_publish_service_toolbar_cha)
    public void onViewClicked() {
        finish();
    }
}
