/*
 * Abstract drawable whose theming and mutation work runs through a ThemeState. The constructor
 * binds a non-null state through subclass bindSource. applyTheme forwards to the delegate and then
 * re-runs onStateChange with the current state.
 */
package com.lanmelor;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

@vm5("RestrictedAPI")
public abstract class DrawableWrapper extends ThemedDrawableBase {
    public ThemeState state;
    public boolean mutated;

    public DrawableWrapper(ThemeState state) {
        if (state != null) {
            bindSource(state);
        }
    }

    @Override
    public abstract void bindSource(ThemeSource source);

    @Override
    public void applyTheme(Resources.Theme t) {
        delegate.applyTheme(t);
        onStateChange(getState());
    }

    @Override
    public Drawable mutate() {
        // Mutation happens only when super.mutate returns this object. The mutated flag keeps
        // mutateState from running a second time.
        if (!mutated && super.mutate() == this) {
            state.mutateState();
            mutated = true;
        }
        return this;
    }

    @Override
    public abstract boolean onStateChange(int[] state);
}
