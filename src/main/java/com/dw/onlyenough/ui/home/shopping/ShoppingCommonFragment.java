/*
 * Shows the comments for one store in a page of ShoppingActivity: a header with the average grade,
 * store and product ratings, optional tag chips, and a paged comment list. Loading starts only
 * when the activity calls onRefresh with an identify_type. If the views are not bound yet, the
 * type is stored and initView loads once they are. The presenter sends each page to
 * storeCommentBack. Page 1 fills the header or shows the empty view, and every page that reaches
 * the end of that method is appended to the list. The store id comes from the activity's intent
 * extra "id".
 */
package com.dw.onlyenough.ui.home.shopping;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ShoppingCommonAdapter;
import com.dw.onlyenough.bean.StoreComment;
import com.dw.onlyenough.contract.ShoppingContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.gartetro.base.util.ListUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * 商铺评论
 */
public class ShoppingCommonFragment extends BaseMvpFragment<ShoppingContract.iViewStoreComment, ShoppingContract.PresenterStoreComment>
        implements ShoppingContract.iViewStoreComment {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    @BindView(R.id.empty_root)
    View emptyRoot;

    @BindView(R.id.empty_img)
    ImageView emptyImg;

    @BindView(R.id.empty_text)
    TextView emptyText;
    /**
     * Created in initView by ButterKnife.bind and released in onDestroyView; after release the
     * bound view fields are null again.
     */
    Unbinder unbinder;
    @BindView(R.id.shopComment_tv_grade)
    TextView grade;
    @BindView(R.id.shopComment_shopRatingBar)
    RatingBar shopRatingBar;
    @BindView(R.id.shopComment_rbproduct)
    RatingBar productRatingBar;
    @BindView(R.id.shopComment_rvtags)
    TagFlowLayout tags;
    @BindView(R.id.shopComment_rvtags_xian)
    View tagsxian;


    /**
     * Null until onRefresh runs with bound views, and replaced on every such call, so comments
     * loaded earlier are discarded when the type changes.
     */
    private ShoppingCommonAdapter commonAdapter;
    private String storeid;
    /**
     * Stored by onRefresh so initView can start the load later; only the value "1" lets the tag
     * chips show.
     */
    private String identify_type;
    /**
     * The list the tag adapter reads, refilled in place in storeCommentBack so that the adapter
     * keeps seeing the same list.
     */
    public ArrayList<StoreComment.TagsEntity> mTagDatas;
    private TagAdapter<StoreComment.TagsEntity> tagsAdapter;
    private ShoppingActivity shoppingActivity;
    private LayoutInflater inflate;
    /**
     * Kept so the next onRefresh can remove the old divider before adding a new one; otherwise
     * each refresh would stack one more divider.
     */
    private DividerDecoration dividerDecoration;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if this fragment is attached to any other activity.
        shoppingActivity=(ShoppingActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is the inherited field that initView binds against, so it must be set before
        // initView runs.
        view = inflater.inflate(getlayout(), container, false);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so a later onRefresh only records the type and the
        // next initView reloads.
        unbinder.unbind();
    }

    public static ShoppingCommonFragment newInstance() {
        Bundle args = new Bundle();
        ShoppingCommonFragment fragment = new ShoppingCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_shopping_common;
    }

    @Override
    protected void initData() {
        // storeid stays null if the intent has no "id" extra, and that null is passed on to the
        // presenter.
        storeid = getActivity().getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);
        emptyImg.setImageResource(R.mipmap.pic134);
        emptyText.setText("还没人评论赶快来评论吧");
        inflate = LayoutInflater.from(getContext());
        mTagDatas = new ArrayList<>();
        tagsAdapter = new TagAdapter<StoreComment.TagsEntity>(mTagDatas) {
            @Override
            public View getView(FlowLayout parent, int position, StoreComment.TagsEntity data) {
                TextView tv = (TextView) inflate.inflate(R.layout.item_shoppcommenttag, parent, false);
                // For example, a tag named "Fresh" with number 12 shows as "Fresh(12)".
                tv.setText(data.tag_name+"("+data.number+")");
                return tv;
            }
        };
        tags.setAdapter(tagsAdapter);
        // Covers the case where onRefresh ran before the views existed and returned early.
        if (identify_type != null) onRefresh(identify_type);
    }


    @Override
    protected void initListener() {
        // The adapter exists only after storeInfo names the type; onRefresh calls this again then.
        if (commonAdapter == null) return;
        commonAdapter.setNoMore(R.layout.view_nomore);
        // When the footer is shown, the next page is requested with the current storeid and
        // identify_type; clicking the footer does nothing.
        commonAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.loadMore(storeid, identify_type);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    public ShoppingContract.PresenterStoreComment initPresenter() {
        return new ShoppingContract.PresenterStoreComment();
    }

    @Override
    public void storeCommentBack(StoreComment shop, int page) {
        // Only the first page updates the header; later pages only append comments.
        if (page == 1) {
            // An empty first page shows the empty view and returns before addAll, so the header
            // and tags keep their old values.
            if (ListUtils.isEmpty(shop.comment)) {
                emptyRoot.setVisibility(View.VISIBLE);
                return;
            } else {
                emptyRoot.setVisibility(View.GONE);
            }

            if (shoppingActivity!=null){
                // The activity is told the average as a string, for example 4.5 becomes "4.5".
                shoppingActivity.setComment(""+shop.total_avg);
            }

            grade.setText(""+shop.total_avg);
            shopRatingBar.setRating(shop.store_score);
            productRatingBar.setRating(shop.food_score);

            // Tags are hidden, together with their divider line, unless the type is "1" and the
            // response has tags.
            if (ListUtils.isEmpty(shop.tags)||!"1".equals(identify_type)){
                tags.setVisibility(View.GONE);
                tagsxian.setVisibility(View.GONE);
            }else {
                tags.setVisibility(View.VISIBLE);
                tagsxian.setVisibility(View.VISIBLE);
                mTagDatas.clear();
                mTagDatas.addAll(shop.tags);
                tagsAdapter.notifyDataChanged();
            }


        }
        // On pages after the first there is no empty check, so the received list is appended as it
        // is.
        commonAdapter.addAll(shop.comment);
    }

    /**
     * Entry point the activity calls with the store type; a new call rebuilds the list for that
     * type.
     */
    public void onRefresh(String identify_type) {
        this.identify_type = identify_type;
        // storeInfo may come back before the pager has created this page; initView loads it then.
        if (easyRecyclerView == null) return;
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built per type, so each call starts the list from empty.
        easyRecyclerView.setAdapter(commonAdapter = new ShoppingCommonAdapter(getContext(), identify_type));
        initListener();
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);  //关掉recyclerViw的滑动事件
        // Keeps the inner list from taking focus inside the scrolling parent.
        easyRecyclerView.getRecyclerView().setFocusable(false);
        if (dividerDecoration != null) easyRecyclerView.getRecyclerView().removeItemDecoration(dividerDecoration);
        dividerDecoration = new DividerDecoration(getResources().getColor(R.color.app_xian), 1);
        easyRecyclerView.addItemDecoration(dividerDecoration);
        // Asks the presenter for the first page; the answer comes back through storeCommentBack.
        presenter.onRefresh(storeid, identify_type);
    }
}
