/*
 * Feeds WXPayEntryActivity a WeChat PayResp under Robolectric, launches the PayStateActivity it
 * asked for, and checks which result image that screen shows; after a successful payment, a tap on
 * its state text must also close it.
 */
package com.torlazo.lewen.wxapi;

import android.widget.ImageView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torlazo.lewen.R;
import com.torlazo.lewen.v2.PayStateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {

    /** WeChat answers the entry screen, which opens the pay state screen. */
    private PayStateActivity answer(int errCode) {
        WXPayEntryActivity entry = Robolectric.setupActivity(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // Robolectric only records the intents an activity starts, so the one the entry screen
        // sent is taken from its shadow and launched here.
        return Robolectric.buildActivity(PayStateActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
    }

    private int image(PayStateActivity state) {
        // The drawable's shadow gives the resource it was created from, so the expected image is
        // checked by comparing resource ids.
        return shadowOf(((ImageView) state.findViewById(R.id.iv_pay_success)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void paidShowsSuccessAndClosesOnTap() {
        PayStateActivity state = answer(BaseResp.ErrCode.ERR_OK);
        assertEquals(R.mipmap.paysuccess, image(state));
        state.findViewById(R.id.tv_pay_state).performClick();
        assertTrue(state.isFinishing());
    }

    @Test
    public void cancelledShowsFailure() {
        assertEquals(R.mipmap.payfaild, image(answer(BaseResp.ErrCode.ERR_USER_CANCEL)));
    }
}
