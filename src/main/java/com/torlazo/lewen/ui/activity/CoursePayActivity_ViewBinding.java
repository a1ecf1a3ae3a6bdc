/*
 * ButterKnife view binding for CoursePayActivity: the constructor looks up the three TextViews by
 * id, assigns them into the activity's package-private fields, and wires the submit view to the
 * activity's submit method through a debouncing click listener. unbind may run only once; it
 * clears those fields and removes the listener.
 */
package com.torlazo.lewen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;

public class CoursePayActivity_ViewBinding implements Unbinder {
  private CoursePayActivity target;

  private View paySubmitView;

  @UiThread
  public CoursePayActivity_ViewBinding(CoursePayActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePayActivity_ViewBinding(final CoursePayActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.courses = Utils.findRequiredViewAsType(source, R.id.tv_pay_courses, "field 'courses'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'total'", TextView.class);
    View view;
    // Kept in a field only so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_submit, "method 'submit'");
    paySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePayActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.courses = null;
    target.total = null;

    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
  }
}
