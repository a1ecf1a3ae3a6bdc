/*
 * Rebuilds a horizontal row of circle-cropped avatars, loaded with Glide from the first five URLs,
 * each time initDatas is called.
 */
package com.weltavia.olibs.avaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/** A row of up to five round avatars, each overlapping the one before it. */
public class DiscussionAvatarView extends LinearLayout {

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDatas(List<String> urls) {
        removeAllViews();
        // 30 dp in pixels; at density 3.0 that is 90 px, and every avatar after the first gets a
        // left margin of -30 px, overlapping a third of the one before.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size() && i < 5; i++) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = -size / 3;
            }
            addView(avatar, params);
            Glide.with(getContext()).load(urls.get(i)).apply(RequestOptions.circleCropTransform()).into(avatar);
        }
    }
}
