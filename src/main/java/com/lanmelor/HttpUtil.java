/*
 * Runs HTTP GET requests through TaskExecutor and delivers the whole response body as one string,
 * or an error message, to an HttpCallback2. get checks for status 200 itself. getWithHeaders first
 * turns a JSON string into request headers and then relies on getInputStream throwing for error
 * statuses. Both close the reader, connection and stream in finally, and skip every callback use
 * when the callback is null.
 */
package com.lanmelor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtil {

	/**
	 * Returns after handing the work to TaskExecutor; the callback is invoked from inside that
	 * task.
	 */
	public static void get(final String url, final HttpCallback2 callback) {

		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				BufferedReader br = null;
					try {
						URL localURL = new URL(url);
						conn = (HttpURLConnection)localURL.openConnection();
						conn.setDoInput(true);
						// Both timeouts are 15000 ms, so a stalled connect or read ends in the
						// catch block.
						conn.setReadTimeout(15000);
						conn.setConnectTimeout(15000);
						conn.setRequestMethod("GET");
						conn.setUseCaches(false);
						conn.setRequestProperty("Connection", "Keep-Alive");

						int responseCode = conn.getResponseCode();
						if (responseCode == HttpURLConnection.HTTP_OK) {
							is = conn.getInputStream();
							if (is != null) {
								// Each line gets \r\n appended, including the last, so a body of
								// a\nb is delivered as a\r\nb\r\n.
								StringBuffer sb = new StringBuffer();
								String line = "";
								br = new BufferedReader(new InputStreamReader(is));
								while ((line = br.readLine()) != null) {
									sb.append(line);
									sb.append("\r\n");
								}
								if (callback != null) {
									callback.onSuccess(sb.toString());
								}
							} else {
								if (callback != null) {
									callback.onFailure("response null");
								}
							}
						} else {
							is = null;
							if (callback != null) {
								// Only 200 counts as success. Any other status, even another 2xx,
								// is reported as its number in text, e.g. 404 gives "404".
								callback.onFailure(responseCode + "");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callback != null) {
							callback.onFailure(e.getMessage());
						}
					} finally {
						if (br != null) {
							try {
								br.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (conn != null) {
							conn.disconnect();
						}
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
			}
		});
	}

	public static void getWithHeaders(final String url, final String headers, final HttpCallback2 callback) {
		try {
			// Headers are parsed on the calling thread before scheduling; if that throws, the
			// outer catch logs it and the callback is never called.
			final Map<String, String> headersMap = HttpUtil2.jsonToMap(headers);
			TaskExecutor.execute(new Runnable() {
				@Override
				public void run() {
					HttpURLConnection conn = null;
					InputStream is = null;
					BufferedReader br = null;
					try {
						URL localURL = new URL(url);
						conn = (HttpURLConnection)localURL.openConnection();
						conn.setDoInput(true);
						conn.setReadTimeout(15000);
						conn.setConnectTimeout(15000);
						conn.setRequestMethod("GET");
						conn.setUseCaches(false);
						conn.setRequestProperty("Connection", "Keep-Alive");

						for (String key : headersMap.keySet()) {
							// Custom headers are set after the defaults, so a Connection key in
							// the JSON replaces Keep-Alive.
							conn.setRequestProperty(key ,headersMap.get(key));
						}

						is = conn.getInputStream();
						// No status check here: getInputStream throws for error statuses such as
						// 404, so the catch passes that exception's message, which may be null, to
						// onFailure.
						if (is == null) {
							if (callback != null) {
								callback.onFailure("response null");
							}
							return;
						}

						StringBuffer sb = new StringBuffer();
						String line = "";
						br = new BufferedReader(new InputStreamReader(is));
						while ((line = br.readLine()) != null) {
							sb.append(line);
							sb.append("\r\n");
						}

						if (callback != null) {
							callback.onSuccess(sb.toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callback != null) {
							callback.onFailure(e.getMessage());
						}
					} finally {
						if (br != null) {
							try {
								br.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (conn != null) {
							conn.disconnect();
						}
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}


}
