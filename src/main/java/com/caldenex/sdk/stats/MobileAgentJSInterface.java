package com.caldenex.sdk.stats;

/**
 * The statistics bridge object a page's scripts reach; StatsWebChromeClient is built with it beside the
 * WebChromeClient it wraps (page scripts send their calls through onJsPrompt, which it handles).
 */
final class MobileAgentJSInterface {
}
