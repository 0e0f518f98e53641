package com.lanmelor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.hz.lib.xui.widget.dialog.materialdialog.DialogAction;
import com.hz.lib.xui.widget.dialog.materialdialog.MaterialDialog;

/**
 * Every dialog here is built through MaterialDialog.Builder and returned from the final
 * IYIKzƥIYIKzๆƥ() call. Button callbacks report DialogAction.ordinal() as the "which" value. That
 * value is the enum's declaration position, not one of the negative DialogInterface.BUTTON_*
 * constants, so listeners must compare against ordinals.
 */
public class DialogFactory implements DialogProvider {

    @Override
    public Dialog createSimpleDialog(Context context, String title, String content, String confirm) {
        return new MaterialDialog.Builder(context)
                .vZr8aưvZr8aҤư(title)
                .rOKavħrOKavತħ(content)
                .MGGtdƙMGGtdၦƙ(confirm)
                .IYIKzƥIYIKzๆƥ();
    }

    @Override
    public Dialog createItemDialog(Context context, String title, int arrayId, int position, final DialogInterface.OnClickListener listener, String positiveText, String negativeText) {
        return new MaterialDialog.Builder(context)
                .vZr8aưvZr8aҤư(title)
                .nJQgCŔnJQgCࣧŔ(arrayId)
                .AqcpCvŚAqcpCvলŚ(position, new MaterialDialog.l() {

                    @Override
                    public boolean sVtPXoāsVtPXo௩ā(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (listener != null) {
                            // Here "which" is the list item index, passed through unchanged. This
                            // differs from the button callbacks, which pass a DialogAction
                            // ordinal.
                            listener.onClick(dialog, which);
                        }
                        return true;
                    }
                })
                .MGGtdƙMGGtdၦƙ(positiveText)
                .N72wžN72wঔž(negativeText)
                .ZEi17ĚZEi17౮Ě(false).IYIKzƥIYIKzๆƥ();
    }

    @Override
    public Dialog createConfirmDialog(Context context, String title, String confirm, final DialogInterface.OnClickListener listener, String cancel) {
        // The title string goes to rOKavħrOKavತħ, the call the other methods use for content, and
        // no vZr8aưvZr8aҤư call is made.
        return new MaterialDialog.Builder(context).rOKavħrOKavತħ(title).MGGtdƙMGGtdၦƙ(confirm)
                .jS3WƐjS3W༘Ɛ(new MaterialDialog.o() {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog,
                                              @NonNull DialogAction which) {
                        if (listener != null) {
                            // Only one thing happens here: the listener is called, or else the
                            // dialog is dismissed. When a listener is given, this callback leaves
                            // dismissing to it.
                            listener.onClick(dialog, which.ordinal());
                        }
                        else {
                            dialog.dismiss();;
                        }
                    }
                }).N72wžN72wঔž(cancel).rA2UWƌrA2UW৫ƌ(new MaterialDialog.o() {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog,
                            @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).ZEi17ĚZEi17౮Ě(false).C2i9HhĆC2i9HhƍĆ(false)
                .IYIKzƥIYIKzๆƥ();
    }

