/*
 * Exposes a View's state description as a ViewTagProperty, reading and writing it through the
 * View's own accessors.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.view.View;

public class StateDescriptionProperty extends ViewTagProperty {
    public StateDescriptionProperty(int id, Class valueType, int eventType, int minSdk) {
        super(id, valueType, eventType, minSdk);
    }

    @Override
    public boolean areValuesDifferent(Object oldValue, Object value) {
        // TextUtils.equals compares text content and treats two nulls as equal. So a new
        // CharSequence with the same text counts as unchanged.
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) value);
    }

    public void setDescription(View view, CharSequence description) {
        view.setStateDescription(description);
    }

    @Override
    public CharSequence getDescription(View view) {
        return view.getStateDescription();
    }

    @Override
    public void setValue(View view, Object value) {
        // The value must be a CharSequence or null.
        setDescription(view, (CharSequence) value);
    }
}
