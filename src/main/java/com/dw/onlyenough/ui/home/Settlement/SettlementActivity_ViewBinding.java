/*
 * Connects the settlement screen's layout to the fields of a SettlementActivity and wires its
 * click handling. The constructor finds each view by id in the source view, casts it to the
 * field's type and assigns it on the target. Nine of those views also get a debouncing click
 * listener that forwards to the target's single onViewClicked method, so the activity must tell
 * them apart by view id. The clickable views are also kept in private fields so that unbind can
 * later detach their listeners, null every bound field on the target and drop the target.
 * Construct once per target and call unbind at most once.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;

/**
 * The type parameter lets any SettlementActivity subtype be bound, because only the fields and
 * onViewClicked declared on SettlementActivity are used.
 */
public class SettlementActivity_ViewBinding<T extends SettlementActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of these nine private View fields keeps one view that got a click listener in the
   * constructor, so unbind can reach it again to remove that listener.
   */
  private View view2131689956;

  private View view2131689954;

  private View view2131689955;

  private View view2131689968;

  private View view2131689970;

  private View view2131689972;

  private View view2131689959;

  private View view2131689960;

  private View view2131689976;

  /**
   * Binding reads and configures views, so it must run on the main thread.
   */
  @UiThread
  public SettlementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its exception message
    // includes this description text. A missing view therefore stops the screen at binding time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.settlement_stv_send_addrdetail, "field 'sendAddrdetail' and method 'onViewClicked'");
    // castView checks the found view against SuperTextView and throws if the layout uses another
    // widget type for this id.
    target.sendAddrdetail = Utils.castView(view, R.id.settlement_stv_send_addrdetail, "field 'sendAddrdetail'", SuperTextView.class);
    view2131689956 = view;
    // The listener captures target, so the view keeps a reference to the activity until unbind
    // removes the listener. The debouncing base class ignores clicks on any debounced view until
    // the current click has been handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_tv_send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.settlement_tv_send, "field 'send'", TextView.class);
    view2131689954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_tv_come, "field 'come' and method 'onViewClicked'");
    target.come = Utils.castView(view, R.id.settlement_tv_come, "field 'come'", TextView.class);
    view2131689955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to lunchBoxMoney are display-only. findRequiredViewAsType does the
    // lookup and the type check in one call and sets no listener, so unbind only nulls these
    // fields.
    target.comeTime = Utils.findRequiredViewAsType(source, R.id.settlement_tv_come_time, "field 'comeTime'", TextView.class);
    target.comeWeek = Utils.findRequiredViewAsType(source, R.id.settlement_tv_come_week, "field 'comeWeek'", TextView.class);
    target.comeAddrdetail = Utils.findRequiredViewAsType(source, R.id.settlement_ll_come_addrdetail, "field 'comeAddrdetail'", LinearLayout.class);
    target.shoppingname = Utils.findRequiredViewAsType(source, R.id.settlement_tv_shoppingname, "field 'shoppingname'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.settlement_tv_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.sendmoney = Utils.findRequiredViewAsType(source, R.id.settlement_stv_sendmoney, "field 'sendmoney'", SuperTextView.class);
    target.lunchBoxMoney = Utils.findRequiredViewAsType(source, R.id.settlement_stv_lunchBoxMoney, "field 'lunchBoxMoney'", SuperTextView.class);
    // lunchpeople, daijinquan and hongbao below follow the same click pattern. The fields bound
    // between them, manjian and shoudan, only need a lookup.
    view = Utils.findRequiredView(source, R.id.settlement_stv_lunchpeople, "field 'lunchpeople' and method 'onViewClicked'");
    target.lunchpeople = Utils.castView(view, R.id.settlement_stv_lunchpeople, "field 'lunchpeople'", SuperTextView.class);
    view2131689968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.manjian = Utils.findRequiredViewAsType(source, R.id.settlement_stv_manjian, "field 'manjian'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.settlement_stv_daijinquan, "field 'daijinquan' and method 'onViewClicked'");
    target.daijinquan = Utils.castView(view, R.id.settlement_stv_daijinquan, "field 'daijinquan'", SuperTextView.class);
    view2131689970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoudan = Utils.findRequiredViewAsType(source, R.id.settlement_stv_shoudan, "field 'shoudan'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.settlement_stv_hongbao, "field 'hongbao' and method 'onViewClicked'");
    target.hongbao = Utils.castView(view, R.id.settlement_stv_hongbao, "field 'hongbao'", SuperTextView.class);
    view2131689972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.message = Utils.findRequiredViewAsType(source, R.id.settlement_et_message, "field 'message'", EditText.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.settlement_tv_free, "field 'free'", TextView.class);
    target.priceSum = Utils.findRequiredViewAsType(source, R.id.settlement_tv_priceSum, "field 'priceSum'", TextView.class);
    target.comeName = Utils.findRequiredViewAsType(source, R.id.settlement_ll_come_name, "field 'comeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settlement_ll_come_addr, "field 'comeAddr' and method 'onViewClicked'");
    target.comeAddr = Utils.castView(view, R.id.settlement_ll_come_addr, "field 'comeAddr'", TextView.class);
    view2131689959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_ll_come_callphone, "field 'comeCallphone' and method 'onViewClicked'");
    target.comeCallphone = Utils.castView(view, R.id.settlement_ll_come_callphone, "field 'comeCallphone'", ImageView.class);
    view2131689960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is wired like the others, so a submit also arrives in onViewClicked and
    // must be recognised there by its id.
    view = Utils.findRequiredView(source, R.id.settlement_tv_submit, "field 'settlementTvSubmit' and method 'onViewClicked'");
    target.settlementTvSubmit = Utils.castView(view, R.id.settlement_tv_submit, "field 'settlementTvSubmit'", TextView.class);
    view2131689976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.shoppingname_xian = Utils.findRequiredView(source, R.id.settlement_tv_shoppingname_xian, "field 'shoppingname_xian'");
  }

  /**
   * An overriding subclass must call this method, because it alone clears these fields and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first makes a second call fail at once with
    // IllegalStateException, instead of throwing a NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding views after unbind. Activity code
    // that touches these fields afterwards will see null.
    target.sendAddrdetail = null;
    target.send = null;
    target.come = null;
    target.comeTime = null;
    target.comeWeek = null;
    target.comeAddrdetail = null;
    target.shoppingname = null;
    target.recyclerview = null;
    target.sendmoney = null;
    target.lunchBoxMoney = null;
    target.lunchpeople = null;
    target.manjian = null;
    target.daijinquan = null;
    target.shoudan = null;
    target.hongbao = null;
    target.message = null;
    target.free = null;
    target.priceSum = null;
    target.comeName = null;
    target.comeAddr = null;
    target.comeCallphone = null;
    target.settlementTvSubmit = null;
    target.shoppingname_xian = null;

    // Removing each listener breaks the chain from view to listener to target that the constructor
    // set up. The private view fields are then nulled as well.
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
    view2131689954.setOnClickListener(null);
    view2131689954 = null;
    view2131689955.setOnClickListener(null);
    view2131689955 = null;
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131689972.setOnClickListener(null);
    view2131689972 = null;
    view2131689959.setOnClickListener(null);
    view2131689959 = null;
    view2131689960.setOnClickListener(null);
    view2131689960 = null;
    view2131689976.setOnClickListener(null);
    view2131689976 = null;

    // Cleared last, after every use of target, so the null check above catches any later call.
    this.target = null;
  }
}
