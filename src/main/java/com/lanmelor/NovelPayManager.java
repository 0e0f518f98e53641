/*
 * Coordinates paid reading through one shared instance: pay status checks, reader data loads,
 * login stats and chapter purchases. Each request method builds a task, sets its callback as the
 * task's cache and calls execute; if execute returns false, the callback is told at once with
 * onError(0) or onFinished. A purchase takes two steps. purchase or startBuy records payInfo,
 * buyType, bookId and position. buy then sends them, marks the chapter in buyStatusValues and
 * reports to previewCallback. endSession starts a reader data load for a pending session and then
 * clears it.
 */
package com.lanmelor;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import app.reader.chapter.ChapterBuyInfo;
import java.util.List;
import org.json.JSONObject;

import com.baidu.searchbox.story.NovelPayActivity;

import novel.reader.base.stat.event.EventAction;
import novel.reader.base.stat.event.InteractionSource;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

public final class NovelPayManager {
    /**
     * 付款会话
     */
    public PaySession session;
    /**
     * Created when the class loads; getInstance returns it.
     */
    public static NovelPayManager INSTANCE
            = new NovelPayManager();

    /**
     * 检查付费状态
     */
    public final void checkPayStatus(final ReaderDataCallback callback) {
        // The request is keyed by the last account id turned into a decimal string.
        final NovelBaseTask client
                = new BookInfoRequestImpl("" + NovelUtility
                .getLastAccountId());
        // The result goes to a PayCallbackImpl bound to this manager, not to callback; callback
        // only hears when the task fails to start.
        client.cache = new PayCallbackImpl(this);
        if (!client.execute()) {
            if (callback != null) {
                callback.onError(0);
            }
        }
    }

    /**
     * 结束当前付款会话
     */
    public void endSession() {
        // Without a session it does nothing, so a repeated call has no effect.
        if (session != null) {
            // The session is passed to the listener before the field is cleared.
            delegateLoadReaderData(this,
                    new ResultListener2(session));
            session = null;
        }
    }

    /**
     * 加载阅读器数据
     */
    public final void loadReaderData(final ReaderDataCallback callback) {
        final NovelBaseTask request = new ReaderRequest(-1L, "", "reader", "", "", -1, 5);
        // callback is wrapped together with this manager; if the task fails to start, the
        // unwrapped callback gets onError(0) directly.
        request.cache = new ReaderCallback2(this, callback);
        if (!request.execute()) {
            if (callback != null) {
                callback.onError(0);
            }
        }
    }

    /**
     * Only shows a toast built from token; no dialog or page is opened.
     */
    public final void showPayDialog(final int token) {
        ToastHelper.makeText(AppContext.getContext(), token).show(false);
    }

    /**
     * 记录登录行为，并在主线程回调 result
     */
    public void startLoginFlow(final LoginResult result) {
        new SessionStarter();
        new SessionStarter();
        AppContext.getContext();
        final EventAction action = EventAction.LOGIN;
        final InteractionSource source = InteractionSource.NATIVE;
        final String actionValue = action.value;
        final String sourceValue = source.value;
        // Built for the LOGIN action from the NATIVE source with the value "freead".
        new LogContextAware(actionValue, sourceValue, "freead");
        // This is the only step beyond recordLoginStat: result is called later on the main thread,
        // not during this call.
        CursorUtils.postToMainThread(new CallbackNotifier(this, result));
    }

    public void loadReaderDataWithCallback(final ReaderDataCallback callback) {
        // The caller's callback is wrapped in a ReaderCallbackAdapter bound to this manager before
        // the load starts.
        loadReaderData(new ReaderCallbackAdapter(this, callback));
    }

    public static void delegateShowPayDialog(final NovelPayManager self, final int token) {
        self.showPayDialog(token);
    }

    /**
     * No callback is passed, so a failed start is reported to no one.
     */
    public static void delegateCheckPayStatus(final NovelPayManager self) {
        self.checkPayStatus(null);
    }

    public static void delegateLoadReaderData(final NovelPayManager self, final ReaderDataCallback callback) {
        self.loadReaderData(callback);
    }

    /**
     * 记录登录行为
     */
    public void recordLoginStat(final LoginResult result) {
        // Same stat steps as startLoginFlow, but no result callback is ever made.
        new SessionStarter();
        new SessionStarter();
        AppContext.getContext();
        final EventAction action = EventAction.LOGIN;
        final InteractionSource source = InteractionSource.NATIVE;
        final String actionValue = action.value;
        final String sourceValue = source.value;
        new LogContextAware(actionValue, sourceValue, "freead");
    }

    /**
     * 启动付款会话
     */
    public static void startSession(final NovelPayManager self, final PaySession session) {
        // The session is set before NovelPayActivity starts; endSession later uses it and clears
        // it.
        self.session = session;
        NovelPayActivity.start(AppContext.getContext());
    }

    // ---- Chapter purchase of the reader's pay page (PayPreviewManager, PaySingleView, PayMultiView) ----

    public static NovelPayManager getInstance() {
        return INSTANCE;
    }

    /** Chapter id -> 1 once bought there, 0 after a reset by the pay page. */
    public ContentValues buyStatusValues = new ContentValues();

    /** 1: several chapters are bought (batch panel); 0: one chapter, or a recharge comes first. */
    public int purchaseMode;

    /** The purchase under way: the chapter's pay info, "all" or "chapter", the book and the chapter count. */
    public ResourceSpec payInfo;

