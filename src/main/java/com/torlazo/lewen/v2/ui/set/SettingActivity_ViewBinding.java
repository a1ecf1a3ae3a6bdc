package com.torlazo.lewen.v2.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;

/**
 * Connects SettingActivity's three TextViews and eight click targets. Every click goes to
 * setClick, which switches on the view id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each clicked view is kept so that unbind can detach its listener.
   */
  private View view2131297833;

  private View view2131297838;

  private View view2131297836;

  private View view2131297832;

  private View view2131297837;

  private View view2131297835;

  private View view2131296736;

  private View view2131297834;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, so removing a view from activity_setting fails
    // here at runtime.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'cache'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_account, "method 'setClick'");
    view2131297833 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a double tap runs setClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_version, "method 'setClick'");
    view2131297838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'setClick'");
    view2131297836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'setClick'");
    view2131297832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_law, "method 'setClick'");
    view2131297837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_exit, "method 'setClick'");
    view2131297835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'setClick'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cache, "method 'setClick'");
    view2131297834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cache = null;
    target.version = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
    view2131297838.setOnClickListener(null);
    view2131297838 = null;
    view2131297836.setOnClickListener(null);
    view2131297836 = null;
    view2131297832.setOnClickListener(null);
    view2131297832 = null;
    view2131297837.setOnClickListener(null);
    view2131297837 = null;
    view2131297835.setOnClickListener(null);
    view2131297835 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131297834.setOnClickListener(null);
    view2131297834 = null;
  }
}
