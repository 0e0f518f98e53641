/*
 * Reads one book entry from a JSON object into public fields and reports whether it succeeded. The
 * gid, bookname and url keys must be present, and the other fields are read with optString. A
 * missing required key or an empty book name returns false. hidden is set true on success and
 * false on every failure path.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfo2 extends Hideable {
	public String bookName ;
	public String imageUrl ;
	public String url ;
	public String category ;
	public String authorName ;
	public String status ;
	public String recommendWords ;
    public boolean parseJson(JSONObject jo){
        if (jo == null){
        	hidden = false;
            return false;
        }
        try {
            // "gid" is required, its value is not kept
            jo.getString("gid");
            bookName = jo.getString("bookname");
            url = jo.getString("url");
            imageUrl = jo.optString("imageurl");
            category = jo.optString("category");
            authorName = jo.optString("authorname");
            status = jo.optString("status");
            recommendWords = jo.optString("recommendwords");
            
            // A bookname key that is present but empty still passes getString, so it is rejected
            // here.
            if(TextUtils.isEmpty(bookName)){
            	hidden = false;
            	return false;
            }
            hidden = true;
         return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hidden = false;
        return false;
    }
}
