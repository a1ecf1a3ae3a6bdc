// Stand-in for the unserved RxBanner library: taps on a banner image.
package cn.levey.bannerlib.impl;

public interface RxBannerClickListener {

    void onItemClick(int position, Object data);

    void onItemLongClick(int position, Object data);
}
