/*
 * Receives callbacks from the WeChat SDK: handleIntent passes each incoming intent to onReq or
 * onResp, and onResp forwards a payment result to the result screen before closing.
 */
package com.torlazo.lewen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlazo.lewen.v2.PayStateActivity;

/**
 * WeChat opens this screen with the result of a payment; it shows the result on PayStateActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses open the result screen, with "1" for ERR_OK and "0" for any other
        // code; finish runs for every response so this screen never stays on top.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            startActivity(PayStateActivity.createIntent(this, resp.errCode == BaseResp.ErrCode.ERR_OK ? "1" : "0"));
        }
        finish();
    }
}
