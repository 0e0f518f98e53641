/*
 * Event listener that ignores the event and plays the animation named by its stored key on its
 * target.
 */
package com.lanmelor;

public class TagListener implements Consumer2 {

    public final AnimationHost target;
    public final String key;

    public TagListener(AnimationHost target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public void onEvent(Payload event) {
        this.target.playAnimation(this.key);
    }
}
