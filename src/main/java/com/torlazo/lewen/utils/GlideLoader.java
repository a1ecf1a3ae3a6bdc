/*
 * Adapts Glide to the RxBannerLoader interface, so the banner can show each image from any source
 * Glide accepts.
 */
package com.torlazo.lewen.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlazo.lewen.R;

import cn.levey.bannerlib.impl.RxBannerLoader;

/**
 * Loads the banner's images with Glide.
 */
public class GlideLoader implements RxBannerLoader {
    @Override
    public void show(Context context, Object path, ImageView imageView) {
        // The same cover drawable is shown while the image loads and in its place when the load
        // fails.
        Glide.with(context).load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.holder_cover).error(R.mipmap.holder_cover))
                .into(imageView);
    }
}
