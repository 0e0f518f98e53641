/*
 * Shows a download confirmation for a novel, driven entirely by messages posted to the activity's
 * own handler. onCreate reads the novel's ContentValues from the intent and posts a message whose
 * type comes from the intent, defaulting to 1. Type 1 shows a loading view and starts an
 * offline-size task; any failure to start posts type 2, which closes the screen with a
 * network-error toast. Type 4 carries a TimedBuffer whose status picks a pay dialog, a login
 * branch or a book-info lookup. When the lookup finds neither free access nor membership, type 5
 * shows the size dialog.
 */
package com.baidu.searchbox.story;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import com.lanmelor.BookLookup;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.example.novelaarmerge.R;
import com.lanmelor.TimedBuffer;
import com.lanmelor.NovelUtils;
import com.lanmelor.OfflineDialogCancelListener;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.ActionData;
import com.lanmelor.OfflineSizeCallback;
import com.lanmelor.OfflineDialogConfirmListener;
import com.lanmelor.AppContext;
import com.lanmelor.LoadResult;
import com.lanmelor.NovelOfflineSizeTask;
import com.lanmelor.StringUtils3;
import com.lanmelor.ResultCallback9;
import com.lanmelor.LintSuppress;
import com.lanmelor.DialogClickListenerAdapter;
import com.lanmelor.NovelUtility;
import com.lanmelor.ChoiceItem;
import com.lanmelor.LoginRequest;
import com.lanmelor.BookDatabase;
import com.lanmelor.BookDeleteRecorder;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.log.ReaderMenuManager;
import app.actionbar.TranslucentBar;

public class PayDownloadCoreStoryActivity extends TranslucentBar {
    /**
     * Gates the verbose "PayDownload" log lines in the handler.
     */
    public static final boolean DEBUG = AppContext.GLOBAL_DEBUG;
    public static boolean sEnabled = false;
    public String mLastCid;
    /**
     * Created in a field initializer, so the handler binds to the looper of the thread that builds
     * the activity, and every case below runs there.
     */
    public Handler mHandler = new ActivityHandler(this);
    public Long mGid;
    public ContentValues mNovelValues;

