/*
 * Connects OidPayActivity's title, order number, total and pay-type group to its fields, and
 * routes taps on the submit button to payClick. unbind undoes both.
 */
package com.torlazo.lewen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;

public class OidPayActivity_ViewBinding implements Unbinder {
  private OidPayActivity target;

  private View paySubmitView;

  @UiThread
  public OidPayActivity_ViewBinding(OidPayActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OidPayActivity_ViewBinding(final OidPayActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'code'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'total'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'payType'", RadioGroup.class);
    View view;
    // The submit button has no field of its own. It is kept only in paySubmitView so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_pay_submit, "method 'payClick'");
    paySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OidPayActivity target = this.target;
    // Throws on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.code = null;
    target.total = null;
    target.payType = null;

    // Removing the listener drops the reference to the activity that it holds.
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
  }
}
