/*
 * Shows a centred dialog that the user cannot dismiss, with a banner ad and an ID line in tvId
 * built from the current user's account info fetched from the server. initData first looks up tvId
 * and then starts loadUserInfo. That request runs on the IO scheduler, and its callback runs on
 * the main thread to update the text. initData then places the banner. Every failure path (network
 * error, error flag in the response, body that does not parse) shows the same toast and writes "-"
 * as the ID.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.lanmelor.ApiService;
import com.lanmelor.RequestParams;
import com.lanmelor.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginCheckBlackDialog extends AdDialog {
    public Activity activity;
    public TextView tvId;
    public RoundFrameLayout bannerLayout;

    public LoginCheckBlackDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Together with the key listener below, this leaves no user gesture that closes the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndWidth(Gravity.CENTER, 0.85f);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every back-key event, both down and up, so back never
                // reaches the dialog as a close request; other keys fall through.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_login_check_black_layout;
    }

    @Override
    public void initViews() {
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        // The callbacks write into tvId, so tvId must already be looked up when this runs;
        // initData does that first.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errorInfo) {
                super.onFail(errorInfo);

                final String error = "获取用户信息失败！";
                ToastUtils.toast(error);
                tvId.setText(String.format(getContext().getResources().getString(R.string.hzwz_diaolog_login_id), "-"));

            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {

                    final String error = "获取用户信息失败！";
                    ToastUtils.toast(error);
                    tvId.setText(String.format(getContext().getResources().getString(R.string.hzwz_diaolog_login_id), "-"));
                    return;
                }

                MineInfo data = resultBean.getJavaBean(MineInfo.class);
                if (data != null) {
                    // The ID format is picked in order of priority. A mobile that is set and not
                    // "0" selects the two-value format with devId and memberId. Otherwise a devId
                    // that is set and not "0" fills the one-value format, and if neither holds,
                    // "-" is shown. Example: mobile "0" and devId "123" take the second branch and
                    // show 123.
                    if (!TextUtils.isEmpty(data.getMobile()) && !data.getMobile().equals("0")) {
                        tvId.setText(String.format(getContext().getResources().getString(R.string.hzwz_diaolog_login_id2), data.getDevId(),data.getMemberId()));
                    } else if (!TextUtils.isEmpty(data.getDevId()) && !data.getDevId().equals("0")) {
                        tvId.setText(String.format(getContext().getResources().getString(R.string.hzwz_diaolog_login_id), data.getDevId()));
                    } else {
                        tvId.setText(String.format(getContext().getResources().getString(R.string.hzwz_diaolog_login_id), "-"));
                    }
                    // The record is saved whenever it parsed, including the case that displayed
                    // "-".
                    UserManager.getInstance().saveUserInfo(data);
                } else {

                    final String error = "获取用户信息失败！";
                    ToastUtils.toast(error);
                    tvId.setText(String.format(getContext().getResources().getString(R.string.hzwz_diaolog_login_id), "-"));
                }
            }
        };
        // The request runs on the IO scheduler and results arrive on the main thread, which is
        // where the observer touches the TextView.
        HttpClient.INSTANCE.getService(ApiService.class)
                .getUserInfo(RequestParams.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonObserver);
    }

    @Override
    public void initData() {
        // This must be found before loadUserInfo starts, because its callbacks write into it.
        tvId = findViewById(R.id.tv_id);
        loadUserInfo();

        bannerLayout = findViewById(R.id.bannerLayout);
        // The banner goes into bannerLayout under the DialogCenter ad place key.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }
}
