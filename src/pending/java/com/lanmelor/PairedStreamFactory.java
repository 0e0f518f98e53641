package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Holds a name, two stream factories and a scheduler, and passes itself to the content it builds.
 */
public class PairedStreamFactory implements EventHandler {
    public final String name;
    public final StreamFactory copies;
    public final StreamFactory offset;
    public final Scheduler scheduler;

    public PairedStreamFactory(String name, StreamFactory first, StreamFactory second, Scheduler scheduler2) {
        this.name = name;
        this.copies = first;
        this.offset = second;
        this.scheduler = scheduler2;
    }

    @Override
    public Content2 handleEvent(LottieDrawable drawableHost, BaseLayer layerContainer) {
        // Builds new content on every call; nothing is cached here.
        return new RepeaterContent(drawableHost, layerContainer, this);
    }
}
