/*
 * Screen for rating a whole order. It requests tag lists from the presenter and shows store tags
 * and delivery tags as horizontal toggle chips. Three star ratings go into a CommentOrder model as
 * they change. On submit it sends the model with the chosen tags, photo paths and distribution
 * type to the presenter. commentOrder holds the scores, order id and text, while selectStore and
 * selectSend hold the chosen tag strings, which the view holders read back when rows are rebound.
 * Photo grid callbacks open the picker or the preview under BGA_IMG, and onActivityResult replaces
 * the grid.
 */
package com.dw.onlyenough.ui.comment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.CommentTags;
import com.dw.onlyenough.contract.CommentContract;
import com.dw.onlyenough.modle.CommentOrder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.widget.StarBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentOrderActivity extends BaseMvpActivity<CommentContract.iViewCommentOrder, CommentContract.PresenterCommentOrder> implements CommentContract.iViewCommentOrder,BGASortableNinePhotoLayout.Delegate {

    /**
     * The picker and the preview share this request code, so both results are applied by the same
     * branch in onActivityResult.
     */
    private static final int BGA_IMG = 2;
    @BindView(R.id.commentOrder_fuwuRatingBar)
    StarBar fuwuRatingBar;
    @BindView(R.id.commentOrder_shopRatingBar)
    StarBar shopRatingBar;
    @BindView(R.id.commentOrder_store)
    RecyclerView Store;
    @BindView(R.id.commentOrder_sendratingBar)
    StarBar sendRatingBar;
    @BindView(R.id.commont_order_send)
    RecyclerView commontOrderSend;
    @BindView(R.id.commentOrder_sendLinerLayout)
    LinearLayout SendLinerLayout;
    @BindView(R.id.commentOrder_content)
    EditText Content;
    @BindView(R.id.commentOrder_bgaImg)
    BGASortableNinePhotoLayout bgaImg;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    private CommentOrder commentOrder;
    private RecyclerArrayAdapter<String> adapterStore;
    private RecyclerArrayAdapter<String> adapterSend;
    /**
     * Selections are stored as tag text instead of view state, so a recycled row can recover
     * whether it is selected.
     */
    private List<String> selectStore = new ArrayList<>();
    private List<String> selectSend = new ArrayList<>();
    private String distribution_type;
    /**
     * Limit passed to the photo picker, so at most 3 images can be chosen.
     */
    private int sum = 3;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_order;
    }

    @Override
    protected void initData() {
        // tagsBack writes into adapters created in initView, so the reply must arrive after
        // initView has run.
        presenter.tags();
        commentOrder = new CommentOrder();
        distribution_type = getIntent().getStringExtra("distribution_type");
        // Scores are set only when a star bar fires its listener, so an untouched bar leaves that
        // score at whatever CommentOrder starts with.
        commentOrder.setOrder_id(getIntent().getStringExtra("id"));
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        bgaImg.setDelegate(this);
        // The constant-first equals avoids a NullPointerException when the extra is absent. Hiding
        // the section does not clear selectSend or the run score.
        if ("1".equals(distribution_type)) {
            SendLinerLayout.setVisibility(View.GONE);
        }
        Store.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Store.setAdapter(adapterStore = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<String>(parent, R.layout.item_comment_order) {
                    @Override
                    public void setData(String data) {
                        ((TextView) itemView).setText(data);
                        // Selection is re-derived from selectStore on every bind, so recycling a
                        // row never shows a stale highlight.
                        itemView.setSelected(selectStore.contains(data));
                    }
                };
            }
        });
        // A transparent 10dp divider works only as spacing between chips.
        Store.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, DisplayUtil.dip2px(this, 10)));
        commontOrderSend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        commontOrderSend.setAdapter(adapterSend = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<String>(parent, R.layout.item_comment_order) {
                    @Override
                    public void setData(String data) {
                        ((TextView) itemView).setText(data);
                        itemView.setSelected(selectSend.contains(data));
                    }
                };
            }
        });
        commontOrderSend.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, DisplayUtil.dip2px(this, 10)));
    }

    @Override
    protected void initListener() {
        fuwuRatingBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The cast truncates, so 3.5 stars becomes a store score of 3. Mapping:
                // fuwuRatingBar sets the store score, shopRatingBar the food score and
                // sendRatingBar the run score.
                commentOrder.setStore_score((int) mark);
            }
        });
        shopRatingBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                commentOrder.setFood_score((int) mark);
            }
        });
        sendRatingBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                commentOrder.setRun_score((int) mark);
            }
        });
        adapterStore.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The view is toggled first and the list is synced to its new state. The contains
                // checks keep the list free of duplicates: tapping "A" once adds it, and tapping
                // it again removes it.
                view.setSelected(!view.isSelected());
                TextView tv = (TextView) view;
                String s = tv.getText() + "";
                // Items are keyed by text, so two chips with identical text share one list entry.
                if (view.isSelected()) {
                    if (!selectStore.contains(s))
                        selectStore.add(s);
                } else {
                    if (selectStore.contains(s))
                        selectStore.remove(s);
                }
            }
        });
        adapterSend.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This is the same toggle-and-sync rule as the store tags, applied to the delivery
                // tag list.
                view.setSelected(!view.isSelected());
                TextView tv = (TextView) view;
                String s = tv.getText() + "";
                if (view.isSelected()) {
                    if (!selectSend.contains(s))
                        selectSend.add(s);
                } else {
                    if (selectSend.contains(s))
                        selectSend.remove(s);
                }
            }
        });
    }


    @Override
    public CommentContract.PresenterCommentOrder initPresenter() {
        return new CommentContract.PresenterCommentOrder();
    }


    @OnClick(R.id.sure_tv_btn)
    public void onViewClicked() {
        // The text is read only at submit time, so edits up to the tap are included.
        commentOrder.setContent(Content.getText() + "");
        presenter.addComment(commentOrder, selectStore, selectSend,bgaImg.getData(),distribution_type);
    }


    @Override
    public void tagsBack(CommentTags commentTags) {
        // The items are appended to the adapters, and both lists come from a single tags response.
        adapterStore.addAll(commentTags.store_tags);
        adapterSend.addAll(commentTags.run_tags);
    }

    @Override
    public void addCommentBack(Object commentOrder) {
        // An empty Intent with RESULT_OK tells the caller that the comment was accepted.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        onClickOpenPhoto(sortableNinePhotoLayout);
    }

    private void onClickOpenPhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout){
        // The switch on the grid id means only the commentOrder_bgaImg grid reacts; any other
        // layout using this delegate is ignored.
        switch (sortableNinePhotoLayout.getId()){
            case R.id.commentOrder_bgaImg:
                // Picked images go under an "img" subfolder of the app image path. The picker is
                // limited to sum and seeded with the current grid data, so earlier picks persist.
                File img = new File(AppConfig.getAppConfig().getImagePath(), "img");
                startActivityForResult(BGAPhotoPickerActivity.newIntent(this,img,sum, bgaImg.getData(), false), BGA_IMG);
                break;
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        switch (sortableNinePhotoLayout.getId()){
            case R.id.commentOrder_bgaImg:
                // The grid is the only store of photo paths, so removing the item here is all that
                // deletion needs.
                bgaImg.removeItem(position);
                break;
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        switch (sortableNinePhotoLayout.getId()){
            case R.id.commentOrder_bgaImg:
                // The preview starts at the tapped image, and its result comes back under BGA_IMG
                // like the picker's.
                CommentOrderActivity.this
                        .startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(CommentOrderActivity.this,
                                bgaImg.getMaxItemCount(), models,
                                models,
                                position,
                                false), BGA_IMG);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as a cancel, leaves the grid as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == BGA_IMG ){
                bgaImg.setData(BGAPhotoPickerActivity.getSelectedImages(data));
            }
        }
    }
}
