/*
 * Shows a promotion page whose layout is chosen by the pageNo of a MisemanBean that the presenter
 * loads, and lets the user save a QR panel as an image and then open an external scanner app.
 * onFirstLoadRemoteData starts the load, and onMisemanResult stores the bean and switches panels.
 * The click handlers read that stored bean, and each returns early while it is still null. The
 * bottom button's label also works as state: it decides whether a tap reveals the QR panel or
 * saves it. Saving checks the storage permission, renders mRlQrcode to a PNG, reports the task
 * through the presenter and then launches the scanner.
 */
package com.hz.wzsdk.ui.ui.fragments.wiseman;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.miseman.MisemanBean;
import com.lanmelor.MisemanView;
import com.lanmelor.FieldMarker;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.PermissionCallback;
import com.lanmelor.PermissionHelper;
import com.lanmelor.MisemanPresenter;

import java.util.List;

/**
 * 玩赚达人
 */
public class MiseManFragment extends BaseCoreFragment implements MisemanView {
    private LinearLayout mLlContainer;
    private TextView mTvTitleStart;
    private NestedScrollView mScroll;
    private LottieAnimationView mLavAnim2;
    private ImageView mIvQq;
    private ImageView mIvQqStart;
    private TextView mTvTitle;
    private TextView mTvJoin;
    private TextView mTvReward;
    private TextView mTvMiseManTask1;
    private TextView mTvMiseManTask2;
    private LottieAnimationView mLavAnim1;
    private TextView mTvRewardStart;
    private RelativeLayout mRlStart;
    private TextView mTvJoinStart;
    /**
     * Latest non-null result from onMisemanResult. A null result never overwrites it, so a failed
     * reload keeps the previous data for the click handlers.
     */
    private MisemanBean misemanBean;
    private ImageView mIvWxQrcode;
    private TextView mTvContent;
    private TextView mTvContentStart;
    private ImageView iv_back;
    private TextView mTvMiseManStart;
    private LinearLayout ll_mise_man_task;
    private RelativeLayout mRlQrcode;
    private RelativeLayout mRlMiseManTask;

    /**
     * Kept in a field so the dialog's own callbacks can dismiss it. It is reassigned each time a
     * refusal dialog is shown.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;

    private RelativeLayout mRlDefault;
    private RelativeLayout mRlJoinGroupStart;
    private RelativeLayout mRlJoinGroup;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTvRuleContent;

    /**
     * Must be set before onFirstLoadRemoteData runs, because that method and saveImageFile call it
     * directly. onMisemanResult receives the results of its loadMisemanInfo.
     */
    @FieldMarker
    MisemanPresenter presenter;

    public static MiseManFragment newInstance() {
        Bundle bundle = new Bundle();
        MiseManFragment fragment = new MiseManFragment();
        // The Bundle is empty, so the fragment needs no arguments and gets all its data from the
        // presenter.
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mise_man;
    }

