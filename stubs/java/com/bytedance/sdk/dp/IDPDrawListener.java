// Stand-in for the Pangle content (DP short-video) SDK, which no registry serves: callbacks of the draw page; a page overrides those it needs.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {
    public void onChannelTabChange(int newChannelId) {}
    public void onDPClickAuthorName(Map<String, Object> map) {}
    public void onDPClickAvatar(Map<String, Object> map) {}
    public void onDPClickComment(Map<String, Object> map) {}
    public void onDPClickLike(boolean isLike, Map<String, Object> map) {}
    public void onDPClickShare(Map<String, Object> map) {}
    public void onDPClose() {}
    public void onDPPageChange(int position) {}
    public void onDPPageChange(int position, Map<String, Object> map) {}
    public void onDPPageStateChanged(DPPageState pageState) {}
    public void onDPRefreshFinish() {}
    public void onDPReportResult(boolean isSucceed) {}
    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {}
    public void onDPRequestFail(int errCode, String errMsg, Map<String, Object> map) {}
    public void onDPRequestStart(Map<String, Object> map) {}
    public void onDPRequestSuccess(List<Map<String, Object>> datas) {}
    public void onDPVideoCompletion(Map<String, Object> map) {}
    public void onDPVideoContinue(Map<String, Object> map) {}
    public void onDPVideoOver(Map<String, Object> map) {}
    public void onDPVideoPause(Map<String, Object> map) {}
    public void onDPVideoPlay(Map<String, Object> map) {}
}
