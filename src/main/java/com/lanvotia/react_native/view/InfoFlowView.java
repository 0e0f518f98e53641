/*
 * Shows an info-flow ad inside a React Native view, with the same structure as the banner view.
 * The constructor inflates a layout that holds an ad container and keeps the ReactContext.
 * loadInfoFlow asks QuickManager to render a real-time info flow into that container, then sends
 * load success, load failure and close to JS as view events. The requestLayout override queues a
 * measure and layout pass at the current bounds, so natively added ad views are still laid out.
 */
package com.lanvotia.react_native.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.lanvotia.react_native.R;
import com.lanmelor.AdCallback3;

public class InfoFlowView extends FrameLayout {

    /**
     * Used by the ad callbacks to send events to JS after the request finishes.
     */
    public ReactContext reactContext;

    public FrameLayout adContainer;

    public InfoFlowView(@NonNull Context context) {
        this(context, null);
    }

    public InfoFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException unless the view is created with a ReactContext.
        reactContext = (ReactContext) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated views are attached under this view, so the container is found among them.
        View view = inflater.inflate(R.layout.layout_infoflow_view,this);
        adContainer = view.findViewById(R.id.ad_container);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posting keeps the pass out of the current requestLayout call; without it, ad views added
        // after React's layout pass may never be measured or placed.
        post(layoutRunnable);
    }

    // Re-measures and lays out this view with its current bounds
    public final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Width and height are passed back as exact specs, so the view keeps its bounds and
            // only its children are measured again.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public void loadInfoFlow(String adId){
        if (null != adContainer) {
            // Queued on the container so the request runs on the UI thread, after the container is
            // attached.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    // The current activity is looked up when the runnable runs, so it may differ
                    // from the one active when loadInfoFlow was called.
                    QuickManager.INSTANCE.showRealTimeInfoFlow(XUtil.getActivityLifecycleHelper().getCurrentActivity(), adContainer, adId, 1, null, 0, new AdCallback3() {
                        @Override
                        public void onAdRequest() {

                        }

                        @Override
                        public void onAdShown(@Nullable WzAdInfo wzAdInfo) {
                            Log.e("InfoFlowView", "onAdShown-----");
                        }

                        @Override
                        public void onAdError(@Nullable WZAdError wzAdError) {

                        }

                        @Override
                        public void onAdLoaded() {
                            Log.e("InfoFlowView", "onAdLoaded-----");
                            // The event goes to the React tag returned by getId(), with a null
                            // payload.
                            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onLoaded", null);
                        }

                        @Override
                        public void onAdLoadFailed(@Nullable WZAdError wzAdError) {
                            Log.e("InfoFlowView", "onAdLoadFailed-----" + wzAdError.printStackTrace());
                            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onLoadFail", null);
                        }

                        @Override
                        public void onAdCountdown(long l) {

                        }

                        @Override
                        public void onAdClosed(long l) {
                            // Closing notifies JS through onClose; the long argument is not passed
                            // on.
                            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onClose", null);
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdImpression() {

                        }
                    });
                }
            });
        }
    }
}
