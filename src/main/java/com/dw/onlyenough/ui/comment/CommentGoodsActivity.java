/*
 * Screen for rating one ordered item. It reads the order id and a goods entity from the launching
 * Intent, shows the item's name and tags, and collects two star ratings, free text and picked
 * photos for the presenter. The photo grid calls back into the delegate methods here, which open
 * the picker or the preview for a result under BGA_IMG. onActivityResult then replaces the grid's
 * contents. When the presenter replies it sets RESULT_OK and closes. initView and onViewClicked
 * read goods, so they depend on initData having filled it first.
 */
package com.dw.onlyenough.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.OrderDetail;
import com.dw.onlyenough.contract.CommentContract;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.widget.StarBar;

import java.io.File;
import java.util.ArrayList;

public class CommentGoodsActivity extends BaseMvpActivity<CommentContract.iViewCommentGoods, CommentContract.PresenterCommentGoods> implements CommentContract.iViewCommentGoods , BGASortableNinePhotoLayout.Delegate {

    /**
     * The picker and the preview both use this one request code, so onActivityResult handles their
     * results the same way.
     */
    private static final int BGA_IMG = 123;
    @BindView(R.id.comment_goodstv_info)
    TextView tvInfo;
    @BindView(R.id.comment_goodstv_tags)
    TextView tvTags;
    @BindView(R.id.comment_goodstvsb_StarBar)
    StarBar foodStarBar;
    @BindView(R.id.comment_goodstvsb_fuwuStarBar)
    StarBar fuwuStarBar;
    @BindView(R.id.comment_goodstv_content)
    EditText tvContent;
    @BindView(R.id.comment_goods_bgaImg)
    BGASortableNinePhotoLayout bgaImg;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    private String order_id;
    private OrderDetail.GoodsListEntity goods;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_goods;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        // Precondition: the launcher must supply this extra, because initView and onViewClicked
        // dereference goods without a null check.
        goods = intent.getParcelableExtra("GoodsListEntity");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sureTvBtn.setText("提  交");
        tvInfo.setText(goods.goods_name);
        // Joins attribute value and tags with two spaces; by Java string concatenation a null
        // field shows as the text "null".
        tvTags.setText(goods.attr_value + "  " + goods.goods_tags);
        // Without this delegate, taps on the grid's add, delete and item cells would not reach the
        // three callback methods below.
        bgaImg.setDelegate(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void initListener() {
    }

    @Override
    public CommentContract.PresenterCommentGoods initPresenter() {
        return new CommentContract.PresenterCommentGoods();
    }

    @Override
    public void addCommentGoodsBack(Object content) {
        setResult(RESULT_OK);
        finish();
    }


    @OnClick(R.id.sure_tv_btn)
    public void onViewClicked() {
        // Argument order puts the service rating (fuwuStarBar) before the food rating
        // (foodStarBar); the +"" turns the Editable into a String, and the grid's current paths
        // are sent as they stand.
        presenter.addCommentGoods(order_id,goods.goods_id,fuwuStarBar.getStarMark(),foodStarBar.getStarMark(),tvContent.getText()+"",bgaImg.getData());
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        File img = new File(AppConfig.getAppConfig().getImagePath());
        // The picker gets the app image directory as its folder, a limit of 3 and the current
        // models preselected, so reopening it keeps earlier picks.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this,img,3, models, true), BGA_IMG);
    }


    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing from the grid is enough, since submission reads bgaImg.getData() directly.
        bgaImg.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview receives the full list as both the available and selected images and starts
        // at the tapped position; its result comes back under the same code, so changes made there
        // update the grid.
        CommentGoodsActivity.this
                .startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(CommentGoodsActivity.this,
                        bgaImg.getMaxItemCount(), models,
                        models,
                        position,
                        false), BGA_IMG);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview leaves the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == BGA_IMG ){
                // setData replaces rather than appends; this works because the picker was seeded
                // with the existing selection.
                bgaImg.setData(BGAPhotoPickerActivity.getSelectedImages(data));
            }
        }
    }
}
