/*
 * Handles the reply to the order confirmation sent when the finish check fails. Code 1 reports
 * success with the task id and deletes the stored duration key; any other code reports msg, and a
 * parse error reports its message.
 */
package com.lanmelor;

import org.json.JSONObject;

public class ConfirmCallback implements HttpCallback2 {
	public final TaskFinishCallback taskFinishCallback;

	public ConfirmCallback(TaskFinishCallback taskFinishCallback) {
		this.taskFinishCallback = taskFinishCallback;
	}

	@Override
	public void onSuccess(String response) {
		if(response != null){
			try {
				JSONObject jsonObject = new JSONObject(response);
				if(jsonObject.optInt("code") == 1){
					// 后台成功时才清除数据
					taskFinishCallback.callback.onSuccess(taskFinishCallback.task.getId());
					AppPrefs.getInstance(AdTaskModel.getContext(taskFinishCallback.adTaskModel)).remove(taskFinishCallback.taskId);
				}else{
					taskFinishCallback.callback.onFailure(jsonObject.optString("msg"));
				}
			} catch (Exception e) {
				taskFinishCallback.callback.onFailure(e.getMessage());
			}
		}
	}

	@Override
	public void onFailure(String ex) {
		taskFinishCallback.callback.onFailure(ex);
	}
}
