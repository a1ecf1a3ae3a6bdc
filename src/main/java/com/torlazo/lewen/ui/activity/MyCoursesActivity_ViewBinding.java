/*
 * Wires MyCoursesActivity's title, list, empty text, watch bar and the bar's two text views to the
 * activity's fields, and routes clicks on the watch bar to onViewClicked. unbind nulls every field
 * it set and removes the click listener it installed.
 */
package com.torlazo.lewen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCoursesActivity_ViewBinding implements Unbinder {
  private MyCoursesActivity target;

  private View llSeeVideoView;

  @UiThread
  public MyCoursesActivity_ViewBinding(MyCoursesActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the layout
    // must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoursesActivity_ViewBinding(final MyCoursesActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'name'", TextView.class);
    target.course = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'course'", SwipeMenuRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty_collect, "field 'empty'", TextView.class);
    View view;
    // The bar is looked up once, used as both the llSeeVideo field and the click source, and kept
    // in llSeeVideoView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_see_video, "field 'llSeeVideo' and method 'onViewClicked'");
    target.llSeeVideo = Utils.castView(view, R.id.ll_see_video, "field 'llSeeVideo'", LinearLayout.class);
    llSeeVideoView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_couse_title, "field 'tvCouseTitle'", TextView.class);
    target.tvCouseTime = Utils.findRequiredViewAsType(source, R.id.tv_couse_time, "field 'tvCouseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoursesActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.course = null;
    target.empty = null;
    target.llSeeVideo = null;
    target.tvCouseTitle = null;
    target.tvCouseTime = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    llSeeVideoView.setOnClickListener(null);
    llSeeVideoView = null;
  }
}
