/*
 * Connects the ShoppingActivity layout to the activity: the constructor finds each required view
 * by id and stores it in the matching activity field, and it routes clicks on the chat row and the
 * back button to onViewClicked. The two clickable views are also kept in this object's own fields
 * so that unbind can remove their listeners. unbind clears every field it set and then drops the
 * target. It can run only once, because a second call finds target null and throws.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.CircleImageView;

public class ShoppingActivity_ViewBinding<T extends ShoppingActivity> implements Unbinder {
  protected T target;

  /**
   * The ll_chat view, kept so unbind can detach the click listener set on it.
   */
  private View view2131689993;

  /**
   * The shopping_title_back view, kept for the same reason; the activity has no field for it, so
   * this is the only reference.
   */
  private View view2131689990;

  @UiThread
  public ShoppingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.shopping_AppBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.shoppingImg = Utils.findRequiredViewAsType(source, R.id.shopping_img, "field 'shoppingImg'", CircleImageView.class);
    target.shoppingName = Utils.findRequiredViewAsType(source, R.id.shopping_name, "field 'shoppingName'", TextView.class);
    target.salenumber = Utils.findRequiredViewAsType(source, R.id.shopping_salenumber, "field 'salenumber'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.shopping_title_favorite, "field 'favorite'", ImageView.class);
    target.shoppingTitleChat = Utils.findRequiredViewAsType(source, R.id.shopping_title_chat, "field 'shoppingTitleChat'", ImageView.class);
    target.shoppingTablayout = Utils.findRequiredViewAsType(source, R.id.shopping_tablayout, "field 'shoppingTablayout'", TabLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.shopping_viewpage, "field 'viewpage'", ViewPager.class);
    target.switcherAd = Utils.findRequiredViewAsType(source, R.id.shopping_huodong, "field 'switcherAd'", TextSwitcher.class);
    target.huodongnull = Utils.findRequiredViewAsType(source, R.id.shopping_huodongnull, "field 'huodongnull'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.shopping_title_name, "field 'titleName'", TextView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    // ll_chat is both a field and a click target, so it is looked up once untyped, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    view2131689993 = view;
    // Both listeners call the same onViewClicked, which must tell the chat row and the back button
    // apart by the view it is given; DebouncingOnClickListener drops repeat clicks that arrive
    // before its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_title_back, "method 'onViewClicked'");
    view2131689990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.shoppingImg = null;
    target.shoppingName = null;
    target.salenumber = null;
    target.favorite = null;
    target.shoppingTitleChat = null;
    target.shoppingTablayout = null;
    target.viewpage = null;
    target.switcherAd = null;
    target.huodongnull = null;
    target.titleName = null;
    target.llCollect = null;
    target.llChat = null;

    // Removing the listeners releases the anonymous listeners, which capture target.
    view2131689993.setOnClickListener(null);
    view2131689993 = null;
    view2131689990.setOnClickListener(null);
    view2131689990 = null;

    this.target = null;
  }
}
