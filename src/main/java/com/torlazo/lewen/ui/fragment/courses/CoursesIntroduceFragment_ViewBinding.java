/*
 * Connects a CoursesIntroduceFragment to its inflated layout: the constructor looks up each
 * required view by id in the source view, casts it to the field's type and stores it on the
 * fragment, and hooks two text views to the fragment's courseClick method. unbind reverses this
 * once, nulling every field and removing both click listeners. The description strings passed with
 * each lookup are what ButterKnife puts in its error when a view is missing or has the wrong type.
 */
package com.torlazo.lewen.ui.fragment.courses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;
import com.torlazo.lewen.widget.ExpandTextView;

public class CoursesIntroduceFragment_ViewBinding implements Unbinder {
  private CoursesIntroduceFragment target;

  /**
   * The two clickable views are kept here, apart from the fragment fields, so unbind can still
   * reach them to remove their listeners after the fragment's fields are nulled.
   */
  private View boundTeacherExpandView;

  private View boundAllCourseStateView;

  @UiThread
  public CoursesIntroduceFragment_ViewBinding(final CoursesIntroduceFragment target, View source) {
    this.target = target;

    View view;
    target.introduceName = Utils.findRequiredViewAsType(source, R.id.tv_class_course_name, "field 'introduceName'", TextView.class);
    target.introduceClassCount = Utils.findRequiredViewAsType(source, R.id.tv_class_course_count, "field 'introduceClassCount'", TextView.class);
    target.showPrice = Utils.findRequiredViewAsType(source, R.id.tv_cc_show_price, "field 'showPrice'", TextView.class);
    target.disPrice = Utils.findRequiredViewAsType(source, R.id.tv_cc_discount_price, "field 'disPrice'", TextView.class);
    target.teachers = Utils.findRequiredViewAsType(source, R.id.rv_class_teacher_des, "field 'teachers'", RecyclerView.class);
    // Found and cast in two steps because the same view is both stored in a field and given a
    // click listener; both clickable views route to the one courseClick method, which receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_teacher_expand, "field 'teacherExpand' and method 'courseClick'");
    target.teacherExpand = Utils.castView(view, R.id.tv_teacher_expand, "field 'teacherExpand'", TextView.class);
    boundTeacherExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.courseClick(p0);
      }
    });
    target.courseName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'courseName'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.tv_class_course_disprice, "field 'discount'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.tv_class_course_price, "field 'coursePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_expandors_allcourse, "field 'allCourseState' and method 'courseClick'");
    target.allCourseState = Utils.castView(view, R.id.tv_expandors_allcourse, "field 'allCourseState'", TextView.class);
    boundAllCourseStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.courseClick(p0);
      }
    });
    target.allcourse = Utils.findRequiredViewAsType(source, R.id.rv_allcourse, "field 'allcourse'", RecyclerView.class);
    target.classIntroduce = Utils.findRequiredViewAsType(source, R.id.expand_introduce, "field 'classIntroduce'", ExpandTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesIntroduceFragment target = this.target;
    // A second unbind call fails here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceName = null;
    target.introduceClassCount = null;
    target.showPrice = null;
    target.disPrice = null;
    target.teachers = null;
    target.teacherExpand = null;
    target.courseName = null;
    target.discount = null;
    target.coursePrice = null;
    target.allCourseState = null;
    target.allcourse = null;
    target.classIntroduce = null;

    // Without removing the listeners the views would keep calling courseClick on the fragment
    // after it is unbound.
    boundTeacherExpandView.setOnClickListener(null);
    boundTeacherExpandView = null;
    boundAllCourseStateView.setOnClickListener(null);
    boundAllCourseStateView = null;
  }
}
