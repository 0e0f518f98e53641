/*
 * Binds the dialog_punch_preview_layout layout, a LinearLayout root holding three ColourTextView
 * children and one MultipleTextView, to typed fields. Both inflate methods end in bind, which also
 * accepts a view inflated elsewhere. bind looks up the four children in a fixed order and throws
 * on the first one missing, so a binding it returns never has a null field.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

/**
 * Final with a private constructor, so every instance comes from bind with its views already
 * validated.
 */
public final class DialogPunchPreviewLayoutBinding implements ViewBinding {
    /**
     * The root view of this binding
     */
    @NonNull
    private final LinearLayout rootView;


    /**
     * Amount
     */
    @NonNull
    public final ColourTextView ctvAmount;
    /**
     * Title
     */
    @NonNull
    public final ColourTextView ctvTitle;
    /**
     * Unit
     */
    @NonNull
    public final ColourTextView ctvUnit;
    /**
     * Day to get
     */
    @NonNull
    public final MultipleTextView mtvDayToGet;

    /**
     * Only bind calls this, once all four child views have been found.
     */
    private DialogPunchPreviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ColourTextView ctvAmount, @NonNull ColourTextView ctvTitle, @NonNull ColourTextView ctvUnit, @NonNull MultipleTextView mtvDayToGet) {
        this.rootView = rootView;
        this.ctvAmount = ctvAmount;
        this.ctvTitle = ctvTitle;
        this.ctvUnit = ctvUnit;
        this.mtvDayToGet = mtvDayToGet;
    }

    /**
     * Return root view
     **/
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and create binding
     *
     * @param layoutInflater Can not be null
     * @return binding
     */
    @NonNull
    public static DialogPunchPreviewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
    public static DialogPunchPreviewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // Inflates unattached so the layout root is returned, then adds it to the container only
        // when attachToRoot is true.
        android.view.View rootView = layoutInflater.inflate(R.layout.dialog_punch_preview_layout, container, false);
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
    public static DialogPunchPreviewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Views are checked in this order and the first failure breaks out with id still set,
            // so if ctv_unit and mtv_day_to_get are both absent, the message names ctv_unit.
            id = R.id.ctv_amount;
            ColourTextView ctvAmount = ViewBindings.findChildViewById(rootView, id);
            if(ctvAmount == null) {
                break missingId;
            }

            id = R.id.ctv_title;
            ColourTextView ctvTitle = ViewBindings.findChildViewById(rootView, id);
            if(ctvTitle == null) {
                break missingId;
            }

            id = R.id.ctv_unit;
            ColourTextView ctvUnit = ViewBindings.findChildViewById(rootView, id);
            if(ctvUnit == null) {
                break missingId;
            }

            id = R.id.mtv_day_to_get;
            MultipleTextView mtvDayToGet = ViewBindings.findChildViewById(rootView, id);
            if(mtvDayToGet == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; another root type throws
            // ClassCastException here.
            return new DialogPunchPreviewLayoutBinding((LinearLayout) rootView, ctvAmount, ctvTitle, ctvUnit, mtvDayToGet);
        }
        // Reached only after a break; getResourceName turns the failed integer ID into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
