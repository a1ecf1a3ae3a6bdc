// Stand-in for the unserved RxBanner library: the banner's settings (only the empty-view text, unused).
package cn.levey.bannerlib.data;

public class RxBannerConfig {

    public void setEmptyViewText(String emptyViewText) {
    }
}
