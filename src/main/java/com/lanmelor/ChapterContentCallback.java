/*
 * Turns the result of a chapter content request into a ConfigReader.dispatch call keyed by the
 * captured requestId. onSuccess reports the elapsed time and caches the ChapterInfo, then branches
 * on its status. Some statuses build a pay chapter through DataServiceCallbackImpl.buildPayChapter
 * and dispatch it, and others dispatch with no payload. Statuses 300 and 103, and any status not
 * matched, go on to DataServiceCallbackImpl.callFetchChapterContent. A null response, or a false
 * return from that call, ends in error report -126 and dispatch code 1, which is also what
 * onFailure sends.
 */
package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;

import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import app.reader.chapter.ChapterInfo;

/**
 * All state is final and set once by the constructor; beyond it the callback only touches the
 * ConfigReader, ChapterCache, NovelAdRepository and BookDatabase singletons.
 */
public class ChapterContentCallback implements ResultCallback<ChapterInfo> {

    public final DataServiceCallbackImpl dataService;
    /**
     * Subtracted from System.currentTimeMillis by both callbacks, so it is expected in epoch
     * milliseconds.
     */
    public final long startTime;
    /**
     * bookRequest.bookId feeds stats and ad records, while the separate bookId field is what
     * buildPayChapter receives.
     */
    public final BookInfo bookRequest;
    public final String chapterId;
    public final long chapterIndex;
    public final long requestId;
    /**
     * Prefetch responses are never dropped by the off-chapter error check in onSuccess.
     */
    public final boolean isPrefetch;
    /**
     * Its flags value is compared with ConfigReader's current chapter index to tell whether this
     * response belongs to the current chapter.
     */
    public final ResourceSpec resourceSpec;
    public final String bookId;
    public final boolean isFromCache;

    public ChapterContentCallback(DataServiceCallbackImpl dataService, long startTime, BookInfo bookRequest,
                                  String chapterId, long chapterIndex, long requestId, boolean isPrefetch,
                                  ResourceSpec resourceSpec, String bookId, boolean isFromCache) {
        this.dataService = dataService;
        this.startTime = startTime;
        this.bookRequest = bookRequest;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.requestId = requestId;
        this.isPrefetch = isPrefetch;
        this.resourceSpec = resourceSpec;
        this.bookId = bookId;
        this.isFromCache = isFromCache;
    }

