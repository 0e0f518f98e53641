/*
 * A reader-page control with two tap areas: an icon that switches danmu on or off, and a text area
 * that opens a dialog for sending one. Both click handlers act only when the constructor's
 * callback is non-null and, cast to DanmuCallback, reports isEnabled. The on/off state is the
 * KEY_DANMU_IS_USER_OPEN flag in the "NOVEL_SP_HUDONG" preferences. refreshState redraws the
 * colors, the icon and the text area's visibility from that flag, and runs from the constructor,
 * after each toggle and from setSelected. The shared SendGuard.sending flag allows only one send
 * dialog at a time.
 */
package app.danmu.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.DanmuCallback;
import com.lanmelor.DialogView;
import com.lanmelor.CursorUtils;
import com.lanmelor.NovelUtils;
import com.lanmelor.ResourceSource;
import com.lanmelor.SendGuard;
import com.lanmelor.SpManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import novel.sdk.core.config.ConfigReader;
import app.danmu.core.DanmuManager;

import app.common.ui.base.ReaderActivity;

public class DanmuSendView extends BaseNovelCustomView {
    public RelativeCardView rootCard;
    public LinearLayout sendLayout;
    public RelativeLayout sendIconLayout;
    public RelativeLayout sendTextLayout;
    public ImageView sendIcon;
    public TextView sendText;
    public View sendTextDivider;
    /**
     * Set once by the constructor; both click handlers read it through getCallback and cast it to
     * DanmuCallback, so a callback of another type fails that cast on click.
     */
    public SendCallback callback;

    public interface SendCallback {
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_danmu_send;
    }

    @Override
    public void initViews() {
        rootCard = (RelativeCardView) findViewById(R.id.root_layout);
        sendLayout = (LinearLayout) findViewById(R.id.ll_send_layout);
        sendIconLayout = (RelativeLayout) findViewById(R.id.rl_send_icon_layout);
        sendTextLayout = (RelativeLayout) findViewById(R.id.rl_send_text_layout);
        sendIcon = (ImageView) findViewById(R.id.iv_send_icon);
        sendText = (TextView) findViewById(R.id.tv_send_text);
        sendTextDivider = findViewById(R.id.v_send_text_divider);
    }

    @Override
    public void setupLayoutTransition() {
        if (sendLayout != null) {
            // Animates the layout change when refreshState hides or shows the text area, 200 ms
            // per change.
            LayoutTransition transition = new LayoutTransition();
            transition.setDuration(200);
            sendLayout.setLayoutTransition(transition);
        }
    }

