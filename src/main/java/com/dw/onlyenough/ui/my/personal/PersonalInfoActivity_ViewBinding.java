/*
 * Binds PersonalInfoActivity to its layout: seven views become target fields and also get a
 * debouncing click listener, and one more view is click only. Each listener passes the tapped view
 * to the single onViewClicked, so the activity must tell the views apart by the view it receives.
 * All eight listener views are kept in private fields so unbind can detach them, including the
 * click-only one the activity has no field for. The constructor runs first, and unbind may succeed
 * only once.
 */
package com.dw.onlyenough.ui.my.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;

/**
 * Fills PersonalInfoActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  /**
   * References used only by unbind to remove each view's listener.
   */
  private View headView;

  private View nameView;

  private View realnameView;

  private View phoneView;

  private View sureView;

  private View wxView;

  private View paypswView;

  /**
   * The one view without a target field; this reference is the only handle unbind has to it.
   */
  private View personalInfoLoginpswView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One required lookup feeds both the SuperTextView field and the handler, and the description
    // names both so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.personal_info_head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.personal_info_head, "field 'head'", SuperTextView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.personal_info_name, "field 'name'", SuperTextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_realname, "field 'realname' and method 'onViewClicked'");
    target.realname = Utils.castView(view, R.id.personal_info_realname, "field 'realname'", SuperTextView.class);
    realnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.personal_info_phone, "field 'phone'", SuperTextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view's id is sure_tv_btn rather than a personal_info_ id, and the cast expects a
    // TextView. The lookup is still required, so the layout must carry that id.
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure_tv_btn, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_wx, "field 'wx' and method 'onViewClicked'");
    target.wx = Utils.castView(view, R.id.personal_info_wx, "field 'wx'", SuperTextView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_paypsw, "field 'paypsw' and method 'onViewClicked'");
    target.paypsw = Utils.castView(view, R.id.personal_info_paypsw, "field 'paypsw'", SuperTextView.class);
    paypswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click only: the description names just the method, and nothing is written to the target.
    view = Utils.findRequiredView(source, R.id.personal_info_loginpsw, "method 'onViewClicked'");
    personalInfoLoginpswView = view;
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
    // A null target means a previous unbind already cleared everything, so this call throws
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Seven fields are cleared here; the click-only view has no field and is handled only in the
    // listener block below.
    target.head = null;
    target.name = null;
    target.realname = null;
    target.phone = null;
    target.sure = null;
    target.wx = null;
    target.paypsw = null;

    // Removing each listener drops its captured target, so views that outlive the activity no
    // longer keep it reachable.
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    realnameView.setOnClickListener(null);
    realnameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    paypswView.setOnClickListener(null);
    paypswView = null;
    personalInfoLoginpswView.setOnClickListener(null);
    personalInfoLoginpswView = null;

    // Nulled last, so any repeat unbind fails the check above.
    this.target = null;
  }
}
