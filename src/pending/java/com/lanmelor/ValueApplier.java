package com.lanmelor;

public class ValueApplier implements ResultCallback {
	
	public final float value;
	public final DrawableHost target;
	
	public ValueApplier(DrawableHost mContext, float value){
		this.target = mContext;
		this.value = value;
	}

    @Override
	public void onResult(CallbackResult result) {
        target.applyValue(value);
    }
}
