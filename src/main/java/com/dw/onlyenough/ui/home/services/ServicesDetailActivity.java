/*
 * Shows one release entry, whose id arrives as the "id" string extra. From it the user can open
 * the poster's own list, call the poster, favorite the entry or open related entries. initView
 * sets up two lists, for related "hot" entries and for images, and then asks the presenter for
 * details. getInfoList fills the views and stores the entry in data, which the click handlers and
 * the favorite toggle read. The favorite state lives in the title-bar menu view's selected flag,
 * and after each successful toggle it is copied into data.is_collect.
 */
package com.dw.onlyenough.ui.home.services;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ServicesListAdapter;
import com.dw.onlyenough.bean.ReleaseInfo;
import com.dw.onlyenough.bean.ReleaseList;
import com.dw.onlyenough.contract.ServicesContract;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.dw.onlyenough.util.CallPhoneUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.bean.HttpResult;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.TitleBar;

public class ServicesDetailActivity extends BaseMvpActivity<ServicesContract.iViewDetail,ServicesContract.PresenterDetail> implements ServicesContract.iViewDetail {


    @BindView(R.id.services_detail_tvTitlebar)
    TitleBar titleBar;
    @BindView(R.id.shopping_gradationScrollView)
    NestedScrollView shoppingGradationScrollView;
    @BindView(R.id.shopping_FeedRootRecyclerView)
    RecyclerView hotRecyclerView;
    @BindView(R.id.shopping_title)
    LinearLayout linear_title;

    @BindView(R.id.services_detail_tvtitle)
    TextView tvtitle;
    @BindView(R.id.services_detail_tvcontent)
    TextView tvcontent;
    @BindView(R.id.product_detail_ivhead)
    ImageView ivhead;
    @BindView(R.id.product_detail_tvname)
    TextView tvname;
    @BindView(R.id.product_detail_tvtime)
    TextView tvtime;
    @BindView(R.id.services_detail_tvAddress)
    TextView tvAddress;
    @BindView(R.id.services_detail_RecyclerView)
    RecyclerView imageRecyclerView;
    private String id;
    private ServicesListAdapter adapter;
    /**
     * Null until getInfoList runs; onViewClicked skips its branches while it is null.
     */
    private ReleaseInfo data;
    private RecyclerArrayAdapter<String> imageAdapter;
    private TextView tv_menu;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_services_detail;
    }

    @Override
    protected void initData() {
        // Read here and passed to presenter.getInfo at the end of initView.
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        titleBar.setMenuImage( this,R.drawable.shop_collection);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotRecyclerView.setAdapter(adapter=new ServicesListAdapter(this,2));
        // Both lists scroll with the outer NestedScrollView instead of on their own; turning off
        // focus stops them from grabbing focus and scrolling the page.
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setFocusable(false);

        hotRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.app_xian), 1));
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageRecyclerView.setAdapter(imageAdapter=new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each image row is a plain center-cropped ImageView built in code, with no layout
                // file.
                ImageView imageView=new ImageView(ServicesDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new BaseViewHolder<String>(imageView) {
                    @Override
                    public void setData(String data) {
                        // The banner placeholder shows while the URL loads or if it fails.
                        GlideManagerUtils.loadImg(R.mipmap.icon_banner_def,data,(ImageView) itemView);
                    }
                };
            }
        });
        imageRecyclerView.setNestedScrollingEnabled(false);
        imageRecyclerView.setFocusable(false);
        // Color 0 is transparent, so this divider only adds 16 of spacing between images.
        imageRecyclerView.addItemDecoration(new DividerDecoration(0,16));
        presenter.getInfo(id);

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A related entry opens in a new instance of this same activity, passing its id in
                // the "id" extra as initData expects.
                ReleaseList item = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id",item.id);
                GoToHelp.go(ServicesDetailActivity.this,ServicesDetailActivity .class,bundle);
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The result arrives in collectReleaseBack, which flips the menu state.
                presenter.collectRelease(data);
            }
        });
    }

    @Override
    public ServicesContract.PresenterDetail initPresenter() {
        return new ServicesContract.PresenterDetail();
    }

    @OnClick({R.id.product_detail_lllayout, R.id.services_detail_tvCallPhone})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.product_detail_lllayout:
                if (data == null) break;
                Bundle bundle=new Bundle();
                // Poster details are passed as extras to the poster's own list screen.
                bundle.putString("head_portrait",data.head_portrait);
                bundle.putString("nickname",data.nickname);
                bundle.putString("mobile",data.mobile);
                bundle.putString("user_id",data.user_id);
                GoToHelp.go(this,MyPublishServicesActivity.class,bundle);
                break;
            case R.id.services_detail_tvCallPhone:
                // The login check comes before the data check, so a logged-out user is sent to
                // login even before details have loaded.
                if (!App.getAppContext().islogin()) {
                    makeMessage("请先登录");
                    GoToHelp.go(this, LoginActivity.class);
                    break;
                }
                if (data == null) break;
                if (StringUtils.isEmpty(data.mobile)) {
                    makeMessage("电话号码为空");
                } else {
                    CallPhoneUtil.call(data.mobile, this);
                }
                break;
        }
    }
    @Override
    public void getInfoList(ReleaseInfo data) {
        this.data=data;
        titleBar.setNameText(data.type_name);
        // Only is_collect equal to 1 shows the entry as favorited; any other value clears the
        // selection.
        if (data.is_collect==1){
            titleBar.getTv_menu().setSelected(true);
        }else {
            titleBar.getTv_menu().setSelected(false);
        }

        tvtitle.setText(data.title);
        tvcontent.setText(data.content);
        tvAddress.setText(data.address);
        GlideManagerUtils.loadCircleImg(data.head_portrait,ivhead);
        tvname.setText(data.nickname);
        tvtime.setText(data.total);
        // addAll appends, so the related and image lists grow with each getInfoList call.
        adapter.addAll(data.hot);
        imageAdapter.addAll(data.imgs);
    }

    @Override
    public void collectReleaseBack(HttpResult httpResult) {
        // The server message is shown whatever the status.
        makeMessage(httpResult.getMessage());
        // Status 1 is success. For example, if the menu was unselected with is_collect 0, success
        // selects it and is_collect becomes 1; any other status leaves both unchanged.
        if (httpResult.getStatus()==1){
            titleBar.getTv_menu().setSelected(!titleBar.getTv_menu().isSelected());
            data.is_collect=!titleBar.getTv_menu().isSelected()?0:1;
        }
    }
}
