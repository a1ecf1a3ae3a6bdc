/*
 * Binds a VCollegeFragment to its inflated view. The constructor looks up six views into the
 * fragment's fields and gives each of seven buttons a click listener routed to collegeClick, which
 * tells them apart by view id. Each button is also kept in a field so that unbind can detach its
 * listener and drop the reference, and unbind nulls the fragment's fields. The only constructor
 * takes an explicit source view, so the caller must pass the fragment's root view.
 */
package com.torlazo.lewen.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.levey.bannerlib.RxBanner;

import com.torlazo.lewen.R;

public class VCollegeFragment_ViewBinding implements Unbinder {
  private VCollegeFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the six fields below do the same for the
   * other buttons.
   */
  private View netcourseView;

  private View reliveView;

  private View zjmkView;

  private View subjectView;

  private View liveView;

  private View freeView;

  private View calendarView;

  @UiThread
  public VCollegeFragment_ViewBinding(final VCollegeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type; the quoted
    // text names the field in that error.
    target.countDown = Utils.findRequiredViewAsType(source, R.id.tv_calender_count_down, "field 'countDown'", TextView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend_college, "field 'recommend'", RecyclerView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.rv_college_live, "field 'live'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.college_banner, "field 'banner'", RxBanner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_college_top_title, "field 'title'", TextView.class);
    target.know = Utils.findRequiredViewAsType(source, R.id.cl_know, "field 'know'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_college_netcourse, "method 'collegeClick'");
    netcourseView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so that collegeClick can switch on its id.
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_relive, "method 'collegeClick'");
    reliveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_zjmk, "method 'collegeClick'");
    zjmkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_subject, "method 'collegeClick'");
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_live, "method 'collegeClick'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_free, "method 'collegeClick'");
    freeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_calendar, "method 'collegeClick'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VCollegeFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDown = null;
    target.recommend = null;
    target.live = null;
    target.banner = null;
    target.title = null;
    target.know = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released fragment.
    netcourseView.setOnClickListener(null);
    netcourseView = null;
    reliveView.setOnClickListener(null);
    reliveView = null;
    zjmkView.setOnClickListener(null);
    zjmkView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    freeView.setOnClickListener(null);
    freeView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
