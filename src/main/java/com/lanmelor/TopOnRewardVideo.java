/*
 * Adapts a TopOn rewarded-video ad to the app's reward-ad interface: the constructor builds the
 * SDK ad object with local extras and attaches two SDK listeners, which pass each load, play,
 * click, reward and close event on to a RewardAdCallback and each per-source attempt and result to
 * an AdSourceListener. The inherited loaded flag is shared state: a successful load sets it, while
 * a failed load or the start of playback clears it, and show() refuses unless it is set. The
 * expected order is construct, setListener, load, wait for onAdLoaded, then show. Impression
 * details are copied into the shared adInfo when playback starts, and getReadyAdInfo builds a
 * separate snapshot of the best cached ad.
 */
package com.lanmelor;

import com.alibaba.fastjson.JSON;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 激励视频适配器 
 */
public class TopOnRewardVideo extends AbstractBannerAdapter implements RewardAdInterface{

	 public String logTag="topon[rewardVideo] ===>";   
	 /**
	  * SDK ad object; it is null after destroy(), which makes load() report AD_OBJECT_INVALID.
	  */
	 public ATRewardVideoAd rewardVideoAd;
	 public RewardAdCallback  listener;
	 /**
	  * Show id of the most recent clicked impression, used to tell a first click from a repeated
	  * one; it is unrelated to the showId parameter of the show overloads.
	  */
	 public String showId;

