/*
 * Counts a remaining time down through thresholds, scheduling one ExpiryTask on a Timer per gap to
 * the next lower threshold; getInstance lazily builds a shared instance, and cancel stops the
 * timer for good.
 */
package com.lanmelor;

import java.util.Timer;

public class ExpiryScheduler {
	
	public long remainingTime;
	public long[] thresholds;
	
	public static boolean scheduled = false;
	
	public static ExpiryScheduler instance = null;
	
	public ChapterPair callback;
	public Timer timer;
	
	public ExpiryScheduler(long remainingTime,long[] thresholds) {
		this.thresholds = thresholds;
		this.remainingTime = remainingTime;
		this.timer = new Timer();		
	}
	
	/**
	 * The arguments only take effect on the first call; later calls return the existing instance
	 * unchanged.
	 */
	public static ExpiryScheduler getInstance(long remainingTime,long[] thresholds) {
		if(instance == null) 
		{
			synchronized(ExpiryScheduler.class) 
			{
			    if (instance == null) 
			    {
					instance = new ExpiryScheduler(remainingTime,thresholds);
				}
			}
		}	
		return instance;
	}
	
	// Schedules a task for the first threshold below the remaining time, or cancels when none is left.
	public void scheduleNext() {
		if(this.remainingTime <= 0)return;
		
		long time=-1;
		if(this.remainingTime > 0 || this.thresholds.length > 0) {
			// Takes the first threshold below the remaining time, so thresholds should be in
			// descending order: with 100 and {60, 30}, calls schedule after 40 ms, then 30 ms,
			// then cancel.
			for(long threshold:this.thresholds) {
				if(this.remainingTime > threshold) {
					time =this.remainingTime - threshold; break;
				}
			}
		}
		
				
		if(time > 0 && this.timer != null)
		{
			scheduled = true;
			try{
				this.timer.schedule(new ExpiryTask(this), time);
			}catch(Exception e){
				e.printStackTrace();
			}
			this.remainingTime -= time;
		}else {
			this.cancel();
		}
	}
	
	public void cancel() {
		scheduled = false;
		if(this.timer != null)
			this.timer.cancel();
		this.timer = null; // Set to null, to avoid scheduling.
	}

}
