/*
 * Binds a VHomeActivity to its layout by looking up the view pager, radio group and two radio
 * buttons into its fields, and unbind nulls them again. The single-argument constructor searches
 * the window's decor view, so the content view must already be set.
 */
package com.torlazo.lewen.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;
import com.torlazo.lewen.widget.NoTouchViewPager;

public class VHomeActivity_ViewBinding implements Unbinder {
  private VHomeActivity target;

  @UiThread
  public VHomeActivity_ViewBinding(VHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VHomeActivity_ViewBinding(VHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.v_vp, "field 'viewPager'", NoTouchViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'radioGroup'", RadioGroup.class);
    target.college = Utils.findRequiredViewAsType(source, R.id.rb_college, "field 'college'", RadioButton.class);
    target.tk = Utils.findRequiredViewAsType(source, R.id.rb_home_dr, "field 'tk'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHomeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.radioGroup = null;
    target.college = null;
    target.tk = null;
  }
}
