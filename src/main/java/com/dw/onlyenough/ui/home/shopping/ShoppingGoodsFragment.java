/*
 * Shows a store's goods as two linked lists: categories on the left and goods on the right, tied
 * together through a LinkedDeleget and a MyLinkedLayout. initData reads the store id from the host
 * ShoppingActivity and closes the activity if the id is missing. initView sets up both lists and
 * asks the presenter for the goods. storeGoodsBack then tags each category and item with its tab
 * index before handing the data to the delegate. Quantity callbacks from the goods adapter update
 * curBuyNumber on an item and forward it to the activity's shopCarDelegate. chang copies a
 * quantity sent back from the detail screen onto the matching item in the list.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sybetro.linkedscroll.ui.MyLinkedLayout;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ShoppingGoodsGoodsAdapter;
import com.dw.onlyenough.adapter.ShoppingGoodsLeftViewHolder;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.contract.ShoppingContract;
import com.dw.onlyenough.modle.FormatModle;
import com.dw.onlyenough.ui.home.shopping.delegate.CarDttailDelegate;
import com.dw.onlyenough.util.LinkedDeleget;
import com.dw.onlyenough.widget.NumberEditView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ShoppingGoodsFragment extends BaseMvpFragment<ShoppingContract.iViewGoods, ShoppingContract.PresenterGoods> implements ShoppingContract.iViewGoods, NumberEditView.NumAddOrCutListener, CarDttailDelegate.DetailChange, ShoppingGoodsGoodsAdapter.MyClick {
    @BindView(R.id.shopGoods_left)
    RecyclerView leftRecycler;

    @BindView(R.id.shopGoods_goodsrecycler)
    RecyclerView goodsRecycler;
    Unbinder unbinder;
    /**
     * Raw-typed adapter for the left category list, filled by LinkedDeleget.initTab.
     */
    private RecyclerArrayAdapter leftAdapter;
    private ShoppingGoodsGoodsAdapter goodAdapter;
    private String storeid;
    private ShoppingActivity parentActivity;
    /**
     * Request code used by onLogo when opening the product detail screen for a result.
     */
    protected static int detailRequestcode = 0X14C;//详情页请求码

    /**
     * The item the last getItemPostion or onAdd selected; getAddNowNum and getcutNowNum write into
     * it, so one of those must run first.
     */
    private GoodsList.GoodsListEntity goodsListEntity;
    /**
     * Created only when a store id exists, and used by storeGoodsBack.
     */
    private LinkedDeleget linkedDeleget;

    @BindView(R.id.linked_layout)
    MyLinkedLayout linked_layout;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if the bindings were already cleared, and unbinder is null if initView
        // never ran; the catch prints either failure instead of letting it escape.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ShoppingGoodsFragment newInstance() {
        Bundle args = new Bundle();
        ShoppingGoodsFragment fragment = new ShoppingGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_shopping_list;
    }

    @Override
    protected void initData() {
        parentActivity = (ShoppingActivity) getActivity();
        storeid = parentActivity.getIntent().getStringExtra("id");

        // Without an id the user gets a message and the activity finishes; linkedDeleget stays
        // null in that case.
        if (null == storeid) {
            makeMessage("数据错误");
            parentActivity.finish();
        } else {
            linkedDeleget = new LinkedDeleget(getContext());
        }

    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);
        leftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each left row is a ShoppingGoodsLeftViewHolder bound to one GoodsList category.
        leftRecycler.setAdapter(leftAdapter = new RecyclerArrayAdapter<GoodsList>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ShoppingGoodsLeftViewHolder(parent);
            }
        });
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.app_xian), 1);
        leftRecycler.addItemDecoration(dividerDecoration);

        goodsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsRecycler.setAdapter(goodAdapter = new ShoppingGoodsGoodsAdapter(getContext(), this, this));
        // The goods divider is inset by 10dp, converted to pixels with dip2px.
        dividerDecoration = new DividerDecoration(getResources().getColor(R.color.app_xian), 1, DisplayUtil.dip2px(getContext(), 10), 0);
        goodsRecycler.addItemDecoration(dividerDecoration);

        // The result arrives in storeGoodsBack.
        presenter.storeGoods(storeid);

    }

    @Override
    protected void initListener() {
    }

    @Override
    public ShoppingContract.PresenterGoods initPresenter() {
        return new ShoppingContract.PresenterGoods();
    }

    @Override
    public void storeGoodsBack(List<GoodsList> goodsList) {
        // A null or empty response leaves both lists unwired and empty.
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }

        // For example, category A with 3 goods and category B with null goods: A gets tab 0, item
        // size 3, and each of its goods gets tab 0 and kind name A; B gets tab 1, an empty list
        // and item size 0.
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsList linkedBean = goodsList.get(i);

            List<GoodsList.GoodsListEntity> goods = linkedBean.getListdata();
            linkedBean.setTabPostion(i);
            linkedBean.setTabName(linkedBean.title);
            if (goods == null) {
                goods = new ArrayList<>();
            }
            linkedBean.setListdata(goods);
            linkedBean.setItemSize(goods.size());
            for (int j = 0; j < goods.size(); j++) {
                GoodsList.GoodsListEntity entity = goods.get(j);
                entity.setTabPostion(i);
                entity.setKindName(linkedBean.title);
            }
        }
        // The delegate gets the normalized data before it wires the category list, the goods list
        // and the linked layout.
        linkedDeleget.initData(goodsList);
        linkedDeleget.initTab(leftRecycler, leftAdapter);
        linkedDeleget.initContent(goodsRecycler,goodAdapter);
        linkedDeleget.initLinkedLayout(linked_layout);
    }

    @Override
    public void getItemPostion(int adapterPosition) {
        // The position must index goodAdapter.getAllData() directly; the entity found there is the
        // one that the following quantity callback changes.
        goodsListEntity = goodAdapter.getAllData().get(adapterPosition);
    }

    /**
     * 获取数量
     *
     * @param num
     */
    @Override
    public void getAddNowNum(View view, int num) {
        //选购数量设置
        goodsListEntity.curBuyNumber = num;
        // The tapped view is passed on together with the item to the cart's add.
        parentActivity.shopCarDelegate.add(view, goodsListEntity);
    }

    @Override
    public void getcutNowNum(int num) {
        goodsListEntity.curBuyNumber = num;
        // Decrements through noFormatCut, the cart's removal path that takes no format argument.
        parentActivity.shopCarDelegate.noFormatCut(goodsListEntity);
    }

    /**
     * 详情添加数量变化修改
     * @param num
     */
    @Override
    public void chang(FormatModle num) {
        // Finds the first list item whose id equals the goods id from the detail screen, skipping
        // items with a null id; if none matches, nothing changes.
        String goodsId = num.getGoods_id();
        int numbers = num.getNumbers();
        List<GoodsList.GoodsListEntity> data = goodAdapter.getAllData();
        for (int i = 0; i < data.size(); i++) {
            GoodsList.GoodsListEntity listEntity = data.get(i);
            if (null != listEntity.id && listEntity.id.equals(goodsId)) {
                listEntity.curBuyNumber = numbers;
                goodAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onLogo(GoodsList.GoodsListEntity data) {
        // The activity's intent is read only for its identify_type extra.
        Intent intent = parentActivity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("GoodsListEntity", data);
        bundle.putString("identify_type", intent.getStringExtra("identify_type"));
        // The detail screen receives the shop summary and the current cart items, so its cart
        // starts in the same state.
        bundle.putParcelable("ShopInfo", parentActivity.shopCarDelegate.getShopInfo());//店铺简略信息
        bundle.putParcelableArrayList("CarDatas", parentActivity.shopCarDelegate.getCarDatas());
        GoToHelp.goResult(getActivity(), ProductDetialActivity.class, detailRequestcode, bundle);
    }

    @Override
    public void onAdd(View view, GoodsList.GoodsListEntity data) {
        goodsListEntity = data;
        //选购数量设置
        parentActivity.shopCarDelegate.add(view, goodsListEntity);
        // Debug log under the tag "mohao".
        Log.e("mohao","add  click+++++++++++++++++++++++++++++++++++++");

    }

}
