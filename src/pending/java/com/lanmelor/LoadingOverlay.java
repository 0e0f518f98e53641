/*
 * Shows a centred loading panel inside a parent view group. The panel is inflated once in the
 * constructor and is hidden by its close button, by a five-second timed message, or by direct
 * calls. show attaches the panel and stores two callbacks. cancel hides it and then notifies the
 * CancelListener. hide makes the panel gone and then drives the reader held by the ReaderCallback.
 * The timer message is handled on the main looper.
 */
package com.lanmelor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReader$a;

public class LoadingOverlay {
	
	public Context mContext;
	public ViewGroup mParent;
	public LinearLayout mLoadingView;
	public TextView mText;
	public View mClose;

	public ReaderCallback callback;
	public CancelListener cancelCallback;
	
	// message 1 cancels the overlay automatically
	public Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
		if (msg.what == 1) {
			cancel();
		}
		return true;
	});
    /**
     * True from a successful attach until hide; dismissView does not reset it.
     */
    public boolean isShowing;
	
	public LoadingOverlay(Context context, ViewGroup parent) {
		mContext = context;
		mParent = parent;
        isShowing = false;
		createLoadingView();
	}
	
	public final void createLoadingView() {
		// The guard keeps a repeat call from replacing the panel and its listeners.
		if(mLoadingView == null) {
			// Inflated with a null root, so the layout's root params are ignored and show supplies
			// params when it attaches the panel.
			mLoadingView = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.bdreader_main_loading_layout, null, false);

			mText = (TextView) mLoadingView.findViewById(R.id.message);
			
			// Clickable, so touches on the panel are consumed instead of reaching the views
			// beneath it.
			mLoadingView.setClickable(true);
			mClose  = mLoadingView.findViewById(R.id.close);

			mClose.setOnClickListener(v -> cancel());
		}
	}
	
	/**
	 * Drops the panel reference and any pending timer. Afterwards, show attaches nothing and hide
	 * skips its view work. The panel is not removed from its parent here.
	 */
	public synchronized void dismissView() {
		mLoadingView = null;
		mHandler.removeMessages(1);
	}
	
	/**
	 * Adds the loading view to the parent and shows it.
	 * @param auto shows the close button and cancels the overlay after five seconds
	 * @param autoCancel callback notified when the overlay is hidden
	 * @param cancelCallback listener notified when the overlay is cancelled
	 */
	public synchronized void show(boolean auto, ReaderCallback autoCancel, CancelListener cancelCallback) {
		// Returns before anything, the auto-cancel timer included, while ShiftPageViewController
		// reports busy.
		if(ShiftPageViewController.isBusy()) {
			return;
		}
		
		if(mLoadingView != null && mText != null) {
			if(mParent != null) {

				// Removed first so repeated shows re-add the panel once; ViewGroup rejects adding
				// a child that already has a parent.
				mParent.removeView(mLoadingView);
				mClose.setVisibility(auto ? View.VISIBLE : View.GONE);
				
				// Each show replaces both callbacks, even with null.
				this.callback = autoCancel;				
				this.cancelCallback = cancelCallback;	
				
				if(AdUtils.isNightMode()) {
					mText.setTextColor(mContext.getResources().getColor(R.color.color_88ffffff));
				} else {
					mText.setTextColor(mContext.getResources().getColor(R.color.ffffff));
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				mParent.addView(mLoadingView, layoutParams);
				 isShowing = true;
				mLoadingView.setVisibility(View.VISIBLE);
			}
		}
		// Message 1 fires cancel after 5000 ms on the main thread; hide and dismissView remove it
		// earlier.
		if(auto) {
			mHandler.sendEmptyMessageDelayed(1, 5000L);
		}
	}
	
	/**
	 * The panel is hidden and the reader callback runs before the CancelListener is told.
	 */
	public synchronized void cancel() {
		hide();
		if(cancelCallback != null) {
			cancelCallback.onCancel();
		}
	}
	
	/**
	 * Shows the overlay without close button and without automatic cancel.
	 */
	public synchronized void showPersistent(ReaderCallback callback, CancelListener cancelListener) {
		show(false, callback, cancelListener);
	}
	
	public synchronized void hide() {
		// Without a panel, only the pending timer is cleared.
		if(mLoadingView != null) {
			 isShowing = false;
			mLoadingView.setVisibility(View.GONE);
			if (callback != null)
			{
				// Requires the ReaderCallback to be an FBReader$a; the calls below pass its this$0
				// to FBReader's static methods.
				FBReader$a callback0 = (FBReader$a)callback;
				FBReader.PODLBǓPODLBȞǓ(callback0.this$0);
				if (FBReader.k9zVMǖk9zVMȨǖ(callback0.this$0) != null && FBReader.k9zVMǖk9zVMȨǖ(callback0.this$0).c != 4 && !FBReader.Y4LHCǚY4LHCɤǚ(callback0.this$0))
				{
					FBReader.gYr3dƫgYr3dƼƫ(callback0.this$0, true);
					// The Handler is created on first need and reused for later delayed posts.
					if (FBReader.rQ4piǜrQ4pi੩ǜ(callback0.this$0) == null)
					{
						FBReader.xuFE0ƓxuFE0६Ɠ(callback0.this$0, new Handler());
					}
					// A ReaderNoticeTask wrapping the callback is handed to the reader before the
					// 1000 ms delayed post.
					FBReader.MKcP2ƗMKcP2ۺƗ(callback0.this$0, new ReaderNoticeTask(callback0));
					FBReader.rQ4piǜrQ4pi੩ǜ(callback0.this$0).postDelayed(FBReader.VwuqƳVwuqฟƳ(callback0.this$0), 1000L);
				}
				// Runs on every hide that has a callback, whether or not the delayed post was
				// made.
				callback0.this$0.v4Cwe2Ťv4Cwe2ڜŤ();
			}
		}
		// Clearing the timer here stops a pending auto-cancel from firing after a manual hide.
		mHandler.removeMessages(1);
	}
}
