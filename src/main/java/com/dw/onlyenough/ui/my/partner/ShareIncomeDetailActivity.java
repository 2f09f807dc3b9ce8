/*
 * Shows the income detail for one user or shop: a header card with that entry's totals, followed
 * by a paged list of orders giving the order number, price and money for each. initData reads the
 * entry, year and month from the launching intent, and initView reads those fields to build the
 * list and request the first page, so initData must run first. Pull-to-refresh repeats that
 * first-page request. When the list's more footer appears, the presenter is asked for the next
 * page. Every result comes back through revenueDetailBack into the single adapter built in
 * getAdapter.
 */
package com.dw.onlyenough.ui.my.partner;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.RevenueDetail;
import com.dw.onlyenough.bean.RevenueShangList;
import com.dw.onlyenough.bean.RevenueUsersList;
import com.dw.onlyenough.contract.MyPartnerContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GlideManagerUtils;

import java.util.List;

public class ShareIncomeDetailActivity extends BaseMvpActivity<MyPartnerContract.iViewShareIncomeDetail,MyPartnerContract.PresenterShareIncomeDetail>
                               implements MyPartnerContract.iViewShareIncomeDetail,BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView curRecyclerView;

    /**
     * Created in getAdapter and reused by revenueDetailBack, so results always land in the same
     * list that carries the header.
     */
    private RecyclerArrayAdapter<RevenueDetail> adapter;
    /**
     * The selected list entry. HeaderItem expects it to be either a user entry or a shop entry,
     * and it is passed back to the presenter with every request.
     */
    private Parcelable item;
    private String year;
    private String month;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_income_detail;
    }

    @Override
    protected void initData() {
        // A missing extra leaves its field null, and the value is passed on to the presenter and
        // the header without checks.
        item=getIntent().getParcelableExtra("item");
        year=getIntent().getStringExtra("year");
        month=getIntent().getStringExtra("month");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        curRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        curRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian),1));
        curRecyclerView.setAdapter(getAdapter());

        // First load. onBGARefreshLayoutBeginRefreshing makes the identical call, with 1 as the
        // last argument, so a refresh starts over the same way.
        presenter.revenueDetail(item,year,month,1);
    }

    @Override
    protected void initListener() {
        // Prepares the pull-to-refresh view through RefreshUtil, then registers this activity as
        // its delegate so that a pull gesture calls onBGARefreshLayoutBeginRefreshing.
        RefreshUtil.RefreshViewHolder(curRecyclerView);
        curRecyclerView.getSwipeToRefresh().setDelegate(this);
    }

    @Override
    public MyPartnerContract.PresenterShareIncomeDetail initPresenter() {
        return new MyPartnerContract.PresenterShareIncomeDetail();
    }

    @NonNull
    private RecyclerView.Adapter getAdapter() {
        // Each row fills three text views with order_sn, the total price and the money.
        // Concatenating with an empty string turns whatever the getters return into a String for
        // setText.
        adapter=new RecyclerArrayAdapter<RevenueDetail>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<RevenueDetail>(parent, R.layout.item_share_income_detail) {
                    @Override public void setData(RevenueDetail data) {
                        TextView text1 = $(R.id.share_income_detail_text1);
                        TextView text2 = $(R.id.share_income_detail_text2);
                        TextView text3 = $(R.id.share_income_detail_text3);

                        text1.setText(data.order_sn);
                        text2.setText(""+data.getZ_prices());
                        text3.setText(""+data.getMoney());
                    }
                };
            }
        };
        // The header is registered on the adapter separately from the data items that
        // revenueDetailBack adds and clears.
        adapter.addHeader(new HeaderItem(item));

        adapter.setNoMore(R.layout.view_nomore);
        // When the more footer becomes visible, onMoreShow asks the presenter for the next page.
        // The no-more footer set above is the layout shown once there is nothing further to load.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.revenueDetailLoadMore();
            }

            @Override
            public void onMoreClick() {

            }
        });
        return adapter;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.revenueDetail(item,year,month,1);
    }

    /**
     * Returning false means the refresh layout's own pull-up loading is not used; paging goes
     * through the adapter's more footer instead.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void revenueDetailBack(List<RevenueDetail> data) {
        // A result for page 1, whether first load or refresh, replaces the list; any later page is
        // appended. For example, a refresh that returns 10 rows drops the old rows and shows those
        // 10, and a page-2 result then adds its rows after them.
        if(presenter.page==1){
            adapter.clear();
        }
        adapter.addAll(data);
    }

    /**
     * Header card showing the selected entry's avatar, name, phone and two totals, with labels
     * chosen by the entry's type.
     */
    class HeaderItem implements RecyclerArrayAdapter.ItemView{

        @BindView(R.id.share_income_detail_head)
        ImageView ivHead;
        @BindView(R.id.partner_share_right)
        ImageView ivRight;
        @BindView(R.id.partner_share_name)
        TextView  tvName;
        @BindView(R.id.partner_share_phone)
        TextView  tvPhone;
        @BindView(R.id.partner_share_total_amount)
        TextView  tvTotalAmount;
        @BindView(R.id.partner_share_total_amount_tv)
        TextView  tvTotalAmountTv;
        @BindView(R.id.partner_share_total_money)
        TextView  tvTotalMoney;  //总收益
        @BindView(R.id.partner_share_total_money_tv)
        TextView  tvTotalMoneyTv;

        private Parcelable item;

        public HeaderItem(Parcelable item) {
            this.item = item;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_share_income_detail, null);
            return header;
        }

        @Override
        public void onBindView(View headerView) {
            // Binding happens on every bind call and fills the @BindView fields from this header
            // view before the code below uses them.
            ButterKnife.bind(this,headerView);
            ivRight.setVisibility(View.GONE);
            // A user entry labels its totals as total spending and total earnings. Any other entry
            // is cast to a shop entry and labelled turnover and total earnings, so item must be
            // one of those two types or the cast throws.
            if (item instanceof RevenueUsersList.ListEntity ) {   //用户
                RevenueUsersList.ListEntity listEntity = (RevenueUsersList.ListEntity)item;
                tvName.setText(listEntity.nickname);
                tvPhone.setText(listEntity.mobile);
                tvTotalAmount.setText(listEntity.total_amount);
                tvTotalMoney.setText(listEntity.total_money);
                tvTotalAmountTv.setText("总消费");
                tvTotalMoneyTv.setText("总收益");
                GlideManagerUtils.loadCircleImg(listEntity.head_portrait,ivHead);
            } else {                              //商家
                RevenueShangList.ListEntity listEntity = (RevenueShangList.ListEntity) item;
                tvName.setText(listEntity.shang_name);
                tvPhone.setText(listEntity.mobile);
                tvTotalAmount.setText(listEntity.total_amount);
                tvTotalMoney.setText(listEntity.total_money);
                tvTotalAmountTv.setText("营业额");
                tvTotalMoneyTv.setText("总收益");
                GlideManagerUtils.loadCircleImg(listEntity.head_portrait,ivHead);
            }
        }
    }



}
