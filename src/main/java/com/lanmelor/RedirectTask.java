/*
 * Builds a POST "redirect" request for one book and parses its reply. buildParams sends a single
 * "data" field that holds a JSON object with the book id under "gid". The task acts as its own
 * cache parser. parseResponse turns the first dataset entry into a RedirectParams with action, gid
 * and url.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedirectTask extends NovelBaseTask<RedirectParams> implements ResponseParser2 {
	public long bookId;

	public RedirectTask(final long bookId) {
		super("redirect", RequestType.POST);
		this.bookId = bookId;
	}

	@Override
	public List<NameValuePair2<?>> buildParams() {
		List<NameValuePair2<?>> postData = new ArrayList<NameValuePair2<?>>(1);
		JSONObject jo = new JSONObject();
		try {
			jo.put("gid", bookId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (DEBUG) {
			StringUtils3.appendAndLog(jo, StringUtils3.newBuilder(
					"post data: "),
					"NovelRedirectTask");
		}
		String data = jo.toString();
		NameValuePair2<?> dataPair = new NameValuePair2<>("data", data);
		postData.add(dataPair);
		return postData;
	}

	@Override
	public ResponseParser2<RedirectParams> createCacheParser() {
		return this;
	}

	@Override
	public Object parseResponse(AdRequestParams params, ServerResponse res) {
		RedirectParams result = null;
		// The result is null when params, the response or its dataset is null, when the dataset is
		// empty, or when its first entry is null.
		if (params != null && res != null && res.dataset != null) {
			if (res.dataset.size() > 0) {
				JSONObject jo = res.dataset.get(0);
				if (jo != null) {
					result = new RedirectParams();
					// The opt getters fall back to JSON defaults for missing keys instead of
					// throwing.
					result.action = jo.optString("type");
					result.gid = jo.optLong("gid");
					result.url = jo.optString("url");
				}
			}
		}
		return result;
	}
}
