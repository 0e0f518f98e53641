/*
 * Holds a registration flag, a toolbar callback and a global layout listener.
 */
package com.lanmelor;

import android.view.ViewTreeObserver;

public final class LayoutListenerHolder
{
    public boolean registered;
    public app.menu.view.CommentToolBar callback;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
