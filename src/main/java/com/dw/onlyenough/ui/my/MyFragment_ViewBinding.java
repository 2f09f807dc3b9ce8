/*
 * Connects MyFragment to its view hierarchy: the constructor fills nine target fields and attaches
 * a debouncing click listener to sixteen views. Every listener forwards the tapped view to the
 * same onViewClicked method, so the fragment must tell taps apart by that view. The bound views
 * are of three kinds: field plus click, click only, and field only (tvCount). Each view with a
 * listener is also held in a private field here, so unbind can detach the listener even when the
 * fragment has no field for that view. unbind reverses the work once; a second call throws.
 */
package com.dw.onlyenough.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

/**
 * Fills MyFragment's bound fields from its layout and routes its click targets to onViewClicked.
 * Every lookup is required, so a missing id or wrong view type throws.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these references is kept only so unbind can call setOnClickListener(null) on it.
   */
  private View myHeadView;

  private View myNameView;

  private View myPhoneView;

  private View myLoginView;

  private View myYueView;

  private View myHongbaoView;

  private View myDaijinquanView;

  private View myMessageView;

  /**
   * From here on the views have no counterpart on the target, so these references are the only way
   * unbind can reach them.
   */
  private View myAddressView;

  private View myFavoritesView;

  private View myPublishinfoView;

  private View myDynamicView;

  private View myPartnerView;

  private View myShareView;

  private View myAgentView;

  private View myAboutView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the handler, and the description names both so
    // a failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.my_head, "field 'myHead' and method 'onViewClicked'");
    // castView rejects a view that is not an ImageView, so a changed layout fails here rather than
    // at first use.
    target.myHead = Utils.castView(view, R.id.my_head, "field 'myHead'", ImageView.class);
    myHeadView = view;
    // The listener captures target; it stays reachable through this view until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_name, "field 'myName' and method 'onViewClicked'");
    target.myName = Utils.castView(view, R.id.my_name, "field 'myName'", TextView.class);
    myNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_phone, "field 'myPhone' and method 'onViewClicked'");
    target.myPhone = Utils.castView(view, R.id.my_phone, "field 'myPhone'", TextView.class);
    myPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_login, "field 'myLogin' and method 'onViewClicked'");
    target.myLogin = Utils.castView(view, R.id.my_login, "field 'myLogin'", TextView.class);
    myLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_yue, "field 'myYue' and method 'onViewClicked'");
    target.myYue = Utils.castView(view, R.id.my_yue, "field 'myYue'", TextView.class);
    myYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_hongbao, "field 'myHongbao' and method 'onViewClicked'");
    // Stored without a cast, so the layout may use any View subclass for this id, unlike the cast
    // fields above.
    target.myHongbao = view;
    myHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_daijinquan, "field 'myDaijinquan' and method 'onViewClicked'");
    target.myDaijinquan = view;
    myDaijinquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
    target.myMessage = view;
    myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up for its field alone: it gets no listener, so unbind only needs to null the field.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The remaining lookups are click only. Their description names just the method, and nothing
    // is written to the target.
    view = Utils.findRequiredView(source, R.id.my_address, "method 'onViewClicked'");
    myAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_favorites, "method 'onViewClicked'");
    myFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_publishinfo, "method 'onViewClicked'");
    myPublishinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dynamic, "method 'onViewClicked'");
    myDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_partner, "method 'onViewClicked'");
    myPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_share, "method 'onViewClicked'");
    myShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_agent, "method 'onViewClicked'");
    myAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about, "method 'onViewClicked'");
    myAboutView = view;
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
    // Read into a local so the check and all the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the fragment drop its view references. tvCount needs nothing more because
    // it never had a listener.
    target.myHead = null;
    target.myName = null;
    target.myPhone = null;
    target.myLogin = null;
    target.myYue = null;
    target.myHongbao = null;
    target.myDaijinquan = null;
    target.myMessage = null;
    target.tvCount = null;

    // Each detach removes a listener that holds the target, so views that outlive the fragment no
    // longer pin it.
    myHeadView.setOnClickListener(null);
    myHeadView = null;
    myNameView.setOnClickListener(null);
    myNameView = null;
    myPhoneView.setOnClickListener(null);
    myPhoneView = null;
    myLoginView.setOnClickListener(null);
    myLoginView = null;
    myYueView.setOnClickListener(null);
    myYueView = null;
    myHongbaoView.setOnClickListener(null);
    myHongbaoView = null;
    myDaijinquanView.setOnClickListener(null);
    myDaijinquanView = null;
    myMessageView.setOnClickListener(null);
    myMessageView = null;
    myAddressView.setOnClickListener(null);
    myAddressView = null;
    myFavoritesView.setOnClickListener(null);
    myFavoritesView = null;
    myPublishinfoView.setOnClickListener(null);
    myPublishinfoView = null;
    myDynamicView.setOnClickListener(null);
    myDynamicView = null;
    myPartnerView.setOnClickListener(null);
    myPartnerView = null;
    myShareView.setOnClickListener(null);
    myShareView = null;
    myAgentView.setOnClickListener(null);
    myAgentView = null;
    myAboutView.setOnClickListener(null);
    myAboutView = null;

    // Done last, so any later unbind finds null and throws instead of clearing twice.
    this.target = null;
  }
}
