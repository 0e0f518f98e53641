package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A plain untitled dialog for a page's own confirm view (the news page's "continue or exit reading"). */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
