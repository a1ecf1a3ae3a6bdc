// Stand-in for the unserved Umeng share SDK's PlatformConfig: the WeChat keys are not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
