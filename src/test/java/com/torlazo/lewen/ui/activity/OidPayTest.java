/*
 * Drives the order payment screen with a real order created on the server in setUp. The screen
 * must show that order's number and total. Submitting with no payment option, with Alipay, and
 * with WeChat each leads to a different observable result: a prompt toast, a failure toast, or a
 * started activity whose extras carry a signed pay request. The tests share only the activity
 * field, which setUp rebuilds before every test.
 */
package com.torlazo.lewen.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;
import com.torlazo.lewen.model.OrderModel;
import com.torlazo.lewen.utils.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OidPayTest {
    /**
     * Rebuilt in setUp for each test, around a newly created order.
     */
    private OidPayActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login("2", "护士");
        // Creates an order for user 2 on course 101 in class 11 with the given grade. Its oid,
        // total and order number form the payment screen's intent.
        OrderModel.DataBean order = ApiClient.retrofit().create(ApiStores.class).createOrder("2", "101", "11", "初级")
                .blockingFirst().getData();
        activity = Robolectric.buildActivity(OidPayActivity.class, OidPayActivity.createIntent(
                RuntimeEnvironment.getApplication(), order.getOid(), order.getTotal(), order.getOrderNo())).setup().get();
        assertEquals(order.getOrderNo(), ((TextView) activity.findViewById(R.id.tv_order_code)).getText().toString());
        // The total must be shown with two decimal places.
        assertEquals("99.00", ((TextView) activity.findViewById(R.id.tv_order_total)).getText().toString());
    }

    /**
     * Clicks the payment option whose view id is type, or clicks nothing when type is 0, since a
     * valid resource id is never 0. It then submits and polls until the latest toast equals the
     * expected text.
     */
    private void pay(int type, String toast) {
        if (type != 0) {
            activity.findViewById(type).performClick();
        }
        activity.findViewById(R.id.tv_pay_submit).performClick();
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noPayTypeAsksForOne() {
        pay(0, "请选择支付方式");
    }

    @Test
    public void alipayStaysUnpaid() {
        pay(R.id.rb_zfb_pay, "支付失败");
    }

    @Test
    public void wechatIsSentASignedRequest() {
        // WeChat as installed on a phone: the SDK sends pay requests to its pay entry.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry");
        // Registering the package in the shadow package manager is what lets the pay request leave
        // as a started activity, which is checked below.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        activity.findViewById(R.id.rb_wx_pay).performClick();
        activity.findViewById(R.id.tv_pay_submit).performClick();
        // Polling uses peek, which leaves the intent queued so that the next line can consume it
        // with get.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        Bundle req = sent.getExtras();
        // Rebuilds the signing string: the request fields as key=value pairs in alphabetical key
        // order, the fixed package value, and the API key last. The expected sign is the
        // upper-case MD5 of that string.
        String signed = "appid=" + req.getString("_wxapi_payreq_appid")
                + "&noncestr=" + req.getString("_wxapi_payreq_noncestr")
                + "&package=Sign=WXPay"
                + "&partnerid=" + req.getString("_wxapi_payreq_partnerid")
                + "&prepayid=" + req.getString("_wxapi_payreq_prepayid")
                + "&timestamp=" + req.getString("_wxapi_payreq_timestamp")
                + "&key=YOUR_WX_API_KEY";
        assertEquals("1900000109", req.getString("_wxapi_payreq_partnerid"));
        assertEquals(MD5.Md5(signed).toUpperCase(), req.getString("_wxapi_payreq_sign"));
    }
}
