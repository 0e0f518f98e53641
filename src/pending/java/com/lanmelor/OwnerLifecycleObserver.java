package com.lanmelor;

import support.arch.component.ComponentHost;
import support.arch.lifecycle.Callback2;

public class OwnerLifecycleObserver implements PhaseListener {
  public final ComponentHost owner;

  public OwnerLifecycleObserver(ComponentHost owner) {
    this.owner = owner;
  }

  @Override
  public void onPhase(LifecycleOwner2 source, Callback2 event) {
    owner.onReady();
    owner.getLifecycle().removeObserver(this);
  }
}
