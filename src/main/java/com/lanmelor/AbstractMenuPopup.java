/*
 * Adapts the EasyPopup lifecycle for menu popups. View setup is forwarded to onViewCreated, and
 * once the base class has handled a shown popup the no-argument onPopupShown runs. Attribute setup
 * is left empty.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;

public abstract class AbstractMenuPopup extends EasyPopup {
    public AbstractMenuPopup(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes(){
    }

    @Override
    protected void initViews(View view) {
        this.onViewCreated(view);
    }

    public abstract void onViewCreated(View view);

    @Override
    protected void onPopupShown(PopupWindow popupWindow) {
        super.onPopupShown(popupWindow);
        this.onPopupShown();
    }

    public abstract void onPopupShown();
}
