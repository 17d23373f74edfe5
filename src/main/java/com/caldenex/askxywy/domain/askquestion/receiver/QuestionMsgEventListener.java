/*
 * Reacts to the login-success broadcast: for a logged-in user it reconnects the web socket to the
 * default URL under the user's id, binds that id as the push alias, and then resets
 * AskQuestionManager.
 */
package com.caldenex.askxywy.domain.askquestion.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionManager;
import com.caldenex.askxywy.domain.websocket.WebSocketApi;
import com.caldenex.oauth.account2.UserManager;

public class QuestionMsgEventListener extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		if(action.equals("BROADCAST_LOGIN_SUCCESS")) {
			if(UserManager.getInstance().isLoggedIn()){
				String userId = UserManager.getInstance().getUserId();
				WebSocketApi.INSTANCE.resetSocketByLogin(WebSocketApi.INSTANCE.webSocketUrlDefault, userId);
				PushManager.getInstance().bindAlias(XywyApp.getAppContext(), UserManager.getInstance().getUserId());
			}
			
			// Checked again, so the reset runs only after the socket and alias steps, and only for
			// a logged-in user.
			if(UserManager.getInstance().isLoggedIn()){
				AskQuestionManager.reset();
			}
		}
	}
}
