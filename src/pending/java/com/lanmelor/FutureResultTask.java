/*
 * Copies a stored result into its owning DeferredResult, but only while a holder exists and the
 * future is not cancelled.
 */
package com.lanmelor;

public class FutureResultTask implements Runnable {

	public final DeferredResult owner;

	public FutureResultTask(DeferredResult result) {
		owner = result;
	}

	@Override
	public void run() {
		if (DeferredResult.getHolder(owner) != null && !DeferredResult.getFuture(owner).isCancelled()) {
			ResultHolder2 holder = DeferredResult.getHolder(owner);
			// A non-null value takes priority. When the value is null, the stored exception is
			// delivered instead.
			if (holder.value != null) {
				DeferredResult.setValue(owner, holder.value);
			} else {
				DeferredResult.setException(owner, holder.exception);
			}
		}
	}
}
