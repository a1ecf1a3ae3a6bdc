/*
 * Connects a practice tab fragment to its layout. The constructor finds each required view in
 * source and stores it in the fragment's fields. It then gives eight entries a debounced click
 * listener that calls praClick with the tapped view. unbind undoes both steps and may run only
 * once. A layout missing any listed id makes the constructor throw with the field or method named,
 * instead of leaving a field null.
 */
package com.torlazo.lewen.v4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;
import com.weltavia.olibs.avaview.DiscussionAvatarView;
import com.youth.banner.Banner;

/**
 * Binds the practice tab's views and routes its eight entries to praClick.
 */
public class HPraFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared marker.
   */
  private HPraFragment target;

  /**
   * The eight View fields exist so unbind can detach each listener; the fragment keeps no field
   * for these views.
   */
  private View reliveView;

  private View subjectView;

  private View netcourseView;

  private View cuotiView;

  private View recodeView;

  private View collectView;

  private View reportView;

  private View zjmkView;

  /**
   * Runs on the main thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public HPraFragment_ViewBinding(final HPraFragment target, View source) {
    this.target = target;

    // One scratch variable, reused for each clickable view before it is stored in its own field.
    View view;
    // findRequiredViewAsType finds the id and casts the view. A missing id or the wrong view type
    // throws, with the quoted field name in the message.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tv_college_top_title, "field 'tab'", TextView.class);
    target.tvCouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_couse_title, "field 'tvCouseTitle'", TextView.class);
    target.cp = Utils.findRequiredViewAsType(source, R.id.tv_cp, "field 'cp'", TextView.class);
    target.llSeeVideo = Utils.findRequiredViewAsType(source, R.id.ll_see_video, "field 'llSeeVideo'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_college_live, "field 'recyclerView'", RecyclerView.class);
    target.daview = Utils.findRequiredViewAsType(source, R.id.daview, "field 'daview'", DiscussionAvatarView.class);
    target.tvHpraCallDays = Utils.findRequiredViewAsType(source, R.id.tv_hpra_call_days, "field 'tvHpraCallDays'", TextView.class);
    target.tvHpraCallState = Utils.findRequiredViewAsType(source, R.id.tv_hpra_call_state, "field 'tvHpraCallState'", TextView.class);
    target.tvHpraTime = Utils.findRequiredViewAsType(source, R.id.tv_hpra_time, "field 'tvHpraTime'", TextView.class);
    target.tvHpraHad = Utils.findRequiredViewAsType(source, R.id.tv_hpra_had, "field 'tvHpraHad'", TextView.class);
    target.tvHpraRight = Utils.findRequiredViewAsType(source, R.id.tv_hpra_right, "field 'tvHpraRight'", TextView.class);
    target.tvDayDegree = Utils.findRequiredViewAsType(source, R.id.tv_day_degree, "field 'tvDayDegree'", TextView.class);
    target.tvDayPra = Utils.findRequiredViewAsType(source, R.id.tv_day_pra, "field 'tvDayPra'", TextView.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.tvCallPerson = Utils.findRequiredViewAsType(source, R.id.tv_call_person, "field 'tvCallPerson'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_hpra, "field 'banner'", Banner.class);
    target.tvHpraTitle = Utils.findRequiredViewAsType(source, R.id.tv_hpra_title, "field 'tvHpraTitle'", TextView.class);
    target.tvSutentOne = Utils.findRequiredViewAsType(source, R.id.tv_sutent_one, "field 'tvSutentOne'", TextView.class);
    target.tvSutentTwo = Utils.findRequiredViewAsType(source, R.id.tv_sutent_two, "field 'tvSutentTwo'", TextView.class);
    target.tvSutentThree = Utils.findRequiredViewAsType(source, R.id.tv_sutent_three, "field 'tvSutentThree'", TextView.class);
    // Here the description names the method instead of a field, for the error message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_college_relive, "method 'praClick'");
    reliveView = view;
    // DebouncingOnClickListener ignores another click, on this or any other debounced view, until
    // the main thread has run a posted re-enable. A fast double tap therefore calls praClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight entries call the same praClick with the clicked view, so telling them apart is
        // left to praClick through the view it receives.
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_subject, "method 'praClick'");
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_netcourse, "method 'praClick'");
    netcourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_cuoti, "method 'praClick'");
    cuotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_recode, "method 'praClick'");
    recodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_collect, "method 'praClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_report, "method 'praClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    // The last of the eight entries. Adding an entry needs a new field, a listener here and a
    // matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.tv_college_zjmk, "method 'praClick'");
    zjmkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the null check and the clearing act on the same reference.
    HPraFragment target = this.target;
    // A second unbind fails at once instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment.
    this.target = null;

    // Nulling every bound field lets the views be collected while the fragment instance lives on,
    // for example after only its view has been destroyed.
    target.tab = null;
    target.tvCouseTitle = null;
    target.cp = null;
    target.llSeeVideo = null;
    target.recyclerView = null;
    target.daview = null;
    target.tvHpraCallDays = null;
    target.tvHpraCallState = null;
    target.tvHpraTime = null;
    target.tvHpraHad = null;
    target.tvHpraRight = null;
    target.tvDayDegree = null;
    target.tvDayPra = null;
    target.tvDayTime = null;
    target.tvCallPerson = null;
    target.banner = null;
    target.tvHpraTitle = null;
    target.tvSutentOne = null;
    target.tvSutentTwo = null;
    target.tvSutentThree = null;

    // Removing each listener drops that listener's reference to the fragment before the view
    // reference itself is dropped.
    reliveView.setOnClickListener(null);
    reliveView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    netcourseView.setOnClickListener(null);
    netcourseView = null;
    cuotiView.setOnClickListener(null);
    cuotiView = null;
    recodeView.setOnClickListener(null);
    recodeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    zjmkView.setOnClickListener(null);
    zjmkView = null;
  }
}
