package com.lanmelor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds and shows the common dialogs; DialogFactory does it with material dialogs,
 * AlertDialogFactory with platform alert dialogs. A button's "which" is what the implementation says.
 */
public interface DialogProvider {
    Dialog createSimpleDialog(Context context, String title, String content, String confirm);

    Dialog createItemDialog(Context context, String title, int arrayId, int position, DialogInterface.OnClickListener listener, String positiveText, String negativeText);

    Dialog createConfirmDialog(Context context, String title, String confirm, DialogInterface.OnClickListener listener, String cancel);

    Dialog createTwoButtonDialog(Context context, String title, String confirm, DialogInterface.OnClickListener listener, String cancel, DialogInterface.OnClickListener listener2);

    Dialog createIconDialog(Context context, int icon, String title, String content, String confirm, DialogInterface.OnClickListener listener);

    Dialog createThreeButtonDialog(Context context, String title, String content, String confirm, DialogInterface.OnClickListener listener, String cancel, DialogInterface.OnClickListener listener2);

    Dialog createCustomInputDialog(Context context, int icon, String title, String content, DialogInputModel dialogInputModel, DialogInputListener listener, String confirm, DialogInterface.OnClickListener listener2, String cancel, DialogInterface.OnClickListener listener3);

    Dialog createItemListDialog(Context context, String title, int arrayId, DialogInterface.OnClickListener listener);

    Dialog createListDialog(Context context, String title, String[] strings, DialogInterface.OnClickListener listener);

    Dialog createSingleChoiceListDialog(Context context, String title, String[] strings, int selectedIndex, DialogInterface.OnClickListener listener, String confirm, String cancel);
}
