/*
 * Holds one task as public fields that are read either directly or through accessors, several of
 * which touch a field with another name: getName and setName use refreshItemView, and setGuideImg
 * uses setOverscrollOffset. toJson writes the first group of fields under fixed keys into an
 * org.json object and returns its text. The deeplink, logo, tip, enabled and monitorMsg fields are
 * not written by toJson. A few setters and getters normalize values: a NaN time becomes 0, an
 * empty activity list becomes null, and the id is converted between text and int.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理任务的bean
 */
public class TaskInfo2 {

	/** 任务id **/
	public String id;

	/** 包名 **/
	public String packageName = "";

	/** 指定页面 **/
	public ArrayList<String> getPageBitmap;

	/**任务需要持续的时间**/
	public long duration;

	/**
	 * Backing field for getTopPkgTime and setTopPkgTime. toJson writes it under the key
	 * topPkgTime.
	 */
	public double setProgress;

	/** 是否成功 **/
	public boolean setHeaderState;

	/** 是否是签到类任务 **/
	public int signTask;

	/**任务奖励**/
	public String price = "";

	/**是否是第一次进入**/
	public boolean postSelection;

	/**是否时间已满足**/
	public boolean isAtBottom;

	/**是否活动已满足**/
	public boolean getProgress;

	/**描述**/
	public String recordPosition;

	/**原始描述**/
	public String onBookSwitch;

	/**任务来源**/
	public String smoothScrollBy = "";

	/**总奖励**/
	public String showPageTransition = "";

	/**
	 * Backing field for getUPrice and setUPrice. toJson writes it under the key uPrice.
	 */
	public String onDragPosition;

	/**
	 * Backing field for getExdw and setExdw. toJson writes it under the key exdw.
	 */
	public String drawPages;

	/**名称**/
	public String refreshItemView;

	/**任务类型**/
	public String prefetchNeighbors;

	/**按钮名称**/
	public String updatePageInfo;

	/**引导图，多个以逗号分隔**/
	public String setOverscrollOffset;

	public int getSignTask() {
		return this.signTask;
	}

	public String getExdw() {
		return this.drawPages;
	}

	public void setTimeEnough(boolean isTimeEnough) {
		this.isAtBottom = isTimeEnough;
	}

	public String getName() {
		return this.refreshItemView;
	}

	public void setSignTask(int price) {
		this.signTask = price;
	}

	public String getPackageName() {
		// Appending "" turns a null packageName into the text "null" instead of returning null.
		return this.packageName + "";
	}