    /**
     * Static nested class holding only a weak reference, so queued or delayed messages do not keep
     * a closed activity reachable; each message is dropped once the activity has been collected.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<PayDownloadCoreStoryActivity> activityRef;

        public ActivityHandler(PayDownloadCoreStoryActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.activityRef != null) {
                PayDownloadCoreStoryActivity activity = (PayDownloadCoreStoryActivity) this.activityRef.get();
                if (activity != null) {
                    switch (msg.what) {
                        case 1:
                            // show loading and request the offline size
                            LoadingView loadingView = new LoadingView(activity);
                            activity.setContentView(loadingView);
                            loadNovelInfo(activity);
                            break;

                        case 2:
                            activity.finish();
                            ToastHelper.makeText(activity, R.string.novel_net_error).show(false);
                            break;

                        case 3:
                            ToastHelper.makeText(activity, R.string.novel_net_error).show(false);
                            break;

                        case 4: {
                            final TimedBuffer item = (TimedBuffer) msg.obj;
                            int status = item.buffer.value;
                            // Status 101 leads to the pay dialog and 200 to the login branch; any
                            // other status except 100 does nothing, and only 100 goes on to the
                            // book-info check.
                            if (status != 100) {
                                if (status == 101) {
                                    if (PayDownloadCoreStoryActivity.DEBUG) {
                                        Log.v("PayDownload", "PayDownload handleResponse result status isn't pay.");
                                    }
                                    Long gid = null;
                                    if (PayDownloadCoreStoryActivity.getNovelValues(activity) != null) {
                                        // The gid is read from the intent values again rather than
                                        // from mGid, and it stays null when those values are
                                        // missing.
                                        gid = PayDownloadCoreStoryActivity.getNovelValues(activity).getAsLong("gid");
                                    }
                                    NovelUtility.showPayDialog(activity, R.string.offline_pay_dialog_toast_text, String.valueOf(gid), "", "offline");
                                } else if (status == 200) {
                                    if (PayDownloadCoreStoryActivity.DEBUG) {
                                        Log.v("PayDownload", "PayDownload handleResponse result status isn't login.");
                                    }
                                    new LoginRequest();
                                    AppContext.getAppContext();
                                    new ActionData("login", "native", "novel_download");
                                }
                                break;
                            }
                            // Only a positive gid triggers the lookup; a gid of 0 passes
                            // loadNovelInfo's check but ends here with no dialog and the activity
                            // left open.
                            if (PayDownloadCoreStoryActivity.getGid(activity) > 0L) {
                                BookDeleteRecorder.getInstance().requestBookInfo(PayDownloadCoreStoryActivity.getGid(activity), new ResultCallback9() {
                                    @Override
                                    public void onResult(LoadResult loadResult) {
                                        // A null result is handled like a paid book without
                                        // membership: the size dialog is shown through message
                                        // type 5.
                                        if (loadResult == null || (!loadResult.isFree && loadResult.membership == null)) {
                                            if (PayDownloadCoreStoryActivity.DEBUG) {
                                                Log.v("PayDownload", "PayDownload onSuccess result status is normal.");
                                            }
                                            Message tmsg = Message.obtain();
                                            tmsg.what = 5;
                                            tmsg.obj = item;
                                            // Posting back through the handler, rather than
                                            // calling showDownloadDialog directly, makes the
                                            // dialog appear on the handler's thread whatever
                                            // thread delivers onResult.
                                            PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(tmsg);
                                            return;
                                        }
                                        // Free access takes precedence over membership when both
                                        // are present; either way a config key is recorded, the
                                        // offline guide is shown and the activity closes without
                                        // the size dialog.
                                        if (loadResult.isFree) {
                                            BookDeleteRecorder.getInstance().setConfigValues("7daysfree", "");
                                        } else if (loadResult.membership != null) {
                                            BookDeleteRecorder.getInstance().setConfigValues("membership", "");
                                        }
                                        ReaderMenuManager.showOfflineGuide(activity);
                                        activity.finish();
                                    }
                                });
                                break;
                            }
                            break;
                        }

                        case 5: {
                            // showDownloadDialog
                            TimedBuffer item = (TimedBuffer) msg.obj;
                            PayDownloadCoreStoryActivity.showDialogFor(activity, item);
                            BookDatabase dao = BookDatabase.getInstance();
                            // The download table is consulted only after the dialog has been
                            // built, so resetting the timestamp here does not change the size
                            // already shown.
                            if (dao.queryDownloadItemByGid(PayDownloadCoreStoryActivity.getGid(activity)) != null) {
                                item.setTimestamp(0);
                                break;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited check fails, the activity closes before reading any extras, so no
        // message is ever posted.
        if (!shouldUseSwipeBack()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        this.mNovelValues = (ContentValues) intent.getParcelableExtra("key_novel_values");

        // The message is queued rather than handled inline, so the loading view is set after
        // onCreate returns.
        mHandler.sendEmptyMessage(intent.getIntExtra("MSG_TYPE_KEY", 1));
    }

    /**
     * Requires both the intent values and a network connection; on success the result arrives
     * later through OfflineSizeCallback, which is handed the activity.
     */
    public static void loadNovelInfo(PayDownloadCoreStoryActivity activity) {
        if (activity.mNovelValues != null && NovelCommonUtils.isNetworkConnected()) {
            activity.mGid = activity.mNovelValues.getAsLong("gid");
            // Accepts any gid of 0 or more; a missing or negative gid falls through to the failure
            // message.
            if (activity.mGid != null && activity.mGid.longValue() >= 0) {
                activity.mNovelValues.getAsBoolean("key_exist_story");
                activity.mLastCid = activity.mNovelValues.getAsString("key_last_cid");
                NovelOfflineSizeTask task = new NovelOfflineSizeTask(activity.mGid);
                // The chapter id is set only when the last chapter id is non-empty; otherwise the
                // task keeps its own default.
                if (!TextUtils.isEmpty(activity.mLastCid)) {
                    task.chapterId = activity.mLastCid;
                }
                task.cache = new OfflineSizeCallback(activity);
                // scheduleLoad returning false means nothing will call back, so the code falls
                // through and posts type 2 to close the screen.
                if (task.scheduleLoad()) {
                    return;
                }
            }
        }
        // no values, no network, invalid gid or the task did not start
        Message message = Message.obtain();
        message.what = 2;
        activity.mHandler.sendMessage(message);
    }

    /**
     * These static accessors let the handler and the anonymous callback reach the activity's
     * fields and dialog method.
     */
    public static void showDialogFor(PayDownloadCoreStoryActivity activity, TimedBuffer item) {
        activity.showDownloadDialog(item);
    }

    public static Handler getHandler(PayDownloadCoreStoryActivity activity) {
        return activity.mHandler;
    }

