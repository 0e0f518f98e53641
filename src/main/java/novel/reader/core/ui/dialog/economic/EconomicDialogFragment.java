package novel.reader.core.ui.dialog.economic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanmelor.PageViewTracker;

import app.link.route.util.Navigator;
import novel.novel.shelf.pay.popup.model.model.ContentDescriptor;

/**
 * The shelf's pay pop-up ("bookshelfEconomicData": title, content, button text, VIP command):
 * the button opens the VIP command link; showing it reports a page show to the listener.
 */
public class EconomicDialogFragment extends DialogFragment {
    public PageViewTracker listener;
    public ContentDescriptor economic;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        economic = args != null ? (ContentDescriptor) args.getSerializable("bookshelfEconomicData") : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (economic != null) {
            builder.setTitle(economic.title).setMessage(economic.content);
            if (!TextUtils.isEmpty(economic.btnText)) {
                builder.setPositiveButton(economic.btnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(economic.vipCmd)) {
                            Navigator.openLink(getActivity(), economic.vipCmd);
                        }
                    }
                });
            }
        }
        if (listener != null) {
            listener.reportPageShow();
        }
        return builder.create();
    }
}
