package com.lanmelor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskRecord {

    public boolean setHeaderState;
    public double setProgress;
    public ArrayList<String> getPageBitmap;
    public boolean isAtBottom;
    public String id;
    public String packageName = "";
    public long duration;
    public String price = "";
    public int signTask;
    public boolean postSelection;
    public String recordPosition;
    public String from = "";
    public String priceAll = "";
    public String onBookSwitch;
    public String onDragPosition;
    public String drawPages;
    public String refreshItemView;
    public String prefetchNeighbors;
    public String setOverscrollOffset;
    public String updatePageInfo;
    public boolean getProgress;
    /** The partner's submit code and user of a download task. */
    public String taskCode = "";
    public String userId = "";

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("activities", new JSONArray(this.getPageBitmap));
            jsonObject.put("packageName",this.packageName);
            jsonObject.put("duration",this.duration);
            jsonObject.put("topPkgTime", setProgress);
            jsonObject.put("isSuccess",this.setHeaderState);
            jsonObject.put("isSignTask",this.signTask);
            jsonObject.put("price",this.price);
            jsonObject.put("isFirstOpen",this.postSelection);
            jsonObject.put("from",this.from);
            jsonObject.put("desc",this.recordPosition);
            jsonObject.put("priceAll",this.priceAll);
            jsonObject.put("rawDesc",this.onBookSwitch);
            jsonObject.put("uPrice",this.onDragPosition);
            jsonObject.put("exdw",this.drawPages);
            jsonObject.put("name",this.refreshItemView);
            jsonObject.put("type",this.prefetchNeighbors);
            jsonObject.put("mIsTimeEnough",this.isAtBottom);
            jsonObject.put("mIsActEnough",this.getProgress);
            jsonObject.put("buttonName",this.updatePageInfo);
            jsonObject.put("guide_img",this.setOverscrollOffset);
        } catch (JSONException e) {
            e.printStackTrace();
        }

      return jsonObject.toString();
    }

    public void getPageBitmap(String updatePageInfo) {
        this.updatePageInfo = updatePageInfo;
    }

    public void setProgress(long duration) {
        this.duration = duration;
    }
    public void setTopPkgTime(double setProgress) {
        this.setProgress = Double.isNaN(setProgress) ? 0 : setProgress;
    }
    public void smoothScrollBy(boolean setHeaderState) {
        this.setHeaderState = setHeaderState;
    }
    public void setSignTask(int signTask){
        this.signTask = signTask;
    }
    public void setFirstOpen(boolean postSelection) {
        this.postSelection = postSelection;
    }
    public void setFrom(String from) {
        this.from = from;
    }
    public void setDesc(String recordPosition) {
        this.recordPosition = recordPosition;
    }
    public void setPriceAll(String priceAll) {
        this.priceAll = priceAll;
    }
    public void setRawDesc(String onBookSwitch) {
        this.onBookSwitch = onBookSwitch;
    }
    public void setUPrice(String onDragPosition) {
        this.onDragPosition = onDragPosition;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setName(String refreshItemView) {
        this.refreshItemView = refreshItemView;
    }
    public void setExdw(String drawPages) {
        this.drawPages = drawPages;
    }
    public void setPrefetchNeighbors(String prefetchNeighbors) {
        this.prefetchNeighbors = prefetchNeighbors;
    }
    public String getPrefetchNeighbors() {
        return this.prefetchNeighbors;
    }

    public void isAtBottom(String setOverscrollOffset) {
        this.setOverscrollOffset = setOverscrollOffset;
    }
    public double getTopPkgTime() {
        return this.setProgress;
    }
    public boolean isSuccess() {
        return this.setHeaderState;
    }
    public void refreshItemView (boolean mIsTimeEnough){
        this.isAtBottom = mIsTimeEnough;
    }

    public void onBookSwitch (boolean mIsActEnough){
        this.getProgress = mIsActEnough;
    }

    public boolean isAtBottom(){
        return this.isAtBottom;
    }

    public boolean isActEnough(){
        return this.getProgress;
    }
    public boolean isFirstOpen(){
        return this.postSelection;
    }


    public String getFrom() {
        return this.from;
    }
    public String getDesc(){
        return this.recordPosition;
    }
    public String getPriceAll() {
        return this.priceAll;
    }
    public String getUPrice(){
        return this.onDragPosition;
    }
    public String onDragPosition(){
        return this.drawPages;
    }
    public String getName (){
       return this.refreshItemView;
    }
    public String getProgress() {
        return this.id;
    }
    public ArrayList<String> getActivities() {
        return this.getPageBitmap;
    }
    public String getPrice(){
        return this.price;
    }
    public void setOverscrollOffset(String id) {
        this.id = id;
    }

    public void setHeaderState(ArrayList<String> getPageBitmap) {
        this.getPageBitmap = getPageBitmap == null || getPageBitmap.size() == 0 ? null : getPageBitmap;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public long recordPosition() {
        return duration;
    }

    public String getPackageName() {
        return "" +packageName;
    }
    public int updatePageInfo() {
        return signTask;
    }

    public String getTaskId() {
        return id;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getUserId() {
        return userId;
    }
}