    @Override
    public void onSuccess(ChapterInfo response) {
        ResourceSpec chapterResult;
        ConfigReader controller;

        // Reported before the null check, so every success callback records its round trip,
        // including one with a null response; for example, startTime 1000 and now 1350 reports
        // "350".
        ReaderStats.reportReaderVelocity("request_return", "content", "" + (System.currentTimeMillis() - startTime), this.bookRequest.bookId, this.chapterId);
        StringUtils3.logDebug("ReaderStart", "s3-5 content onSuccess");
        if (response != null) {
            StringUtils3.logDebug("DataServiceCallbackImpl", LogUtil.newBuilder("onSuccess():statusCode=").append(response.getStatus()).append(" ChapterSource=").append(response.getTitle()).toString());
            // Error responses for a chapter other than the current one are dropped
            if (!this.isPrefetch && response.getStatus() != 100 && response.getStatus() != 103 && this.resourceSpec.flags != ConfigReader.getInstance(this.dataService.context).getChapterIndex() && !ReaderVoiceManager.getInstance().mAutoTurn) {
                if (DataServiceCallbackImpl.DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Abandon data because status error and this is not the current chapter");
                }
                // The response is neither cached nor processed; only dispatch code 7 is sent for
                // this requestId. Prefetches, voice auto-turn and statuses 100 and 103 never take
                // this path.
                ConfigReader.getInstance(this.dataService.context).dispatch(this.requestId, 7, new Object[0]);
                return;
            }
            // Responses that pass the drop check are cached whatever their status, error statuses
            // included.
            ChapterCache.getInstance().cache(response);
            // Only the current chapter is repositioned, so a prefetched or off-chapter response
            // never moves the reader.
            if (response.getEvaCompleteTimes() == 1 && this.resourceSpec.flags == ConfigReader.getInstance(this.dataService.context).getChapterIndex()) {
                ConfigReader.getInstance(this.dataService.context).invoke("gotoCurrentChapterStartPosition", new Object[0]);
            }
            DataServiceCallbackImpl.loadChapterExtra(this.dataService, this.chapterIndex);
            if (response.getStatus() == 100 && TextUtils.equals("1", null) && response.getEvaCompleteTimes() == 1 && !NovelUtility.getAccountShowGuide(this.dataService.context, String.valueOf(this.chapterIndex))) {
                StringUtils3.logDebug("DataServiceCallbackImpl", LogUtil.newBuilder("status ").append(response.getStatus()).append(" autoBuyNA ").append((String) null).append(" autoBuyServer ").append(response.getEvaCompleteTimes()).append(" guideShow ").append(!NovelUtility.getAccountShowGuide(this.dataService.context, String.valueOf(this.chapterIndex))).toString());
                new Handler(Looper.getMainLooper()).post(new GuideShowRunnable(this));
                NovelUtility.setAccountShowGuide(this.dataService.context, String.valueOf(this.chapterIndex), true);
            }
            // Status 100 with a positive affordable value becomes 103 here, so it later takes the
            // 103 branch, which builds an ad StatRecord and then continues to
            // callFetchChapterContent.
            if (response.getStatus() == 100 && response.getAffordable() > 0) {
                response.setStatus(103);
            }
            // Checked before any status, so an enabled response with non-empty extra text
            // dispatches code 4 with a pay chapter whatever its status.
            if (response.isEnabled() && !TextUtils.isEmpty(response.getExtraText())) {
                chapterResult = DataServiceCallbackImpl.buildPayChapter(this.bookId, response, this.chapterIndex, this.chapterId);
                ConfigReader.getInstance(this.dataService.context).dispatch(this.requestId, 4, new Object[]{chapterResult});
                return;
            } else if (response.getStatus() == 200) {
                chapterResult = DataServiceCallbackImpl.buildPayChapter(this.bookId, response, this.chapterIndex, this.chapterId);
                // Status 200 reports -121 and dispatches code 3 with the pay chapter.
                ReaderStats.reportError("-121", "show not login", LogUtil.appendValue(new StringBuilder(), this.chapterIndex, ""), this.chapterId);
                ConfigReader.getInstance(this.dataService.context).dispatch(this.requestId, 3, new Object[]{chapterResult});
                return;
            } else if (response.getStatus() == 501) {
                controller = ConfigReader.getInstance(this.dataService.context);
                // Here code 1 carries five values taken from the response, unlike the payload-free
                // code 1 dispatches elsewhere in this class.
                controller.dispatch(this.requestId, 1, new Object[]{response.getTitleText(), response.getTip(), Integer.valueOf(response.getShowEva()), Integer.valueOf(response.getSortOrder()), response.getHint()});
                if (response.getAffordable() > 0) {
                    int idx = this.resourceSpec.flags;
                    StatRecord record = new StatRecord(this.bookRequest.bookId, idx, this.chapterId, response.getAffordable(), response.getAutobuyText(), response.getSummary());
                    // The chapter ad check runs only for the current chapter when no ad is cached
                    // at that position yet; the record is cached right after, so a repeat response
                    // for the same position skips the check.
                    if (idx == ConfigReader.getInstance(this.dataService.context).getChapterIndex() && NovelAdRepository.INSTANCE.getAdByPosition(this.bookRequest.bookId, idx) == null) {
                        NovelAdUtils.checkChapterAd(record);
                    }
                    NovelAdRepository.INSTANCE.cacheAdByPosition(record);
                }
                // Status 501 returns without calling callFetchChapterContent, even after recording
                // the ad.
                return;
            } else if (response.getStatus() == 102) {
                if (TextUtils.equals("1", null)) {
                    ToastHelper.makeText(this.dataService.context, com.example.novelaarmerge.R.string.novel_pay_autopay_failed).show(false);
                    AdStatistics.setAutoBuyEnabled(true);
                }
                // Stores "0" as the local path for this chapter index before the pay chapter is
                // built; status 101 does the same.
                BookDatabase.getInstance().updateLocalPath(this.chapterIndex, "0");
                chapterResult = DataServiceCallbackImpl.buildPayChapter(this.bookId, response, this.chapterIndex, this.chapterId);
                // With neither content nor a book sale act there is nothing to show, so this
                // reports -122 and dispatches code 1 with no payload; otherwise it reports -123
                // and dispatches code 4.
                if (TextUtils.isEmpty(response.getContent()) && TextUtils.isEmpty(response.getBookSaleAct())) {
                    ReaderStats.reportError("-122", "content and preview content url null error in content", LogUtil.appendValue(new StringBuilder(), this.chapterIndex, ""), this.chapterId);
                    ConfigReader.getInstance(this.dataService.context).dispatch(this.requestId, 1, new Object[0]);
                    return;
                }
                ReaderStats.reportError("-123", "show not pay", LogUtil.appendValue(new StringBuilder(), this.chapterIndex, ""), this.chapterId);
                ConfigReader.getInstance(this.dataService.context).dispatch(this.requestId, 4, new Object[]{chapterResult});
                return;
            } else if (response.getStatus() == 101) {
                if (TextUtils.equals("1", null)) {
                    ToastHelper.makeText(this.dataService.context, com.example.novelaarmerge.R.string.novel_pay_autopay_failed).show(false);
                    AdStatistics.setAutoBuyEnabled(true);
                }
                BookDatabase.getInstance().updateLocalPath(this.chapterIndex, "0");
                chapterResult = DataServiceCallbackImpl.buildPayChapter(this.bookId, response, this.chapterIndex, this.chapterId);
                // Status 101 reports -124 and dispatches code 5 with the pay chapter.
                ReaderStats.reportError("-124", "show introduce", LogUtil.appendValue(new StringBuilder(), this.chapterIndex, ""), this.chapterId);
                ConfigReader.getInstance(this.dataService.context).dispatch(this.requestId, 5, new Object[]{chapterResult});
                return;
            } else if (response.getStatus() == 300) {
                // Offer the 31-day read privilege dialog on top of the current activity
                String buy31DayDlgTitle = response.getDescription();
                String buy31DayDlgDesc = response.getFooter();
                String buy31DayDlgButtonTxt = response.getCashbackButtonDoc();
                // Any exception from building the JSON extra or starting the activity is only
                // logged, and the status-300 path still continues to callFetchChapterContent.
                try {
                    // The dialog is shown only when the read privilege is enabled and a current
                    // activity exists; otherwise this branch does nothing visible.
                    if (NovelUtils.isReadPrivilegeEnabled()) {
                        if (CursorUtils.getCurrentActivity() != null) {
                            Intent it = new Intent(CursorUtils.getCurrentActivity(), NovelFloatGuideActivity.class);
                            it.putExtra("guide_type", "buy_31_day_read_privilege_dlg");
                            it.putExtra("is_fullscreen", true);
                            JSONObject json = new JSONObject();
                            json.put("buy_31_day_read_privilege_dlg_title", buy31DayDlgTitle);
                            json.put("buy_31_day_read_privilege_dlg_desc", buy31DayDlgDesc);
                            json.put("buy_31_day_read_privilege_dlg_btn_txt", buy31DayDlgButtonTxt);
                            it.putExtra("extra", json.toString());
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CursorUtils.getCurrentActivity().startActivity(it);
                        }
                    }
                } catch (Exception e) {
                    StringUtils3.logError(e.toString());
                }
            } else if (response.getStatus() == 103) {
                // Same ad bookkeeping as the 501 branch but without the affordable guard;
                // afterwards the flow continues to callFetchChapterContent.
                int idx = this.resourceSpec.flags;
                StatRecord record = new StatRecord(this.bookRequest.bookId, idx, this.chapterId, response.getAffordable(), response.getAutobuyText(), response.getSummary());
                if (idx == ConfigReader.getInstance(this.dataService.context).getChapterIndex() && NovelAdRepository.INSTANCE.getAdByPosition(this.bookRequest.bookId, idx) == null) {
                    NovelAdUtils.checkChapterAd(record);
                }
                NovelAdRepository.INSTANCE.cacheAdByPosition(record);
            } else if (response.getStatus() == 500) {
                // Status 500 reports -125 and dispatches code 1 with no payload.
                ReaderStats.reportError("-125", "status error in content", LogUtil.appendValue(new StringBuilder(), this.chapterIndex, ""), this.chapterId);
                ConfigReader.getInstance(this.dataService.context).dispatch(this.requestId, 1, new Object[0]);
                return;
            }
            // Reached by statuses 300 and 103 and any status not matched above; a true return
            // means the response was handled, and false falls through to the null-chapter error
            // below.
            if (DataServiceCallbackImpl.callFetchChapterContent(this.dataService, this.bookRequest, response, this.resourceSpec, this.chapterIndex, this.isFromCache, this.requestId)) {
                return;
            }
        }
        ReaderStats.reportError("-126", "chapter null in content", LogUtil.appendValue(new StringBuilder(), this.chapterIndex, ""), this.chapterId);
        ConfigReader.getInstance(this.dataService.context).dispatch(this.requestId, 1, new Object[0]);
    }

    @Override
    public void onFailure() {
        // A request failure reports the same round-trip metric plus error -119, then dispatches
        // payload-free code 1, the same outcome as an unusable response.
        ReaderStats.reportReaderVelocity("request_return", "content", "" + (System.currentTimeMillis() - this.startTime), this.bookRequest.bookId, this.chapterId);
        ReaderStats.reportError("-119", "net exception in content", LogUtil.appendValue(new StringBuilder(), this.chapterIndex, ""), this.chapterId);
        ConfigReader.getInstance(this.dataService.context).dispatch(this.requestId, 1, new Object[0]);
    }
}
