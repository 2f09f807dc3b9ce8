/*
 * Builds the content of the shopping cart popup where the user picks a product spec and a
 * quantity. initFormat must be called first: it inflates the view, creates the shared FormatModle
 * and a list adapter, adds the view to the popup and appends the quantity footer. haveChooseFormat
 * then fills in the product image, name, prices and stock, adds the spec header and tag items, and
 * seeds the model with the product's id, name, price and lunch box cost. FormatHeader writes the
 * tapped spec into the model and updates the stock and price labels. FormatFooter writes the
 * quantity into the model and rejects increases refused for the selected spec.
 */
package com.dw.onlyenough.ui.home.shopping.delegate;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.FormatTagAdapter;
import com.dw.onlyenough.bean.GoodsFormatEntity;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.modle.FormatModle;
import com.dw.onlyenough.widget.FeedRootRecyclerView;
import com.dw.onlyenough.widget.NumberEditView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;
import java.util.Set;

public class PopFormatDelegate {


    /**
     * Selection being built in the popup: product id, name, price, lunch box cost, chosen spec and
     * quantity. The list adapter and the spec header share this same instance.
     */
    protected FormatModle formatModle;

    private TextView itemgoodsoldprice;
    private TextView itemgoodsprice;
    private TextView itemgoodssaleNumber;
    private TextView itemgoodsname;
    private ImageView itemgoodsimage;
    /**
     * Assigned only when the footer view is created, so it stays null until then. The header
     * checks for null before resetting it.
     */
    private NumberEditView itemgoodsadd;
    private FormatTagAdapter tagAdapter;
    private SpaceDecoration itemDecoration;

    /**
     * Supplies the activity used as context and the popup that receives the inflated view.
     */
    private final ShopCarDelegate shopCarDelegate;

    public PopFormatDelegate(ShopCarDelegate shopCarDelegate) {
        this.shopCarDelegate = shopCarDelegate;
    }


    /**
     * 选择规格
     */
    void initFormat() {

        // 5dp spacing with no edge, start or header/footer padding. It is shared by the tag
        // adapter and the spec header.
        itemDecoration = new SpaceDecoration(DisplayUtil.dip2px(shopCarDelegate.activity, 5));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingHeaderFooter(false);

        // A fresh model on each call, so a repeated initFormat drops any earlier selection.
        formatModle = new FormatModle();
        View inflate = LayoutInflater.from(shopCarDelegate.activity).inflate(R.layout.view_choose_format, null);

        itemgoodsimage = (ImageView) inflate.findViewById(R.id.item_goods_image);
        itemgoodsoldprice = (TextView) inflate.findViewById(R.id.item_goods_old_price);
        itemgoodsprice = (TextView) inflate.findViewById(R.id.item_goods_price);
        itemgoodssaleNumber = (TextView) inflate.findViewById(R.id.item_goods_saleNumber);
        itemgoodsname = (TextView) inflate.findViewById(R.id.item_goods_name);


        FeedRootRecyclerView viewFormatRecyclerview = (FeedRootRecyclerView) inflate.findViewById(R.id.view_format_recyclerview);

        viewFormatRecyclerview.setLayoutManager(new LinearLayoutManager(shopCarDelegate.activity));
        viewFormatRecyclerview.setAdapter(tagAdapter = new FormatTagAdapter(shopCarDelegate.activity, itemDecoration, formatModle));

        shopCarDelegate.addToPopWindow(inflate);

        tagAdapter.addFooter(new FormatFooter());
    }


    /**
     * Needs initFormat to have run first, since it writes into the views and the adapter created
     * there.
     */
    public void haveChooseFormat(GoodsList.GoodsListEntity goodsListEntity) {

        GlideManagerUtils.loadRoundRectImg(R.mipmap.icon_hone_ad1_def, goodsListEntity.img_url, itemgoodsimage);
        itemgoodsname.setText(goodsListEntity.title);
        itemgoodsoldprice.setText("¥" + goodsListEntity.getMarketPrices());
        // OR-ing in the strike-through flag keeps the paint's existing flags and crosses out the
        // market price.
        itemgoodsoldprice.getPaint().setFlags(itemgoodsoldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        itemgoodsprice.setText("¥" + goodsListEntity.getPrices());
        // "2" marks limited stock, so the real count is shown. Any other value shows the unlimited
        // text, and this branch does not change the label's visibility.
        if ("2".equals(goodsListEntity.is_nums)) {
            itemgoodssaleNumber.setText("库存：" + goodsListEntity.nums);
            itemgoodssaleNumber.setVisibility(View.VISIBLE);
        } else {
            itemgoodssaleNumber.setText("库存：无限");
        }
        // The header is added only when the product has specs. The footer checks the header count
        // to decide whether to test the quantity against the chosen spec.
        if (!ListUtils.isEmpty(goodsListEntity.goods_spec))
            tagAdapter.addHeader(new FormatHeader(itemDecoration, goodsListEntity.goods_spec, formatModle));

        if (!ListUtils.isEmpty(goodsListEntity.goods_tags)) {
            tagAdapter.addAll(goodsListEntity.goods_tags);
        }

        formatModle.setGoods_id(goodsListEntity.id);
        formatModle.goods_name = goodsListEntity.title;
        // The price is stored as text by concatenating it with an empty string.
        formatModle.goods_price = "" + goodsListEntity.getPrices();
        formatModle.lunchBoxMoney = goodsListEntity.getLunchBoxMoney();



    }


    /**
     * 底部添加
     */
    private class FormatFooter implements RecyclerArrayAdapter.ItemView, NumberEditView.NumAddOrCutListener {

        @Override
        public View onCreateView(ViewGroup parent) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_format, null);

            // Stored in the outer field so that haveChooseFormat's header can reset the quantity
            // when a spec changes.
            itemgoodsadd = (NumberEditView) inflate.findViewById(R.id.item_goods_add);

            return inflate;
        }

