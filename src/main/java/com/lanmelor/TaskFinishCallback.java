/*
 * Handles the finish check that openTask starts. On success it reports the task id and deletes the
 * stored duration, whose prefs key is held in taskId. On failure it posts an order confirmation
 * instead, and ConfirmCallback handles that reply.
 */
package com.lanmelor;

import android.util.Log;

import com.drabevia.sdk.mduisdk.ad.AdTask;

public class TaskFinishCallback implements HttpCallback2 {
	public final AdTask task;
	public final String taskId;
	public final StringCallback callback;
	public final AdTaskModel adTaskModel;

	public TaskFinishCallback(AdTaskModel adTaskModel, StringCallback callback, AdTask task, String taskId) {
		this.adTaskModel = adTaskModel;
		this.callback = callback;
		this.task = task;
		this.taskId = taskId;
	}

	@Override
	public void onSuccess(String response) {
		Log.e("devlog", "getTaskFinishInfo onSuccess:"+response);
		callback.onSuccess(task.getId());
		AppPrefs.getInstance(AdTaskModel.getContext(adTaskModel)).remove(taskId);
	}

	@Override
	public void onFailure(String ex) {
		Log.e("devlog","getTaskFinishInfo onFailure:"+ex);
		AdHttpManager.postTb618Order(AdTaskModel.getContext(adTaskModel), task.getId(), new ConfirmCallback(this));
	}
}
