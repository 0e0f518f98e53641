/*
 * Shows the money-tree withdrawal dialog, then pays out the given amount through one of two server
 * calls and shows the result in a follow-up dialog. initData binds the views, sets the continue
 * label from rewardType and a saved timestamp, and fills the amount text; initViews wires the two
 * buttons. The withdraw button either calls requestWithdraw directly when the user's bind flag is
 * 1, or first opens AliPayAuthDialog, whose success leads to requestWithdraw and whose failure
 * leads to requestDeposit. Each request shows CustomProgressDialog before it starts and hides it
 * on any response, and the caller's WithdrawListener hears about confirm and dismiss of the result
 * dialogs.
 */
package com.hz.wzsdk.wzactivities.moneytree.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.CommonWithdrawalSuccessDialog;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectWithdrawResultBean;
import com.lanmelor.ApiService;
import com.lanmelor.MoneyUtils;
import com.lanmelor.RequestBodies;
import com.lanmelor.TaskRunner;
import com.lanmelor.UserManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 摇钱树结算弹框
 */
public class MoneyTreeWithdrawalDialog extends AdDialog{

    /**
     * Host activity, used to post progress-dialog calls to the UI thread and as the parent of
     * every follow-up dialog.
     */
    public Activity activity;
    /**
     * Timer behind the continue-label countdown; created in initData, reused by startCountdown and
     * cancelled in dismiss.
     */
    public RxTimerUtils countdownTimer4;
    /**
     * Amount shown in the dialog and sent as withdrawReward by both requests.
     */
    public float amount;
    public TextView withdrawTipsView;
    public TextView continueText;
    public RelativeLayout continueLayout;
    public TextView withdrawButton;
    public TextView tipsView;
    public WithdrawListener listener;
    public ImageView adImage;
    /**
     * 0 means the continue action is closed (label "明日再来", ad icon hidden, result dialogs
     * closeable); any other value lets the label reach "继续施肥".
     */
    public int rewardType;

