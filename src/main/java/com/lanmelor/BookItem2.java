package com.lanmelor;

import org.json.JSONObject;

/**
 * The shelf header's config, read from the stored sign-in link JSON (the "link" of the welfare
 * reply): the notice ("notification": text, command) and the sign-in entry ("sign_in": text,
 * command) shown as the header's book line, and the shelf style ("shelf_style").
 */
public class BookItem2 {
    public ShelfLabel label;
    public BookInfo book;
    /** Layout style of the shelf the config asks for; not 0 offers the list/grid switch. */
    public int shelfStyle;

    public static BookItem2 fromJson(JSONObject json) {
        BookItem2 item = new BookItem2();
        item.label = ShelfLabel.fromJson(json.optJSONObject("notification"));
        item.shelfStyle = json.optInt("shelf_style");
        JSONObject signIn = json.optJSONObject("sign_in");
        if (signIn != null) {
            BookInfo info = new BookInfo();
            info.title = signIn.optString("text");
            info.description = signIn.optString("command");
            item.book = info;
        }
        return item;
    }

    public String getTitle() {
        return book != null ? BookInfo.getTitle(book) : "";
    }
}