    @Override
    public Dialog createTwoButtonDialog(Context context, String title, String confirm,
            final DialogInterface.OnClickListener listener, String cancel, final DialogInterface.OnClickListener listener2) {
        return new MaterialDialog.Builder(context).rOKavħrOKavತħ(title).MGGtdƙMGGtdၦƙ(confirm)
                .jS3WƐjS3W༘Ɛ(new MaterialDialog.o() {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onClick(dialog, which.ordinal());
                        }
                        else {
                            dialog.dismiss();
                        }
                    }
                }).N72wžN72wঔž(cancel).rA2UWƌrA2UW৫ƌ(new MaterialDialog.o() {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog,
                            @NonNull DialogAction which) {
                        // listener2 is bound to the cancel button only. A null listener2 falls
                        // back to dismissing, just as a null listener does for confirm.
                        if (listener2 != null) {
                            listener2.onClick(dialog,which.ordinal());
                        } else {
                            dialog.dismiss();;
                        }
                    }
                }).ZEi17ĚZEi17౮Ě(false).C2i9HhĆC2i9HhƍĆ(false)
                .IYIKzƥIYIKzๆƥ();
    }

    @Override
    public Dialog createIconDialog(Context context, int icon, String title, String content, String confirm, final DialogInterface.OnClickListener listener) {
        return new MaterialDialog.Builder(context)
                .Er8vHňEr8vHܪň(icon)
                .vZr8aưvZr8aҤư(title)
                .rOKavħrOKavತħ(content).MGGtdƙMGGtdၦƙ(confirm)
                .jS3WƐjS3W༘Ɛ(new MaterialDialog.o() {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onClick(dialog, which.ordinal());
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .ZEi17ĚZEi17౮Ě(false).C2i9HhĆC2i9HhƍĆ(false).IYIKzƥIYIKzๆƥ();
    }

    @Override
    public Dialog createThreeButtonDialog(Context context, String title, String content, String confirm,
                                          final DialogInterface.OnClickListener listener, String cancel, final DialogInterface.OnClickListener listener2) {
        return new MaterialDialog.Builder(context)
                .vZr8aưvZr8aҤư(title)
                .rOKavħrOKavತħ(content)
                .MGGtdƙMGGtdၦƙ(confirm)
                .jS3WƐjS3W༘Ɛ(new MaterialDialog.o() {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog,
                                              @NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onClick(dialog, which.ordinal());
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).N72wžN72wঔž(cancel).rA2UWƌrA2UW৫ƌ(new MaterialDialog.o() {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog,
                                              @NonNull DialogAction which) {
                        if (listener2 != null) {
                            listener2.onClick(dialog,which.ordinal());
                        } else {
                            dialog.dismiss();;
                        }
                    }
                }).ZEi17ĚZEi17౮Ě(false).C2i9HhĆC2i9HhƍĆ(false)
                .IYIKzƥIYIKzๆƥ();
    }

    /**
     * The input callback, confirm and cancel are three separate hooks: listener gets the typed
     * text, listener2 confirm, and listener3 cancel. A null hook is skipped for input, and
     * dismisses for the two buttons. Empty input is allowed or not as
     * dialogInputModel.isAllowEmpty() says.
     */
    @Override
    public Dialog createCustomInputDialog(Context context, int icon, String title, String content,
            @NonNull DialogInputModel dialogInputModel, final DialogInputListener listener, String confirm,
            final DialogInterface.OnClickListener listener2, String cancel, final DialogInterface.OnClickListener listener3) {

        return new MaterialDialog.Builder(context)
                .Er8vHňEr8vHܪň(icon)
                .vZr8aưvZr8aҤư(title)
                .rOKavħrOKavತħ(content).Gnz3dœGnz3dιœ(dialogInputModel.getInputType())
                .rYh6CŏrYh6Cǟŏ(dialogInputModel.getHint(),
                        dialogInputModel.getPrefill(),
                        dialogInputModel.isAllowEmpty(),
                        new MaterialDialog.i() {
                            @Override
                            public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog, CharSequence input) {
                                // The text reaches the caller only through listener; with a null
                                // listener the input is dropped.
                                if (listener != null) {
                                    listener.onInput(dialog, input);
                                }
                            }
                        }).MGGtdƙMGGtdၦƙ(confirm)
                .jS3WƐjS3W༘Ɛ(new MaterialDialog.o() {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        if (listener2 != null) {
                            listener2.onClick(dialog, which.ordinal());
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).N72wžN72wঔž(cancel)
                .rA2UWƌrA2UW৫ƌ(new MaterialDialog.o() {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        if (listener3 != null) {
                            listener3.onClick(dialog, which.ordinal());
                        } else {
                            dialog.dismiss();;
                        }
                    }
                })
                .ZEi17ĚZEi17౮Ě(false).C2i9HhĆC2i9HhƍĆ(false)
                .IYIKzƥIYIKzๆƥ();
    }

    /**
     * @return a menu list dialog without buttons
     */
    @Override
    public Dialog createItemListDialog(Context context, String title, int arrayId, final DialogInterface.OnClickListener listener) {
        // No button text is set, so an item tap is the only way to act; the tapped index is passed
        // as "which". The items come from the arrayId resource, unlike createListDialog, which
        // takes a String array.
        return new MaterialDialog.Builder(context).vZr8aưvZr8aҤư(title).nJQgCŔnJQgCࣧŔ(arrayId)
                .EKtJZŘEKtJZ̻Ř(new MaterialDialog.j()
                {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(MaterialDialog dialog, View v, int which, CharSequence text)
                    {
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                }).IYIKzƥIYIKzๆƥ();
    }

    /**
     * @return a menu list dialog without buttons
     */
    @Override
    public Dialog createListDialog(Context context,String title, String[] strings, final DialogInterface.OnClickListener listener) {
        return new MaterialDialog.Builder(context).vZr8aưvZr8aҤư(title).PsqDvŗPsqDvఋŗ(strings)
                .EKtJZŘEKtJZ̻Ř(new MaterialDialog.j()
                {
                    @Override
                    public void sVtPXoāsVtPXo௩ā(MaterialDialog dialog, View v, int which, CharSequence text)
                    {
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                }).IYIKzƥIYIKzๆƥ();
    }

    /**
     * @return a single choice list dialog with title and two buttons
     */
    @Override
    public Dialog createSingleChoiceListDialog(Context context, String title, String[] strings, int selectedIndex, final DialogInterface.OnClickListener listener, String confirm, String cancel) {
        return new MaterialDialog.Builder(context)
                .vZr8aưvZr8aҤư(title)
                .PsqDvŗPsqDvఋŗ(strings)
                .AqcpCvŚAqcpCvলŚ(selectedIndex, new MaterialDialog.l() {
                    @Override
                    public boolean sVtPXoāsVtPXo௩ā(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                        return true;
                    }
                })
                .MGGtdƙMGGtdၦƙ(confirm)
                .N72wžN72wঔž(cancel)
                .ZEi17ĚZEi17౮Ě(false).IYIKzƥIYIKzๆƥ();
    }
}