    /**
     * The dialog cannot be closed by back press or outside touch, so it only goes away through its
     * own buttons calling dismiss.
     */
    public MoneyTreeWithdrawalDialog(Activity activity, float amount, int rewardType) {
        super(activity);
        this.activity = activity;
        this.amount = amount;
        this.rewardType = rewardType;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }


    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_money_tree_withdrawal;
    }

    @Override
    public void initViews() {
        // Needs initData to have bound the view fields first, or these setOnClickListener calls
        // hit null.
        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the label reads "继续施肥", which startCountdown sets once no wait
                // remains and rewardType is not 0; during the countdown or with "明日再来" a tap does
                // nothing.
                if (continueText.getText().toString().equals("继续施肥") && listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
            }
        });

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a repeated tap so a second withdraw request is not sent.
                if(ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                MineInfo mineInfo = UserManager.getInstance().getMineInfo();
                // A null MineInfo is treated like an unbound account and goes to the auth dialog.
                if (mineInfo != null && mineInfo.getAlipayBind() == 1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomProgressDialog.show(activity);
                        }
                    });
                    requestWithdraw();
                } else {
                    showAliPayAuthDialog();
                }
                // Runs on both branches, so this dialog closes while the request or the auth
                // dialog continues; the observers keep their own reference to activity and
                // listener.
                dismiss();
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    public final void showAliPayAuthDialog() {
        // The auth dialog's outcome picks the payout: success retries the cash withdrawal, failure
        // stores the amount as balance instead, and cancel does nothing.
        AliPayAuthDialog aliPayAuthDialog = new AliPayAuthDialog(activity, amount, new AliPayAuthDialog.AuthListener() {
            @Override
            public void onAuthSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.show(activity);
                    }
                });
                requestWithdraw();
            }

            @Override
            public void onAuthFail() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.show(activity);
                    }
                });
                requestDeposit();
            }

            @Override
            public void cancel() {

            }
        });
        aliPayAuthDialog.show();
    }

    /**
     * Remaining wait = now - last saved watch time - QuickManager interval. Example: interval
     * 60000 ms and last watch 20000 ms ago gives 20000 - 60000 = -40000, so a 40000 ms countdown
     * runs; with no saved time the default 0 makes the difference large and positive, so the final
     * label is set at once.
     */
    public void startCountdown() {
        long timestamp = (Long) SPUtils.get("loop_watch_reward_time_moneytree", 0L);
        long interval = System.currentTimeMillis() - timestamp - QuickManager.INSTANCE.getIntervalTime();
        if (interval < 0) {
            long countdownTime = Math.abs(interval);
            // Cancels any running countdown before starting a new one, so two timers never write
            // the same label.
            if (countdownTimer4 != null) countdownTimer4.cancel();
            if (countdownTimer4 == null) countdownTimer4 = RxTimerUtils.get();
            countdownTimer4.countdown(countdownTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long countdown) {
                    // Each tick hides the ad icon and shows the remaining time as its seconds
                    // field followed by the wait text.
                    continueText.setText("" + DateUtils.millis2String(countdown, "ss") + "秒后施肥");
                    adImage.setVisibility(View.GONE);
                }
                @Override
                public void onComplete() {
                    if(rewardType==0){
                        continueText.setText("明日再来");
                        adImage.setVisibility(View.GONE);
                    }else {
                        continueText.setText("继续施肥");
                        adImage.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            if(rewardType==0){
                continueText.setText("明日再来");
                adImage.setVisibility(View.GONE);
            }else {
                continueText.setText("继续施肥");
                adImage.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void initData() {
        // Created before startCountdown runs, which reuses it.
        countdownTimer4 = RxTimerUtils.get();
        withdrawTipsView = findViewById(R.id.tv_withdraw_tips);
        continueText = findViewById(R.id.tv_continue);
        continueLayout = findViewById(R.id.rl_continue);
        withdrawButton = findViewById(R.id.tv_withdraw);
        tipsView = findViewById(R.id.tv_tips);
        adImage = findViewById(R.id.iv_ad);
        // Startup label for rewardType 0; startCountdown sets the label again right after, either
        // at once or on each tick.
        if (rewardType==0){
            continueText.setText("明日再来");
        }
        startCountdown();
        // Exact float comparison: only an amount of exactly 10 gets the fixed text with the tips
        // view hidden; any other value is formatted into the resource string.
        if (amount == 10) {
            withdrawTipsView.setText("恭喜可提现10元~");
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            withdrawTipsView.setText(String.format(getContext().getResources().getString(R.string.hzwz_diaolog_money_tree_withdrawal), MoneyUtils.formatMoney(amount)));
        }
    }

    public void setWithdrawListener(WithdrawListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Stops the countdown so its ticks no longer touch this dialog's views after it closes.
        if (countdownTimer4 != null) countdownTimer4.cancel();
        super.dismiss();
        // After closing, asks DialogApi to show its next activity dialog on the activity held in
        // the base class's activityRef.
        DialogApi.getInstance().showActivityChap(activityRef.get());
    }

    /**
     * type comes from the server: 1 is a cash payout and 2 a fallback to balance; any other value
     * leaves title and content empty. Closeability follows this dialog's rewardType field, not
     * type.
     */
    public final void showWithdrawResult(int type, float amount) {
        String resultTitle = "";
        String resultContent = "";
        if (type == 1) {
            resultTitle = "提现成功";
            resultContent = "现金已经发送到您的现金账户~";
        } else if (type == 2) {
            resultTitle = "存入余额";
            resultContent = "提现失败，现金已存入余额";
        }
        CommonWithdrawalSuccessDialog successDialog = new CommonWithdrawalSuccessDialog(activity, resultTitle, MoneyUtils.formatMoney(amount), resultContent, "继续施肥", "moneytree");
        // With rewardType 0 the user can close the result dialog; otherwise its confirm button,
        // which calls listener.onConfirm, is the way out.
        successDialog.setCloseable(rewardType == 0);
        successDialog.setOnConfirmListener(new CommonWithdrawalSuccessDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                successDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        successDialog.show();
        // Set after show, and calls onDismiss2 on any dismissal, including the one done inside
        // onConfirm.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss2();
                }
            }
        });
    }


    /**
     * Fallback when authorization fails: asks the server to store the amount as balance through
     * facaiWithdrawToBalance.
     */
    public final void requestDeposit() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A failed request only shows the error and hides the progress dialog; no result
                // dialog appears.
                ToastUtils.toast(error);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.disMissDialog();
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.disMissDialog();
                    }
                });
                // getError() false means the server accepted the deposit; the dialog then shows
                // the same text as type 2 in showWithdrawResult, but with this dialog's amount
                // instead of an amount returned by the server.
                if (!resultBean.getError()) {
                    CommonWithdrawalSuccessDialog successDialog = new CommonWithdrawalSuccessDialog(activity, "存入余额", MoneyUtils.formatMoney(amount), "提现失败，现金已存入余额", "继续施肥", "moneytree");
                    successDialog.setCloseable(rewardType == 0);
                    successDialog.setOnConfirmListener(new CommonWithdrawalSuccessDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            successDialog.dismiss();
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }
                    });
                    successDialog.show();
                    successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (listener != null) {
                                listener.onDismiss2();
                            }
                        }
                    });
                    // Reloads user info so the new balance is picked up after a payout.
                    UserManager.getInstance().refreshUserInfo();
                } else {
                    ToastUtils.toast(resultBean.getMsg());
                }
            }


        };

        // The request is started from the serial IO runner; the params map is built inside the
        // task, so amount is read when the task runs.
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String,Object> params=new HashMap<>();
                params.put("withdrawReward",amount);
                final HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService.class).facaiWithdrawToBalance(RequestBodies.build(params)), observer);
            }
        });

    }

    /**
     * Asks the server for a cash payout of amount through facaiWithdraw; the params map is built
     * at call time, so later changes to amount do not reach this request.
     */
    public final void requestWithdraw() {
        final HashMap<String,Object> params=new HashMap<>();
        params.put("withdrawReward",amount);
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String error) {
                super.onFail(error);
                ToastUtils.toast(error);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.disMissDialog();
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.disMissDialog();
                    }
                });
                if (!resultBean.getError()) {
                    CollectWithdrawResultBean withdrawResultBean = resultBean.getJavaBean(CollectWithdrawResultBean.class);
                    // A rewardType of 0 in the reply sends the user back to the auth dialog, which
                    // can end in another requestWithdraw or a requestDeposit; values 1 and 2 show
                    // the matching result with the server's withdrawMoney.
                    if (withdrawResultBean.getRewardType() == 0) {
                        showAliPayAuthDialog();
                    } else {
                        showWithdrawResult(withdrawResultBean.getRewardType(), withdrawResultBean.getWithdrawMoney());
                    }
                    UserManager.getInstance().refreshUserInfo();
                } else {
                    // On an error flag only the server message is shown and user info is not
                    // refreshed.
                    ToastUtils.toast(resultBean.getMsg());
                }
            }

        };

        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                final HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService.class).facaiWithdraw(RequestBodies.build(params)), observer);
            }
        });

    }

    /**
     * Callbacks for the host: onConfirm when the user chooses to continue from this dialog or a
     * result dialog, onDismiss2 when a result dialog closes.
     */
    public interface WithdrawListener {
        void onConfirm();
        void onDismiss2();
    }

    /**
     * Only assigns the field; labels already set are not redrawn until startCountdown or a result
     * dialog runs again.
     */
    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
}
