/*
 * Groups a web view's host, scroll, settings and danmu configuration objects.
 */
package com.lanmelor;

public class WebViewSettings {
	public WebViewHost host;
	public ScrollConfig scrollConfig;
	public WebSettingsConfig settings;
	public DanmuConfig client;

	public WebViewHost getHost() {
		return host;
	}
}