    public String buyType;

    /**
     * Read by buy, so purchase has to run first.
     */
    public long bookId;

    /**
     * Chapter count sent by buy. requestBuyInfo and startBuy set it, doPay does not, so a doPay
     * call reuses the last count set.
     */
    public int position;

    /** Told the result of the purchase under way (the pay page that started it). */
    public ResultCallback previewCallback;

    /** Loads the buy info (prices, batch options, balance) of the chapter cid. */
    public void fetchBuyInfo(Context context, long bookId, String cid, int autoBuy, ResultCallback callback) {
        // The callback is attached as the task's cache, and autoBuy is sent as given.
        ChapterBuyRequest request = new ChapterBuyRequest(bookId, cid, "novel", autoBuy);
        request.cache = callback;
        // A task that fails to start still ends with onFinished, so the callback hears back either
        // way.
        if (!request.execute() && callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Loads the price of a chosen number of chapters from cid on (Novel API "chapterbuy"); the
     * callback gets a ChapterBuyInfo whose selectIndex is that number. The number is kept for the
     * purchase.
     */
    public void requestBuyInfo(Context context, final long bookId, final String cid, final int autoBuy,
                               final int chapterCount, ResultCallback callback) {
        // Stored before the lookup is sent, so a later doPay uses this count even if the lookup
        // fails.
        position = chapterCount;
        NovelBaseTask<ChapterBuyInfo> request = new NovelBaseTask<ChapterBuyInfo>("chapterbuy", RequestType.BUY) {
            @Override
            public List<NameValuePair2<?>> buildParams() {
                return dataParams("gid", bookId, "cid", cid, "chapter_info", chapterCount, "autobuy", autoBuy);
            }

            @Override
            public ResponseParser2<ChapterBuyInfo> createCacheParser() {
                return new ResponseParser2<ChapterBuyInfo>() {
                    @Override
                    public ChapterBuyInfo parseResponse(AdRequestParams params, ServerResponse response) {
                        // A missing or empty dataset gives null instead of an info object; only
                        // the first entry is read.
                        if (response == null || response.dataset == null || response.dataset.isEmpty()) {
                            return null;
                        }
                        // The same keys as a BuyChapterDetail of the batch buy info.
                        JSONObject json = response.dataset.get(0);
                        // Keys that are missing become an empty string or 0 through the opt
                        // getters.
                        ChapterBuyInfo info = new ChapterBuyInfo();
                        info.chapterName = json.optString("chapter");
                        info.chapterText = json.optString("buy_btn_text");
                        info.detail = ChapterBuyInfo.parseDetail(json.optString("discount"));
                        info.tagInfo = ChapterBuyInfo.parseTag(json.optString("tag_info"));
                        info.beanCount = json.optInt("bean_count");
                        info.status = json.optInt("affordable");
                        info.freeBeans = json.optInt("need_pay_free_beans");
                        info.chargeBeans = json.optInt("need_pay_charge_beans");
                        // Taken from the request, not the response, so the caller sees the count
                        // it asked for.
                        info.selectIndex = chapterCount;
                        return info;
                    }
                };
            }
        };
        request.cache = callback;
        if (!request.execute() && callback != null) {
            callback.onFinished();
        }
    }

    /** Registers the purchase that a recharge or the batch panel completes later. */
    public void purchase(ResourceSpec payInfo, String buyType, long bookId) {
        this.payInfo = payInfo;
        this.buyType = buyType;
        this.bookId = bookId;
    }

    /** Buys the given number of chapters from cid on. */
    public void startBuy(Context context, long bookId, String cid, ResourceSpec payInfo, int chapterCount, int autoBuy) {
        // Always a per-chapter buy; position is set after purchase and before buy reads it.
        purchase(payInfo, "chapter", bookId);
        position = chapterCount;
        buy(cid, autoBuy);
    }

    /** Buys the chapter of payInfo ("chapter") or the whole book ("all"). */
    public void doPay(Context context, String buyType, long bookId, ResourceSpec payInfo, int autoBuy) {
        purchase(payInfo, buyType, bookId);
        // The cid comes from the "cid" parameter of payInfo.label, and from payInfo.decoder.cid if
        // that is empty; with no payInfo it stays empty.
        String cid = payInfo == null ? "" : NovelUtility.getParamValue(payInfo.label, "cid");
        if (TextUtils.isEmpty(cid) && payInfo != null && payInfo.decoder != null) {
            cid = payInfo.decoder.cid;
        }
        buy(cid, autoBuy);
    }

    private void buy(final String cid, int autoBuy) {
        // Built from the fields set by purchase and from position, not from parameters, so those
        // must be set before this call.
        BuyChapterRequest request = new BuyChapterRequest(bookId, cid, "novel", buyType, position, autoBuy);
        request.cache = new ResultCallback<ChapterBuyResult>() {
            @Override
            public void onResult(ChapterBuyResult result) {
                // Marks cid as bought with 1 before the pay page hears the result; this is done
                // even when previewCallback is null.
                buyStatusValues.put(cid, Integer.valueOf(1));
                if (previewCallback != null) {
                    previewCallback.onResult(result);
                }
            }

            @Override
            public void onFinished() {
                if (previewCallback != null) {
                    previewCallback.onFinished();
                }
            }
        };
        // If the task fails to start, only previewCallback hears of it, and buyStatusValues is
        // left unchanged.
        if (!request.execute() && previewCallback != null) {
            previewCallback.onFinished();
        }
    }
}
