/*
 * Builds and shows the app's dialogs for the DialogProvider interface. Each method chains a
 * MaterialDialog.Builder and returns the result of show(), so creating a dialog also displays it.
 * The anonymous callbacks forward clicks to the caller's DialogInterface.OnClickListener and pass
 * the MaterialDialog in as the DialogInterface. Five of the button dialogs set both
 * cancelable(false) and autoDismiss(false). In those, closing is left to the supplied listener, or
 * to an explicit dismiss() when that listener is null. The class has no fields, so no state is
 * kept between calls.
 */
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
 * show() call. Button callbacks report DialogAction.ordinal() as the "which" value. That
 * value is the enum's declaration position, not one of the negative DialogInterface.BUTTON_*
 * constants, so listeners must compare against ordinals.
 */
public class DialogFactory implements DialogProvider {

    /**
     * Sets only a title, content and one positive button, with no click handler. Cancelable and
     * auto-dismiss stay at the builder's defaults, unlike the button dialogs further down.
     */
    @Override
    public Dialog createSimpleDialog(Context context, String title, String content, String confirm) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(confirm)
                .show();
    }

    /**
     * The choices come from the array named by arrayId, and position preselects one of them. The
     * listener receives the tapped item's index as which, not a button ordinal. The positive and
     * negative buttons get labels but no handlers.
     */
    @Override
    public Dialog createItemDialog(Context context, String title, int arrayId, int position, final DialogInterface.OnClickListener listener, String positiveText, String negativeText) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(arrayId)
                .itemsCallbackSingleChoice(position, new MaterialDialog.l() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // A null listener is allowed; the selection then reaches no caller code.
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                        // The return value is fixed at true, so nothing the listener does can
                        // change it.
                        return true;
                    }
                })
                .positiveText(positiveText)
                .negativeText(negativeText)
                .cancelable(false).show();
    }

    /**
     * Only the positive button reaches the listener. The negative button always just dismisses,
     * whatever the caller passes, so cancel serves only as its label.
     */
    @Override
    public Dialog createConfirmDialog(Context context, String title, String confirm, final DialogInterface.OnClickListener listener, String cancel) {
        // The title string goes to content, the call the other methods use for content, and
        // no title call is made.
        return new MaterialDialog.Builder(context).content(title).positiveText(confirm)
                .onPositive(new MaterialDialog.o() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                              @NonNull DialogAction which) {
                        // Because autoDismiss(false) is set below, this dismiss() is what closes
                        // the dialog when no listener is given. A non-null listener has to close
                        // the dialog itself.
                        if (listener != null) {
                            listener.onClick(dialog, which.ordinal());
                        }
                        else {
                            dialog.dismiss();;
                        }
                    }
                }).negativeText(cancel).onNegative(new MaterialDialog.o() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                            @NonNull DialogAction which) {
                        // This handler ignores the caller's listener entirely; pressing cancel
                        // always closes the dialog.
                        dialog.dismiss();
                    }
                }).cancelable(false).autoDismiss(false)
                .show();
    }

    /**
     * As in the confirm dialog, the title string is passed to content() and no title is set. Each
     * button has its own listener: listener for positive and listener2 for negative. Either button
     * falls back to dismiss() when its listener is null.
     */
    @Override
    public Dialog createTwoButtonDialog(Context context, String title, String confirm,
            final DialogInterface.OnClickListener listener, String cancel, final DialogInterface.OnClickListener listener2) {
        return new MaterialDialog.Builder(context).content(title).positiveText(confirm)
                .onPositive(new MaterialDialog.o() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onClick(dialog, which.ordinal());
                        }
                        else {
                            dialog.dismiss();
                        }
                    }
                }).negativeText(cancel).onNegative(new MaterialDialog.o() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                            @NonNull DialogAction which) {
                        // Both buttons report which.ordinal(), so if the same listener is passed
                        // twice it can tell the two buttons apart by comparing which.
                        if (listener2 != null) {
                            listener2.onClick(dialog,which.ordinal());
                        } else {
                            dialog.dismiss();;
                        }
                    }
                }).cancelable(false).autoDismiss(false)
                .show();
    }

    /**
     * Shows an icon from the icon resource, then a title, content and a single positive button.
     * There is no negative button, and cancelling and auto-dismiss are off. A non-null listener
     * therefore has to close the dialog, since nothing else in this method does.
     */
    @Override
    public Dialog createIconDialog(Context context, int icon, String title, String content, String confirm, final DialogInterface.OnClickListener listener) {
        return new MaterialDialog.Builder(context)
                .iconRes(icon)
                .title(title)
                .content(content).positiveText(confirm)
                .onPositive(new MaterialDialog.o() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onClick(dialog, which.ordinal());
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .cancelable(false).autoDismiss(false).show();
    }

    /**
     * Sets a separate title and content, then two buttons: positive goes to listener and negative
     * to listener2. Each button dismisses the dialog itself when its listener is null. Only these
     * two buttons are configured.
     */
    @Override
    public Dialog createThreeButtonDialog(Context context, String title, String content, String confirm,
                                          final DialogInterface.OnClickListener listener, String cancel, final DialogInterface.OnClickListener listener2) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(confirm)
                .onPositive(new MaterialDialog.o() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                              @NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onClick(dialog, which.ordinal());
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).negativeText(cancel).onNegative(new MaterialDialog.o() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                              @NonNull DialogAction which) {
                        if (listener2 != null) {
                            listener2.onClick(dialog,which.ordinal());
                        } else {
                            dialog.dismiss();;
                        }
                    }
                }).cancelable(false).autoDismiss(false)
                .show();
    }

    @Override
    public Dialog createCustomInputDialog(Context context, int icon, String title, String content,
            @NonNull DialogInputModel dialogInputModel, final DialogInputListener listener, String confirm,
            final DialogInterface.OnClickListener listener2, String cancel, final DialogInterface.OnClickListener listener3) {

        // dialogInputModel is read while the builder chain is being built, so a null model fails
        // here before anything is shown. The model supplies the input type, hint, prefill text and
        // whether an empty entry is allowed.
        return new MaterialDialog.Builder(context)
                .iconRes(icon)
                .title(title)
                .content(content).inputType(dialogInputModel.getInputType())
                .input(dialogInputModel.getHint(),
                        dialogInputModel.getPrefill(),
                        dialogInputModel.isAllowEmpty(),
                        new MaterialDialog.i() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                // Forwards the dialog and the entered text. With a null listener
                                // the text is dropped and only the buttons act.
                                if (listener != null) {
                                    listener.onInput(dialog, input);
                                }
                            }
                        }).positiveText(confirm)
                .onPositive(new MaterialDialog.o() {
                    // The confirm button goes to listener2 and the cancel button to listener3.
                    // Both follow the same fallback as the other dialogs: dismiss() when the
                    // listener is null.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        if (listener2 != null) {
                            listener2.onClick(dialog, which.ordinal());
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).negativeText(cancel)
                .onNegative(new MaterialDialog.o() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        if (listener3 != null) {
                            listener3.onClick(dialog, which.ordinal());
                        } else {
                            dialog.dismiss();;
                        }
                    }
                })
                .cancelable(false).autoDismiss(false)
                .show();
    }

    /**
     * @return a menu list dialog without buttons
     */
    @Override
    public Dialog createItemListDialog(Context context, String title, int arrayId, final DialogInterface.OnClickListener listener) {
        return new MaterialDialog.Builder(context).title(title).items(arrayId)
                .itemsCallback(new MaterialDialog.j()
                {
                    @Override
                    public void onSelection(MaterialDialog dialog, View v, int which, CharSequence text)
                    {
                        if (listener != null) {
                            // which is the position of the tapped entry in the array named by
                            // arrayId. A null listener turns taps into no-ops.
                            listener.onClick(dialog, which);
                        }
                    }
                }).show();
    }

    /**
     * @return a menu list dialog without buttons
     */
    @Override
    public Dialog createListDialog(Context context,String title, String[] strings, final DialogInterface.OnClickListener listener) {
        // Behaves like the item-list dialog but takes its entries directly as a String array. For
        // example, tapping the second entry of {"A","B"} reports which = 1.
        return new MaterialDialog.Builder(context).title(title).items(strings)
                .itemsCallback(new MaterialDialog.j()
                {
                    @Override
                    public void onSelection(MaterialDialog dialog, View v, int which, CharSequence text)
                    {
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                }).show();
    }

    /**
     * @return a single choice list dialog with title and two buttons
     */
    @Override
    public Dialog createSingleChoiceListDialog(Context context, String title, String[] strings, int selectedIndex, final DialogInterface.OnClickListener listener, String confirm, String cancel) {
        // selectedIndex marks the entry chosen at first. Each selection goes to listener
        // immediately, with its index, and does not wait for confirm. The confirm and cancel
        // buttons carry no handlers, and cancelable(false) is set.
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(strings)
                .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.l() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                        // Always returns true, regardless of whether a listener exists.
                        return true;
                    }
                })
                .positiveText(confirm)
                .negativeText(cancel)
                .cancelable(false).show();
    }
}