    @Override
    public void setClickListeners() {
        if (sendIconLayout != null) {
            sendIconLayout.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    if (DanmuSendView.getCallback(DanmuSendView.this) != null) {
                        if (((DanmuCallback) DanmuSendView.getCallback(DanmuSendView.this)).isEnabled()) {
                            SpManager instance = SpManager.getInstance("NOVEL_SP_HUDONG");
                            SharedPreferences prefs = instance.prefs;
                            // Missing preferences count as open, as in refreshState, so a tap
                            // before any value is stored turns danmu off.
                            boolean isUserOpen = prefs == null ? true : prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
                            if (isUserOpen) {
                                SpManager.getInstance("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", false);
                                NovelUtils.showToast("弹幕已关闭");
                                // Clearing the singleton means a later getInstance call starts
                                // from a new manager.
                                DanmuManager.getInstance(AppContext.getContext()).release();
                            } else {
                                SpManager.getInstance("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", true);
                                NovelUtils.showToast("弹幕已开启");
                                SpManager instance2 = SpManager.getInstance("NOVEL_SP_HUDONG");
                                SharedPreferences prefs2 = instance2.prefs;
                                // KEY_DANMU_ONLINE defaults to false, so the config is reapplied
                                // only when that flag was stored as true.
                                boolean isOnline = prefs2 == null ? false : prefs2.getBoolean("KEY_DANMU_ONLINE", false);
                                if (isOnline) {
                                    SpManager instance3 = SpManager.getInstance("NOVEL_SP_HUDONG");
                                    SharedPreferences prefs3 = instance3.prefs;
                                    // Re-reads the flag just written as true; it also passes when
                                    // the preferences object is null.
                                    if (prefs3 == null ? true : prefs3.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) {
                                        // Loads the config first so that getDanmuInfo returns data
                                        // from that load.
                                        ConfigReader.getInstance(AppContext.getContext()).load();
                                        JSONObject dataObj = ConfigReader.getInstance(AppContext.getContext()).getDanmuInfo();
                                        if (dataObj != null) {
                                            // optBoolean, optString and optInt return false, ""
                                            // and 0 for missing keys, so an incomplete object is
                                            // applied without throwing.
                                            DanmuManager.getInstance(AppContext.getContext()).applyDanmuConfig(dataObj.optBoolean("clearDanmu"), dataObj.optString("cid"), dataObj.optInt("si"), dataObj.optInt("ei"));
                                        }
                                    }
                                }
                            }
                            if (DanmuSendView.this != null) {
                                // Redraws so the background, icon and text-area visibility match
                                // the flag just written.
                                DanmuSendView.this.refreshState();
                            }
                            // Sent on every enabled tap, whether danmu was turned on or off.
                            CursorUtils.sendGidStat("novel", "click", "readpage", "barrage", "fsbarrage");
                        }
                    }
                }
            });
        }
        if (sendTextLayout != null) {
            sendTextLayout.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    if (DanmuSendView.getCallback(DanmuSendView.this) != null) {
                        if (((DanmuCallback) DanmuSendView.getCallback(DanmuSendView.this)).isEnabled()) {
                            // No load call here, so this uses whatever config ConfigReader already
                            // holds.
                            JSONObject dataObj = ConfigReader.getInstance(AppContext.getContext()).getDanmuInfo();
                            if (dataObj != null) {
                                int si = dataObj.optInt("si");
                                // The range must be non-empty: si 5 with ei 5 returns at once,
                                // with no dialog and no stat, while si 4 with ei 5 goes on.
                                if (si >= dataObj.optInt("ei")) {
                                    return;
                                }
                                // The flag is set before the dialog is shown, so repeated taps
                                // cannot open a second dialog; this view clears it only when
                                // showing fails.
                                if (!SendGuard.sending) {
                                    SendGuard.sending = true;
                                    String gid = dataObj.optString("gid");
                                    String cid = dataObj.optString("cid");
                                    DialogView dialogView = new DialogView();
                                    // The source gets the whole data object, its gid and cid, the
                                    // si to ei range and the dialog that owns it.
                                    dialogView.source = new ResourceSource(dataObj, gid, cid, si, dataObj.optInt("ei"), dialogView);
                                    try {
                                        Activity currentActivity = CursorUtils.getCurrentActivity();
                                        // Only a live ReaderActivity supplies the fragment manager
                                        // that the dialog needs.
                                        if (currentActivity != null && (currentActivity instanceof ReaderActivity) && !currentActivity.isFinishing()) {
                                            dialogView.show(((ReaderActivity) currentActivity).getHostFragmentManager(), "");
                                            new WeakReference<>(dialogView);
                                        } else {
                                            // Cleared so that a later tap can try again when no
                                            // dialog was shown.
                                            SendGuard.sending = false;
                                        }
                                    } catch (Exception e) {
                                        // Cleared for the same reason when the activity lookup or
                                        // show throws.
                                        SendGuard.sending = false;
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Also sent when no danmu info is available, but not when the range
                            // check returned early.
                            CursorUtils.sendGidStat("novel", "click", "readpage", "barrage", "fsbarrage");
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    /**
     * Static accessor that the anonymous click listeners use to read the callback.
     */
    public static SendCallback getCallback(DanmuSendView sendView) {
        return sendView.callback;
    }

    public DanmuSendView(android.content.Context context, SendCallback callback) {
        super(context, null);
        this.callback = callback;
        // Draws the initial state straight away, so the view matches the stored flag before any
        // tap.
        refreshState();
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    @Override
    public void refreshState() {
        SpManager instance = SpManager.getInstance("NOVEL_SP_HUDONG");
        SharedPreferences prefs = instance.prefs;
        boolean isUserOpen = prefs == null ? true : prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
        if (rootCard != null) {
            // NC224 marks danmu as open and NC160 as closed; the icon below switches in step with
            // it.
            rootCard.setCardBackgroundColor(NovelUtils.getSkinColor(isUserOpen ? R.color.NC224 : R.color.NC160));
        }
        if (sendIcon != null) {
            sendIcon.setImageDrawable(NovelUtils.getSkinDrawable(isUserOpen ? R.drawable.novel_danmu_send_icon_enabled : R.drawable.novel_danmu_send_icon_disabled));
        }
        // While danmu is closed, only the toggle icon remains.
        sendTextLayout.setVisibility(isUserOpen ? View.VISIBLE : View.GONE);
        // Text color and divider are set only while open, because the text area is hidden
        // otherwise.
        if (isUserOpen) {
            if (sendText != null) {
                sendText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            }
            if (sendTextDivider != null) {
                sendTextDivider.setBackgroundColor(NovelUtils.getSkinColor(R.color.NC228));
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The argument is ignored and super.setSelected is not called; only a redraw from the
        // stored flag happens.
        refreshState();
    }
}
