/*
 * Looks up each view of HomeFragment2 by id and assigns it to the fragment's fields. The title,
 * right icon and search bar are wired to the fragment's onViewClicked. The fragment's
 * ButterKnife.bind calls return this as its Unbinder. unbind reverses the work: it nulls the
 * fields and removes the three click listeners.
 */
package com.dw.onlyenough.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HomeFragment2_ViewBinding<T extends HomeFragment2> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View homeTitleNameView;

  private View homeTitleRightView;

  private View seachlayoutView;

  /**
   * A missing id makes the required lookup throw with the quoted field description, so the layout
   * must contain every view. DebouncingOnClickListener drops repeat clicks arriving before the
   * next frame, so a quick double tap opens one screen.
   */
  @UiThread
  public HomeFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_title_name, "field 'homeTitleName' and method 'onViewClicked'");
    target.homeTitleName = Utils.castView(view, R.id.home_title_name, "field 'homeTitleName'", TextView.class);
    homeTitleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.namelayout = Utils.findRequiredViewAsType(source, R.id.home_title_namelayout, "field 'namelayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_title_right, "field 'homeTitleRight' and method 'onViewClicked'");
    target.homeTitleRight = Utils.castView(view, R.id.home_title_right, "field 'homeTitleRight'", ImageView.class);
    homeTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_seachlayout, "field 'seachlayout' and method 'onViewClicked'");
    target.seachlayout = Utils.castView(view, R.id.seach_seachlayout, "field 'seachlayout'", LinearLayout.class);
    seachlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", Toolbar.class);
    target.homeTablayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'homeTablayout'", TabLayout.class);
    target.kind = Utils.findRequiredViewAsType(source, R.id.home_kind, "field 'kind'", LinearLayout.class);
    target.stickHome = Utils.findRequiredViewAsType(source, R.id.stick_home, "field 'stickHome'", LinearLayout.class);
  }

  /**
   * A second call throws because target is already null. Nulling the fragment's fields is what its
   * null check on homeTitleName relies on.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.homeTitleName = null;
    target.namelayout = null;
    target.homeTitleRight = null;
    target.seachlayout = null;
    target.toolbar = null;
    target.homeTablayout = null;
    target.kind = null;
    target.stickHome = null;

    homeTitleNameView.setOnClickListener(null);
    homeTitleNameView = null;
    homeTitleRightView.setOnClickListener(null);
    homeTitleRightView = null;
    seachlayoutView.setOnClickListener(null);
    seachlayoutView = null;

    this.target = null;
  }
}
