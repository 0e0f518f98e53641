/*
 * Runs a Callable on whichever thread executes this Runnable, then posts a ConsumerTask with the
 * callback and result to the Handler's thread; an exception from the call yields a null result.
 */
package com.lanmelor;

import android.os.Handler;

import java.util.concurrent.Callable;

public class CallableTask<T> implements Runnable {
	public Callable<T> callable;
	public ResultCallback8<T> callback;
	public Handler handler;
	
	public CallableTask(Handler handler, Callable<T> callable, ResultCallback8<T> sr) {
			this.callable = callable;
			this.callback = sr;
			this.handler = handler;
		
	}
	
	@Override
	public void run() {
		T ret = null;
		try {
			ret = callable.call();
		} catch (Exception e) {
			// a failed call delivers a null result
		}
		handler.post(new ConsumerTask(this, callback, ret));
	}
}
