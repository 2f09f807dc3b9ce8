/*
 * Builds a RecyclerView of the cart's goods and hands it to ShopCarDelegate's popup. Count changes
 * arrive as NumAddOrCutListener callbacks. getItemPostion records the row first, then getcutNowNum
 * or getAddNowNum act on that recorded row, so the row callback must come before the count
 * callback. changed writes the count to the model, drops rows that reach zero, refreshes the list
 * and recomputes the cart money.
 */
package com.dw.onlyenough.ui.home.shopping.delegate;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.onlyenough.adapter.CarDetailAdapter;
import com.dw.onlyenough.modle.FormatModle;
import com.dw.onlyenough.widget.NumberEditView;
import com.gartetro.base.util.DisplayUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The cart-detail popup: the chosen goods with +/- and the packing fee as the footer. A count
 * that reaches 0 removes its row; every change updates the cart totals and is reported through
 * DetailChange when there is one.
 */
public class CarDttailDelegate implements NumberEditView.NumAddOrCutListener {

    /**
     * Null until initCarDetail runs. After that it is the same RecyclerView that was added to the
     * popup.
     */
    public View popContentView;
    /**
     * Created in initCarDetail. setLunchBox may be called before the footer's view exists, and the
     * value is kept for its first bind.
     */
    public CarFooter footer;
    private final ShopCarDelegate shopCarDelegate;
    private final DetailChange detailChange;
    private CarDetailAdapter adapter;
    /**
     * Row index from the last getItemPostion call. Both count callbacks read it to pick the model.
     */
    private int position;

    public CarDttailDelegate(ShopCarDelegate shopCarDelegate, DetailChange detailChange) {
        this.shopCarDelegate = shopCarDelegate;
        this.detailChange = detailChange;
    }

    /**
     * Must run before any count callback, because adapter stays null until this line sets it.
     */
    void initCarDetail() {
        RecyclerView recyclerView = new RecyclerView(shopCarDelegate.activity);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setClickable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(shopCarDelegate.activity));
        recyclerView.setAdapter(adapter = new CarDetailAdapter(shopCarDelegate.activity, this));
        adapter.addFooter(footer = new CarFooter());
        adapter.addAll(shopCarDelegate.getCarDatas());
        shopCarDelegate.addToPopWindow(recyclerView);
        popContentView = recyclerView;
    }

    @Override
    public void getItemPostion(int position) {
        this.position = position;
    }

    @Override
    public void getcutNowNum(int nownum) {
        changed(adapter.getItem(position), nownum);
    }

    @Override
    public void getAddNowNum(View view, int nownum) {
        FormatModle model = adapter.getItem(position);
        // noKuCun receives the clicked view and the new count. When it returns true the increase
        // is dropped and the model keeps its old number.
        if (!model.noKuCun(view, nownum)) changed(model, nownum);
    }

    private void changed(FormatModle model, int number) {
        model.setNumbers(number);
        // A zero count removes the model from both the cart data and the adapter. For example,
        // cutting a row from 1 to 0 removes it from the popup and from the cart.
        if (number == 0) {
            shopCarDelegate.getCarDatas().remove(model);
            adapter.getAllData().remove(model);
        }
        adapter.notifyDataSetChanged();
        // Totals are recomputed after every change, removals included.
        shopCarDelegate.updataCarMoney();
        // The listener gets the model even after a removal, with its count already set to 0.
        if (detailChange != null) detailChange.chang(model);
    }

    /**
     * Footer row showing the packing fee. It keeps the fee in lunchBox and its own TextView.
     */
    public class CarFooter implements RecyclerArrayAdapter.ItemView {
        private TextView textView;
        private double lunchBox;

        @Override
        public View onCreateView(ViewGroup parent) {
            textView = new TextView(parent.getContext());
            int pad = DisplayUtil.dip2px(parent.getContext(), 12);
            textView.setPadding(pad, pad, pad, pad);
            return textView;
        }

        @Override
        public void onBindView(View headerView) {
            // The double is joined to the text as it is, so a fee of 2 shows as ¥2.0.
            textView.setText("餐盒费：¥" + lunchBox);
        }

        public void setLunchBox(double lunchBox) {
            this.lunchBox = lunchBox;
            // Before onCreateView, textView is null, so the new fee waits for the adapter's next
            // bind.
            if (textView != null) onBindView(textView);
        }
    }

    public interface DetailChange {
        void chang(FormatModle m);
    }
}
