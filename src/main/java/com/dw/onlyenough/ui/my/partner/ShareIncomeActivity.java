/*
 * Shows a partner's revenue totals above one of two paged lists, one for user earnings and one for
 * business earnings, chosen with a radio group. initView requests the totals, and totalRevenueBack
 * stores them and selects the user list. Each list is inflated into the content frame on its first
 * selection, given an adapter with a HeaderItem built from the stored totals, and fetches its
 * first page; later selections only swap visibility. curRecyclerView names the visible list and
 * sends row binding, pull-to-refresh, load-more, item clicks and date choice to the matching
 * presenter call, while page results arrive in revenueUsersListBack and revenueShangListBack.
 */
package com.dw.onlyenough.ui.my.partner;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.RevenueShangList;
import com.dw.onlyenough.bean.RevenueUsersList;
import com.dw.onlyenough.bean.TotalRevenue;
import com.dw.onlyenough.contract.MyPartnerContract;
import com.dw.onlyenough.dialogfragment.DayDialogFragment;
import com.dw.onlyenough.ui.WebActivity;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;

public class ShareIncomeActivity extends BaseMvpActivity<MyPartnerContract.iViewShareIncome, MyPartnerContract.PresenterShareIncome> implements MyPartnerContract.iViewShareIncome, BGARefreshLayout.BGARefreshLayoutDelegate, RecyclerArrayAdapter.OnItemClickListener, DayDialogFragment.TimeChoosed, RecyclerArrayAdapter.OnMoreListener {
    @BindView(R.id.share_income_title_radioGroup)
    RadioGroup titleRadioGroup;
    @BindView(R.id.share_income_title_user)
    RadioButton titleUser;
    @BindView(R.id.share_income_content)
    FrameLayout _Content;

