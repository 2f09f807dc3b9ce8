/*
 * Runs a drop-down filter panel of two linked lists over a dimming mask, bound to views inside the
 * view given to the constructor. initLeftRecyclerView must run before the panel is used, since it
 * creates both adapters and wires all the clicks. Picking a left category fills the right list
 * with its children; picking a right item hides the panel and reports both choices to the
 * RightClick callback. show and hide slide the panel in and out and turn the arrow image over.
 * They share isShowing, lastFilterPosition and panelHeight.
 */
package com.dw.onlyenough.ui.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Category;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * 功能: 列表筛选popupWindow
 */
public class KindPopDelegate {
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;
    @BindView(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @BindView(R.id.home_kindimg)
    ImageView homeKindimg;
    @BindView(R.id.lv_left)
    RecyclerView lvLeft;
    @BindView(R.id.lv_right)
    RecyclerView lvRight;
    private boolean isShowing = false;
    /**
     * -1 means no trigger is recorded, as after hide.
     */
    private int lastFilterPosition = -1;
    /**
     * Panel height measured in show once the panel has been laid out; hide slides the panel up by
     * this distance.
     */
    private int panelHeight;
    public RecyclerArrayAdapter<Category> leftAdapter;
    private RecyclerArrayAdapter<Category> rightAdapter;
    private Category leftItem; //左侧列表选中项
    /**
     * Item view last marked selected by a click, so the next click can unmark it.
     */
    private View leftPreItem;


    public KindPopDelegate(View view) {
        ButterKnife.bind(this, view);
    }

    public void initLeftRecyclerView(Context context) {
        lvLeft.setLayoutManager(new LinearLayoutManager(context));
        lvLeft.setAdapter(leftAdapter =
                new RecyclerArrayAdapter<Category>(context) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new BaseViewHolder<Category>(parent, R.layout.item_kind_left) {
                            @Override
                            public void setData(Category data) {

                                TextView tv = (TextView) itemView;
                                tv.setText(data.type_name);
                                // Matches by identity, so a recycled row is marked selected only
                                // if it holds the current left item.
                                tv.setSelected(data == leftItem);
                            }
                        };
                    }
                }
        );
        lvLeft.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        leftAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                leftItem = leftAdapter.getItem(position);
                // The right list is filled only here, so any right item clicked later belongs to
                // the current leftItem.
                rightAdapter.clear();
                rightAdapter.addAll(leftItem.child_cat);
                if (leftPreItem != null) {
                    leftPreItem.setSelected(false);
                }
                leftPreItem = itemView;
                leftPreItem.setSelected(true);
            }
        });

        lvRight.setLayoutManager(new LinearLayoutManager(context));
        lvRight.setAdapter(rightAdapter =
                new RecyclerArrayAdapter<Category>(context) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new BaseViewHolder<Category>(parent, R.layout.item_kind_right) {
                            @Override
                            public void setData(Category data) {
                                TextView tv = (TextView) itemView;
                                tv.setText(data.type_name);
                            }
                        };
                    }
                }
        );
        lvRight.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        rightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Hides first, then reports; with no callback set, the click only closes the
                // panel.
                hide();
                Category item = rightAdapter.getItem(position);
                if (rightClick != null) {
                    rightClick.click(leftItem, item);
                }
            }
        });

        viewMaskBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    RightClick rightClick;

    public void setRightClick(RightClick rightClick) {
        this.rightClick = rightClick;
    }

    public interface RightClick {
        void click(Category leftitem, Category rightitem);
    }

    public void show(int position) {
        // The same trigger while open closes the panel. Any other call opens it, or, if it is
        // already open, just records the new trigger and turns the arrow again.
        if (isShowing && lastFilterPosition == position) {
            // 如果已显示 并且本次和上次点的是同一个 则隐藏列表
            hide();
        } else {
            if (!isShowing) {
                viewMaskBg.setVisibility(View.VISIBLE);
                llContentListView.setVisibility(View.VISIBLE);
                // The slide-in waits for the next global layout, and the listener removes itself
                // after one run so the panel animates only once per opening.
                llContentListView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                //获取view的高度，因为前面是gone还没显示不能获取，只有等显示出来才能获取
                                panelHeight = llContentListView.getHeight();
                                //列表从隐藏位置向下移入显示
                                ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0)
                                        .setDuration(200).start();
                            }
                        });

            }
            isShowing = true;
            resetViewStatus();
            rotateArrowUpAnimation(homeKindimg);
            lastFilterPosition = position;
        }

    }

    public void hide() {
        isShowing = false;
        resetViewStatus();
        rotateArrowDownAnimation(homeKindimg);
        lastFilterPosition = -1;
        // Only the mask is hidden; the panel itself stays visible and moves above its resting
        // place by panelHeight.
        viewMaskBg.setVisibility(View.GONE);
        //列表向上移动隐藏高度的距离
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight)
                .setDuration(200).start();
    }

    private void resetViewStatus() {
    }


    public static void rotateArrowUpAnimation(View iv) {
        if (iv != null) {
            // Turns the arrow half a turn about its centre over 200 ms, and fill-after keeps it
            // turned when the animation ends; a null view is ignored.
            RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }


    public static void rotateArrowDownAnimation(View iv) {
        if (iv != null) {
            // Reverse turn from 180 back to 0 degrees, with the same pivot, length and kept end
            // state.
            RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }
}
