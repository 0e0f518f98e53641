/*
 * Calls the host's onReady on the first lifecycle event of any kind, then removes itself from the
 * host's lifecycle, so it fires once per registration there.
 */
package com.lanmelor;

import support.arch.component.ComponentHost;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class OwnerLifecycleObserver implements LifecycleEventObserver {
  public final ComponentHost owner;

  public OwnerLifecycleObserver(ComponentHost owner) {
    this.owner = owner;
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    owner.onReady();
    owner.getLifecycle().removeObserver(this);
  }
}
