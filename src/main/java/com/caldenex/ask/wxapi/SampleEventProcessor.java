/*
 * Receives a broadcast, hands its intent to the WeChat Open SDK and reports the outcome as a long
 * toast. onReceive stores the context before calling handleIntent with this object as the handler,
 * so the SDK's onReq or onResp callback already has that context when it shows its toast.
 */
package com.caldenex.ask.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.ask.R;

public class SampleEventProcessor extends BroadcastReceiver implements IWXAPIEventHandler {
	private Context context;

	@Override
	public final void onResp(BaseResp req) {
		// Maps the response code to a message: denied, cancelled and success each have their own
		// string, and any other code gets the unknown message.
		switch (req.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(context, R.string.errcode_deny, Toast.LENGTH_LONG).show();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(context, R.string.errcode_cancel, Toast.LENGTH_LONG).show();
			break;
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(context, R.string.errcode_success, Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(context, R.string.errcode_unknown, Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	public final void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
		Toast.makeText(context, "efewf", Toast.LENGTH_LONG).show();

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		if (WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID").handleIntent(intent, this)) {
		}
	}
}
