package support.arch.component;

import androidx.lifecycle.LifecycleOwner;

/** A lifecycle owner that sets up its state (its view-model store) once, on its first lifecycle event. */
public interface ComponentHost extends LifecycleOwner {
    void onReady();
}
