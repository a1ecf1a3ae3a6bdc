/*
 * Connects SettingActivity to its layout. The constructor finds three TextViews and eight
 * clickable views under the given root view, assigns the TextViews to the activity's fields and
 * sends every click to setClick. Each clickable view is kept in a field only so that unbind can
 * detach its listener later. unbind clears everything once and throws if it is called again. The
 * one-argument constructor uses the window's decor view as the root, so the activity's content
 * must already be set when binding happens.
 */
package com.torlazo.lewen.v2.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * The view fields exist only so unbind can remove the listeners attached in the constructor.
   */
  private View accountView;

  private View versionView;

  private View feedbackView;

  private View aboutView;

  private View lawView;

  private View exitView;

  private View backView;

  private View cacheView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding against the decor view only finds the ids if the layout has already been inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the field in the error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'cache'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    // The view local is reused for each clickable row before that row is stored in its own field.
    view = Utils.findRequiredView(source, R.id.tv_setting_account, "method 'setClick'");
    accountView = view;
    // The debouncing listener drops rapid repeat clicks. It forwards the clicked view itself, so
    // the switch in setClick can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_version, "method 'setClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'setClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'setClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_law, "method 'setClick'");
    lawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_exit, "method 'setClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'setClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cache, "method 'setClick'");
    cacheView = view;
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
    // A second call fails fast instead of clearing null references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cache = null;
    target.version = null;

    // Removing each listener breaks the link from the view back to the target captured by the
    // anonymous listener.
    accountView.setOnClickListener(null);
    accountView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    lawView.setOnClickListener(null);
    lawView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    backView.setOnClickListener(null);
    backView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
  }
}
