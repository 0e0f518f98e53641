/*
 * Runnable that loads a script URL into the host's web view, adding the "javascript:" prefix when
 * it is absent. It logs the URL when the host's discountPanel flag is set and loads only when the
 * view reports ready.
 */
package com.lanmelor;

public class JsUrlLoader implements Runnable {

	public final String url;
	public final WebViewHost host;

	public JsUrlLoader(WebViewHost host, String url) {
		this.host = host;
		this.url = url;
	}

	@Override
	public void run() {
		String javascriptUrl = url;

		if (!url.startsWith("javascript:")) {
			javascriptUrl = LogUtil.concat("javascript:", url);
		}
		boolean D = WebViewHost.discountPanel;

		if (D)
			LogUtil.log("share result:", javascriptUrl, "UtilsJS");

		// If the view is not ready, the script is dropped, not retried.
		if (WebViewHost.getWebView(host).isReady())
			WebViewHost.getWebView(host).loadUrl(javascriptUrl);
	}
}
