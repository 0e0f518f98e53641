package com.lanmelor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

/** Sets the drawable's progress once its composition is there (the drawable's lazy composition task). */
public class ValueApplier implements ResultCallback<LottieComposition> {
	
	public final float value;
	public final LottieDrawable target;
	
	public ValueApplier(LottieDrawable mContext, float value){
		this.target = mContext;
		this.value = value;
	}

    @Override
	public void onResult(LottieComposition result) {
        target.setProgress(value);
    }
}