	 public AdSourceListener sourceStatusListener;
	 public TopOnRewardVideo(Activity act,String adUnitId, String hzPlaceId, int flow) {
		super(act, adUnitId,HZAdType.REWARD_VIDEO.indexOf(),hzPlaceId);
		// The SDK listeners are attached only here, so a later call to createRewardVideoAd
		// produces an ad object with none attached.
		createRewardVideoAd(act, adUnitId);
		if (rewardVideoAd != null) {
			rewardVideoAd.setAdListener(new ATRewardVideoListener() {

				@Override
				public void onReward(ATAdInfo info) {
					AdLogger.logDebug(logTag,"[onReward]  " + JSON.toJSONString(info));
					// The transaction id comes from the "gdt_trans_id" extra and is null when that
					// key or the whole map is absent; a cast failure is printed and leaves the
					// previous value in place.
					if(info.getExtInfoMap()!=null){
						try{
							if(info.getExtInfoMap().get("gdt_trans_id")!=null) {
								adInfo.setTransId(((String) info.getExtInfoMap().get("gdt_trans_id")));
							} else{
								adInfo.setTransId(null);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}else{
						adInfo.setTransId(null);
					}
					if (listener!=null)
						listener.onReward(0L);
				}

				@Override
				public void onRewardedVideoAdClosed(ATAdInfo info) {
					AdLogger.logDebug(logTag,"[onRewardedVideoAdClosed]  " + JSON.toJSONString(info));
					// Only logs the cache after closing; the checkAdStatus result below is not
					// used.
					List<ATAdInfo> checkValidAdCaches = rewardVideoAd.checkValidAdCaches();
			        AdLogger.logDebug(logTag,"[onRewardedVideoAdLoaded]--adclose-" +(checkValidAdCaches == null ? "null":JSON.toJSONString(checkValidAdCaches)));
					if (listener!=null)
						listener.onClose(0L);

					rewardVideoAd.checkAdStatus();
				}

				@Override
				public void onRewardedVideoAdFailed(AdError errCode) {
					AdLogger.logDebug(logTag,"[onRewardedVideoAdFailed] code:" + errCode.getCode() + "  msg:" + errCode.getDesc());
					// Clearing the flag after a failed load makes show() refuse with
					// AD_OBJECT_INVALID.
					loaded=false;

                    if (listener!=null)
						listener.onAdLoadFail(new AdErrorInfo(errCode.getCode(),errCode.getDesc(),errCode.getPlatformCode(),errCode.getPlatformMSG()));
				}

				@Override
				public void onRewardedVideoAdLoaded() {
					AdLogger.logDebug(logTag,"[onRewardedVideoAdLoaded]");
					List<ATAdInfo> checkValidAdCaches = rewardVideoAd.checkValidAdCaches();
					AdLogger.logDebug(logTag,"[onRewardedVideoAdLoaded]---"+(checkValidAdCaches == null ? "null" : JSON.toJSONString(checkValidAdCaches)));

					// The flag must be set before onAdLoaded, so that a callback calling
					// isLoaded() or show() sees the new state.
					loaded=true;

					if (listener!=null)
						listener.onAdLoaded();
				}

				@Override
				public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
					AdLogger.logDebug(logTag,"[onRewardedVideoAdPlayClicked]  " + JSON.toJSONString(info));
					// For example, the first click on show "A" reports false and stores "A"; a
					// second click on "A" reports true; a click on "B" reports false again and
					// stores "B". A click without a show id always reports false.
					if (!TextUtils.isEmpty(info.getShowId())) {
						if (info.getShowId().equals(showId)) {

							if (listener!=null)
								listener.onPlayClickResult(true);
						} else {

							if (listener!=null)
								listener.onPlayClickResult(false);

							// 记录本次展现id，同一展现的后续点击视为重复点击
							showId = info.getShowId();
						}
					} else {
						if (listener!=null)
							listener.onPlayClickResult(false);
					}
				}

				@Override
				public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
					AdLogger.logDebug(logTag,"[onRewardedVideoAdPlayEnd] " + JSON.toJSONString(info));

					if (listener!=null)
						listener.onPlayEnd();
				}

				@Override
				public void onRewardedVideoAdPlayFailed(AdError errCode, ATAdInfo info) {
					AdLogger.logDebug(logTag,"[onRewardedVideoAdPlayFailed] " + JSON.toJSONString(info));
				
					if (listener!=null)
						listener.onPlayFail();
				}

				@Override
				public void onRewardedVideoAdPlayStart(ATAdInfo info) {
					AdLogger.logDebug(logTag,"[onRewardedVideoAdPlayStart]  " + JSON.toJSONString(info));
					// The show is tracked even when no listener is set, but adInfo is filled and
					// posted only when one is.
					AdTracker.trackShow(rewardVideoAd, info);

					// Clearing the flag as playback starts makes a later show() report
					// AD_OBJECT_INVALID until the next load succeeds.
					loaded=false;

					if (listener!=null){
						adInfo.setEcpm(String.valueOf(info.getEcpm()));
						adInfo.setEncEcpmInfo(info.getEncEcpmInfo());
						adInfo.setSecretId(info.getSecretId());
						adInfo.setNetworkPlacementId(info.getNetworkPlacementId());
						adInfo.setNetworkType(NetworkFirmMapper.toNetworkType(info.getNetworkFirmId()));
						adInfo.setNetworkFirmId(info.getNetworkFirmId());
						adInfo.setShowId(info.getShowId());

						adInfo.setAdSourceId(info.getAdsourceId());
						adInfo.setAdSourceIndex(info.getAdsourceIndex());
						adInfo.setCustomRule(info.getCustomRule());

						// If request_id is present but not a String, the caught exception also
						// skips reading expireTimestamp, so both keep their earlier values.
						if(info.getExtInfoMap()!=null){
							try{
								if(info.getExtInfoMap().get("request_id")!=null) {
									adInfo.setRequestId(((String) info.getExtInfoMap().get("request_id")));
								} else{
									adInfo.setRequestId(null);
								}
								if(info.getExtInfoMap().get("expireTimestamp")!=null) {
									adInfo.setExpireTimestamp(((Long) info.getExtInfoMap().get("expireTimestamp")));
								} else{
									adInfo.setExpireTimestamp(0L);
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}else{
							adInfo.setRequestId(null);
							adInfo.setExpireTimestamp(0L);
						}

						adInfo.setSegmentId(info.getSegmentId());
						adInfo.setABTestId(info.getABTestId());
						// Hands the fully filled impression record to the callback after every
						// field above is set.
						listener.postSelection(adInfo);
					}
				}
			});

			// Each per-source event is forwarded only when a source listener has been set, merging
			// the SDK info into adInfo through AdInfoFactory.fillAdRecord.
			rewardVideoAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
				@Override
				public void onAdSourceAttempt(ATAdInfo info) {
					if (sourceStatusListener!=null)
						sourceStatusListener.onAdSourceAttempt(AdInfoFactory.fillAdRecord(adInfo,info));
				}

				@Override
				public void onAdSourceBiddingAttempt(ATAdInfo info) {
					if (sourceStatusListener!=null)
						sourceStatusListener.onAdSourceBiddingAttempt(AdInfoFactory.fillAdRecord(adInfo,info));
				}

				@Override
				public void onAdSourceBiddingFail(ATAdInfo info, AdError error) {
					if (sourceStatusListener!=null) {
						AdErrorInfo errorInfo = new AdErrorInfo(error.getCode(),error.getDesc(),error.getPlatformCode(),error.getPlatformMSG());
						// Bidding failures are tagged with error type 1.
						errorInfo.setErrorType(1);
						sourceStatusListener.onAdSourceBiddingFail(AdInfoFactory.fillAdRecord(adInfo,info),
								errorInfo);
					}
				}

				@Override
				public void onAdSourceBiddingFilled(ATAdInfo info) {
					if (sourceStatusListener!=null)
						sourceStatusListener.onAdSourceBiddingFilled(AdInfoFactory.fillAdRecord(adInfo,info));
				}

				@Override
				public void onAdSourceLoadFail(ATAdInfo info, AdError error) {
					if (sourceStatusListener!=null)
					{
						AdErrorInfo errorInfo = new AdErrorInfo(error.getCode(),error.getDesc(),error.getPlatformCode(),error.getPlatformMSG());
						// Load failures with code "4001" get error type 2; all other codes get
						// type 3.
						if("4001".equals(error.getCode())){
							errorInfo.setErrorType(2);
						}else{
							errorInfo.setErrorType(3);
						}
						sourceStatusListener.onAdSourceLoadFail(AdInfoFactory.fillAdRecord(adInfo,info), errorInfo);
					}
				}

				@Override
				public void onAdSourceLoadFilled(ATAdInfo info) {
					if (sourceStatusListener!=null)
						sourceStatusListener.onAdSourceLoadFilled(AdInfoFactory.fillAdRecord(adInfo,info));
				}
			});

		}

	}

