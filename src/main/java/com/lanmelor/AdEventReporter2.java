/*
 * Turns ad lifecycle events and errors into report objects and hands each one to a collector
 * singleton through TaskExecutor2. Each public report method wraps its arguments in a Task and
 * reads them back by position inside work. It then fills an AdReport, AdEventRecord or ErrorReport
 * and passes it to one collector: ClickSender, AdPlatformStatManager, TimeProvider, AdStatManager,
 * AdManager4 or RequestSender. init must run before reporting, because it starts TimeProvider and
 * ClickSender initialization and registers a connectivity receiver. When a usable network is
 * detected, that receiver calls flushPending so the collectors holding pending data upload it.
 */
package com.lanmelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.hz.sdk.core.utils.NetworkUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the receiver state; every report method is static and never touches the instance.
 */
public class AdEventReporter2 {

    /**
     * Assigned once by registerReceiver and checked there, so repeated init calls register only
     * one receiver; nothing here clears it.
     */
    public BroadcastReceiver connectivityReceiver;

    /**
     * Created eagerly when the class loads; getInstance returns this field, so reassigning it
     * changes what every later caller receives.
     */
    public static AdEventReporter2 instance = new AdEventReporter2();

    public static AdEventReporter2 getInstance() {
        return instance;
    }

    /**
     * Collector initialization is queued on the IO executor, but receiver registration runs on the
     * calling thread and does not wait for that task. AppConfig must already hold a Context, since
     * registerReceiver reads it.
     */
    public void init() {
        TaskExecutor2.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... objects) {
                TimeProvider.getInstance().init();
                ClickSender.getInstance().init();
            }
        });
        registerReceiver();
    }

    /**
     * Builds a click report and sends it through ClickSender. A null adInfo is tolerated:
     * adSpaceType falls back to "13" and the id and detail fields fall back to empty strings. Only
     * the first three arguments go through the Task array; delay, startTime and endTime are
     * captured directly as final locals.
     */
    public static void reportAdClick(final HzAdInfo adInfo, final String actionType, final String tagId,
                                     final long delay, final long startTime, final long endTime) {
        TaskExecutor2.getInstance().executeLog(new Task(adInfo, actionType, tagId) {
            @Override
            public void work(Object... objects) {
                // These indices must match the order of the arguments given to the Task
                // constructor above; reordering either side swaps values or throws
                // ClassCastException.
                HzAdInfo adInfo = (HzAdInfo) objects[0];
                String actionType = (String) objects[1];
                String tagId = (String) objects[2];
                AdReport adReport = new AdReport();
                adReport.adSpaceType = adInfo != null ? String.valueOf(adInfo.getAdType()) : "13";
                adReport.networkPlacementId = adInfo != null ? adInfo.getPlaceId() : "";
                adReport.placeId = adInfo != null ? adInfo.getPlaceId() : "";
                adReport.hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
                // AppContext2.getAppVersion must return a decimal integer string; otherwise
                // parseInt throws NumberFormatException inside the task and the send below is
                // never reached.
                adReport.appVersion = Integer.parseInt(AppContext2.getAppVersion());
                adReport.adDetail = adInfo != null ? adInfo.getAdDetail() : "";
                adReport.adExtraInfo = adInfo != null ? adInfo.getAdExtraInfo() : "";
                adReport.node = actionType;
                adReport.tagId = tagId;
                adReport.reportTime = System.currentTimeMillis();
                adReport.startTime = startTime;
                adReport.endTime = endTime;
                // delays above one minute are replaced by a random whole-second value below 40 seconds
                adReport.delay = delay > 60000L ? new Random().nextInt(40) * 1000L : delay;

                ClickSender.getInstance().send(adReport);
            }
        });
    }

    /**
     * Sends a display record with only four fields set to AdPlatformStatManager. Unlike the other
     * builders, adInfo is dereferenced without a null check, so callers must pass a non-null
     * adInfo or the task throws NullPointerException.
     */
    public static void reportAdDisplay(String adSpaceType, HzAdInfo adInfo, String node) {

        TaskExecutor2.getInstance().executeLog(new Task(adSpaceType, adInfo, node) {
            @Override
            public void work(Object... objects) {
                String adSpaceType = (String) objects[0];
                HzAdInfo adInfo = (HzAdInfo) objects[1];
                String node = (String) objects[2];
                AdReport adReport = new AdReport();
                adReport.adSpaceType = adSpaceType;
                adReport.networkPlacementId = adInfo.getNetworkPlacementId();
                adReport.hzPlaceId = adInfo.getHzPlaceId();
                adReport.showId = adInfo.getShowId();
                adReport.node = node;

                AdPlatformStatManager.getInstance().appendAdBizInfo(adReport);

            }
        });

    }

    /**
     * Runs ConfigSyncer.sync on the caller's thread; unlike the report methods it is not wrapped
     * in a Task.
     */
    public static void syncAdConfig() {
        ConfigSyncer.getInstance().sync();
    }

    /**
     * Records the request side of an ad-space load with resultType "0" and passes it to
     * TimeProvider.record. Every field taken from adInfo falls back to an empty string or zero
     * when adInfo is null. loadTime, startTime and endTime are captured as finals rather than
     * through the Task array.
     */
    public static void reportAdSpaceRequest(final String adSpaceType, final HzAdInfo adInfo,
                                            final String node, final long loadTime, final long startTime, final long endTime) {
        TaskExecutor2.getInstance().executeLog(new Task(adSpaceType, adInfo, node) {
            @Override
            public void work(Object... objects) {
                String adSpaceType = (String) objects[0];
                HzAdInfo adInfo = (HzAdInfo) objects[1];
                String node = (String) objects[2];
                AdReport adReport = new AdReport();
                // Maps the configured media source name to a numeric code: "MEDIA_GRO_MORE" gives
                // 2, "MEDIA_TOP_ON" gives 1 and anything else gives 0. getMediaSource must not
                // return null, since equals is called on its result.
                if (AppConfig.getInstance().getMediaSource().equals("MEDIA_GRO_MORE")) {
                    adReport.mediaSource = 2;
                } else if (AppConfig.getInstance().getMediaSource().equals("MEDIA_TOP_ON")) {
                    adReport.mediaSource = 1;
                } else {
                    adReport.mediaSource = 0;
                }
                adReport.adSpaceType = adSpaceType;
                adReport.resultType = "0";
                adReport.networkPlacementId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
                adReport.placeId = adInfo != null ? adInfo.getPlaceId() : "";
                adReport.hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
                adReport.showId = adInfo != null ? adInfo.getShowId() : "";
                adReport.adSourceId = adInfo != null ? adInfo.getAdSourceId() : "";
                adReport.adSourceIndex = adInfo != null ? adInfo.getAdSourceIndex() : 0;
                adReport.requestId = adInfo != null ? adInfo.getRequestId() : "";
                adReport.segmentId = adInfo != null ? adInfo.getSegmentId() : 0;
                adReport.segmentName = adInfo != null ? adInfo.getSegmentName() : "";
                adReport.abTestId = adInfo != null ? adInfo.getABTestId() : 0;
                adReport.expireTimestamp = adInfo != null ? adInfo.getExpireTimestamp() : 0l;
                adReport.showId = adInfo != null ? adInfo.getShowId() : "";
                adReport.appVersion = Integer.parseInt(AppContext2.getAppVersion());
                // Prefers the name from the network type object and falls back to
                // getNetworkTypeName when that object is null; a null adInfo yields an empty
                // string.
                adReport.networkType = adInfo != null ? adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : adInfo.getNetworkTypeName() : "";
                adReport.networkFirmId = adInfo != null ? adInfo.getNetworkFirmId() : 0;
                adReport.adDetail = adInfo != null ? adInfo.getAdDetail() : "";
                adReport.hzPlaceIdEncoded = adInfo != null ? adInfo.getEncEcpmInfo() : "";
                adReport.secretId = adInfo != null ? adInfo.getSecretId() : 0;
                adReport.node = node;
                // Load times at or above Integer.MAX_VALUE (2147483647 ms) are replaced by 2000,
                // and any smaller value, negatives included, is stored unchanged; for example 3500
                // stays 3500.
                adReport.delay = loadTime >= 0x7fffFFFF ? 2000 : loadTime;
                adReport.startTime = startTime;
                adReport.endTime = endTime;
                adReport.uuid = adInfo != null ? adInfo.getUuid() : "";
                adReport.reportTime = System.currentTimeMillis();
                // extra is set only when adInfo has a non-empty transId, giving JSON text such as
                // {"transId":"abc"}; otherwise extra keeps whatever default AdReport gives it. If
                // put fails, the catch only prints the stack trace and extra is still assigned
                // from the object as it stands.
                if (adInfo != null && !TextUtils.isEmpty(adInfo.getTransId())) {
                    JSONObject extraJson = new JSONObject();
                    try {
                        extraJson.put("transId", adInfo.getTransId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adReport.extra = extraJson.toString();
                }


                TimeProvider.getInstance().record(adReport);

            }
        });
    }

    /**
     * Builds the same record as reportAdSpaceRequest, field for field, except that resultType is
     * "1", marking the result side of the load; it also goes to TimeProvider.record.
     */
    public static void reportAdSpaceResult(final String adSpaceType, final HzAdInfo adInfo,
                                           final String node, final long loadTime, final long startTime, final long endTime) {
        TaskExecutor2.getInstance().executeLog(new Task(adSpaceType, adInfo, node) {
            @Override
            public void work(Object... objects) {
                String adSpaceType = (String) objects[0];
                HzAdInfo adInfo = (HzAdInfo) objects[1];
                String node = (String) objects[2];
                AdReport adReport = new AdReport();
                if (AppConfig.getInstance().getMediaSource().equals("MEDIA_GRO_MORE")) {
                    adReport.mediaSource = 2;
                } else if (AppConfig.getInstance().getMediaSource().equals("MEDIA_TOP_ON")) {
                    adReport.mediaSource = 1;
                } else {
                    adReport.mediaSource = 0;
                }
                adReport.adSpaceType = adSpaceType;
                adReport.resultType = "1";
                adReport.networkPlacementId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
                adReport.placeId = adInfo != null ? adInfo.getPlaceId() : "";
                adReport.hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
                adReport.showId = adInfo != null ? adInfo.getShowId() : "";
                adReport.adSourceId = adInfo != null ? adInfo.getAdSourceId() : "";
                adReport.adSourceIndex = adInfo != null ? adInfo.getAdSourceIndex() : 0;
                adReport.requestId = adInfo != null ? adInfo.getRequestId() : "";
                adReport.segmentId = adInfo != null ? adInfo.getSegmentId() : 0;
                adReport.segmentName = adInfo != null ? adInfo.getSegmentName() : "";
                adReport.abTestId = adInfo != null ? adInfo.getABTestId() : 0;
                adReport.expireTimestamp = adInfo != null ? adInfo.getExpireTimestamp() : 0l;
                adReport.showId = adInfo != null ? adInfo.getShowId() : "";
                adReport.appVersion = Integer.parseInt(AppContext2.getAppVersion());
                adReport.networkType = adInfo != null ? adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : adInfo.getNetworkTypeName() : "";
                adReport.networkFirmId = adInfo != null ? adInfo.getNetworkFirmId() : 0;
                adReport.adDetail = adInfo != null ? adInfo.getAdDetail() : "";
                adReport.hzPlaceIdEncoded = adInfo != null ? adInfo.getEncEcpmInfo() : "";
                adReport.secretId = adInfo != null ? adInfo.getSecretId() : 0;
                adReport.node = node;
                adReport.delay = loadTime >= 0x7fffFFFF ? 2000 : loadTime;
                adReport.startTime = startTime;
                adReport.endTime = endTime;
                adReport.uuid = adInfo != null ? adInfo.getUuid() : "";
                adReport.reportTime = System.currentTimeMillis();

                if (adInfo != null && !TextUtils.isEmpty(adInfo.getTransId())) {
                    JSONObject extraJson = new JSONObject();
                    try {
                        extraJson.put("transId", adInfo.getTransId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adReport.extra = extraJson.toString();
                }

                TimeProvider.getInstance().record(adReport);

            }
        });
    }

    /**
     * Builds an AdEventRecord holding the ad's creative data (interaction type, action text,
     * title, description, icon URL and appSixInfo) plus the shared placement fields, and hands it
     * to AdStatManager. It sets no node, delay or start and end times, and it tolerates a null
     * adInfo by using empty or zero defaults.
     */
    public static void reportAdInfo(String adSpaceType, HzAdInfo adInfo) {

        TaskExecutor2.getInstance().executeLog(new Task(adSpaceType, adInfo) {
            @Override
            public void work(Object... objects) {
                String adSpaceType = (String) objects[0];
                HzAdInfo adInfo = (HzAdInfo) objects[1];
                AdEventRecord adEventRecord = new AdEventRecord();
                if (AppConfig.getInstance().getMediaSource().equals("MEDIA_GRO_MORE")) {
                    adEventRecord.mediaSource = 2;
                } else if (AppConfig.getInstance().getMediaSource().equals("MEDIA_TOP_ON")) {
                    adEventRecord.mediaSource = 1;
                } else {
                    adEventRecord.mediaSource = 0;
                }
                adEventRecord.adSpaceType = adSpaceType;
                adEventRecord.networkPlacementId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
                adEventRecord.placeId = adInfo != null ? adInfo.getPlaceId() : "";
                adEventRecord.hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
                adEventRecord.showId = adInfo != null ? adInfo.getShowId() : "";
                adEventRecord.adSourceId = adInfo != null ? adInfo.getAdSourceId() : "";
                adEventRecord.adSourceIndex = adInfo != null ? adInfo.getAdSourceIndex() : 0;
                adEventRecord.requestId = adInfo != null ? adInfo.getRequestId() : "";
                adEventRecord.segmentId = adInfo != null ? adInfo.getSegmentId() : 0;
                adEventRecord.segmentName = adInfo != null ? adInfo.getSegmentName() : "";
                adEventRecord.abTestId = adInfo != null ? adInfo.getABTestId() : 0;
                adEventRecord.expireTimestamp = adInfo != null ? adInfo.getExpireTimestamp() : 0l;
                adEventRecord.showId = adInfo != null ? adInfo.getShowId() : "";
                adEventRecord.appVersion = Integer.parseInt(AppContext2.getAppVersion());
                adEventRecord.networkType = adInfo != null ? adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : adInfo.getNetworkTypeName() : "";
                adEventRecord.networkFirmId = adInfo != null ? adInfo.getNetworkFirmId() : 0;
                adEventRecord.adDetail = adInfo != null ? adInfo.getAdDetail() : "";
                adEventRecord.uuid = adInfo != null ? adInfo.getUuid() : "";
                adEventRecord.reportTime = System.currentTimeMillis();

                adEventRecord.interactionType = adInfo != null ? adInfo.getInteractionType() : 0;
                adEventRecord.actionText = adInfo != null ? adInfo.getActionText() : "";
                adEventRecord.title = adInfo != null ? adInfo.getTitle() : "";
                adEventRecord.desc = adInfo != null ? adInfo.getDesc() : "";
                adEventRecord.iconUrl = adInfo != null ? adInfo.getIconUrl() : "";
                adEventRecord.appSixInfo = adInfo != null ? adInfo.getAppSixInfo() : "";
                if (adInfo != null && !TextUtils.isEmpty(adInfo.getTransId())) {
                    JSONObject extraJson = new JSONObject();
                    try {
                        extraJson.put("transId", adInfo.getTransId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adEventRecord.extra = extraJson.toString();
                }

                AdStatManager.getInstance().addAdResourceInfo(adEventRecord);

            }
        });
    }

    @Deprecated
    public static void reportLegacy(int clickType, HzAdInfo adInfo) {
    }

    /**
     * Reports an ad-space error with resultFlag "1". The error argument must be non-null because
     * its code, detail and type are read directly. For example, adp "p1", adSpaceType "2" and
     * adSource "s" give a msg of "adp:p1\nadSpaceType:2\nadSource:s\n" followed by the error
     * detail.
     */
    public static void reportAdError(String adSpaceType, String adp,
                                     String adSource, String place_id, AdErrorInfo adErrorInfo) {

        TaskExecutor2.getInstance().executeSerialIo(new Task(adSpaceType, adp, adSource, place_id, adErrorInfo) {
            @Override
            public void work(Object... objects) {
                String adSpaceType = (String) objects[0];
                String adp = (String) objects[1];
                String adSource = (String) objects[2];
                String placeId = (String) objects[3];
                AdErrorInfo error = (AdErrorInfo) objects[4];
                ErrorReport errorReport = new ErrorReport();
                errorReport.resultFlag = "1";
                errorReport.errorCode = error.getErrorCode();
                errorReport.msg = "adp:" + adp + "\nadSpaceType:" + adSpaceType + "\nadSource:" + adSource + "\n" + error.getErrorDetail();
                errorReport.placeId = placeId;
                errorReport.adp = adp;
                errorReport.adSpaceType = adSpaceType;
                errorReport.adSource = adSource;
                errorReport.reportTime = System.currentTimeMillis();
                // source is 0 in reportAdError, reportAdLoadFailed and reportNetworkFirmError, and
                // 1 only in reportError.
                errorReport.source = 0;
                // Appending an empty string converts whatever getErrorType returns into its String
                // form.
                errorReport.errorType = error.getErrorType() + "";
                AdManager4.getInstance().addErrorReport(errorReport);
            }
        });
    }


    /**
     * Identical to reportAdError except that resultFlag is "0"; it goes to the same
     * AdManager4.addErrorReport, and a null AdErrorInfo throws inside the task.
     */
    public static void reportAdLoadFailed(String adSpaceType, String adp,
                                          String adSource, String place_id, AdErrorInfo adErrorInfo) {

        TaskExecutor2.getInstance().executeSerialIo(new Task(adSpaceType, adp, adSource, place_id, adErrorInfo) {
            @Override
            public void work(Object... objects) {
                String adSpaceType = (String) objects[0];
                String adp = (String) objects[1];
                String adSource = (String) objects[2];
                String placeId = (String) objects[3];
                AdErrorInfo error = (AdErrorInfo) objects[4];
                ErrorReport errorReport = new ErrorReport();
                errorReport.resultFlag = "0";
                errorReport.errorCode = error.getErrorCode();
                errorReport.msg = "adp:" + adp + "\nadSpaceType:" + adSpaceType + "\nadSource:" + adSource + "\n" + adErrorInfo.getErrorDetail();
                errorReport.placeId = placeId;
                errorReport.adp = adp;
                errorReport.adSpaceType = adSpaceType;
                errorReport.adSource = adSource;
                errorReport.reportTime = System.currentTimeMillis();
                errorReport.source = 0;
                errorReport.errorType = error.getErrorType() + "";
                AdManager4.getInstance().addErrorReport(errorReport);
            }
        });
    }

    /**
     * Reports a failure tied to one network firm through AdManager4.addNetworkFirmError instead of
     * addErrorReport. It also records adProviderKey and networkFirmId, leaves resultFlag unset,
     * and keeps only the ad source and error detail in msg.
     */
    public static void reportNetworkFirmError(String adSpaceType, String adp,
                                              String adSource, String place_id, String adProviderKey, int networkFirmId, AdErrorInfo adErrorInfo) {
        TaskExecutor2.getInstance().executeSerialIo(new Task(adSpaceType, adp, adSource, place_id, adProviderKey, networkFirmId, adErrorInfo) {
            @Override
            public void work(Object... objects) {
                String adSpaceType = (String) objects[0];
                String adp = (String) objects[1];
                String adSource = (String) objects[2];
                String placeId = (String) objects[3];
                String adProviderKey = (String) objects[4];
                // networkFirmId travels through the Object array as a boxed Integer and the (int)
                // cast unboxes it, so the Task argument at index 5 must stay an int.
                int networkFirmId = (int) objects[5];
                AdErrorInfo error = (AdErrorInfo) objects[6];
                ErrorReport errorReport = new ErrorReport();
                errorReport.errorCode = error.getErrorCode();
                errorReport.msg = "adSource:" + adSource + "\n" + adErrorInfo.getErrorDetail();
                errorReport.placeId = placeId;
                errorReport.adp = adp;
                errorReport.adSpaceType = adSpaceType;
                errorReport.adSource = adSource;
                errorReport.adProviderKey = adProviderKey;
                errorReport.networkFirmId = networkFirmId;
                errorReport.reportTime = System.currentTimeMillis();
                errorReport.source = 0;
                errorReport.errorType = error.getErrorType() + "";
                AdManager4.getInstance().addNetworkFirmError(errorReport);
            }
        });
    }

    /**
     * General error report with source 1: errorType comes from the caller as a string rather than
     * from the AdErrorInfo, msg uses getErrorMsg rather than the detail text, and adSpaceType and
     * adSource are left unset.
     */
    public static void reportError(String errorType, String adp, String placeId, AdErrorInfo adErrorInfo) {
        TaskExecutor2.getInstance().executeSerialIo(new Task(errorType, adp, placeId, adErrorInfo) {
            @Override
            public void work(Object... objects) {
                String errorType = (String) objects[0];
                String adp = (String) objects[1];
                String placeId = (String) objects[2];
                AdErrorInfo error = (AdErrorInfo) objects[3];
                ErrorReport errorReport = new ErrorReport();
                errorReport.errorType = errorType;
                errorReport.errorCode = error.getErrorCode();
                errorReport.msg = error.getErrorMsg();
                errorReport.placeId = placeId;
                errorReport.adp = adp;
                errorReport.reportTime = System.currentTimeMillis();
                errorReport.source = 1;
                AdManager4.getInstance().addErrorReport(errorReport);
            }
        });
    }

    /**
     * Minimal three-field record for a sent ad request, passed to RequestSender.send with no
     * adInfo-derived data.
     */
    public static void reportAdRequestSent(String adSpaceType, String hzPlaceId, String node) {
        TaskExecutor2.getInstance().executeLog(new Task(adSpaceType, hzPlaceId, node) {
            @Override
            public void work(Object... objects) {
                String adSpaceType = (String) objects[0];
                String hzPlaceId = (String) objects[1];
                String node = (String) objects[2];
                AdReport adReport = new AdReport();
                adReport.adSpaceType = adSpaceType;
                adReport.hzPlaceId = hzPlaceId;
                adReport.node = node;

                RequestSender.getInstance().send(adReport);
            }
        });
    }

    /**
     * Asks TimeProvider, AdStatManager and AdManager4, in that order, to upload what they hold. It
     * runs on the calling thread, which is the broadcast delivery thread when the connectivity
     * receiver triggers it. ClickSender, RequestSender and AdPlatformStatManager are not flushed
     * here.
     */
    public static void flushPending() {
        TimeProvider.getInstance().uploadPending();
        AdStatManager.getInstance().uploadPending();
        AdManager4.getInstance().uploadPending();
    }

    /**
     * Creates and registers the connectivity receiver at most once, guarded by the field check.
     * The receiver flushes only when NetworkUtils reports an available network, so broadcasts for
     * a lost connection do nothing.
     */
    private void registerReceiver() {
        if (connectivityReceiver != null) {
            return;
        }
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    AdEventReporter2.flushPending();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        // Listens for the system connectivity-change broadcast; the receiver is registered on
        // AppConfig's Context, which must be non-null when init runs.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        AppConfig.getInstance().getContext().registerReceiver(connectivityReceiver, filter);
    }

}
