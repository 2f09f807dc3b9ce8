/*
 * Lets the user pick a bank from a list loaded through the presenter and returns the chosen item
 * to the caller. initView binds the views, sets up the list on its empty view, and requests
 * banks(1); pull-to-refresh makes the same request. banksBack clears the list when the presenter's
 * page is 1 and appends otherwise. Tapping a row finishes the screen with RESULT_OK and the tapped
 * Banks item under the key "Banks".
 */
package com.dw.onlyenough.ui.my.yue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Banks;
import com.dw.onlyenough.contract.YuEContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GlideManagerUtils;

import java.util.List;

/**
 * 选择银行
 */
public class ChooseBanksActivity extends BaseMvpActivity<YuEContract.iViewChooseBankCard,YuEContract.PresenterChooseBankCard> implements YuEContract.iViewChooseBankCard {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Created in initEasyRecyclerView; initListener uses it, so it must already exist when
     * listeners are attached.
     */
    private RecyclerArrayAdapter<Banks> adapter;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_banks;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
       initEasyRecyclerView();
    }

    private void initEasyRecyclerView(){
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Refresh asks with 1, like the first load, so the answer replaces the list when
                // the presenter's page is then 1.
                presenter.banks(1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns load-more off.
                return false;
            }
        });
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<Banks>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<Banks>(parent, R.layout.item_choosebanks) {
                    @Override
                    public void setData(final Banks data) {
                        ImageView image = $(R.id.bankcard_image);
                        TextView name = $(R.id.bankcard_name);
                        // Loads data.img as a circular image, with R.mipmap.def_photo passed as
                        // the default.
                        GlideManagerUtils.loadCircleImg(R.mipmap.def_photo, data.img, image);
                        name.setText(data.open_bank);
                    }
                };
            }
        });
        // Turns off nested scrolling on the inner RecyclerView.
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // Draws a 1-pixel divider in the app_xian colour between rows.
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        // The list starts on its empty view until data arrives.
        easyRecyclerView.showEmpty();
        adapter.setNoMore(R.layout.view_nomore);
        presenter.banks(1);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The cast selects the Parcelable overload of putExtra, and it requires Banks to
                // be Parcelable, or the tap throws a ClassCastException.
                intent.putExtra("Banks", (Parcelable) adapter.getItem(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public YuEContract.PresenterChooseBankCard initPresenter() {
        return new YuEContract.PresenterChooseBankCard();
    }

    @Override
    public void banksBack(List<Banks> data) {
        // Page 1 replaces the list; any other page appends, with no check for duplicates.
        if(presenter.page == 1) adapter.clear();
        adapter.addAll(data);
    }
}
