package app.novel.book;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmelor.AppContext;
import com.lanmelor.BookDatabase;
import com.lanmelor.NovelUtility;

/**
 * The static block runs once, when the first subclass is loaded. As a receiver of its own it
 * writes the reader's read progress (the broadcast of NovelCoreReaderManagerCallbackImpl
 * .saveReadProgress) into the book's shelf row.
 */
public class BaseReceiver extends BroadcastReceiver {

    static {
        // Reads the debug flag; the value is not used.
        boolean debug = AppContext.listView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BookDatabase.getInstance().updateBookRecord(intent.getIntExtra("book_info_type", 0),
                String.valueOf(intent.getFloatExtra("book_info_read_progress", 0f)),
                intent.getStringExtra("book_info_read_position"), intent.getStringExtra("book_info_current_chapter"),
                NovelUtility.parseLongOrDefault(intent.getStringExtra("book_info_id")),
                intent.getIntExtra("book_info_current_chapter_type", 0),
                intent.getFloatExtra("book_info_chapter_progress", 0f), intent.getStringExtra("book_info_current_chapter_id"));
    }
}