    /**
     * Created lazily by selectUser and selectBusiness and never replaced, so null means that list
     * has not been shown yet.
     */
    private EasyRecyclerView userRecyclerView;
    private EasyRecyclerView businessRecyclerView;
    //当前RecyclerView==用户的RecyclerView或者是商家的RecyclerView
    private EasyRecyclerView curRecyclerView;
    //合伙收益
    private TotalRevenue totalRevenue;
    /**
     * Holds the year at index 0 and the month at index 1 of the last chosen date; index 2 holds
     * the day and is not used.
     */
    private String[] yearMonth;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_income;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter.totalRevenue();
    }

    @Override
    protected void initListener() {
        titleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Check ids other than the two tabs are ignored.
                switch (checkedId) {
                    case R.id.share_income_title_user:
                        selectUser();
                        break;
                    case R.id.share_income_title_business:
                        selectBusiness();
                        break;
                }
            }
        });
    }

    @Override
    public MyPartnerContract.PresenterShareIncome initPresenter() {
        return new MyPartnerContract.PresenterShareIncome();
    }

    @OnClick({R.id.share_income_title_left, R.id.share_income_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_income_title_left:
                finish();
                break;
            case R.id.share_income_title_right:
                // Opens WebActivity with a fixed explanation page, passing the URL and title in
                // the bundle under "url" and "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://partner.example/UserSide/declare/revenueDeclare/");
                bundle.putString("title", "共享明细收益");
                GoToHelp.go(this, WebActivity.class, bundle);
                break;
        }
    }



    /**
     * 选择商家合伙收益
     */
    private void selectBusiness() {
        // The first selection inflates the shared list layout without a parent; it is attached to
        // the frame only after initRecyclerView has configured it.
        if (businessRecyclerView == null) {
            View businessView = LayoutInflater.from(this).inflate(R.layout.view_easyrecyclerview, null);
            businessRecyclerView = (EasyRecyclerView) businessView.findViewById(R.id.easyRecyclerView);
            // curRecyclerView must point at the new list before initRecyclerView runs, because
            // that method configures whichever list is current.
            curRecyclerView = businessRecyclerView;
            initRecyclerView();
            _Content.addView(businessView);
            // Only the first selection fetches data; switching back later keeps the loaded rows
            // and page state.
            presenter.revenueShangList();
        } else {
            curRecyclerView = businessRecyclerView;
        }
        // Both lists live in the same frame, so the other one is hidden to show just this one.
        businessRecyclerView.setVisibility(View.VISIBLE);
        if (userRecyclerView != null) userRecyclerView.setVisibility(View.GONE);

    }

    /**
     * 选择用户合伙收益
     */
    private void selectUser() {
        // Mirrors selectBusiness for the user list; this is also the first list shown, because
        // totalRevenueBack calls selectUser directly.
        if (userRecyclerView == null) {
            View userView = LayoutInflater.from(this).inflate(R.layout.view_easyrecyclerview, null);
            userRecyclerView = (EasyRecyclerView) userView.findViewById(R.id.easyRecyclerView);
            curRecyclerView = userRecyclerView;
            initRecyclerView();
            _Content.addView(userView);
            presenter.revenueUsersList();
        } else {
            curRecyclerView = userRecyclerView;
        }
        userRecyclerView.setVisibility(View.VISIBLE);
        if (businessRecyclerView != null) businessRecyclerView.setVisibility(View.GONE);

    }

    /**
     * 初始化可刷新的RecyclerView，刷新无数据界面、适配器
     */
    private void initRecyclerView() {
        curRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        curRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        RecyclerArrayAdapter adapter = getAdapter();
        curRecyclerView.setAdapter(adapter);
        // The header is built from totalRevenue as it is now, and HeaderItem.setData dereferences
        // it when bound, so the totals must already be stored.
        adapter.addHeader(new HeaderItem(totalRevenue));
        // The list starts on its empty view; the page callbacks switch it to the rows with
        // showRecycler.
        curRecyclerView.showEmpty();
        RefreshUtil.RefreshViewHolder(curRecyclerView);
        // Pull-to-refresh is delivered to onBGARefreshLayoutBeginRefreshing on this activity.
        curRecyclerView.getSwipeToRefresh().setDelegate(this);
        adapter.setNoMore(R.layout.view_nomore);
        // Reaching the more view calls onMoreShow, which loads the next page of the current list.
        adapter.setMore(R.layout.view_more, this);
        adapter.setOnItemClickListener(this);

    }

    @NonNull
    private RecyclerArrayAdapter getAdapter() {
        // One adapter class serves both lists; its rows are untyped Objects that are cast when
        // bound.
        return new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(parent, R.layout.item_partner_share) {
                    @Override
                    public void setData(Object data) {
                        TextView name = $(R.id.partner_share_name);
                        TextView phone = $(R.id.partner_share_phone);
                        TextView total_amount = $(R.id.partner_share_total_amount);
                        TextView total_amount_tv = $(R.id.partner_share_total_amount_tv);
                        TextView total_money = $(R.id.partner_share_total_money);
                        TextView total_money_tv = $(R.id.partner_share_total_money_tv);
                        // The row type is chosen by which list is current at bind time, not by
                        // which adapter owns the row. User rows show nickname and team count,
                        // business rows show shang_name and mobile, and both show total_amount and
                        // total_money under different labels.
                        if (curRecyclerView == userRecyclerView) {
                            RevenueUsersList.ListEntity listEntity = (RevenueUsersList.ListEntity) data;
                            name.setText(listEntity.nickname);
                            phone.setText("团队：" + listEntity.count);
                            total_amount.setText(listEntity.total_amount);
                            total_money.setText(listEntity.total_money);
                            total_amount_tv.setText("总消费");
                            total_money_tv.setText("总收益");
                        } else {
                            RevenueShangList.ListEntity listEntity = (RevenueShangList.ListEntity) data;
                            name.setText(listEntity.shang_name);
                            phone.setText(listEntity.mobile);
                            total_amount.setText(listEntity.total_amount);
                            total_money.setText(listEntity.total_money);
                            total_amount_tv.setText("营业额");
                            total_money_tv.setText("总收益");
                        }

                    }
                };
            }
        };
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refreshes only the visible list.
        if (curRecyclerView == userRecyclerView) {
            presenter.revenueUsersListOnRefresh();
        } else {
            presenter.revenueShangListOnRefresh();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is no loading-more to run; paging is driven
        // by the adapter's more view instead.
        return false;
    }

    /**
     * 合伙收益
     */
    @Override
    public void totalRevenueBack(TotalRevenue data) {
        // Stored before selectUser is called, because selectUser builds the first list's header
        // from this field.
        this.totalRevenue = data;
        selectUser();
    }

    /**
     * 用户合伙明细
     */
    @Override
    public void revenueUsersListBack(RevenueUsersList data, int userpage) {
        // The result is applied to the user list, whichever list is current.
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) userRecyclerView.getAdapter();
        // Page 1 replaces the rows; any later page is appended, so page 2 follows the rows of page
        // 1.
        if (userpage == 1) adapter.clear();
        adapter.addAll(data.list);
        // Index 0 is the HeaderItem added in initRecyclerView, the only header on each adapter.
        HeaderItem header = (HeaderItem) adapter.getHeader(0);
        // String concatenation turns the month total, whatever its type, into text for the header.
        header.setStvMoney("" + data.getMonth_money());
        userRecyclerView.showRecycler();
    }

    @Override
    public void revenueShangListBack(RevenueShangList data, int shangPage) {
        // Same steps as revenueUsersListBack, applied to the business list.
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) businessRecyclerView.getAdapter();
        if (shangPage == 1) adapter.clear();
        adapter.addAll(data.list);
        HeaderItem header = (HeaderItem) adapter.getHeader(0);
        header.setStvMoney("" + data.getMonth_money());
        businessRecyclerView.showRecycler();
    }

    /**
     * 显示明细
     */
    @Override
    public void onItemClick(View itemView, int position) {
        RecyclerArrayAdapter heardAdapter = (RecyclerArrayAdapter) curRecyclerView.getRecyclerView().getAdapter();
        // Each list's row item must be Parcelable, because it is passed whole to
        // ShareIncomeDetailActivity.
        Parcelable item = (Parcelable) heardAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        // Year and month come from the presenter fields of the current list, so the detail screen
        // uses that list's selected period.
        bundle.putString("year", curRecyclerView == userRecyclerView ? presenter.userYear : presenter.shangYear);
        bundle.putString("month", curRecyclerView == userRecyclerView ? presenter.userMonth : presenter.shangMonth);
        GoToHelp.go(this, ShareIncomeDetailActivity.class, bundle);
    }

    @Override
    public void choosedBack(long longtime) {
        // A time formatted as YYYY-MM-DD splits into year, month and day, so the presenter calls
        // below receive page 1, then the month, then the year.
        yearMonth = StringUtils.getTime(longtime, "yyyy-MM-dd").split("-");
        if (curRecyclerView == userRecyclerView) {
            presenter.revenueUsersList(1, yearMonth[1], yearMonth[0]);
        } else {
            presenter.revenueShangList(1, yearMonth[1], yearMonth[0]);
        }
        // The header of the current list shows the chosen period as YYYY-MM.
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) curRecyclerView.getAdapter();
        HeaderItem header = (HeaderItem) adapter.getHeader(0);
        header.setStvMonth(yearMonth[0] + "-" + yearMonth[1]);
    }

    /**
     * 更多
     */
    @Override
    public void onMoreShow() {
        // Asks the presenter for the next page of the visible list.
        if (curRecyclerView == userRecyclerView) {
            presenter.revenueUsersListLoadmore();
        } else {
            presenter.revenueShangListLoadmore();
        }
    }

    @Override
    public void onMoreClick() {

    }

    /**
     * Header row of each list: it shows the stored totals and this month's earnings, and its month
     * field opens a date picker. Each adapter gets its own instance, which keeps the TotalRevenue
     * it was created with.
     */
    class HeaderItem implements RecyclerArrayAdapter.ItemView {

        @BindView(R.id.share_income_total_amount)
        TextView tvTotalAmount;
        @BindView(R.id.share_income_user_count)
        TextView tvUserCount;
        @BindView(R.id.share_income_user_amount)
        TextView tvUserAmount;
        @BindView(R.id.share_income_shang_count)
        TextView tvShangCount;
        @BindView(R.id.share_income_shang_amount)
        TextView tvShangAmount;
        @BindView(R.id.share_income_money)
        SuperTextView stvMoney;
        private TotalRevenue totalRevenue;

        public HeaderItem(TotalRevenue totalRevenue) {
            this.totalRevenue = totalRevenue;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_share_income, null);
            return header;
        }

        @Override
        public void onBindView(View header) {
            // Binds the annotated fields to this header view; they stay null until this runs.
            ButterKnife.bind(this, header);
            setData(totalRevenue);
            //点击月份打开日期选择
            stvMoney.findViewById(stvMoney.getViewId(4)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DayDialogFragment.newInstance().show(getSupportFragmentManager(), getClass().getSimpleName());
                }
            });
        }

        /**
         * Caches the month total so that a value set before the header is bound is still shown
         * when setData runs.
         */
        private String monthMoney;

        private void setData(TotalRevenue data) {
            tvShangAmount.setText("商家收益" + data.getShang_amount());
            tvShangCount.setText(data.shang_count + "人");
            tvUserAmount.setText("用户收益" + data.getUser_amount());
            tvUserCount.setText(data.user_count + "人");
            tvTotalAmount.setText("" + data.total_amount);
            stvMoney.setLeftString("本月收益:   " + monthMoney);
        }

        public void setStvMoney(String money) {
            monthMoney = money;
            // The fields are null before onBindView, so at that stage only the cached value is
            // updated.
            if (stvMoney != null)
                stvMoney.setLeftString("本月收益:   " + money);
        }

        public void setStvMonth(String month) {
            // Writes the chosen period to the right-hand text of the month row.
            stvMoney.setRightString(month);
        }
    }
}