    public static Long getGid(PayDownloadCoreStoryActivity activity) {
        return activity.mGid;
    }

    public static ContentValues getNovelValues(PayDownloadCoreStoryActivity activity) {
        return activity.mNovelValues;
    }

    @LintSuppress("PrivateResource")
    public final View createDialogView(Context context, TimedBuffer item) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.novel_download_dlg, null, false);

        TextView messageView = (TextView) layout.findViewById(R.id.msg);
        int gc4 = NovelUtils.getSkinColor(R.color.GC4);
        messageView.setTextColor(gc4);

        TextView sizeView = (TextView) layout.findViewById(R.id.text1);
        int gc1 = NovelUtils.getSkinColor(R.color.GC1);
        sizeView.setTextColor(gc1);

        ArrayList<ChoiceItem> sizeList = buildSizeItems(item);
        // buildSizeItems adds exactly one entry, so index 0 is its only item.
        sizeView.setText(sizeList.get(0).text);

        return layout;
    }

    @LintSuppress("PrivateResource")
    public final void showDownloadDialog(TimedBuffer item) {

        // Skipping the dialog while finishing avoids showing a window for an activity that is
        // being torn down, for example after a finish from another message.
        if (isFinishing()) {
            return;
        }
        String title = getString(R.string.story_offline);
        // The body is inflated with the application context, so skinning comes from NovelUtils
        // colours rather than the activity theme.
        View contentView = createDialogView(getApplicationContext(), item);
        OfflineDialogCancelListener negativeListener = new OfflineDialogCancelListener(this);
        OfflineDialogConfirmListener positiveListener = new OfflineDialogConfirmListener(this);

        BdDialog.Builder dialogInfo = new BdDialog.Builder().setTitle(title);
        dialogInfo.contentView = contentView;
        // Both buttons share the GC1 colour; the cancel and confirm listeners each receive this
        // activity and are wrapped to fit the dialog's click interface.
        dialogInfo.addButton(new BdDialog.ButtonItem("取消", BookLookup.getColorResId("R.color.GC1"), new DialogClickListenerAdapter(negativeListener)))
                .addButton(new BdDialog.ButtonItem("马上离线", BookLookup.getColorResId("R.color.GC1"), new DialogClickListenerAdapter(positiveListener)))
                .show();

    }

    /**
     * The title resource depends on item.enabled, and the size text comes from item.timestamp,
     * read as a byte count.
     */
    public final ArrayList<ChoiceItem> buildSizeItems(TimedBuffer item) {
        ArrayList<ChoiceItem> sizeItems = new ArrayList<ChoiceItem>();
        int title = R.string.novel_offline_total_title;

        if (!item.enabled) {
            title = R.string.novel_offline_pay_total_title;
        }

        long timestamp = item.timestamp;
        String textSize;
        // Zero or negative sizes show a fixed placeholder text instead of a number.
        if (timestamp <= 0) {
            textSize = "未知";
        } else if (timestamp < 1024) {
            textSize = StringUtils3.formatSize(timestamp, "B");
        } else if (timestamp < 1048576) {
            // Example: 1536 / 1024 = 1.5, so the pattern "####.##" gives "1.5KB"; at most two
            // fraction digits are kept, so 1300 gives 1.27 and "1.27KB".
            Float value = Float.valueOf(((float) timestamp) / 1024.0f);
            NumberFormat format = new DecimalFormat("####.##");
            String number = format.format(value);
            StringBuilder sb = new StringBuilder();
            sb.append(number);
            sb.append("KB");
            textSize = sb.toString();
        } else if (timestamp < 0x40000000) {
            Float value = Float.valueOf(((float) timestamp) / 1048576.0f);
            NumberFormat format = new DecimalFormat("####.##");
            String number = format.format(value);
            StringBuilder sb = new StringBuilder();
            sb.append(number);
            sb.append("MB");
            textSize = sb.toString();
        } else {
            // The divisor is 1073741824 written as a float, so 2147483648 becomes "2GB".
            Float value = Float.valueOf(((float) timestamp) / 1.0737418E9f);
            NumberFormat format = new DecimalFormat("####.##");
            String number = format.format(value);
            StringBuilder sb = new StringBuilder();
            sb.append(number);
            sb.append("GB");
            textSize = sb.toString();
        }

        // The formatted size fills the title string's format argument.
        sizeItems.add(new ChoiceItem(getString(title, textSize), 100));
        return sizeItems;
    }
}
