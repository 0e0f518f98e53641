package com.lanmelor;

import android.app.Activity;
import android.content.Intent;

/** The page that hosts a ToolboxController: its owner gives the intent and activity; detach closes the page. */
public abstract class ToolboxHost {
    public final Owner owner;

    protected ToolboxHost(Owner owner) {
        this.owner = owner;
    }

    public void detach() {
        Activity activity = owner.getHostActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public interface Owner {
        Intent getIntent();

        Activity getHostActivity();
    }
}
