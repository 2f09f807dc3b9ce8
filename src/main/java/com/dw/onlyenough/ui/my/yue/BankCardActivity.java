/*
 * Shows the user's saved withdrawal accounts as two tab-switched lists inside the content layout:
 * offline bank cards (type 1) and Alipay accounts (type 2). Each list is inflated and added the
 * first time its tab is chosen, and its setup at once asks the presenter for cards of the current
 * type. Later loads come from pull-to-refresh or from a RESULT_OK return from an add screen. The
 * shared type field decides which adapter receives cardListBack and delCardBack results. When
 * started with from equal to from_GetMoneyActivity, tapping a card returns it to the caller.
 */
package com.dw.onlyenough.ui.my.yue;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.BankCardAdapter;
import com.dw.onlyenough.bean.CardList;
import com.dw.onlyenough.contract.YuEContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.bean.HttpResult;
import com.gartetro.base.util.GoToHelp;

import java.util.List;

/**
 * 银行卡详情(bankCard_title_bank，默认)
 * 支付列表(bankCard_title_alipay)
 */
public class BankCardActivity extends BaseMvpActivity<YuEContract.iViewBankCard, YuEContract.PresenterBankCard> implements YuEContract.iViewBankCard {
    @BindView(R.id.bankCard_title_bank)
    RadioButton bankCardTitleBank;
    @BindView(R.id.bankCard_title_alipay)
    RadioButton bankCardTitleAlipay;
    @BindView(R.id.bankCard_title_radioGroup)
    RadioGroup bankCardTitleRadioGroup;
    /**
     * Holds both lists once they are added. Each is inserted at child index 2, so this layout must
     * already hold at least two children.
     */
    @BindView(R.id.banks_content)
    LinearLayout _Content;//主体

    /**
     * 以下布局动态获取给出，具体参考 EasyRecyclerView 的使用方式
     */
    EasyRecyclerView easyRecyclerView;//线下银行卡
    /**
     * Adapter for the offline card list; it stays null until selectBank first runs initBankView.
     */
    private BankCardAdapter adapter;
    /**
     * Adapter for the Alipay list, declared as the base type but built as a BankCardAdapter; it
     * stays null until the Alipay tab is first chosen.
     */
    private RecyclerArrayAdapter<CardList> ailpayAdapter;
    private EasyRecyclerView ailpayEasyRecyclerView;//支付宝银行卡

    /**
     * Request codes for the two add screens; onActivityResult matches them to decide when to
     * reload.
     */
    private int AddBank = 2002;//添加银行卡
    private int AddAlipay = 2003;//添加支付宝

    /**
     * Set by selectBank and selectAlipay before any load, and read again when results arrive, so a
     * response goes to whichever tab is selected at that moment.
     */
    private int type = 1;//1:线下银行卡，2:支付宝银行卡
    @BindView(R.id.bankCard_title_title)
    TextView title;

