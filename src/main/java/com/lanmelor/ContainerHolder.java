/*
 * Holds a ViewGroup that ContainerFactory creates for each new instance.
 */
package com.lanmelor;

import android.view.ViewGroup;

public abstract class ContainerHolder {
    public ViewGroup container = ContainerFactory.create();

    public abstract ContainerHolder attachContainer();
}
