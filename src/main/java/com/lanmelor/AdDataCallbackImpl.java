package com.lanmelor;

/**
 * The ad data of an in-page ad arrived: it becomes the processor's ad model and is drawn on the
 * main thread.
 */
public class AdDataCallbackImpl implements AdDataCallback2<AdData2> {
    public final AdViewProcessor processor;

    public AdDataCallbackImpl(AdViewProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onResult(final AdData2 data) {
        AdViewProcessor.setAdModel(processor, data);
        if (data != null) {
            CursorUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    AdViewProcessor.renderAd(processor);
                }
            });
        }
    }
}