    /**
     * Value the withdrawal screen passes as the "from" extra; when it matches, item taps finish
     * this screen with the chosen card.
     */
    public static int from_GetMoneyActivity = 23;//从提现进入
    private int from = 0;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, and then item taps do nothing.
        from = getIntent().getIntExtra("from",0);
    }

    @Override
    protected void initView() {
        // Binding must come first, because selectBank adds its list to _Content.
        ButterKnife.bind(this);
        selectBank();
    }


    private void selectAlipay() {
        // Set before the lazy setup so that the first load in initAlipayView requests type 2.
        type = 2;
        /**
         * 列表只在第一次切换时创建
         */
        if (ailpayEasyRecyclerView == null) {
            ailpayEasyRecyclerView = (EasyRecyclerView) LayoutInflater.from(BankCardActivity.this).inflate(R.layout.view_easyrecyclerview, null);
            initAlipayView();
            // -1 is MATCH_PARENT for both width and height; index 2 places the list after the
            // layout's first two children.
            _Content.addView(ailpayEasyRecyclerView, 2, new LinearLayout.LayoutParams(-1, -1));

        }
        ailpayEasyRecyclerView.setVisibility(View.VISIBLE);
        // Only one list is visible at a time; the hidden one stays attached and keeps its data.
        if (easyRecyclerView != null) easyRecyclerView.setVisibility(View.GONE);
    }

    private void selectBank() {
        type = 1;
        if (easyRecyclerView == null) {
            easyRecyclerView = (EasyRecyclerView) LayoutInflater.from(BankCardActivity.this).inflate(R.layout.view_easyrecyclerview, null);
            initBankView();
            _Content.addView(easyRecyclerView, 2, new LinearLayout.LayoutParams(-1, -1));

        }

        easyRecyclerView.setVisibility(View.VISIBLE);
        if (ailpayEasyRecyclerView != null) ailpayEasyRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 初始化线下银行卡布局
     */
    private void initBankView() {
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Uses the current type, which is 1 while this list is the visible one.
                presenter.cardList(type);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns load-more off, so each load replaces the whole list.
                return false;
            }
        });
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the presenter so its rows can call it, for example for a deletion that
        // ends in delCardBack.
        easyRecyclerView.setAdapter(adapter = new BankCardAdapter(this, presenter));
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());


        /**底部显示*/
        View view = LayoutInflater.from(BankCardActivity.this).inflate(R.layout.foot_bank_card, null);
        SuperTextView bankCard_add = view.findViewById(R.id.bankCard_add);
        bankCard_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-card screen for a result; only a RESULT_OK reply triggers a
                // reload.
                GoToHelp.goResult(BankCardActivity.this, AddBankCardActivity.class, AddBank);
            }
        });
        // Registered as the no-more view, so the add button shows below the last card.
        adapter.setNoMore(view);
        // First load for this list; type is already 1 because selectBank set it before calling
        // here.
        presenter.cardList(type);
    }


    /**
     * 初始化支付宝布局
     */
    private void initAlipayView() {
        RefreshUtil.RefreshViewHolder(ailpayEasyRecyclerView);
        ailpayEasyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.cardList(type);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        ailpayEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ailpayEasyRecyclerView.setAdapter(ailpayAdapter = new BankCardAdapter(this, presenter));
        ailpayEasyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        /**底部显示*/
        View view = LayoutInflater.from(BankCardActivity.this).inflate(R.layout.foot_bank_card, null);
        SuperTextView bankCard_add = view.findViewById(R.id.bankCard_add);
        // Same footer layout as the bank list, relabelled for adding an Alipay account.
        bankCard_add.setLeftString("添加支付宝");
        bankCard_add.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onSuperTextViewClick() {
                GoToHelp.goResult(BankCardActivity.this, AddAlipayActivity.class, AddAlipay);
            }
        });
        ailpayAdapter.setNoMore(view);

        // The same footer view is also registered as the more view, with empty callbacks.
        ailpayAdapter.setMore(view,new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {

            }
        });
        presenter.cardList(type);
    }

    @Override
    protected void initListener() {
        bankCardTitleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Any other id is ignored; the checked tab decides which list is shown.
                switch (checkedId) {
                    case R.id.bankCard_title_bank:
                        selectBank();
                        break;
                    case R.id.bankCard_title_alipay:
                        selectAlipay();
                        break;
                }
            }
        });
    }

    @Override
    public YuEContract.PresenterBankCard initPresenter() {
        return new YuEContract.PresenterBankCard();
    }

    @OnClick(R.id.bankCard_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bankCard_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Both branches reload the current tab; a cancelled add screen leaves the list unchanged.
       if(AddBank == requestCode && resultCode == Activity.RESULT_OK){
            //添加银行卡返回
           presenter.cardList(type);
        }else if( AddAlipay == requestCode && resultCode == Activity.RESULT_OK){
           //添加支付宝账号返回
           presenter.cardList(type);
       }
    }

    @Override
    public void cardListBack(List<CardList> data) {
        // Replaces the list instead of appending; an empty result leaves the list empty.
        if (type == 1) {//线下银行卡
            adapter.clear();
            adapter.addAll(data);
            easyRecyclerView.showRecycler();
        } else if (type == 2) {//支付宝
            ailpayAdapter.clear();
            ailpayAdapter.addAll(data);
            ailpayEasyRecyclerView.showRecycler();
        }
    }

    @Override
    public void delCardBack(HttpResult data,int adapterPosition){
        if(type == 1){
            // Removes by the adapter position passed back with the delete result, from the list of
            // the current tab.
            adapter.remove(adapterPosition);
        }else if(type == 2){
            ailpayAdapter.remove(adapterPosition);
        }
    }

    @Override
    public void itemOnClickListener(CardList cardList) {
        // Outside the withdrawal flow a tap has no effect; in it, the card goes back under
        // "CardList", the key GetMoneyActivity reads.
        if(from == from_GetMoneyActivity){
            Intent intent = new Intent();
            intent.putExtra("CardList", cardList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void noNetWork() {
        makeMessage("网络走丢了");
    }


}