	// 返回当前已就绪的最优广告信息，无则返回 null
	@Override
	public HzAdInfo getReadyAdInfo() {
		if (rewardVideoAd != null) {
			// Rebuilt on every call from the SDK's top ready ad, so the result reflects the cache
			// at call time and is not stored in adInfo.
			ATAdStatusInfo statusInfo = rewardVideoAd.checkAdStatus();
			if (statusInfo != null && statusInfo.isReady()) {
				ATAdInfo topAdInfo = statusInfo.getATTopAdInfo();
				if (topAdInfo != null) {
					HzAdInfo readyInfo = new HzAdInfo(adUnitId, adType);
					readyInfo.setEcpm(String.valueOf(topAdInfo.getEcpm()));
					readyInfo.setNetworkPlacementId(topAdInfo.getNetworkPlacementId());
					readyInfo.setNetworkType(NetworkFirmMapper.toNetworkType(topAdInfo.getNetworkFirmId()));
					readyInfo.setNetworkFirmId(topAdInfo.getNetworkFirmId());
					readyInfo.setShowId(topAdInfo.getShowId());
					readyInfo.setAdSourceId(topAdInfo.getAdsourceId());
					readyInfo.setAdSourceIndex(topAdInfo.getAdsourceIndex());
					readyInfo.setCustomRule(topAdInfo.getCustomRule());
					// Same extra-map handling as in playback start: missing keys give a null
					// request id and a zero expiry.
					if(topAdInfo.getExtInfoMap()!=null){
						try{
							if(topAdInfo.getExtInfoMap().get("request_id")!=null) {
								readyInfo.setRequestId(((String) topAdInfo.getExtInfoMap().get("request_id")));
							} else{
								readyInfo.setRequestId(null);
							}
							if(topAdInfo.getExtInfoMap().get("expireTimestamp")!=null) {
								readyInfo.setExpireTimestamp(((Long) topAdInfo.getExtInfoMap().get("expireTimestamp")));
							} else{
								readyInfo.setExpireTimestamp(0L);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}else{
						readyInfo.setRequestId(null);
						readyInfo.setExpireTimestamp(0L);
					}
					readyInfo.setSegmentId(topAdInfo.getSegmentId());
					readyInfo.setABTestId(topAdInfo.getABTestId());
					return readyInfo;
				}
			}
		}
		return null;
	}
	 
	@Override
	public void destroy(){
		super.destroy();
		// Clearing loaded before nulling the ad object keeps isLoaded() from dereferencing null
		// after destroy.
		loaded=false;
		rewardVideoAd=null;
		listener=null;
	}

	@Override
	public boolean isLoaded(){
		// Both the adapter flag and the SDK readiness must hold; the flag is checked first, so
		// after destroy() the null ad object is never touched.
		return loaded && rewardVideoAd.isAdReady();
	}
	
	@Override
	public void load() {
		if(rewardVideoAd!=null){
			rewardVideoAd.load();
		}else{
			if (listener!=null)
				listener.onAdLoadFail(AdErrorInfo.AD_OBJECT_INVALID);
		}
	}

    public void createRewardVideoAd(Activity context, String placementId) {
        rewardVideoAd = new ATRewardVideoAd(context, placementId);
        // Local extras are set once per ad object and sent with its later load requests.
        Map<String,Object> mediaExtra = new HashMap<>();
        mediaExtra.put("user_id", AdUserConfig.getPlatUid());
        mediaExtra.put("user_custom_data", AdUserConfig.getAppSha1());
		// 竖屏
		mediaExtra.put("ad_orientation", 1);
		
		mediaExtra.put("dm_request_id", "");
		mediaExtra.put("dm_is_can_get_android_id", Boolean.TRUE);
		mediaExtra.put("dm_set_android_id", "");
		mediaExtra.put("dm_is_can_get_oaid", Boolean.FALSE);
		mediaExtra.put("dm_set_oaid", AdUserConfig.getDeviceModelName());
        
        rewardVideoAd.setLocalExtra(mediaExtra);
    }

	@Override
	public void show(String showId) {
		// Stores the given string as the placement id on adInfo, then shows through the current
		// activity reference.
		this.adInfo.setHzPlaceId(showId);
		show();
	}

	@Override
	public void setAdSourceStatusListener(AdSourceListener adSourceListener) {
		this.sourceStatusListener=adSourceListener;
	}

	@Override
	public void setListener(RewardAdCallback callback) {
		this.listener=callback;
		// The callback receives adInfo immediately, so it must be non-null; passing null here
		// throws.
		callback.onAdInfoSet(this.adInfo);
	}

	
	@Override
	public void show() {
		// The loaded check comes first, so an unloaded ad reports AD_OBJECT_INVALID even when the
		// activity is also gone.
		if(!loaded){
			if (listener!=null){
				listener.onAdShowFail(AdErrorInfo.AD_OBJECT_INVALID);
			}
		}else if(activityRef==null || activityRef.get()==null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()){
			if (listener!=null){
				listener.onAdShowFail(AdErrorInfo.ACTIVITY_INVALID);
			}
		}else {
			rewardVideoAd.show(activityRef.get());
		}
	}

	@Override
	public void show(Activity act, String showId) {
		this.adInfo.setHzPlaceId(showId);
		show(act);
	}

	@Override
	public void show(Activity act) {
		// Replaces the stored activity reference so this and later show() calls use the given
		// activity.
		activityRef = new WeakReference<>(act);
		show();
	}
}