	public String getFrom() {
		return this.smoothScrollBy;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setButtonName(String updatePageInfo) {
		this.updatePageInfo = updatePageInfo;
	}

	public void setActEnough(boolean getProgress) {
		this.getProgress = getProgress;
	}

	public String getPrice() {
		return this.price;
	}

	public long getDuration() {
		return this.duration;
	}

	public void setDesc(String recordPosition) {
		this.recordPosition = recordPosition;
	}

	public boolean isSuccess() {
		return this.setHeaderState;
	}

	public String getDesc() {
		return this.recordPosition;
	}

	public void setGuideImg(String guideImg) {
		this.setOverscrollOffset = guideImg;
	}

	public boolean isTimeEnough() {
		return this.isAtBottom;
	}

	public void setRawDesc(String rawDesc) {
		this.onBookSwitch = rawDesc;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getId() {
		return this.id;
	}

	public void setPriceAll(String font) {
		this.showPageTransition = font;
	}

	public String getPriceAll() {
		return this.showPageTransition;
	}

	public void setUPrice(String uPrice) {
		this.onDragPosition = uPrice;
	}

	public String getType() {
		return this.prefetchNeighbors;
	}

	public void setType(String type) {
		this.prefetchNeighbors = type;
	}

	public void setName(String name) {
		this.refreshItemView = name;
	}

	public String getUPrice() {
		return this.onDragPosition;
	}

	public String getRawDesc() {
		return this.onBookSwitch;
	}

	public void setSuccess(boolean isSuccess) {
		this.setHeaderState = isSuccess;
	}

	/**
	 * Returns the part after the last comma: "a.png,b.png" gives "b.png". A null or empty value is
	 * returned unchanged. Because split drops trailing empty parts, "a.png," gives "a.png", and
	 * "," splits to an empty array, so the whole string is returned.
	 */
	public String getLastGuideImg() {
		String lastGuideImg = this.setOverscrollOffset;
		if (!TextUtils.isEmpty(this.setOverscrollOffset)) {
			String imgs[] = this.setOverscrollOffset.split(",");
			if (imgs != null && imgs.length > 0) {
				lastGuideImg = imgs[imgs.length - 1];
			}
		}
		return lastGuideImg;
	}

	public void setPostSelection(boolean isFirstOpen) {
		this.postSelection = isFirstOpen;
	}

	public void setExdw(String exdw) {
		this.drawPages = exdw;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public boolean isPostSelection() {
		return this.postSelection;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<String> getActivities() {
		return this.getPageBitmap;
	}

	public String getButtonName() {
		return this.updatePageInfo;
	}

	public double getTopPkgTime() {
		return this.setProgress;
	}

	/**
	 * Several keys differ from the field names; for example, isAtBottom goes to mIsTimeEnough and
	 * signTask to isSignTask. Any String field that is null is left out, because org.json's put
	 * with a null value removes the key. A JSONException is printed, and the partly filled object
	 * is still returned.
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("activities", new JSONArray(getPageBitmap));
			json.put("packageName", packageName);
			json.put("duration", duration);
			json.put("topPkgTime", setProgress);
			json.put("isSuccess", setHeaderState);
			json.put("isSignTask", signTask);//是否是签到类任务
			json.put("price", price);
			json.put("isFirstOpen", postSelection);
			json.put("from", smoothScrollBy);
			json.put("desc", recordPosition);
			json.put("priceAll", showPageTransition);
			json.put("rawDesc", onBookSwitch);
			json.put("uPrice", onDragPosition);
			json.put("exdw", drawPages);
			json.put("name", refreshItemView);
			json.put("type", prefetchNeighbors);
			json.put("mIsTimeEnough",isAtBottom);
			json.put("mIsActEnough", getProgress);
			json.put("buttonName", updatePageInfo);
			json.put("guide_img", setOverscrollOffset);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public void setFrom(String from) {
		this.smoothScrollBy = from;
	}

	public void setTopPkgTime(double topPkgTime) {
		// A NaN is replaced with 0, since the long literal widens to 0.0. toJson puts this value
		// as a double, and org.json throws for NaN.
		if (Double.isNaN(topPkgTime)) {
			setProgress = 0L;
		} else {
			this.setProgress = topPkgTime;
		}
	}

	public void setActivities(ArrayList<String> activities) {
		// Keeps the caller's list itself, not a copy. Both null and an empty list are stored as
		// null through this setter.
		if (activities != null && activities.size() != 0)
			this.getPageBitmap = activities;
		else {
			this.getPageBitmap = null;
		}
	}

	public boolean isActEnough() {
		return this.getProgress;
	}

	/** Jump task fields (AdService.loadJumpTasks); the id is the task id as text. */
	public String deeplink;
	public String logo;
	public String tip;
	public boolean enabled;
	public String monitorMsg;

	/**
	 * Stores the int as decimal text, so 42 becomes "42".
	 */
	public void setTaskId(int taskId) {
		this.id = taskId + "";
	}

	/**
	 * Returns 0 when id is null or empty. An id that is not a number, such as "a1", makes parseInt
	 * throw NumberFormatException.
	 */
	public int getTaskId() {
		return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
	}

	public void setDeeplink(String deeplink) {
		this.deeplink = deeplink;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** The monitor message the task wall page shows for this task (receiveCpaMonitorMsg). */
	public String getMonitorMsg() {
		return monitorMsg;
	}

	/** The monitor message as a JS string literal's content. */
	public String getMonitorMsgText() {
		// Backslashes are escaped before single quotes, because escaping quotes first would double
		// the backslash added in front of each quote. For example, a'b becomes a\'b, and a null
		// message gives empty text.
		return monitorMsg == null ? "" : monitorMsg.replace("\\", "\\\\").replace("'", "\\'");
	}
}
