/*
 * Builds the new-user bonus popup for the float guide page and routes its three buttons. Close
 * runs a coupon task and finishes the host activity, and the two login buttons open
 * ReaderLoginActivity with different source strings. setData must follow construction to store the
 * BonusInfo and load the picture into the image view the constructor created. Login handlers are
 * registered on each attach, and the view is unregistered from InstanceProvider on detach. The
 * loginPending flag ties startLogin to onLoginFailed.
 */
package app.novel.bonus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.AddGuestCouponTask;
import com.lanmelor.AppContext;
import com.lanmelor.InstanceProvider;
import com.lanmelor.LintSuppress;
import com.lanmelor.LoginEvent;
import com.lanmelor.LoginFailureHandler;
import com.lanmelor.LoginSuccessHandler;
import com.lanmelor.CursorUtils;
import com.lanmelor.StatsReporter;

@LintSuppress("ViewConstructor")
public class NewUserBonusView extends FrameLayout implements View.OnClickListener, NovelFloatGuideActivity.a {
    public static final String TAG = "ea";
    public static long lastTimestamp = -1L;
    public BonusInfo bonusInfo;
    public BdBaseImageView guestFreeButton;
    public BdBaseImageView freeReadButton;
    public BdBaseImageView closeButton;
    /**
     * Set by startLogin and cleared by onLoginFailed after it logs, so a failure is reported at
     * most once per login started here.
     */
    public boolean loginPending;

    public void release() {
        if (AppContext.debug) {
            Log.d(TAG, "release() called");
        }
        InstanceProvider.getInstance().unregister(this);
    }

    /**
     * Adopted wins over selected: info with both flags true gives 1days_adopted_popup, and
     * selected alone gives gift_select_popup. Null info, or neither flag, gives 7days_gift_popup.
     */
    public static String getPopupType(BonusInfo info) {
        boolean selected = info != null && info.selected;
        boolean adopted = info != null && info.oneDayAdopted;
        return adopted ? "1days_adopted_popup" : selected ? "gift_select_popup" : "7days_gift_popup";
    }

    public void onLoginFailed(Activity activity) {
        if (this.loginPending) {
            getContext();
            StatsReporter.prepare();
            StatsReporter.logNovelEvent("835", "click", getPopupType(this.bonusInfo), "fail_login_abort");
            this.loginPending = false;
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLoginEvents();
    }

    /**
     * Paired with onAttachedToWindow: each attach registers the login handlers, and each detach
     * unregisters the view from InstanceProvider.
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public void registerLoginEvents() {
        if (AppContext.debug) {
            Log.d(TAG, "registerLoginEvent() called");
        }
        CursorUtils.registerEventHandler(this, LoginEvent.class, new LoginSuccessHandler(this));
        CursorUtils.registerEventHandler(this, LoginEvent.class, new LoginFailureHandler(this));
    }

    /**
     * Starts the coupon task before finishing, and finishes only when the view sits in an Activity
     * context.
     */
    public void closeDialog() {
        new AddGuestCouponTask(false).execute();
        Context activity = getContext();
        if (activity instanceof Activity) {
            ((Activity) activity).finish();
        }
    }

    /**
     * Raises loginPending before launching, so a later onLoginFailed knows the attempt came from
     * this popup. The source string reaches the login screen as LOGIN_SOURCE.
     */
    public void startLogin(String src) {
        getContext();
        StatsReporter.prepare();
        this.loginPending = true;
        Intent loginIntent = new Intent(getContext(), ReaderLoginActivity.class);
        loginIntent.putExtra("LOGIN_REQUEST_CODE", 1004);
        loginIntent.putExtra("LOGIN_SOURCE", src);
        // Needed when the view's context is not an Activity.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(loginIntent);
        if (AppContext.debug) {
            Log.d(TAG, "onClicked() called. Not Login");
        }
    }

    public void b(Activity activity) {
    }

    public void a(Activity activity) {
    }

    /**
     * Matches the clicked view by identity against the stored image views, which are the ones
     * button() returns and registers this listener on. Any other view is ignored.
     */
    public void onClick(View v) {
        if (v == this.closeButton) {
            closeDialog();
        } else if (v == this.guestFreeButton) {
            startLogin("novel_guest1dayfree");
        } else if (v == this.freeReadButton) {
            startLogin("novel_mianfeidu");
        }
    }

    /**
     * Needs a non-null bonusInfo and the image view with id novel_new_user_bonus_image, which the
     * Activity constructor adds. A selected bonus shows selectedImageUrl, otherwise
     * defaultImageUrl.
     */
    public void setData(BonusInfo bonusInfo) {
        this.bonusInfo = bonusInfo;
        NovelContainerImageView novelContainerImageView = (NovelContainerImageView) findViewById(R.id.novel_new_user_bonus_image);
        novelContainerImageView.setImageURI(bonusInfo.selected ? bonusInfo.selectedImageUrl : bonusInfo.defaultImageUrl);
    }

    protected NewUserBonusView() {
        super(null);
    }

    /**
     * The popup as the float guide page shows it: close button, the bonus picture (setData), and
     * the two login buttons (a solid placeholder each: no art ships for them).
     */
    public NewUserBonusView(Activity activity) {
        super(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        closeButton = button(column, 0xFF888888, "关闭");
        closeButton.setImageResource(R.drawable.ic_dialog_close);
        NovelContainerImageView image = new NovelContainerImageView(activity);
        image.setId(R.id.novel_new_user_bonus_image);
        // Density is truncated to an int, so at density 2.75 the factor is 2 and the image is 560
        // by 640 pixels rather than 770 by 880.
        int dp = (int) getResources().getDisplayMetrics().density;
        column.addView(image, new LinearLayout.LayoutParams(280 * dp, 320 * dp));
        guestFreeButton = button(column, 0xFFFF8A00, "游客免费读一天");
        freeReadButton = button(column, 0xFFE64A2E, "登录免费读");
        addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Wraps a colored image view and its label in a 200 by 40 dp cell added to column. Returns the
     * image view itself, not the cell, so onClick can compare it by identity.
     */
    private BdBaseImageView button(LinearLayout column, int color, String word) {
        BdBaseImageView button = new BdBaseImageView(getContext());
        button.setBackgroundColor(color);
        button.setContentDescription(word);
        button.setOnClickListener(this);
        // the button's word shows over its shape (the label takes no touch: the button gets it)
        FrameLayout cell = new FrameLayout(getContext());
        cell.addView(button, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView label = new TextView(getContext());
        label.setText(word);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        cell.addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int dp = (int) getResources().getDisplayMetrics().density;
        column.addView(cell, new LinearLayout.LayoutParams(200 * dp, 40 * dp));
        return button;
    }
}
