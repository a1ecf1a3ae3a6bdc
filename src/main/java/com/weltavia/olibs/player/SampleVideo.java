/*
 * Extends the GSY standard player to hold a list of quality options and the index of the one
 * playing; setUp resets the index to the first option and loads its URL through the inherited
 * setUp. Tapping the quality text moves to the next option and restarts at the current position.
 * cloneParams copies the quality text, its visibility, the mobile text and the logo onto the
 * full-window player, and setUpQuality keeps that player's quality text in step.
 */
package com.weltavia.olibs.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

/** Plays a list of qualities; tapping the quality text switches to the next one at the same position. */
public class SampleVideo extends StandardGSYVideoPlayer {

    private final TextView switchSize = text(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Color.WHITE);
    private final TextView mobileView = text(Gravity.BOTTOM | Gravity.START, 0x80FFFFFF);
    private final ImageView logoView = new ImageView(getContext());
    private List<QualityListBean> qualities;
    private int sourcePosition;
    private String title;
    private String logo;

    public SampleVideo(Context context) {
        this(context, null);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forwards to the player returned by root(), the same instance whose index
        // getmSourcePosition reads.
        switchSize.setOnClickListener(v -> ((SampleVideo) root()).nextQuality());
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(logoView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public boolean setUp(List<QualityListBean> list, boolean cache, String title) {
        qualities = list;
        sourcePosition = 0;
        this.title = title;
        return setUpQuality(cache);
    }

    public TextView getmSwitchSize() {
        return switchSize;
    }

    public int getmSourcePosition() {
        return ((SampleVideo) root()).sourcePosition;
    }

    public void setMobile(String mobile) {
        mobileView.setText(mobile);
    }

    public void setLogo(String logo) {
        this.logo = logo;
        Glide.with(getContext()).load(logo).into(logoView);
    }

    @Override
    protected void cloneParams(GSYVideoPlayer to) {
        SampleVideo full = (SampleVideo) to;
        full.switchSize.setText(switchSize.getText());
        full.switchSize.setVisibility(switchSize.getVisibility());
        full.mobileView.setText(mobileView.getText());
        if (logo != null) {
            full.setLogo(logo);
        }
    }

    private void nextQuality() {
        // With a single quality, or none, a tap does nothing.
        if (qualities.size() > 1) {
            // seekOnStart makes the new source begin where the old one was; with three qualities
            // the index goes 0, 1, 2, then back to 0.
            seekOnStart = getGSYVideoManager().getCurrentPosition();
            sourcePosition = (sourcePosition + 1) % qualities.size();
            setUpQuality(false);
            startPlayLogic();
        }
    }

    private boolean setUpQuality(boolean cache) {
        QualityListBean quality = qualities.get(sourcePosition);
        switchSize.setText(quality.getQuality());
        // The full-window player has its own text view, so it is updated too when one exists.
        if (getFullWindowPlayer() != null) {
            ((SampleVideo) getFullWindowPlayer()).switchSize.setText(quality.getQuality());
        }
        return setUp(quality.getQurl(), cache, title);
    }

    private TextView text(int gravity, int color) {
        TextView view = new TextView(getContext());
        view.setTextColor(color);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }
}
