// Stand-in for the unserved RxBanner library: shows its images one at a time through its loader.
package cn.levey.bannerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.levey.bannerlib.data.RxBannerConfig;
import cn.levey.bannerlib.impl.RxBannerClickListener;
import cn.levey.bannerlib.impl.RxBannerLoader;

import java.util.ArrayList;
import java.util.List;

public class RxBanner extends FrameLayout {

    private final ImageView image;
    private final Runnable next = this::next;
    private RxBannerLoader loader;
    private List<?> datas = new ArrayList<>();
    private int index;

    public RxBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setVisibility(GONE);
        addView(image);
    }

    public void setLoader(RxBannerLoader loader) {
        this.loader = loader;
    }

    /**
     * This stub ignores the config, which RxBanner would apply to the banner.
     */
    public void setConfig(RxBannerConfig config) {
    }

    public RxBanner setDatas(List<?> urls) {
        datas = new ArrayList<>(urls);
        return this;
    }

    public RxBanner setOnBannerClickListener(RxBannerClickListener listener) {
        image.setOnClickListener(v -> listener.onItemClick(index, datas.get(index)));
        return this;
    }

    public void start() {
        index = 0;
        show();
    }

    public void onResume() {
        schedule();
    }

    public void onPause() {
        removeCallbacks(next);
    }

    private void next() {
        index = (index + 1) % datas.size();
        show();
    }

    private void show() {
        image.setVisibility(datas.isEmpty() ? GONE : VISIBLE);
        if (!datas.isEmpty()) {
            loader.show(getContext(), datas.get(index), image);
        }
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (datas.size() > 1) {
            postDelayed(next, 3000);
        }
    }
}
