package com.lanmelor;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;

/**
 * Forwards EasyPopup callbacks to the two abstract hooks, which subclasses implement.
 */
public abstract class AbstractMenuPopup extends EasyPopup {
    public AbstractMenuPopup(Context context) {
        super(context);
    }

    @Override
    public void Y7z0xĦY7z0xၚĦ(){
    }

    /**
     * Hands the popup's view to onViewCreated.
     */
    @Override
    public void rOKavħrOKavತħ(View view) {
        this.onViewCreated(view);
    }

    public abstract void onViewCreated(View view);

    @Override
    public void vp9Iĥvp9Iइĥ(PopupWindow popupWindow) {
        // The superclass runs first, so onPopupShown sees the popup after base handling.
        super.vp9Iĥvp9Iइĥ(popupWindow);
        this.onPopupShown();
    }

    public abstract void onPopupShown();
}
