/*
 * Butter Knife binding for MyDrmCourseDesActivity. The constructor looks up five views in the
 * source view and assigns them to the activity's fields, failing if any view is missing or has the
 * wrong type. unbind() sets the same five fields back to null.
 */
package com.torlazo.lewen.ui.activity.college;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltavia.olibs.player.SampleVideo;
import com.torlazo.lewen.R;

public class MyDrmCourseDesActivity_ViewBinding implements Unbinder {
  private MyDrmCourseDesActivity target;

  @UiThread
  public MyDrmCourseDesActivity_ViewBinding(MyDrmCourseDesActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDrmCourseDesActivity_ViewBinding(MyDrmCourseDesActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.iv_holder, "field 'holder'", ImageView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.playerSurfaceView, "field 'player'", SampleVideo.class);
    target.tvCcTitle = Utils.findRequiredViewAsType(source, R.id.tv_cc_title, "field 'tvCcTitle'", TextView.class);
    target.rvCcContent = Utils.findRequiredViewAsType(source, R.id.rv_cc_content, "field 'rvCcContent'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDrmCourseDesActivity target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.title = null;
    target.holder = null;
    target.player = null;
    target.tvCcTitle = null;
    target.rvCcContent = null;
  }
}
