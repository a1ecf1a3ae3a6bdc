/*
 * Binds the R.id.nice_play view into NiceFreePlayerActivity.player, looking it up from the window
 * decor view when no source view is given, and clears that field again in unbind.
 */
package com.torlazo.lewen.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltavia.olibs.nicevideoplayer.NiceVideoPlayer;
import com.torlazo.lewen.R;

public class NiceFreePlayerActivity_ViewBinding implements Unbinder {
  private NiceFreePlayerActivity target;

  @UiThread
  public NiceFreePlayerActivity_ViewBinding(NiceFreePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NiceFreePlayerActivity_ViewBinding(NiceFreePlayerActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.nice_play, "field 'player'", NiceVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiceFreePlayerActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
  }
}
