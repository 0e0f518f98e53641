package org.geometerplus.fbreader.bookmark;

import android.content.Context;

public class BookMarkAdapter {

    public BookMarkAdapter(Context arg0) {
    }

    public void NKD1HUąNKD1HUҬą(int arg0) {
    }

    public void notifyDataSetChanged() {
    }

    public void sVtPXoāsVtPXo௩ā(int arg0) {
    }
}
