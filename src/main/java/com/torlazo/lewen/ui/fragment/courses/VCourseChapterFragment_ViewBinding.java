/*
 * Binds the four views VCourseChapterFragment needs (course list, chapter list, empty notice and
 * header) from its layout by id, and clears them again in unbind.
 */
package com.torlazo.lewen.ui.fragment.courses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlazo.lewen.R;

public class VCourseChapterFragment_ViewBinding implements Unbinder {
  private VCourseChapterFragment target;

  @UiThread
  public VCourseChapterFragment_ViewBinding(VCourseChapterFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks the id or the view has
    // another type, so once the constructor returns all four fields are set.
    target.titles = Utils.findRequiredViewAsType(source, R.id.rv_cc_title, "field 'titles'", RecyclerView.class);
    target.contents = Utils.findRequiredViewAsType(source, R.id.rv_cc_content, "field 'contents'", ExpandableListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.tv_cc_title, "field 'titleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VCourseChapterFragment target = this.target;
    // Only one unbind is allowed; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.contents = null;
    target.empty = null;
    target.titleContent = null;
  }
}
