package reader.core.view.platform.android.library;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.lanmelor.ReaderHolder;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import java.lang.ref.WeakReference;

import core.core.sdk.api.ReaderActivityBase;

import reader.controller.ReaderController;

/**
 * The Android reader platform: which reader activity is in front and its widget. The page
 * reader and the scroll reader register themselves with setActivity when they start.
 */
public class AndroidLibraryHost extends ZLibrary {
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public AndroidLibraryHost(Context context) {
        super(context);
    }

    /** Creates the platform once per process. */
    public static synchronized void init(Context context) {
        if (!(ZLibrary.Instance() instanceof AndroidLibraryHost)) {
            new AndroidLibraryHost(context);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    public ReaderActivityBase getCurrentActivity() {
        Activity current = activity.get();
        return current instanceof ReaderActivityBase ? (ReaderActivityBase) current : null;
    }

    public Activity getReaderActivity() {
        return activity.get();
    }

    public FBReader getReader() {
        Activity current = activity.get();
        return current instanceof FBReader ? (FBReader) current : null;
    }

    public FBReader getFbReader() {
        return getReader();
    }

    public LiteReaderActivity getLiteReaderActivity() {
        Activity current = activity.get();
        return current instanceof LiteReaderActivity ? (LiteReaderActivity) current : null;
    }

    public ZLAndroidWidget getWidget() {
        FBReader reader = getReader();
        return reader == null ? null : reader.getWidget();
    }

    public ZLAndroidWidget getAndroidWidget() {
        return getWidget();
    }

    public Window getMainWindow() {
        Activity current = activity.get();
        return current == null ? null : current.getWindow();
    }

    public Context getAppContext() {
        return context;
    }

    public Context getContext() {
        return context;
    }

    public Context getLibraryContext() {
        Activity current = activity.get();
        return current != null ? current : context;
    }

    /** The id of the book open in the reader, null when none is. */
    public String getBookId() {
        Book book = getCurrentBook();
        return book == null ? null : book.getNovelId();
    }

    public Book getCurrentBook() {
        Object reader = ReaderHolder.instance;
        return reader instanceof ReaderController ? ((ReaderController) reader).currentBook : null;
    }

    /** The system screen brightness, 0 to 255. */
    public int getBrightnessLevel() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127);
    }

    public void finishActivity() {
        Activity current = activity.get();
        if (current != null) {
            current.finish();
        }
    }
}
