package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanmelor.ShelfClickListener;
import com.lanmelor.StartReadEvent;

/** The large "add to shelf" / "go to shelf" button of a book detail page. */
public class NovelBookDetailAddToShelfViewLarge extends TextView {

    /** Listens for taps on the button. */
    public interface Callback extends ShelfClickListener {
    }

    public Callback callback;

    public NovelBookDetailAddToShelfViewLarge(Context context) {
        super(context);
    }

    public NovelBookDetailAddToShelfViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the item's button text (set from whether the book is on the shelf). */
    public void bind(StartReadEvent item) {
        if (item != null && item.detail != null) {
            setText(item.detail.buttonText);
        }
    }
}
