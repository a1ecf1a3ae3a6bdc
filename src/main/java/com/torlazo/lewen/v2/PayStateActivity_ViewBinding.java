/*
 * Connects a PayStateActivity to its layout: the constructor looks up the success image and the
 * state text by id and stores them in the activity's fields, and unbind clears them again. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package com.torlazo.lewen.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;

public class PayStateActivity_ViewBinding implements Unbinder {
  private PayStateActivity target;

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target, View source) {
    this.target = target;

    target.payShow = Utils.findRequiredViewAsType(source, R.id.iv_pay_success, "field 'payShow'", ImageView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'payState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStateActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payShow = null;
    target.payState = null;
  }
}
