/*
 * Keeps one process-wide record of the traffic-segment name last applied for each ad type, and
 * turns a segment into a custom key/value map that is registered with QuickManager for that type's
 * ad position. requestSegment asks DataApi for the segment, persists the name under the SPUtils
 * key "flowPolicySegment", records the limit config id and the front-end flag, and then calls
 * applyFlowPolicySegment. The apply step skips a segment equal to the one already stored for that
 * type, so repeated identical results do not register the map again. State is kept in plain public
 * fields with no synchronization.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ad.SegmentBean;

import java.util.HashMap;
import java.util.Map;

public class FlowPolicyManager {

    /**
     * Last applied segment per ad type; each starts null, so the first segment for a type always
     * passes the equality check in applyFlowPolicySegment.
     */
    public String rewardSegment, fullSegment, bannerSegment, interstitialSegment,feedDialogSegment;

    /**
     * The guard in requestSegment only copies the server flag while this is not 1, so a value of 1
     * sticks for the life of the process.
     */
    public int frontEndRec = 0;//前端标记，0：默认，一旦为 1 不再被覆盖

    /**
     * The JVM runs this holder's static initializer once, on first use, so the single instance is
     * created lazily when getInstance is first called.
     */
    public static class InstanceHolder {
        //holder初始化 instance，保证只有一份
        public static final FlowPolicyManager INSTANCE = new FlowPolicyManager();

        public static FlowPolicyManager getInstance() {
            return INSTANCE;
        }
    }

    public static FlowPolicyManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 分段具体处理
     *
     * @param flowPolicySegment 段位名称
     */
    public void applyFlowPolicySegment(String flowPolicySegment, int adType) {
        SdkLogger.debug("devlog flowPolicySegment = " + flowPolicySegment +",adType="+ adType);
        // adPosition stays empty for an adType outside 1, 2, 4, 5 and 6, such as the 0 passed by
        // requestFlowPolicy; that case also skips the duplicate check and registers under the
        // empty position.
        String adPosition = "";
        if (adType == 1) {
            adPosition=AdConfig.mAdConfigBean.getRewardID();
            if (flowPolicySegment.equals(rewardSegment)) {
                return;
            } else {
                rewardSegment = flowPolicySegment;
            }
        }else if (adType == 2){//全屏视频
            adPosition=AdConfig.mAdConfigBean.getFullID();
            if (flowPolicySegment.equals(fullSegment)) {
                return;
            } else {
                fullSegment = flowPolicySegment;
            }
        }else if (adType == 4){
            adPosition=AdConfig.mAdConfigBean.getBannerID();
            if (flowPolicySegment.equals(bannerSegment)) {
                return;
            } else {
                bannerSegment = flowPolicySegment;
            }
        }else if (adType == 5){//插屏
            adPosition=AdConfig.mAdConfigBean.getInterstitialID();
            if (flowPolicySegment.equals(interstitialSegment)) {
                return;
            } else {
                interstitialSegment = flowPolicySegment;
            }
        }else if (adType == 6){//feeddialog
            adPosition=AdConfig.mAdConfigBean.getFeedDialogID();
            if (flowPolicySegment.equals(feedDialogSegment)) {
                return;
            } else {
                feedDialogSegment = flowPolicySegment;
            }
        }
        try {
            // Only a segment that splits into exactly two parts becomes an entry: "k=v" maps k to
            // v, while "a=b=c" gives three parts and "k=" gives one (split drops trailing empty
            // strings), so both register nothing.
            if (!TextUtils.isEmpty(flowPolicySegment) && flowPolicySegment.contains("=")) {
                String[] split = flowPolicySegment.split("=");
                if (split.length == 2) {
                    Map<String, Object> customMap = new HashMap<>();
                    customMap.put(split[0], split[1]);
                    QuickManager.INSTANCE.initCustomMap(adPosition, customMap);
                    SdkLogger.debug("flowPolicySegment " + flowPolicySegment + ",ad=" + adPosition + ",customMap=" + GsonUtils.toJson(customMap));
                }
            } else {
                // An empty segment, which requestSegment uses for a missing segment or "0", resets
                // the position with an empty map.
                QuickManager.INSTANCE.initCustomMap(adPosition, new HashMap<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 流量分段配置
     *
     * @param addType      流量分段类型
     * @param adProviderKey 广告场景 key，可为空
     * @param adType       广告类型：1，激励 2，全屏 4，banner 5，插屏 6，feeddialog
     */
    public void requestSegment(int addType, String adProviderKey, int adType) {
        DataApi.getInstance().flowPolicySegment(addType, adProviderKey, adType, new DataApi.FlowPolicyCallback() {
            @Override
            public void onSuccess5(SegmentBean segmentBean) {
                String segmentName = "";
                // A missing bean, an empty name or the name "0" all count as no segment: the
                // stored name becomes empty, and the limit id and front-end flag are left
                // unchanged.
                if (segmentBean == null || TextUtils.isEmpty(segmentBean.getSegmentName()) || "0".equals(segmentBean.getSegmentName())) {
                    segmentName = "";
                    SPUtils.put("flowPolicySegment", segmentName);
                } else {
                    segmentName = segmentBean.getSegmentName();
                    QuickManager.INSTANCE.setSegmentIdMap(adType, segmentBean.getLimitCfgId());
                    SPUtils.put("flowPolicySegment", segmentBean.getSegmentName());
                    if (frontEndRec != 1) {
                        frontEndRec = segmentBean.isFrontEndRec();
                    }
                }
                // segmentName is never null here, which matters because applyFlowPolicySegment
                // calls equals on it.
                FlowPolicyManager.this.applyFlowPolicySegment(segmentName, adType);
            }

            @Override
            public void onFail2(String msg) {
                // On failure nothing is persisted or applied, so the previously applied segment
                // stays in effect.
                SdkLogger.logError("devlog", "流量分组配置错误," + msg);
            }
        });
    }

    /**
     * 请求流量分段
     */
    public void requestFlowPolicy(int addType) {
        // Passes adType 0 and an empty scene key, so the result is applied with an empty ad
        // position and without the per-type duplicate check.
        requestSegment(addType, "", 0);
    }
}
