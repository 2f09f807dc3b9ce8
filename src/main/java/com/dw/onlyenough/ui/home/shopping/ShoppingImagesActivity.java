/*
 * Shows a store's images in a three-column grid and opens a full-screen preview when one is
 * tapped. The image names come from the launching intent's "storeImg" list. initData reads that
 * list and builds the grid spacing, and initView then attaches the spacing and fills the adapter
 * with the names, so initData must run before initView. initListener runs after initView because
 * it attaches the click listener to the adapter created there. The names stay bare in the grid,
 * while the preview receives a copy with each name turned into a full address.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ShoppingImagesAdapter;
import com.dw.onlyenough.contract.ShoppingContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;

public class ShoppingImagesActivity extends BaseMvpActivity<ShoppingContract.iViewShoppingImages,
        ShoppingContract.PresenterShoppingImages> implements ShoppingContract.iViewShoppingImages {


    @BindView(R.id.shopping_images_titleBar)
    TitleBar titleBar;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Image names exactly as passed in the intent. They are handed to the grid adapter unchanged.
     */
    private ArrayList<String> storeImg;
    private SpaceDecoration itemDecoration;
    private ShoppingImagesAdapter gridAdapter;
    /**
     * Preview copy of storeImg, with each name prefixed by the fixed image-host address, in the
     * same order, so a grid position indexes the matching URL.
     */
    private ArrayList<String> storeImgnew;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_images;
    }

    @Override
    protected void initData() {

        storeImg = getIntent().getStringArrayListExtra("storeImg");

        // 10dp spacing, also applied at the edges, at the start and around headers and footers.
        itemDecoration = new SpaceDecoration(DisplayUtil.dip2px(this, 10));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);

    }

    @Override
    protected void setStatusBar(int colorId) {
        super.setStatusBar(colorId);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        int maxCount = 3;

        easyRecyclerView.setBackgroundColor(Color.WHITE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, maxCount);

        gridAdapter = new ShoppingImagesAdapter(this);
        easyRecyclerView.addItemDecoration(itemDecoration);
        // The span lookup is built from the same maxCount as the layout manager, so the adapter's
        // spans and the grid's column count agree.
        gridLayoutManager.setSpanSizeLookup(gridAdapter.obtainGridSpanSizeLookUp(maxCount));

        easyRecyclerView.setLayoutManager(gridLayoutManager);
        easyRecyclerView.setAdapter(gridAdapter);

        gridAdapter.addAll(storeImg);
    }

    @Override
    protected void initListener() {


        storeImgnew = new ArrayList<>();
        // If storeImg is missing or empty, storeImgnew stays an empty list instead of null, so the
        // preview intent never receives a null list.
        if (!ListUtils.isEmpty(storeImg)) {
            for (String tmp : storeImg) {
                storeImgnew.add("http://img-host.example/" + tmp);
            }
        }

        //设置查看图片的监听
        gridAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Folder on external storage that is passed to the preview screen along with the
                // URL list and the tapped position.
                File downloadDir = new File(Environment.getExternalStorageDirectory(), "PhotoPickerDownload");

                startActivity(BGAPhotoPreviewActivity.newIntent(ShoppingImagesActivity.this, downloadDir, storeImgnew, position));


            }
        });


    }

    @Override
    public ShoppingContract.PresenterShoppingImages initPresenter() {
        return new ShoppingContract.PresenterShoppingImages();
    }
}
