/*
 * Wraps another WebChromeClient and forwards each callback to it unchanged, except onJsPrompt.
 * That method lets page scripts report analytics through JavaScript prompts: a prompt whose
 * message names a known event kind sends its default value to MobileAgent, and any other prompt
 * goes to the wrapped client. The overrides are final.
 */
package com.caldenex.sdk.stats;

import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class StatsWebChromeClient extends WebChromeClient {	
	
	private WebChromeClient client = null;
	
	public StatsWebChromeClient(MobileAgentJSInterface javascriptInterface,
			WebChromeClient webChromeClient) {
		// A null client is replaced by a plain WebChromeClient so every forwarded call has a
		// target.
		if (webChromeClient ==null) {
			client =new WebChromeClient();
		}else {
			client = webChromeClient;
		}
	
	}

	@Override
	public final void onCloseWindow(WebView window) {
		client.onCloseWindow(window);
	}

	@Override
	public final boolean onCreateWindow(WebView view, boolean dialog,boolean userGesture, android.os.Message resultMsg) {
		return client.onCreateWindow(view, dialog, userGesture, resultMsg);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,JsResult result) {
		return  client.onJsAlert(view, url, message, result);
	}

	@Override
	public final boolean onJsBeforeUnload(WebView view, String url,
			String message, JsResult result) {
		return  client.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		return client.onJsConfirm(view, url, message, result);
	}

	/**
	 * interfaceName is the prompt message and eventName its default value. The old format accepts
	 * ekv, event and pagestart through webviewEvent. The new format accepts only event and
	 * pagestart, adding the current time via webviewEvent2, so an ekv prompt there reaches the
	 * wrapped client.
	 */
	@Override
	public final boolean onJsPrompt(WebView view, String url,
			String interfaceName, String eventName, JsPromptResult result) {
		if (!MobileAgent.isNewType) {
			if ("ekv".equals(interfaceName)) {
				MobileAgent.webviewEvent(eventName);
			}else if ("event".equals(interfaceName)) {
				MobileAgent.webviewEvent(eventName);
			}else if ("pagestart".equals(interfaceName)) {
				MobileAgent.webviewEvent(eventName);
			}else {
				return client.onJsPrompt(view, url, interfaceName, eventName, result);
			}
		}else {
			if ("event".equals(interfaceName)) {
				MobileAgent.webviewEvent2(eventName, System.currentTimeMillis());
			}else if ("pagestart".equals(interfaceName)) {
				MobileAgent.webviewEvent2(eventName, System.currentTimeMillis());
			}else {
				return client.onJsPrompt(view, url, interfaceName, eventName, result);
			}
		}
		// Confirming the result and returning true marks the prompt as handled, so WebView shows
		// no dialog for it.
		result.confirm();
		return true;
	}
	
	

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		client.onProgressChanged(view, newProgress);
	}

	@Override
	public final void onReceivedIcon(WebView view, Bitmap icon) {
		client.onReceivedIcon(view, icon);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		client.onReceivedTitle(view, title);
	}

	@Override
	public final void onRequestFocus(WebView view) {
		client.onRequestFocus(view);
	}
}
