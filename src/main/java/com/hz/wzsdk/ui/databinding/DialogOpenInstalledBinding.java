/*
 * Binds the dialog_open_installed layout, whose root is a RelativeLayout, to typed fields: two
 * image views, a header LinearLayout and two text views. Callers use either inflate method, both
 * of which end in bind, or call bind on a view they already inflated. bind finds each required
 * child by ID in a fixed order. It returns a binding only when all five were found; otherwise it
 * throws an exception that names the first ID missing.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

/**
 * Final with only a private constructor, so bind is the single place where instances are made and
 * their views validated.
 */
public final class DialogOpenInstalledBinding implements ViewBinding {
    /**
     * The root view of this binding
     */
    @NonNull
    private final RelativeLayout rootView;


    /**
     * source app image view
     */
    @NonNull
    public final ImageView ivDialogOpenInstalledSrcimg;
    /**
     * target app image view
     */
    @NonNull
    public final ImageView ivDialogOpenInstalledTarimg;
    /**
     * header layout
     */
    @NonNull
    public final LinearLayout llDialogOpenInstalledHead;
    /**
     * source app name text view
     */
    @NonNull
    public final TextView tvDialogOpenInstalledSrcappname;
    /**
     * target app name text view
     */
    @NonNull
    public final TextView tvDialogOpenInstalledTarappname;

    /**
     * Reached only from bind, after each of the five child views was checked non-null; the root
     * itself is stored as given.
     */
    private DialogOpenInstalledBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDialogOpenInstalledSrcimg, @NonNull ImageView ivDialogOpenInstalledTarimg, @NonNull LinearLayout llDialogOpenInstalledHead, @NonNull TextView tvDialogOpenInstalledSrcappname, @NonNull TextView tvDialogOpenInstalledTarappname) {
        this.rootView = rootView;
        this.ivDialogOpenInstalledSrcimg = ivDialogOpenInstalledSrcimg;
        this.ivDialogOpenInstalledTarimg = ivDialogOpenInstalledTarimg;
        this.llDialogOpenInstalledHead = llDialogOpenInstalledHead;
        this.tvDialogOpenInstalledSrcappname = tvDialogOpenInstalledSrcappname;
        this.tvDialogOpenInstalledTarappname = tvDialogOpenInstalledTarappname;
    }

    /**
     * Return root view
     **/
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind received, so no cast is needed to attach it.
        return rootView;
    }

    /**
     * Inflate and create binding
     *
     * @param layoutInflater Can not be null
     * @return binding
     */
    @NonNull
    public static DialogOpenInstalledBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no container and no attaching, so the caller is responsible for adding getRoot to a
        // window or parent.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate and create binding
     *
     * @param layoutInflater Can not be null
     * @param container      Container
     * @param attachToRoot   Is attach to container
     * @return binding
     */
    @NonNull
    public static DialogOpenInstalledBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // attachToRoot is passed as false to the inflater so that it returns the layout root;
        // attaching, if asked, happens separately before bind.
        android.view.View rootView = layoutInflater.inflate(R.layout.dialog_open_installed, container, false);
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Bind view
     *
     * @param rootView Can not be null
     * @return binding
     */
    @NonNull
    public static DialogOpenInstalledBinding bind(@NonNull View rootView) {
        int id;
        // If any lookup fails, the break leaves this block with id set to that lookup's ID, and
        // the code after the block reports it.
        missingId:
        {
            // The two image views are checked first, so a layout missing an image view and a text
            // view reports the image view's ID, e.g. iv_dialog_open_installed_tarimg before
            // tv_dialog_open_installed_srcappname.
            id = R.id.iv_dialog_open_installed_srcimg;
            ImageView ivDialogOpenInstalledSrcimg = ViewBindings.findChildViewById(rootView, id);
            if(ivDialogOpenInstalledSrcimg == null) {
                break missingId;
            }

            id = R.id.iv_dialog_open_installed_tarimg;
            ImageView ivDialogOpenInstalledTarimg = ViewBindings.findChildViewById(rootView, id);
            if(ivDialogOpenInstalledTarimg == null) {
                break missingId;
            }

            // The header is looked up by ID like the other views, so it must sit below the root
            // rather than be the root itself.
            id = R.id.ll_dialog_open_installed_head;
            LinearLayout llDialogOpenInstalledHead = ViewBindings.findChildViewById(rootView, id);
            if(llDialogOpenInstalledHead == null) {
                break missingId;
            }

            id = R.id.tv_dialog_open_installed_srcappname;
            TextView tvDialogOpenInstalledSrcappname = ViewBindings.findChildViewById(rootView, id);
            if(tvDialogOpenInstalledSrcappname == null) {
                break missingId;
            }

            id = R.id.tv_dialog_open_installed_tarappname;
            TextView tvDialogOpenInstalledTarappname = ViewBindings.findChildViewById(rootView, id);
            if(tvDialogOpenInstalledTarappname == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here; a differently typed root throws
            // ClassCastException even when all children exist.
            return new DialogOpenInstalledBinding((RelativeLayout) rootView, ivDialogOpenInstalledSrcimg, ivDialogOpenInstalledTarimg, llDialogOpenInstalledHead, tvDialogOpenInstalledSrcappname, tvDialogOpenInstalledTarappname);
        }
        // Converts the integer ID of the failed lookup into its full resource name for the
        // message; only the first missing view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
