/*
 * Builds and shows the SDK's dialogs on the current top activity, as one shared DialogManager
 * instance. Most entry points send a request on an IO thread through TaskRunner and HttpClient,
 * read the ResultBean in a CommonObserver, then either show a dialog directly or hand it to
 * DialogQueueManager; results go back through small callback interfaces. The bind-and-claim flow
 * runs as checkWxBindPrompt, device check, showBindMoneyDialog, bind, showGetMoneyDialog, withdraw
 * config, DataApi.withdraw, showWithdrawResultDialog. The fields rxTimer, bindMoneyDialog and
 * showPending are shared along that flow, and showPending keeps a second run from starting while
 * one is still in progress. Single-activity rewards are handled by SingleActivityRewardObserver,
 * which can call requestSingleActivityReward again.
 */
package com.hz.wzsdk.core.bll.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.DeviceCheckBean;
import com.hz.wzsdk.core.entity.EarnMoreBean;
import com.hz.wzsdk.core.entity.EarnMoreListBean;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.core.entity.dialog.UserNoticeBean;
import com.hz.wzsdk.core.entity.dialog.WithdrawalRecommendBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.reawrd.SingleActivityRewardBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.AdToastDialog;
import com.hz.wzsdk.core.ui.dialog.AliPayRealNameDialog;
import com.hz.wzsdk.core.ui.dialog.EarnMoreDialog;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.NoBrushDialog;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.SplashNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalAccountErrorDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalFailedRecommendDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalPoorDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WxBindMoneyDialog;
import com.hz.wzsdk.core.ui.dialog.WxGetMoneyDialog;
import com.hz.wzsdk.core.ui.dialog.WxRealNameDialog;
import com.lanmelor.ActivityStack;
import com.lanmelor.UserManager;
import com.lanmelor.AdLimitChecker;
import com.lanmelor.Task;
import com.lanmelor.ApiService;
import com.lanmelor.RiskConfig;
import com.lanmelor.TaskRunner;
import com.lanmelor.RequestParams;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

/**
 * Dialog管理器
 * 集中处理所有弹窗相关业务逻辑
 */
public class DialogManager {
    /**
     * The constructor is public, so getInstance returns one shared instance, but other instances
     * can still be created with new.
     */
    public DialogManager(){}

    /**
     * Returns Holder.INSTANCE; under Java class-initialization rules, that instance is created
     * when Holder is first initialized, which this call triggers.
     */
    public static DialogManager getInstance(){
        return Holder.getInstance();
    }

    public static class Holder{
        public static final DialogManager INSTANCE=new DialogManager();

        public static DialogManager getInstance(){
            return INSTANCE;
        }
    }

    /*******************************************************************************************************************************************************/

    public RxTimerUtils rxTimer;          //定时操作超过10s未关闭，则关闭弹窗
    /**
     * Kept so that checkWxBindPrompt and showBindMoneyDialog can skip while a bind dialog is
     * already on screen, and so the bind success callback can dismiss it.
     */
    public WxBindMoneyDialog bindMoneyDialog;//微信提现弹窗
    /**
     * Set to true when checkWxBindPrompt starts. It is cleared on every early return there, by the
     * bind dialog's dismiss listener unless binding succeeded, and by the outcomes of the claim
     * step in showGetMoneyDialog.
     */
    public boolean showPending=false;//微信提现弹窗是否显示待定(主要用户防抖)

