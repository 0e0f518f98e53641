/*
 * Builds and shows a toast on the thread that runs it. The toast's view is a ToastView holding
 * ReaderState3's toastContent: nightContent when ServiceLocator.hasPendingEvents() is true,
 * dayContent otherwise, or null when no content is set. The toast is wrapped in a HostContext,
 * stored in ApiClient.activeToast and shown through that wrapper.
 */
package app.novel.book.toast;

import android.content.Context;
import android.widget.Toast;

import com.lanmelor.ApiClient;
import com.lanmelor.HostContext;
import com.lanmelor.ReaderState3;
import com.lanmelor.ServiceLocator;
import com.lanmelor.ToastCallback;
import com.lanmelor.ToastContent;

import app.novel.reader.ui.widget.toast.ToastView;

public class ToastRunnable implements Runnable {
    public final Context context;

    public ToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast toast = ApiClient.makeToast(context);
        // The wrapper is assigned before the view is built, so ApiClient.activeToast already
        // refers to this toast when ToastCallback is created.
        ApiClient.activeToast = new HostContext(toast, 5000);
        ToastContent content;
        toast.setView(new ToastView(context,
                (content = ReaderState3.instance.toastContent) == null ? null
                : ServiceLocator.hasPendingEvents() ? content.nightContent
                : content.dayContent, true, new ToastCallback(this)));
        ApiClient.activeToast.show();
    }
}
