/*
 * Builds and immediately shows platform AlertDialogs for each DialogProvider call, styled with
 * themeResId. Every method returns the result of Builder.show(), so the dialog is already on
 * screen when the caller gets it. createBuilder adds an optional icon for the icon and input
 * dialogs. The single-choice dialogs wrap the caller's listener so that a pick also closes the
 * dialog, and the input dialog wraps the positive listener to pass on the typed text.
 */
package com.lanmelor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import com.hz.lib.xutil.display.DensityUtils;

public class AlertDialogFactory implements DialogProvider {
    /**
     * Read at each build, so a later assignment affects only dialogs created afterwards.
     */
    public int themeResId = com.hz.lib.xui.R.style.XUITheme_AlertDialog;

    public AlertDialogFactory() {

    }

    public AlertDialogFactory(int themeResId) {
        this.themeResId = themeResId;
    }

    @Override
    public Dialog createSimpleDialog(Context context, String title, String message, String ok) {
        // With a null listener the positive button still closes the dialog, because AlertDialog
        // buttons dismiss on click by default.
        return new AlertDialog.Builder(context, themeResId)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, null)
                .show();
    }

    @Override
    public Dialog createItemDialog(Context context, String title, int itemsId, int checkedItem, DialogInterface.OnClickListener listener, String ok, String cancel) {
        // Not cancelable and without buttons, so this dialog closes only through an item tap or a
        // programmatic dismiss.
        return new AlertDialog.Builder(context, themeResId)
                .setTitle(title)
                .setSingleChoiceItems(itemsId, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is optional; the dismiss runs either way, so one tap
                        // reports the index and closes the dialog.
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public Dialog createConfirmDialog(Context context, String message, String ok, DialogInterface.OnClickListener positiveButtonClickListener, String cancel) {
        // Cancelable is off, so the user must press a button; the negative one has no listener and
        // only dismisses.
        return new AlertDialog.Builder(context, themeResId)
                .setMessage(message)
                .setPositiveButton(ok, positiveButtonClickListener)
                .setNegativeButton(cancel, null)
                .setCancelable(false)
                .show();
    }

    /**
     * An icon of -1 means no icon and any other value goes to setIcon, so createIconDialog(ctx,
     * -1, ...) shows no icon.
     */
    public AlertDialog.Builder createBuilder(Context context, int icon) {
        if (icon == -1) {
            return new AlertDialog.Builder(context, themeResId);
        } else {
            return new AlertDialog.Builder(context, themeResId)
                    .setIcon(icon);
        }
    }

    @Override
    public Dialog createTwoButtonDialog(Context context, String content, String ok, DialogInterface.OnClickListener positiveButtonClickListener, String cancel, DialogInterface.OnClickListener negativeButtonClickListener) {
        return new AlertDialog.Builder(context, themeResId)
                .setMessage(content)
                .setPositiveButton(ok, positiveButtonClickListener)
                .setNegativeButton(cancel, negativeButtonClickListener)
                .setCancelable(false)
                .show();
    }

    @Override
    public Dialog createIconDialog(Context context, int icon, String title, String message, String ok, DialogInterface.OnClickListener listener) {
        return createBuilder(context, icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, listener)
                .setCancelable(false)
                .show();
    }

    @Override
    public Dialog createThreeButtonDialog(Context context, String title, String message, String ok, DialogInterface.OnClickListener positiveButtonListener, String cancel, DialogInterface.OnClickListener negativeButtonListener) {
        return new AlertDialog.Builder(context, themeResId)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, positiveButtonListener)
                .setNegativeButton(cancel, negativeButtonListener)
                .setCancelable(false)
                .show();
    }

    @Override
    public Dialog createCustomInputDialog(Context context, int icon, String title, String message, @NonNull DialogInputModel spec, final DialogInputListener inputDialogCallback, String ok, final DialogInterface.OnClickListener positiveButtonListener, String cancel, DialogInterface.OnClickListener negativeButtonListener) {
        // 创建输入框
        ViewGroup container = new FrameLayout(context);
        final EditText editView = new EditText(context);
        editView.setInputType(spec.getInputType());
        editView.setHint(spec.getHint());
        editView.setText(spec.getPrefill());
        // addView gives the EditText default FrameLayout.LayoutParams; the margin step below needs
        // this call first, since getLayoutParams returns null until params are set.
        container.addView(editView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)editView.getLayoutParams();
        // Horizontal margins of 15 dp, converted to pixels by DensityUtils.dip2px, inset the field
        // from the dialog edges; the FrameLayout container is what applies them.
        layoutParams.setMargins(DensityUtils.dip2px(context, 15.0F), 0, DensityUtils.dip2px(context, 15.0F), 0);
        editView.setLayoutParams(layoutParams);

        // Cancelable stays at its default here, so back or an outside tap closes the dialog
        // without calling either listener or the input callback.
        return createBuilder(context, icon)
                .setTitle(title)
                .setMessage(message)
                .setView(container)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive listener runs first, then the input callback gets the text
                        // as it stands at click time; the button's default dismiss still applies.
                        if (positiveButtonListener != null) {
                            positiveButtonListener.onClick(dialog, which);
                        }
                        if (inputDialogCallback != null) {
                            inputDialogCallback.onInput(dialog, editView.getText().toString());
                        }
                    }
                })
                .setNegativeButton(cancel, negativeButtonListener)
                .show();
    }

    @Override
    public Dialog createItemListDialog(Context context, String title, @ArrayRes int itemsId, DialogInterface.OnClickListener listener) {
        // setItems passes the tapped index to listener and closes the dialog; here the items come
        // from an array resource, while createListDialog takes a String array.
        return new AlertDialog.Builder(context, themeResId)
                .setTitle(title)
                .setItems(itemsId, listener)
                .show();
    }

    @Override
    public Dialog createListDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context, themeResId)
                .setTitle(title)
                .setItems(items, listener)
                .show();
    }

    @Override
    public Dialog createSingleChoiceListDialog(Context context, String title, String[] items, int checkedItem, DialogInterface.OnClickListener listener, String ok, String cancel) {
        // String-array twin of createItemDialog, with checkedItem as the initially selected index.
        return new AlertDialog.Builder(context, themeResId)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