    /**
     * 启动定时操作超过10s未关闭，则关闭弹窗
     */
    public final void startProgressTimeout(){
        // Cancels any earlier timer so that only one timeout is pending; a second call restarts
        // the 10-second window.
        if(rxTimer !=null){
            rxTimer.cancel();
        }
        rxTimer=RxTimerUtils.get();
        // 10*1000 gives 10000 ms. When the timer fires, doNext dismisses the shared
        // CustomProgressDialog. The bind callbacks cancel rxTimer, so a finished bind does not
        // dismiss a later progress dialog.
        rxTimer.timer(10*1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void onComplete() {

            }

            @Override
            public void doNext(long number) {
                CustomProgressDialog.disMissDialog();
            }
        });
    }

    /**
     * 判断微信是否已绑定,未绑定则展示绑定弹窗
     */
    public void checkWxBindPrompt(){
        // Does nothing while QuickManager reports isShowEmpVideo, and leaves showPending untouched
        // in that case.
        if(QuickManager.INSTANCE.isShowEmpVideo()){
            return;
        }

        // Debounce: a call made while an earlier bind flow is still pending returns at once.
        boolean loopCheck=showPending;
        if(loopCheck) return;

        showPending=true;

        final Activity activity= ActivityStack.getInstance().getTopActivity();
        // SDK types 1 and 4 need the top activity to be a QuickBasisActivity. Types 2 and 3 need
        // an instance of the class named below. Any other type skips the activity check.
        if(ContentConfig.getWz_sdk_type()==1||ContentConfig.getWz_sdk_type()==4){//需要在QuickBasisActivity中才能拉取微信绑定信息
            if(!(activity instanceof QuickBasisActivity)){
                showPending=false;
                return;
            }
        }else if(ContentConfig.getWz_sdk_type()==2||ContentConfig.getWz_sdk_type()==3){//需要在HZWzCocosActivity中才能拉取微信绑定信息
            Class<?> cocosActivityClazz=null;
            try {
                // If the class cannot be loaded, cocosActivityClazz stays null, the check at the
                // next test is skipped, and the flow continues with whatever activity is on top.
                cocosActivityClazz = Class.forName("com.hzwz.cocos.creator.bridge.base.HZWzCocosActivity");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if(cocosActivityClazz!=null&&!cocosActivityClazz.isInstance(activity)){
                showPending=false;
                return;
            }
        }

        // Stops here when the bind dialog from an earlier run is still visible.
        if(bindMoneyDialog!=null&&bindMoneyDialog.isShowing()){
            showPending=false;
            return;
        }

        //读取用户信息
        MineInfo userInfo= UserManager.getInstance().getUserInfo();
        if(userInfo!=null){
            // Balance is amount plus gold divided by 10000. For example, amount 0.1 and gold 2500
            // gives 0.1 + 0.25 = 0.35, which passes; gold 1000 gives 0.2, which is below 0.3 and
            // returns. A null user info also returns.
            double totalAmount=userInfo.getAmount()+userInfo.getGold()/10000.0f;
            if(totalAmount<0.3){
                showPending=false;
                return;
            }
        } else {
            showPending=false;
            return;
        }

        // The device check runs on an IO thread. showPending stays true until its result decides
        // the next step.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getDeviceCheck(RequestParams.toBody(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResultBean t) {
                        super.onSuccess(t);
                        if(!t.getError()){
                            DeviceCheckBean bean=t.getJavaBean(DeviceCheckBean.class);
                            if(bean!=null){
                                // Any wxBind value other than 1 opens the bind dialog and leaves
                                // showPending true. A value of 1 reports the existing binding with
                                // its unionId and ends the flow. A null bean, an error response
                                // and a failure also end the flow.
                                if(bean.getWxBind()!=1){//未绑定微信
                                    showBindMoneyDialog();//显示绑定微信提现弹窗
                                }else{
                                    //上报接口，已经绑定微信
                                    DataApi.getInstance().reportBind(1,bean.getUnionId(),false);
                                    showPending=false;
                                }
                            }else{
                                showPending=false;
                            }
                        }else{
                            showPending=false;
                        }
                    }

                    @Override
                    public void onFail(String t) {
                        super.onFail(t);
                        showPending=false;
                    }
                });
            }
        });
    }

    /**
     * 展示绑定微信引导弹窗
     */
    public final void showBindMoneyDialog(){
        // Also reached from checkWxBindPrompt's device check. If a bind dialog is already showing,
        // that run ends here.
        if(bindMoneyDialog!=null&&bindMoneyDialog.isShowing()){
            showPending=false;
            return;
        }

        final Activity activity=ActivityStack.getInstance().getTopActivity();
        // 0.3f is the amount this dialog offers; showGetMoneyDialog uses the same value and looks
        // for a 0.3f withdrawal item.
        bindMoneyDialog=new WxBindMoneyDialog(activity,0.3f);
        // A one-element array lets the anonymous listeners share a mutable flag. It is set before
        // dismiss() on success, so the dismiss listener leaves showPending true while the claim
        // dialog takes over.
        final boolean[] bound={false};
        bindMoneyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(!bound[0]) showPending=false;
            }
        });
        bindMoneyDialog.setClickListener(new WxBindMoneyDialog.WxBindClickListener() {
            @Override
            public void onClick() {
                //执行绑定微信操作
                CustomProgressDialog.show(activity);
                // The progress dialog is shown before the bind starts, and the timeout closes it
                // if no callback arrives within 10 s.
                startProgressTimeout();//启动定时操作
                QuickManager.INSTANCE.startWithAndroid(activity, "OPERATE_BIND_WECHAT","", new QuickManager.QuickCallback() {
                    @Override
                    public void onSuccess(String operate) {
                        // On success the timer is cancelled, the bind dialog is closed with bound
                        // already true, and the claim dialog opens.
                        if(rxTimer !=null) rxTimer.cancel();
                        bound[0]=true;
                        bindMoneyDialog.dismiss();

                        CustomProgressDialog.disMissDialog();

                        //展示绑定成功领取弹窗
                        showGetMoneyDialog();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // On failure only the progress dialog is closed and the message is
                        // toasted. The bind dialog stays open so the user can try again, and
                        // showPending is cleared only when that dialog is dismissed.
                        if(rxTimer !=null) rxTimer.cancel();
                        CustomProgressDialog.disMissDialog();
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onRewardStatus(boolean rewarded) {

                    }

                    @Override
                    public void onAdInfo(WzAdInfo adInfo) {

                    }

                });
            }
        });
        bindMoneyDialog.show();
    }

    /**
     * 展示提现结果
     */
    public final void showWithdrawResultDialog(boolean isSuccess, boolean isCheck, String msg, String errMsg){
        // A success refreshes user info and picks WithdrawalSuccessDialog when isCheck is true, or
        // EarnWithdrawalSuccessDialog when it is false.
        AdDialog dialog =null;
        if(isSuccess){
            UserManager.getInstance().refreshUserInfo();

            if(isCheck){
                dialog=new WithdrawalSuccessDialog(ActivityStack.getInstance().getTopActivity(), msg, errMsg, XUtil.getContext().getString(R.string.hzwz_text_withdrawal_success_desc));
            }else{
                dialog=new EarnWithdrawalSuccessDialog(ActivityStack.getInstance().getTopActivity(), msg, errMsg);
            }
        }else{
            // On failure errMsg holds the code passed in by the withdraw callback. One code opens
            // WithdrawalPoorDialog; every other code only toasts msg and queues no dialog.
            if(TextUtils.equals(errMsg, "600012")){

                dialog=new WithdrawalPoorDialog(ActivityStack.getInstance().getTopActivity());
            }else if(TextUtils.equals(errMsg, "600013")){

                ToastUtils.toast(msg);
            }else{
                ToastUtils.toast(msg);
            }
        }

        // Only the success dialogs and the WithdrawalPoorDialog reach the queue, each added with
        // the flag set to true.
        if(dialog!=null){
            DialogQueueManager.INSTANCE.addTask(ActivityStack.getInstance().getTopActivity(),dialog,true);
        }
    }

    /*******************************************************************************************************************************************************/

    /**
     * 展示领取弹窗
     */
    public final void showGetMoneyDialog(){
        final Activity activity=ActivityStack.getInstance().getTopActivity();

        // Offers the same 0.3f amount that the bind dialog advertised.
        WxGetMoneyDialog dialog = new WxGetMoneyDialog(activity, 0.3f);
        dialog.setClickListener(new WxGetMoneyDialog.WxGetMoneyClickListener() {
            @Override
            public void onClick() {
                //领取0.3红包
                if(AdLimitChecker.getInstance().hasNoWithdrawFlag()){
                    dialog.dismiss();
                    showPending=false;
                    ToastUtils.toast("此设备异常，不允许提现");
                    return;
                }

                CustomProgressDialog.show(activity);

                // The withdrawal configuration is fetched on an IO thread while the progress
                // dialog covers the screen.
                TaskRunner.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        //实现提现逻辑
                        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getWithdrawConfig(RequestParams.toBody(null)), new CommonObserver<ResultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onSuccess(ResultBean t) {
                                super.onSuccess(t);
                                // Any non-error response ends the flow: showPending clears and the
                                // claim dialog closes before the config is examined.
                                if(!t.getError()){
                                    showPending=false;
                                    dialog.dismiss();

                                    WithdrawalConfigBean bean=t.getJavaBean(WithdrawalConfigBean.class);
                                    if(bean!=null){
                                        // A config with a null or empty list opens the withdrawal
                                        // page in place of an automatic withdrawal.
                                        if(bean.getList() == null || bean.getList().isEmpty()){
                                            CustomProgressDialog.disMissDialog();
                                            //前往提现
                                            LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.WITHDRAWAL);
                                            return;
                                        }

                                        WithdrawalConfigBean.WithdrawalModeBean selectItem=null;
                                        for(WithdrawalConfigBean.WithdrawalModeBean item:bean.getList()){
                                            // Takes the first item whose amount equals 0.3f; if
                                            // there is none, the code falls through to the
                                            // withdrawal page.
                                            if(item.getAmount()==0.3f){
                                                selectItem=item;
                                                break;
                                            }
                                        }

                                        if(selectItem!=null){
                                            // Withdraws with the chosen item's id and the config's
                                            // scheme id. The result is passed to
                                            // showWithdrawResultDialog, with the code taking the
                                            // errMsg slot that it checks.
                                            DataApi.getInstance().withdraw(selectItem.getWithdrawId(), bean.getSchemeId(), new DataApi.WithdrawCallback() {
                                                @Override
                                                public void onFail(String msg) {
                                                    CustomProgressDialog.disMissDialog();
                                                }

                                                @Override
                                                public void onWithdrawalResult(boolean isSuccess, boolean isCheck, String msg, String code) {
                                                    CustomProgressDialog.disMissDialog();
                                                    showWithdrawResultDialog(isSuccess,isCheck,msg,code);
                                                }
                                            });
                                        }else{
                                            CustomProgressDialog.disMissDialog();
                                            //异常，前往提现
                                            LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.WITHDRAWAL);
                                        }
                                    }else{
                                        CustomProgressDialog.disMissDialog();
                                        //异常，前往提现
                                        LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.WITHDRAWAL);
                                    }
                                }else{
                                    // An error response closes both dialogs, clears showPending
                                    // and toasts the server message.
                                    showPending=false;
                                    dialog.dismiss();
                                    CustomProgressDialog.disMissDialog();
                                    ToastUtils.toast(t.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String t) {
                                // A request failure only closes the progress dialog and toasts.
                                // The claim dialog and showPending are left as they are, so the
                                // user can tap again.
                                super.onFail(t);
                                CustomProgressDialog.disMissDialog();
                                ToastUtils.toast(t);
                            }
                        });
                    }
                });
            }
        });
        dialog.show();
    }



    /*******************************************************************************************************************************************************/

    public interface SplashNoticeCallback{
        /**
         * 开屏公告关闭回调
         */
        void onDialogDismiss();

        /**
         * 无开屏公告
         */
        void onNoticeSkipped();
    }

    /**
     * The caller gets exactly one of two signals. onNoticeSkipped fires when there is no notice,
     * on an error response or on a failed request. onDialogDismiss fires after a close or
     * don't-show-again tap has been reported, whether that report succeeds or fails.
     */
    public void showSplashNotice(Activity activity, SplashNoticeCallback callback){
        TaskRunner.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... objects) {
                CommonObserver<ResultBean> observer=new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResultBean t) {
                        super.onSuccess(t);
                        if(!t.getError()){
                            UserNoticeBean notice=t.getJavaBean(UserNoticeBean.class);
                            if(notice!=null){
                                // The notice dialog goes through DialogQueueManager rather than
                                // show(), so it waits its turn behind other queued dialogs.
                                SplashNoticeDialog dialog=new SplashNoticeDialog(activity,notice);
                                dialog.setListener(new SplashNoticeDialog.DialogClickListener() {
                                    @Override
                                    public void onClickPic(UserNoticeBean noticeBean) {
                                        // Tapping the picture closes the dialog and starts the
                                        // notice's QuickManager action. It sends no report and
                                        // does not call the caller's callback.
                                        dialog.dismiss();
                                        QuickManager.INSTANCE.start(activity,noticeBean.getFuncType(),noticeBean.getFuncOpt(),noticeBean.getFuncParam());
                                    }

                                    @Override
                                    public void onClickClose() {
                                        dialog.dismiss();

                                        // Type 0 is reported for a plain close.
                                        reportSplashMsg(0, notice.getId(), new DataApi.SplashNoticeStatCallback() {
                                            @Override
                                            public void onSuccess() {
                                                if(callback!=null){
                                                    callback.onDialogDismiss();
                                                }
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                if(callback!=null){
                                                    callback.onDialogDismiss();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onClickNotNotice() {
                                        dialog.dismiss();

                                        // Type 1 is reported for the don't-show-again choice.
                                        reportSplashMsg(1, notice.getId(), new DataApi.SplashNoticeStatCallback() {
                                            @Override
                                            public void onSuccess() {
                                                if(callback!=null){
                                                    callback.onDialogDismiss();
                                                }
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                if(callback!=null){
                                                    callback.onDialogDismiss();
                                                }
                                            }
                                        });
                                    }

                                });
                                DialogQueueManager.INSTANCE.addTask(activity,dialog);
                            }else{
                                if(callback!=null){
                                    callback.onNoticeSkipped();
                                }
                            }
                        }else{
                            if(callback!=null){
                                callback.onNoticeSkipped();
                            }
                        }
                    }

                    @Override
                    public void onFail(String t) {
                        super.onFail(t);
                        if(callback!=null){
                            callback.onNoticeSkipped();
                        }
                    }
                };
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getUserNotice(RequestParams.toBody(null)), observer);
            }
        });
    }

    /**
     * Sends type and splashMsgId on an IO thread. The callback may be null; an error response
     * calls onFail with the server message, and a failed request passes the failure text.
     */
    public final void reportSplashMsg(int type, int splashMsgId, DataApi.SplashNoticeStatCallback callback){
        CommonObserver<ResultBean> observer=new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean t) {
                super.onSuccess(t);
                if(!t.getError()){
                    if(callback!=null){
                        callback.onSuccess();
                    }
                }else{
                    if(callback!=null){
                        callback.onFail(t.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                if(callback!=null){
                    callback.onFail(t);
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... objects) {
                Map<String,Object> params=new HashMap<>();
                params.put("type",type);
                params.put("splashMsgId",splashMsgId);

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).reportSplashMsg(RequestParams.toBody(params)), observer);
            }
        });
    }

    /*******************************************************************************************************************************************************/

    /**
     * 显示提现失败推荐弹窗
     */
    public void showWithdrawalRecommend(Activity activity, WithdrawalRecommendBean recommend){
        // Shown directly, not through DialogQueueManager.
        new WithdrawalFailedRecommendDialog(activity,recommend).show();
    }

    /*******************************************************************************************************************************************************/

    /**
     * 提现账号问题弹窗
     */
    public void showWithdrawAccountError(Activity activity, int type){
        WithdrawalAccountErrorDialog dialog=new WithdrawalAccountErrorDialog(activity);
        dialog.setCallback(new WithdrawalAccountErrorDialog.Callback2() {
            @Override
            public void onConfirm() {
                // Confirming with type 1 opens the Wx real-name dialog; any other type value opens
                // the AliPay one.
                if(type==1){//微信
                    showWxRealNameDialog(activity);
                }else{//支付宝
                    showAliPayRealNameDialog(activity);
                }
            }
        });
        dialog.show();
    }

    /*******************************************************************************************************************************************************/

    public void showEarnMore(Activity activity, EarnMoreDialog.EarnMoreCallback callback){
        // A non-error response always shows the dialog, even when no usable list came back, in
        // which case it gets an empty EarnMoreBean. An error response calls callback.onFail(null);
        // a request failure passes the failure text.
        CommonObserver<ResultBean> observer=new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean t) {
                super.onSuccess(t);
                if(!t.getError()){
                    EarnMoreListBean moreListBean = t.getJavaBean(EarnMoreListBean.class);
                    EarnMoreBean moreBean=new EarnMoreBean();
                    // Only the first entry of the returned list is used. Its funcList is filtered
                    // in place before the dialog sees it.
                    if(moreListBean!=null && moreListBean.getList() != null && moreListBean.getList().size() > 0){
                        if(moreListBean.getList().get(0) != null && moreListBean.getList().get(0).funcList != null){
                            //遍历所有拦截项(过滤所有被拦截项)
                            ListIterator<EarnMoreBean.EarnMoreBeanItem> iterator=moreListBean.getList().get(0).getFuncList().listIterator( );
                            while(iterator.hasNext()){
                                EarnMoreBean.EarnMoreBeanItem item= iterator.next();
                                // An item is removed when its funcOpt is blocked, or when it is
                                // NOVICE_RED and the "noNewRedPacket" key is blocked.
                                if(AdLimitChecker.getInstance().isItemBlocked(item.getFuncOpt())||(AdLimitChecker.getInstance().isItemBlocked("noNewRedPacket")&&"NOVICE_RED".equals(item.getFuncOpt()))){
                                    iterator.remove();
                                }
                            }

                            // The empty default is replaced only when the first entry has a
                            // non-null funcList.
                            moreBean = moreListBean.getList().get(0);
                        }
                    }
                    // The dialog gets its own callback, which forwards selection and dismissal
                    // to the caller's callback when one is given.
                    EarnMoreDialog dialog=new EarnMoreDialog(activity, moreBean, new EarnMoreDialog.EarnMoreCallback() {
                        @Override
                        public void onItemSelected(EarnMoreBean bean) {
                            if(callback!=null) callback.onItemSelected(bean);
                        }

                        @Override
                        public void onDismiss() {
                            if(callback!=null) callback.onDismiss();
                        }

                        // Failures reported by the dialog itself are not forwarded to the caller.
                        @Override
                        public void onFail(String message) {

                        }

                    });
                    dialog.show();
                }else{
                    if(callback!=null){
                        callback.onFail(null);
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                if(callback!=null){
                    callback.onFail(t);
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... objects) {
                Map<String,Object> params=new HashMap<>();
                // Requests the list under the "earn_more" category key.
                params.put("catKey", "earn_more");

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getEarnMoreList(RequestParams.toBody(params)), observer);
            }
        });
    }

    public void showAdTip(Activity activity, int type, int riskShowType, String funcOpt, int forbidType, String tipMsg){
        // For types 2 and 4, a risk config containing "unsim" only shows a toast and sends no
        // request.
        if((type==2||type==4)&&!TextUtils.isEmpty(RiskConfig.getRiskConfigValue())&&RiskConfig.getRiskConfigValue().contains("unsim")){
            //未插电话卡时提示
            ToastUtils.toast("请插电话卡后再来赚钱");
        }else{
            CommonObserver<ResultBean> observer=new CommonObserver<ResultBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onSuccess(ResultBean t) {
                    super.onSuccess(t);
                    if(!t.getError()){
                        AdTipsBean tipsBean= t.getJavaBean(AdTipsBean.class);
                        // With no tip data, tipMsg is toasted unless type is 3, and the black info
                        // is refreshed.
                        if(tipsBean==null){
                            if(type!=3){
                                ToastUtils.toast(tipMsg);
                            }

                            BlackManager.getInstance().refreshBlackInfo();//刷新黑包信息
                        }else{
                            // An empty tip word is replaced by tipMsg, which also triggers a
                            // black-info refresh, so every later branch has text to show.
                            if(TextUtils.isEmpty(tipsBean.getTipWord())){
                                tipsBean.setTipWord(tipMsg);
                                BlackManager.getInstance().refreshBlackInfo();//刷新黑包信息
                            }

                            if(tipsBean.getList()!=null&&tipsBean.getList().size()>0){
                                //遍历所有拦截项(过滤所有被拦截项)
                                ListIterator<AdTipsBean.EnterConfigBean> iterator=tipsBean.getList().listIterator( );
                                while(iterator.hasNext()){
                                    AdTipsBean.EnterConfigBean configBean=iterator.next();
                                    // An entry is dropped when its funcOpt or appId is blocked, or
                                    // when it is NOVICE_RED and "noNewRedPacket" is blocked.
                                    if(AdLimitChecker.getInstance().isItemBlocked(configBean.getFuncOpt())||AdLimitChecker.getInstance().isItemBlocked(configBean.getAppId())||(AdLimitChecker.getInstance().isItemBlocked("noNewRedPacket")&&"NOVICE_RED".equals(configBean.getFuncOpt()))){
                                        iterator.remove();
                                    }
                                }
                            }
                            // Type 1 shows NoBrushDialog for brushTipType 1 or 2 and toasts the
                            // tip word otherwise. Types 2 and 3 show AdToastDialog with true, type
                            // 4 shows it with false, and any other type shows nothing.
                            if(type==1){
                                if(tipsBean.getBrushTipType()==1||tipsBean.getBrushTipType()==2){
                                    new NoBrushDialog(activity,tipsBean).show();
                                }else{
                                    ToastUtils.toast(tipsBean.getTipWord());
                                }
                            }else if(type==2||type==3){
                                AdToastDialog dialog=new AdToastDialog(activity,tipsBean,riskShowType,true);
                                dialog.show();
                            }else if(type==4){
                                AdToastDialog dialog=new AdToastDialog(activity,tipsBean,riskShowType,false);
                                dialog.show();
                            }
                        }
                    }else{
                        // An error response toasts tipMsg except for type 3. A request failure
                        // toasts it for every type, type 3 included.
                        if(type!=3){
                            ToastUtils.toast(tipMsg);
                        }
                    }
                }

                @Override
                public void onFail(String t) {
                    super.onFail(t);
                    ToastUtils.toast(tipMsg);
                }
            };
            TaskRunner.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    Map<String,Object> params=new HashMap<>();
                    if(type==4){
                        //类型4请求接口时传2
                        params.put("type",2);
                    }else{
                        params.put("type",type);
                    }

                    // riskShowType, funcOpt and forbidType are sent unchanged, whatever value is
                    // sent for type.
                    params.put("riskShowType", riskShowType);
                    params.put("funcOpt", funcOpt);
                    params.put("forbidType", forbidType);
                    HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getAdTips(RequestParams.toBody(params)), observer);
                }
            });
        }
    }

    /*******************************************************************************************************************************************************/

    /**
     * 展示微信实名弹窗
     */
    public void showWxRealNameDialog(Activity activity){
        // A successful verification needs no action here; failures are toasted with the dialog's
        // message.
        WxRealNameDialog dialog=new WxRealNameDialog(activity, new WxRealNameDialog.WxRealNameCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
        dialog.show();
    }

    /**
     * 展示支付宝实名弹窗
     */
    public void showAliPayRealNameDialog(Activity activity){
        // Follows the same pattern as the Wx real-name dialog: success is ignored and failures are
        // toasted.
        AliPayRealNameDialog dialog=new AliPayRealNameDialog(activity, new AliPayRealNameDialog.AliPayRealNameCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
        dialog.show();
    }

    /*******************************************************************************************************************************************************/

    public interface OnRewardNoticeDialogCallback{
        /**
         * 是否展示弹窗
         * @param bean 数据内容(为空时不展示弹窗)
         * @return 是否展示弹窗
         */
        boolean onNoticeResult(RewardNoticeBean bean);
        /**
         * 领取完成
         */
        void onReward(BonusResultBean resultBean);
        /**
         * 弹窗关闭
         */
        void onDialogDismiss();
    }

    /*******************************************************************************************************************************************************/

    /**
     * 默认方式展示奖励通知弹窗
     */
    public void showRewardNoticeDefault(Activity activity, String sceneParam, int type, OnRewardNoticeDialogCallback callback){
        // Queues the dialog, passes adapterFlag false, gives feedback on no reward or a limit, and
        // marks the reward as completed.
        showRewardNotice(activity, true, sceneParam, type, callback, false, true, true);
    }

    /**
     * 展示奖励通知弹窗
     * @param activity Activity内容
     * @param needAddQueue 是否需要加入到弹窗队列(否则直接展示)
     * @param sceneParam 场景字段
     * @param type 类型
     * @param callback 回调方法
     * @param adapterFlag 传给RewardNoticeDialog的标记
     * @param showFeedback 无奖励或被拦截时是否给出反馈
     * @param isReward 是否完成激励
     */
    public void showRewardNotice(Activity activity, boolean needAddQueue, String sceneParam, int type, OnRewardNoticeDialogCallback callback, boolean adapterFlag, boolean showFeedback, boolean isReward){
        // Without a callback the method returns at once, and no request is sent.
        if(callback==null) return;

        //活动是否已销毁
        if(activity==null||activity.isFinishing()||activity.isDestroyed()){
            // A missing, finishing or destroyed activity is reported as a null result with no
            // request.
            callback.onNoticeResult(null);
            return;
        }

        //request
        CommonObserver<ResultBean> observer=new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean t) {
                super.onSuccess(t);
                // An error response reports null and toasts the server message.
                if(t.getError()){
                    callback.onNoticeResult(null);
                    ToastUtils.toast(t.getMsg());
                }else{
                    RewardNoticeBean bean = t.getJavaBean(RewardNoticeBean.class);
                    // A non-null bean whose limitFlag is neither 1 nor 2 is offered to the caller.
                    // The dialog is built only if onNoticeResult returns true.
                    if(bean != null && bean.getLimitFlag() != 1 && bean.getLimitFlag() != 2){
                        bean.setSceneParam(sceneParam);
                        if(callback.onNoticeResult(bean)){
                            UserManager.getInstance().refreshUserInfo();
                            // The app status moves to REWARD_NOTICE only from idle. onDismiss
                            // always resets it to IDLE.
                            if(AppEventManager.INSTANCE.isIdleStatus()){
                                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_NOTICE);
                            }

                            RewardNoticeDialog dialog=new RewardNoticeDialog(activity, bean, new RewardNoticeDialog.RewardCallback() {
                                @Override
                                public void onClose() {

                                }

                                @Override
                                public void onDismiss() {
                                    callback.onDialogDismiss();

                                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                                }

                                @Override
                                public void onReward(BonusResultBean resultBean) {
                                    // currencyType 1 shows getShowRewardGold; any other currency
                                    // type shows getShowRewardAmount. callback.onReward runs even
                                    // when resultBean is null.
                                    if(resultBean!=null){
                                        //1:金币
                                        new GetRewardDialog(activity, resultBean.getCurrencyType()==1?resultBean.getShowRewardGold():resultBean.getShowRewardAmount(),resultBean.getCurrencyType()).show();
                                    }

                                    callback.onReward(resultBean);
                                }
                            }, adapterFlag);
                            // needAddQueue chooses between waiting in DialogQueueManager and
                            // showing at once.
                            if(needAddQueue){
                                DialogQueueManager.INSTANCE.addTask(activity,dialog,true);
                            } else {
                                dialog.show();
                            }
                        }
                    }else if(bean != null && (bean.getLimitFlag() == 1 || bean.getLimitFlag() == 2)){
                        // When limitFlag is 1 or 2, rewardError is sent at most once per day per
                        // scene. The SharedPreferences key is today's yyyyMMdd string joined to
                        // sceneParam, and it is set before the report is sent.
                        if(showFeedback){
                            if(!SPUtils.getBoolean(DateUtils.getNowString(DateUtils.yyyyMMdd.get())+sceneParam, false)){
                                SPUtils.putBoolean(DateUtils.getNowString(DateUtils.yyyyMMdd.get())+sceneParam, true);
                                //反馈抽中拦截
                                DataApi.getInstance().rewardError(bean.getLimitFlag(),true);
                            }
                        }

                        callback.onNoticeResult(null);
                    }else{
                        // A null bean toasts a no-reward message when showFeedback is set. Every
                        // path except a shown dialog ends with onNoticeResult(null).
                        if(showFeedback){
                            ToastUtils.toast("暂无奖励");
                        }

                        callback.onNoticeResult(null);
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                // A request failure always toasts the failure text, regardless of showFeedback.
                ToastUtils.toast(t);

                callback.onNoticeResult(null);
            }
        };
        TaskRunner.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... objects) {
                Map<String,Object> params=new HashMap<>();
                params.put("sceneParam",sceneParam);
                params.put("type",type);
                // isReward is sent as the integer 1 or 0.
                params.put("rewardBeh",isReward?1:0);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getRewardNotice(RequestParams.toBody(params)), observer);
            }
        });
    }

    /*******************************************************************************************************************************************************/

    public interface SingleActivityRewardCallback{
        /**
         * 单个激励奖励结果(失败时为null)
         */
        boolean onSingleActivityReward(SingleActivityRewardBean rewardBean);

        /**
         * 弹窗关闭
         */
        void onDialogDismiss();
    }

    /**
     * Same guards as showRewardNotice: a null callback returns with no request, and a dead
     * activity reports null.
     */
    public void requestSingleActivityReward(Activity activity, boolean needAddQueue, String placementCodeKey, String ecpm, String uuid, int rewardBeh, String segmentName, SingleActivityRewardCallback callback){
        if(callback==null) return;

        if(activity==null||activity.isFinishing()||activity.isDestroyed()){
            callback.onSingleActivityReward(null);
            return;
        }

        // The observer keeps this manager, the callback, the activity, the placement key and the
        // queue flag, so the dialog can issue a follow-up request through
        // SingleActivityRewardAdapter.
        CommonObserver<ResultBean> observer=new SingleActivityRewardObserver(this,callback,activity,placementCodeKey,needAddQueue);
        TaskRunner.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... objects) {
                Map<String,Object> params=new HashMap<>();
                // ecpm is sent after RequestParams.formatEcpm, not as the raw string.
                params.put("ecpm", RequestParams.formatEcpm(ecpm));
                params.put("uuid", uuid);
                params.put("placeId", placementCodeKey);
                params.put("rewardBeh", rewardBeh);
                params.put("segmentName", segmentName);

                // These ad fields are read from QuickManager.INSTANCE on the IO thread when the
                // request is built, so they reflect whatever ad was last recorded there.
                params.put("adp", QuickManager.INSTANCE.adp);
                params.put("adType", QuickManager.INSTANCE.adType);
                params.put("requestId", QuickManager.INSTANCE.requestId);
                params.put("adProviderKey", QuickManager.INSTANCE.adProviderKey);

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getSingleActivityReward(RequestParams.toBody(params)), observer);
            }
        });
    }

    /*******************************************************************************************************************************************************/

}