        @Override
        public void onBindView(View headerView) {


            // Starts at 1 with a minimum of 1, so decreasing can never bring the quantity below
            // one. setEms(2) sizes the number field for about two characters.
            itemgoodsadd.setNum(1);
            itemgoodsadd.setMinnum(1);
            itemgoodsadd.getEdit_num().setEms(2);
            itemgoodsadd.setHaveCut(true);
            itemgoodsadd.setNumZeroNoShow(false);
            itemgoodsadd.txt_add.setImageResource(R.mipmap.ic_format_jia);
            itemgoodsadd.txt_cut.setImageResource(R.mipmap.ic_format_jian);

            itemgoodsadd.setNumAddOrCutListener(this);
        }

        @Override
        public void getAddNowNum(View view, int nowNum) {

            if (tagAdapter.getHeaderCount() > 0) {
                GoodsFormatEntity guige = formatModle.getGuige();
                if (GoodsFormatEntity.canAdd(guige, view.getContext(), nowNum)) {
                    formatModle.setNumbers(nowNum);
                } else {
                    itemgoodsadd.setNum(nowNum - 1);
                }
            } else {
                // Products without specs skip the stock check and take the new count directly.
                formatModle.setNumbers(nowNum);
            }

        }

        @Override
        public void getcutNowNum(int nowNum) {
            // Decreases are recorded directly. The stepper's minimum of 1 is their only bound
            // here.
            formatModle.setNumbers(nowNum);

        }

        @Override
        public void getItemPostion(int position) {

        }
    }

    /**
     * 规格头部
     */
    class FormatHeader implements RecyclerArrayAdapter.ItemView {

        private List<GoodsFormatEntity> goodsListEntity;
        private SpaceDecoration itemDecoration;
        private TagAdapter<GoodsFormatEntity> formatAdapter;
        private FormatModle formatModle;
        /**
         * Last tag shown as checked. The click handler unchecks it before checking the new tag, so
         * at most one spec appears selected.
         */
        public TagView preSelect;

        public FormatHeader(SpaceDecoration itemDecoration, List<GoodsFormatEntity> goods_spec, FormatModle formatModle) {
            this.itemDecoration = itemDecoration;
            this.goodsListEntity = goods_spec;
            this.formatModle = formatModle;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_format, null);

            return inflate;
        }

        @Override
        public void onBindView(View headerView) {

            TextView viewById = (TextView) headerView.findViewById(R.id.item_format_type);


            viewById.setText("规格");

            final TagFlowLayout recyclerview = (TagFlowLayout) headerView.findViewById(R.id.item_format_recyclerview);

            // Each tag inflates item_format_grid and casts its root to a TextView that shows the
            // spec title.
            recyclerview.setAdapter(formatAdapter = new TagAdapter<GoodsFormatEntity>(goodsListEntity) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsFormatEntity o) {
                    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_format_grid, null);

                    TextView textView = (TextView) inflate;

                    textView.setText(o.title);


                    return inflate;
                }
            });

            recyclerview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    GoodsFormatEntity goodsFormatEntity = formatAdapter.getItem(position);
                    // Stock is checked before anything changes. A limited spec with zero stock
                    // shows a message and returns early, so the previous selection, labels and
                    // model stay as they were.
                    if ("2".equals(goodsFormatEntity.is_nums)) {
                        // 库存有限
                        if (goodsFormatEntity.nums == 0) {
                            UIHelper.makeMessage(view.getContext(), "库存不足！");
                            return true;
                        }else{
                            itemgoodssaleNumber.setText("库存：" + goodsFormatEntity.nums);
                            itemgoodssaleNumber.setVisibility(View.VISIBLE);
                        }

                    } else {
                        itemgoodssaleNumber.setText("库存：无限");
                    }

                    if (preSelect != null)
                        preSelect.setChecked(false);

                    // The clicked view's parent is the TagView wrapper, which is what carries the
                    // checked state.
                    preSelect = (TagView) view.getParent();

                    preSelect.setChecked(true);

                    itemgoodsprice.setText("¥" + goodsFormatEntity.getPrices());
                    // Once a spec is chosen, the spec price replaces the product price and the
                    // struck-through market price is hidden.
                    itemgoodsoldprice.setVisibility(View.GONE);
                    formatModle.setGuige(goodsFormatEntity);

                    // The quantity goes back to 1 for each new spec, because a spec's stock may
                    // not allow the earlier count. The null check covers a footer that has not
                    // been created yet.
                    if (itemgoodsadd != null) {
                        itemgoodsadd.setNum(1);
                    }

                    return true;
                }
            });
            recyclerview.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {

                }
            });

        }
    }
}
