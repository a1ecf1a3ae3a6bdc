// Stand-in for the unserved RxBanner library: loads one banner image into its view.
package cn.levey.bannerlib.impl;

import android.content.Context;
import android.widget.ImageView;

public interface RxBannerLoader {

    void show(Context context, Object path, ImageView imageView);
}
