/*
 * Decides at most once a day whether to put an invitation dialog into the shared dialog queue, and
 * also handles a description dialog and a join request. checkAndShow stores the activity and
 * source, then stops if a daily or persistent flag is set. Otherwise initDialogs builds both
 * dialogs and loadContactService fetches the config. If the user's total reward reaches the
 * configured core income, queryCoreRecord asks the server whether the user has already joined, and
 * if not, showGroupDialog queues the invitation. The singleton's fields carry the dialogs,
 * activity, source and pending flag between these steps.
 */
package com.lanmelor;

import android.app.Activity;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.entity.config.CoreUserRecordBean;
import com.hz.wzsdk.core.ui.dialog.UserCoreGroupDescDialog;
import com.hz.wzsdk.core.ui.dialog.UserCoreGroupDialog;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CoreGroupManager {

    /**
     * Holder's static field is created when Holder is first used, so the first call builds the
     * instance and later calls return that same object.
     */
    public static CoreGroupManager getInstance() {
        return Holder.get();
    }

    public CoreGroupManager() {
    }


    public static class Holder {
        public static final CoreGroupManager INSTANCE = new CoreGroupManager();

        public static CoreGroupManager get() {
            return INSTANCE;
        }
    }

    public UserCoreGroupDialog groupDialog;
    public UserCoreGroupDescDialog descDialog;
    /**
     * A weak reference lets the activity be collected, so get() can return null once the activity
     * is gone.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Only values 1 and 2 produce a stat event in showGroupDialog; any other value still queues
     * the dialog but logs nothing.
     */
    public int sourceType; // 1: 活动页 2：提现页
    /**
     * The group dialog's onShowDesc callback sets this, and showPendingDialog consumes it.
     */
    public boolean pendingShow = false; // 标记是否需要展示弹窗
    public ContactServiceBean contactService;



    /**
     * Requests config type 3 and stores the result, even when it is null. For example, with core
     * income 100, a reward of 150 leads to the record query, while a reward of 80 or a core income
     * of 0 stops here. Errors are ignored, so any earlier contactService stays in place.
     */
    public final void loadContactService() {
        ContactServiceManager.getInstance().requestServiceConfig(3,

                new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean service) {
                contactService = service;
                if (contactService != null) {
                    MineInfo mineInfo = UserManager.getInstance().getMineInfo();
                    if (mineInfo != null && contactService.getCoreIncome() > 0 &&
                            mineInfo.getPlatTotalReward() >= contactService.getCoreIncome()) {
                        queryCoreRecord();
                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Sends isJoinCore=1 on the serial IO executor; every callback only calls super, so no field
     * here changes after the request.
     */
    public final void requestJoinCore() {

        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("isJoinCore", 1);

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).updateCoreJoin(
                                RequestBodies.build(params)),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);

                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);

                            }
                        });
            }
        });
    }

    public void showPendingDialog() {
        // The flag is cleared before the checks, so if descDialog is null or already showing, the
        // pending request is simply dropped.
        if (pendingShow) {
            pendingShow = false; // 清除标记
            if (descDialog != null && !descDialog.isShowing()) {
                // 重新触发弹窗显示逻辑
                DialogQueueManager.INSTANCE.addTask(activityRef.get(), descDialog);
            }
        }
    }

    /**
     * Runs only after loadContactService finds the reward threshold met; a failure or an error
     * response does nothing.
     */
    public final void queryCoreRecord() {

        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).getCoreUserRecord(
                                RequestBodies.buildDefault()),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);

                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    CoreUserRecordBean recordBean = response.getJavaBean(CoreUserRecordBean.class);
                                    if (recordBean != null) {
                                        // isExist 1 sets today's flag so checkAndShow returns
                                        // early for the rest of the day; any other value shows the
                                        // invitation.
                                        if (recordBean.getIsExist() == 1) {
                                            // 加入了核心圈
                                            TodaySpUtils.putBoolean("isShowCoreDialog", true);
                                        } else {
                                            // 尚未加入
                                            showGroupDialog();
                                        }
                                    } else {
                                        // A response that yields no bean is treated like a user
                                        // who has not joined.
                                        showGroupDialog();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * 核心圈弹窗
     */
    public final void showGroupDialog() {

        // Without the config stored by loadContactService nothing is queued, since the dialog
        // needs it.
        if (contactService == null) {
            return;
        }
        // Null when initDialogs returned early; the isShowing check keeps a visible dialog from
        // being queued again.
        if (groupDialog != null && !groupDialog.isShowing()) {

            groupDialog.setContactService(contactService);
            // 添加到弹窗队列
            DialogQueueManager.INSTANCE.addTask(activityRef.get(), groupDialog);

            // The daily flag is set at queue time, before the dialog is actually displayed.
            TodaySpUtils.putBoolean("isShowCoreDialog", true);

            String desc = "";

            // Entrance type 1 labels the stat as a QR code; any other type labels it as a link
            // address.
            if (contactService.getEntranceType() == 1) {
                desc = "二维码";
            } else {
                desc = "链接地址";
            }
            if (sourceType == 1) {
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCore", "每日首次任一活动页面-触发弹窗(进入 [" + desc + "])");
            } else if (sourceType == 2) {
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCore", "余额提现-提现页-触发弹窗(进入 [" + desc + "])");
            }
        }

    }


    /**
     * Gives up when there is no user info. Each call builds new dialogs on the current activity,
     * replacing older ones. Backing out of the description dialog shows the invitation again, and
     * joining sends the join request.
     */
    public final void initDialogs() {
        if (UserManager.getInstance().getMineInfo() == null) {
            return;
        }

        groupDialog = new UserCoreGroupDialog(activityRef.get(), new UserCoreGroupDialog.Callback() {
                    @Override
            public void onShowDesc() {
                // 标记需要展示弹窗
                pendingShow = true;
            }
        });
        descDialog = new UserCoreGroupDescDialog(activityRef.get(), new UserCoreGroupDescDialog.Callback() {
            @Override
            public void onBack() {
                showGroupDialog();
            }

            @Override
            public void onJoin() {
                requestJoinCore();

            }
        });
        loadContactService();

    }

    /**
     * The activity and source are stored before any check, so showPendingDialog uses the latest
     * activity even when a check returns. The checks run in order: shown today, closed today, then
     * the persistent confirmed flag.
     */
    public void checkAndShow(Activity activity, int iType) {

        activityRef = new WeakReference<>(activity);
        sourceType = iType;
        if (TodaySpUtils.getBoolean("isShowCoreDialog" , false)) {
            return;
        }
        if (TodaySpUtils.getBoolean(UserCoreGroupDialog.SP_KEY_CLOSED , false)) {
            return;
        }

        boolean confirmed = SPUtils.getBoolean(UserCoreGroupDescDialog.SP_KEY_CONFIRMED , false);
        if(confirmed ) {
            return ;
        }
        initDialogs();
    }
}