    @Override
    public void initView() {
        // Every view is looked up from fragment_mise_man. The default panel (rl_default) and the
        // scrolling panel each have their own copy of the title, content and join views, and both
        // copies are filled in the same way.
        mRlDefault = (RelativeLayout) findViewById(R.id.rl_default);
        mLavAnim1 = (LottieAnimationView) findViewById(R.id.lav_anim_1);
        mRlJoinGroup = (RelativeLayout) findViewById(R.id.rl_join_group);
        mRlJoinGroupStart = (RelativeLayout) findViewById(R.id.rl_join_group_start);
        mIvQq = (ImageView) findViewById(R.id.iv_qq);
        mTvJoin = (TextView) findViewById(R.id.tv_join);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvReward = (TextView) findViewById(R.id.tv_reward);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mScroll = (NestedScrollView) findViewById(R.id.scroll);
        mRlStart = (RelativeLayout) findViewById(R.id.rl_start);
        mLavAnim2 = (LottieAnimationView) findViewById(R.id.lav_anim_2);
        mIvQqStart = (ImageView) findViewById(R.id.iv_qq_start);
        mTvJoinStart = (TextView) findViewById(R.id.tv_join_start);
        mTvTitleStart = (TextView) findViewById(R.id.tv_title_start);
        mTvRewardStart = (TextView) findViewById(R.id.tv_reward_start);
        mTvContentStart = (TextView) findViewById(R.id.tv_content_start);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
        mTvRuleContent = (TextView) findViewById(R.id.tv_rule_content);
        mRlQrcode = (RelativeLayout) findViewById(R.id.rl_qrcode);
        mIvWxQrcode = (ImageView) findViewById(R.id.iv_wx_qrcode);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mTv2 = (TextView) findViewById(R.id.tv2);
        mRlMiseManTask = (RelativeLayout) findViewById(R.id.rl_mise_man_task);
        mTvMiseManTask1 = (TextView) findViewById(R.id.tv_mise_man_task1);
        mTvMiseManTask2 = (TextView) findViewById(R.id.tv_mise_man_task2);
        mTvMiseManStart = (TextView) findViewById(R.id.tv_mise_man_start);
        ll_mise_man_task = (LinearLayout) findViewById(R.id.ll_mise_man_task);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        // The contact-service config only changes the join-group rows. onError does nothing, so on
        // failure those rows keep the visibility and text set in the layout.
        ContactServiceManager.getInstance().requestServiceConfig(1, new ContactServiceManager.ServiceCallback(){
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(ContactServiceBean bean) {
                // A non-null bean shows both join-group rows. Button name and description are
                // copied only when non-empty, so an empty field leaves the layout's text in place.
                if (null != bean){
                    mRlJoinGroup.setVisibility(View.VISIBLE);
                    mRlJoinGroupStart.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getBtnName())){
                        mTvTitle.setText(bean.getBtnName());
                        mTvTitleStart.setText(bean.getBtnName());
                    }

                    if (!TextUtils.isEmpty(bean.getDesce())){
                        mTvContent.setText(bean.getDesce());
                        mTvContentStart.setText(bean.getDesce());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Acts only while getQqFinish is 0, which is the same case in which onMisemanResult labels
        // the button as joinable. For any other value the tap does nothing.
        mTvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == misemanBean){
                    return;
                }
                if (misemanBean.getQqFinish() == 0) {//QQ未进群，跳转到群的 activity
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "OPEN_QQ_GROUP_PASSWORD", "玩赚达人页面");
                }
            }
        });
        // Same rule as mTvJoin, for the copy of the button on the scrolling panel.
        mTvJoinStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == misemanBean){
                    return;
                }
                if (misemanBean.getQqFinish() == 0) {//QQ未进群，跳转到群的 activity
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "OPEN_QQ_GROUP_PASSWORD", "玩赚达人页面");
                }
            }
        });

        // The label set here and in onMisemanResult is compared as a literal string, so those
        // texts must stay identical. Example: with pageNo 3 the label starts as "立即加入". The first
        // tap switches to the QR panel and relabels the button "保存二维码", so the second tap takes
        // the save branch.
        mTvMiseManStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == misemanBean) {
                    return;
                }
                // Hides the task and rules sections and shows the QR panel. The image is loaded
                // only if getQrCode is non-empty, so an empty code leaves the image view as it
                // was.
                if (misemanBean.getPageNo() == 3 && mTvMiseManStart.getText().toString().equals("立即加入")) {
                    ll_mise_man_task.setVisibility(View.GONE);
                    mTvMiseManStart.setVisibility(View.VISIBLE);
                    mRlQrcode.setVisibility(View.VISIBLE);
                    mTvRuleContent.setVisibility(View.GONE);
                    mTvMiseManStart.setText("保存二维码");
                    if (!TextUtils.isEmpty(misemanBean.getQrCode())){
                        GlideUtils.with(getContext(), misemanBean.getQrCode(), mIvWxQrcode);
                    }
                } else if (misemanBean.getPageNo() == 4 || mTvMiseManStart.getText().toString().equals("保存二维码")) {
                    if (!TextUtils.isEmpty(misemanBean.getQrCode())){
                        checkPermission();
                    }else {
                        ToastUtils.toast("未配置二维码");
                    }
                }

            }
        });
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading indicator shown here is hidden at the start of onMisemanResult.
        showLoading(null);
        presenter.loadMisemanInfo();
    }

    @Override
    public void onMisemanResult(MisemanBean misemanBean) {
        // Loading and error views are hidden even when the result is null. In that case the views
        // keep whatever the previous result set.
        hideLoading(null);
        hideErrorView();
        if (misemanBean != null){
            this.misemanBean = misemanBean;
            // Page 1 shows only the default panel. Its join button label and background follow
            // getQqFinish, where 0 means not joined.
            if (misemanBean.getPageNo() == 1){
                mRlDefault.setVisibility(View.VISIBLE);
                mScroll.setVisibility(View.GONE);
                mRlMiseManTask.setVisibility(View.GONE);

                // 0 未进群
                if (misemanBean.getQqFinish() == 0) {
                    mTvJoin.setText("立即加入");
                    mTvJoin.setBackground(getResources().getDrawable(R.drawable.shape_mise_man_qq_btn_bg));
                }else {
                    mTvJoin.setText("已加入");
                    mTvJoin.setBackground(getResources().getDrawable(R.drawable.shape_mise_man_qq_btn_bg2));
                }

            }else {
                mRlDefault.setVisibility(View.GONE);
                mScroll.setVisibility(View.VISIBLE);
                mRlMiseManTask.setVisibility(View.VISIBLE);

                // 0 未进群
                if (misemanBean.getQqFinish() == 0) {
                    mTvJoinStart.setText("立即加入");
                    mTvJoinStart.setBackground(getResources().getDrawable(R.drawable.shape_mise_man_qq_btn_bg));
                } else {
                    mTvJoinStart.setText("已加入");
                    mTvJoinStart.setBackground(getResources().getDrawable(R.drawable.shape_mise_man_qq_btn_bg2));
                }

                if (misemanBean.getPageNo() == 2 || misemanBean.getPageNo() == 3 ) {
                    mRlQrcode.setVisibility(View.GONE);
                    mTvRuleContent.setVisibility(View.VISIBLE);
                    // An empty drInfo clears the text, so rules from an earlier result are not
                    // left showing.
                    if (!TextUtils.isEmpty(misemanBean.getDrInfo())) {
                        mTvRuleContent.setText(Html.fromHtml(misemanBean.getDrInfo()));
                    }else {
                        mTvRuleContent.setText("");
                    }
                    if (misemanBean.getPageNo() == 2) {
                        ll_mise_man_task.setVisibility(View.VISIBLE);
                        mTvMiseManStart.setVisibility(View.GONE);
                        // The numbers are turned into strings by appending "" and used as format
                        // arguments of the string resource. The result goes through Html.fromHtml,
                        // so any markup in that resource is rendered.
                        mTvMiseManTask1.setText(Html.fromHtml(getString(R.string.hzwz_text_mise_man_task1, misemanBean.getEarnMoneyProgress() + "", misemanBean.getLaowuEarnMoneyProgress() + "")));
                        mTvMiseManTask2.setText(Html.fromHtml(getString(R.string.hzwz_text_mise_man_task2, misemanBean.getEarnMoney() + "", misemanBean.getLaowuEarnMoney() + "")));
                    } else {
                        ll_mise_man_task.setVisibility(View.GONE);
                        mTvMiseManStart.setVisibility(View.VISIBLE);
                        mTvMiseManStart.setText("立即加入");
                    }
                }else if (misemanBean.getPageNo() == 4) {
                    mRlQrcode.setVisibility(View.VISIBLE);
                    mTvRuleContent.setVisibility(View.GONE);

                    ll_mise_man_task.setVisibility(View.GONE);
                    mTvMiseManStart.setVisibility(View.VISIBLE);
                    mTvMiseManStart.setText("保存二维码");
                    if (!TextUtils.isEmpty(misemanBean.getQrCode())) {
                        GlideUtils.with(getContext(), misemanBean.getQrCode(), mIvWxQrcode);
                    }
                }

            }
        }
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        // A reload starts only when the callback reports false, and its result goes through
        // onMisemanResult like the first load.
        if (!isSupportVisible) {
            presenter.loadMisemanInfo();
        }
    }

    //保存二维码，生成图片保存
    private void saveImageFile() {
        // Renders the whole mRlQrcode layout, not only mIvWxQrcode, so the saved PNG matches the
        // panel on screen. The drawing cache is turned on if needed and is not turned off
        // afterwards.
        if (!mRlQrcode.isDrawingCacheEnabled()) { // 若未开启缓存
            mRlQrcode.setDrawingCacheEnabled(true); // 开启缓存
        }
        mRlQrcode.buildDrawingCache(); // 构建缓存
        // 获取RelativeLayout的缓存视图
        Bitmap map = mRlQrcode.getDrawingCache();
        // An empty path counts as failure. Only a successful save reports the task and launches
        // the scanner, so a failed save reports nothing.
        String photoPath = ImageUtils.saveFilePng(getContext(), map);

        //保存二维码图片到本地，
        if (!TextUtils.isEmpty(photoPath)){
            ToastUtils.toast("保存成功，请选择刚才保存的图片");
            //上报保存二维码
            presenter.reportTask();
            toWeChatScanDirect();
        } else {
           ToastUtils.toast("图片保存失败!!!");
        }

    }

    private void checkPermission() {
        // The permission list comes from PermissionUtils for this context. Saving starts either
        // here, when every permission is already held, or from the request callback.
        String[] permission = PermissionUtils.getExternalStoragePermission(getContext());
        //是否有此权限
        if (!PermissionHelper.hasPermissions(getContext(), permission)) {
            PermissionHelper.with(this)
                    .permissions(permission)
                    .callback(new PermissionCallback() {
                        @Override
                        public void onPermissionsResult(List<String> grantedPermissions, boolean allGranted) {
                            // Any finished request result leads straight to saving the image.
                            saveImageFile();
                        }

                        @Override
                        public void onPermissionsGranted(final List<String> deniedPermissions, boolean userCancelled) {
                            // Only a cancelled request shows the refusal dialog. Confirming
                            // dismisses it and opens the app settings for the denied permissions,
                            // ignoring just dismisses it, and an uncancelled denial shows nothing.
                            if (userCancelled) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(getActivity(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        mPermissionRefuseDialog.dismiss();
                                        PermissionHelper.openAppSettings(getContext(), deniedPermissions);
                                    }

                                    @Override
                                    public void onIgnore() {
                                        mPermissionRefuseDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });

        } else {
            // Permissions are already held, so the image is saved without prompting.
            saveImageFile();
        }

    }

    /**
     * Launches the launcher activity named in the intent, with an extra that asks it to open its
     * scanner. Any exception is caught, including a missing app or activity, and the user is told
     * to open the scanner by hand.
     */
    public void toWeChatScanDirect() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            // NEW_TASK lets the launch work from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The VIEW action is set together with the explicit component, and the component
            // decides which activity the intent starts.
            intent.setAction("android.intent.action.VIEW");

            getContext().startActivity(intent);
        } catch (Exception e) {
           ToastUtils.toast("调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", e+"");
            e.printStackTrace();
        }
    }
}
