package com.hz.wzsdk.ui.ui.fragments.setting;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.UserNeedKnownDialog;
import com.hz.wzsdk.core.ui.dialog.login.WxUnbindDialog;
import com.hz.wzsdk.core.ui.dialog.login.WxUnbindSmsDialog;
import com.hz.wzsdk.ui.R;
import com.lanmelor.UserManager;

/**
 * 设置: the user's ids (a tap copies them), phone (change it, or bind one) and WeChat binding (bind, or unbind), the
 * protocol pages, the user notice, the version check, account deletion and logging out.
 */
public class SettingFragment extends BaseCoreFragment {
    private TextView userIdText;
    private TextView devIdText;
    private TextView phoneText;
    private TextView wechatText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("设置");
        toolBar.setOnBackClickListener(v -> pop());
        userIdText = findViewById(R.id.ctv_userid);
        devIdText = findViewById(R.id.ctv_devid);
        phoneText = findViewById(R.id.ctv_phone);
        wechatText = findViewById(R.id.ctv_vx);
        findViewById(R.id.rl_upload).setVisibility(View.GONE);
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            ((MultipleTextView) findViewById(R.id.tv_version_num)).setContentText(info.versionName);
        } catch (Exception ignored) {
        }
        QuickManager.INSTANCE.showBannerAd(_mActivity, (FrameLayout) findViewById(R.id.setting_ad_container),
                AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        showUser(UserManager.getInstance().getMineInfo());
    }

    /** The user info refreshed after a bind or unbind (UserManager posts it), as the mine pages take it. */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof MineInfo) {
            showUser((MineInfo) event);
        }
    }

    private void showUser(MineInfo info) {
        boolean login = HZWzLogin.isLogin();
        userIdText.setText(info == null ? "" : info.getUserId());
        devIdText.setText(info == null ? "" : info.getDevId());
        String mobile = info == null ? null : info.getMobile();
        phoneText.setText(TextUtils.isEmpty(mobile) ? "未绑定" : mobile);
        wechatText.setText(info != null && info.getWxBind() == 1 ? "已绑定" : "未绑定");
        findViewById(R.id.rl_exit).setVisibility(login ? View.VISIBLE : View.GONE);
        findViewById(R.id.line_exit).setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_userid).setOnClickListener(v -> copy(userIdText.getText()));
        findViewById(R.id.rl_devid).setOnClickListener(v -> copy(devIdText.getText()));
        findViewById(R.id.rl_phone).setOnClickListener(v -> {
            MineInfo info = UserManager.getInstance().getMineInfo();
            boolean bound = info != null && !TextUtils.isEmpty(info.getMobile());
            QuickManager.INSTANCE.startWithAndroid(getActivity(), bound ? "MODIFY_PHONE" : "OPERATE_BIND_PHONE");
        });
        findViewById(R.id.rl_wechat).setOnClickListener(v -> {
            MineInfo info = UserManager.getInstance().getMineInfo();
            if (info == null || info.getWxBind() != 1) {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT");
            } else if (!TextUtils.isEmpty(info.getMobile())) {
                // Unbinding is checked by a code sent to the bound phone, else left to customer service.
                new WxUnbindSmsDialog(_mActivity, info.getMobile(), info.getMobile().replaceAll("(\\d{3})\\d{4}", "$1****")).show();
            } else {
                new WxUnbindDialog(_mActivity, 0).show();
            }
        });
        findViewById(R.id.rl_agreement).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "USER_SERVICE_AGREEMENT"));
        findViewById(R.id.rl_privacy).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRIVACY_POLICY"));
        findViewById(R.id.rl_info_fest).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "USER_INFO_COLLECT"));
        findViewById(R.id.rl_third_info).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "THIRD_INFO_SHARE"));
        findViewById(R.id.rl_need_known).setOnClickListener(v -> new UserNeedKnownDialog(_mActivity).show());
        findViewById(R.id.rl_version).setOnClickListener(v -> DialogApi.getInstance().checkUpdate(_mActivity, new DialogApi.OnCheckUpdateCallback() {
            @Override
            public void onNoUpdate() {
                ToastUtils.toast("已是最新版本");
            }

            @Override
            public void onUpdate() {
            }

            @Override
            public void onCancelUpdate() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onCheckFail() {
                ToastUtils.toast("检查更新失败");
            }
        }));
        findViewById(R.id.rl_unregister).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "UNREGISTER_ACCOUNT"));
        findViewById(R.id.rl_exit).setOnClickListener(v -> {
            HZWzLogin.logout();
            ToastUtils.toast("已退出登录");
            showUser(null);
        });
    }

    private void copy(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardUtils.copyText(text);
        ToastUtils.toast("复制成功");
    }
}
