// Stand-in for the unserved youth Banner library: shows its images one at a time through its loader.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub is a single timed ImageView, so unlike youth Banner's ViewPager it cannot be swiped by
 * the user.
 */
public class Banner extends FrameLayout {

    private final ImageView image;
    private final Runnable next = this::next;
    private List<?> images = new ArrayList<>();
    private ImageLoader loader;
    private int index;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image);
    }

    public Banner setImages(List<?> imageUrls) {
        images = new ArrayList<>(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        loader = imageLoader;
        return this;
    }

    public Banner start() {
        index = 0;
        show();
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void next() {
        index = (index + 1) % images.size();
        show();
    }

    private void show() {
        removeCallbacks(next);
        if (!images.isEmpty()) {
            loader.displayImage(getContext(), images.get(index), image);
        }
        if (images.size() > 1) {
            postDelayed(next, 3000);
        }
    }
}
