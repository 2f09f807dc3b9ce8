/*
 * Lists the user's addresses in a pull-to-refresh list and can also act as an address picker. The
 * presenter delivers pages to addressListBack. Page 1 replaces the adapter contents, and later
 * pages are appended. Each row holder gets the presenter, and the default and delete callbacks
 * both reload from page 1. Both add buttons open AddAddressActivity with requestCode, and an OK
 * result reloads the list. When launched with the choose extra set to 2, tapping a row returns
 * that Address as the "Address" extra and closes the screen.
 */
package com.dw.onlyenough.ui.my.addr;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.AddressListViewHolder;
import com.dw.onlyenough.bean.Address;
import com.dw.onlyenough.contract.AddressContract;
import com.dw.onlyenough.ui.home.Settlement.SettlementActivity;
import com.dw.onlyenough.util.RefreshUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;

import java.util.List;

public class AddressActivity extends BaseMvpActivity<AddressContract.iView, AddressContract.Presenter>
        implements AddressContract.iView, RecyclerArrayAdapter.OnMoreListener {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    private RecyclerArrayAdapter<Address> adapter;
    private View emptyaddressadd;
    @BindView(R.id.address_add_framelayout)
    FrameLayout addressAddFramelayout;
    /**
     * The page to request next. onRefresh resets it to 1, and onMoreShow increments it.
     */
    private int page = 1;

    /**
     * This is the request code for opening AddAddressActivity. onActivityResult reloads only for
     * results carrying it.
     */
    public static int requestCode = 5;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<Address>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows receive the presenter so they can issue set-default and delete calls, whose
                // replies trigger a reload.
                return new AddressListViewHolder(parent, presenter);
            }
        });

        View empty_address = LayoutInflater.from(this).inflate(R.layout.view_empty_address, null);

        // This is the empty view's own add button. initListener wires it to open
        // AddAddressActivity.
        emptyaddressadd = empty_address.findViewById(R.id.empty_address_add);
        easyRecyclerView.setEmptyView(empty_address);
        // The empty view shows until the first page arrives.
        easyRecyclerView.showEmpty();

        // Loads page 1 as soon as the list is set up.
        onRefresh();

    }


    @Override
    protected void initListener() {
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                onRefresh();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines pull-up loading, so pages come only through refresh.
                return false;
            }
        });

        emptyaddressadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToHelp.goResult(AddressActivity.this, AddAddressActivity.class, requestCode);
            }
        });

        // A missing extra defaults to 0. Only the value 2 makes rows selectable.
        int intExtra = getIntent().getIntExtra(SettlementActivity.choose, 0);
        if (intExtra == 2) {
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Address address = adapter.getItem(position);
                    Intent intent = new Intent();
                    // The picked Address is returned under the same key that AddAddressActivity
                    // reads.
                    intent.putExtra("Address", address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }


    }

    @Override
    public AddressContract.Presenter initPresenter() {
        return new AddressContract.Presenter();
    }


    @OnClick(R.id.sure_tv_btn)
    public void onViewClicked() {
        GoToHelp.goResult(this, AddAddressActivity.class, requestCode);
    }

    @Override
    public void addressListBack(List<Address> data) {
        // On page 1 the old rows are cleared before the new data is added, so a refresh never
        // duplicates entries.
        if (page == 1) {
            adapter.clear();
        } else {
            if (ListUtils.isEmpty(data)) {
            } else {

            }
        }
        adapter.addAll(data);

        // The bottom add bar is hidden when the list is empty, leaving the empty view's add
        // button. For example, after deleting the last address the bar disappears.
        if (adapter.getAllData().size() == 0) {
            addressAddFramelayout.setVisibility(View.GONE);
        } else {
            addressAddFramelayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void defaultAddressBack(Object defaultAddressB) {
        // Both set-default and delete reload from page 1 rather than patching single rows.
        onRefresh();
    }

    @Override
    public void delAddressBack(Object delAddressB) {
        onRefresh();
    }

    public void onRefresh() {
        page = 1;
        presenter.addressList(page);
    }

    @Override
    public void onMoreShow() {
        // Moves to the next page before requesting it, so addressListBack appends rather than
        // clears.
        page++;
        presenter.addressList(page);
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void noNetWork() {
        // Shows the list's error view when there is no network.
        easyRecyclerView.showError();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh animation. The step is skipped when the list view is not
        // bound.
        if (easyRecyclerView != null) {
            easyRecyclerView.getSwipeToRefresh().endRefreshing();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes leave the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == AddressActivity.requestCode) {
                onRefresh();
            }
        }
    }


}
