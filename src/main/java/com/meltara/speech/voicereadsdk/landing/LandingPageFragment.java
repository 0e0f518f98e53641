/*
 * Runs the top bar of a landing page: a reward countdown with tip text, a close button that may
 * appear only after its own countdown, a mute toggle, and the quit flow. getOrCreate stores the
 * details and flags as arguments, and onCreate reads them back. onAttach and onCreate then restore
 * reward progress and the close countdown from the host activity's intent, and saveToIntent and
 * restoreFromIntent carry that state between screens. onResume starts the timers and onPause
 * cancels them, so progress lives in rewardCountDown and closeCountDown rather than in the timers.
 * A close click goes through handleCloseClick, which may fetch an easily task with a five-second
 * timeout before it opens a list page, an unlock dialog page or a quit dialog.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.common.HandlerHolder;
import com.meltara.speech.voicereadsdk.common.RewardUtils;
import com.meltara.speech.voicereadsdk.core.SdkContext;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.dialog.QuitDialog;
import com.meltara.speech.voicereadsdk.dialog.QuitDialogBase;
import com.meltara.speech.voicereadsdk.dialog.RewardQuitDialog;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.api.ClickTracker;
import com.meltara.speech.voicereadsdk.api.RequestApi;
import com.meltara.speech.voicereadsdk.util.DataUtils;
import com.meltara.speech.voicereadsdk.util.EventTracker;
import com.meltara.speech.voicereadsdk.util.ExitHelper;
import com.meltara.speech.voicereadsdk.util.SafeClickListener;
import com.meltara.speech.voicereadsdk.util.RewardReporter;
import com.meltara.speech.voicereadsdk.util.TextFormatUtils;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.Reward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.CloseButtonConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.EasilyTaskConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.GlobalQuitDialogConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyQuitDialogActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Landing page Fragments, mainly responsible for some common functions of the Landing page, such as video/playing control, reward countdown, etc
 */
public class LandingPageFragment extends Fragment {

    /**
     * Video playback control callback
     */
    public interface PlayerControl {
        // Mute
        void setMuted(boolean mute);

        // Replay
        void replay();

        // Pause Play
        boolean pause();
    }

    /**
     * Ability to reward a callback of successful acquisition
     */
    public interface RewardListener {
        /**
         * Fired either when the timer in startRewardCountdown finishes or when
         * updateRewardProgress sees rewarded change from false to true.
         */
        void onRewardCompleted();
    }

    /**
     * Result of loading an easily task
     */
    public interface EasilyTaskCallback {
        /**
         * Called at most once per fetchEasilyTask call: on a request error, on the 5000 ms
         * timeout, or when the response has no task data.
         */
        void onEasilyTaskFailed();

        /**
         * Called only when the response arrives before the timeout and its task data is not empty.
         */
        void onEasilyTaskLoaded(EasilyTaskResp resp);
    }

    /**
     * Auto countdown
     */
    public boolean autoCountDown = false;
    /**
     * Whether sound control is available
     */
    public boolean hasSoundControl = false;
    /**
     * Video playback control callback
     */
    public PlayerControl playerControl;
    /**
     * The ability to obtain the callback rewarded
     */
    public RewardListener rewardListener;

    /**
     * Filled in onCreate from the fragment arguments; advertDetails is then taken from it, so both
     * are null before onCreate.
     */
    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;
    /**
     * Time to countdown to reward
     */
    public long rewardWaitMillis = 60 * 1000;
    /**
     * Length of time that has been rewarded
     */
    public long rewardCountDown;
    /**
     * The close button is displayed
     */
    public boolean closeButtonShow = true;
    /**
     * Close button text
     */
    public String closeButtonText = "关闭";
    /**
     * Non-null only while a reward countdown is running; onPause cancels and clears it, and so
     * does a quit dialog shown during auto countdown.
     */
    public CountDownTimer rewardTimer;
    /**
     * Length of time left on the shutdown button
     */
    public long closeCountDown;
    /**
     * Created in onResume only when closeCountDown is above zero and the button may be shown;
     * onPause cancels and clears it.
     */
    public CountDownTimer closeTimer;
    /**
     * The reward has been obtained
     */
    public boolean rewarded;
    /**
     * Is it a Material page component
     */
    public boolean materialMode = false;
    /**
     * Shutdown dialog confirms click processing
     */
    public DialogInterface.OnClickListener dialogContinueListener;

    /**
     * Default exit processing
     */
    public DialogInterface.OnClickListener defaultExitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ExitHelper.Holder.instance.exit();
        }
    };

    /**
     * Is there an experience task
     */
    public boolean hasExperienceTask = true;

    /**
     * Bound in initViews from the inflated layout.
     */
    public XlxVoiceVerticalTextSwitcher countDownText;
    public View closeLayout;
    public TextView closeText;
    public View muteView;
    public View dividerClose;

    /**
     * Processing status reported with events
     */
    public boolean processing;

    /**
     * Creates or reuses the fragment
     *
     * @param landingPageDetails landing Page data
     */
    public static LandingPageFragment newInstance(FragmentManager fragmentManager, int containerId, LandingPageDetails landingPageDetails) {
        // No sound control, with the reward countdown running on its own.
        return getOrCreate(fragmentManager, containerId, landingPageDetails, false, true);
    }

    /**
     * Reuse if already available
     *
     * @param containerId container Id
     * @param details     landing page details
     * @param soundControl Do you need volume control
     */
    public static LandingPageFragment getOrCreate(FragmentManager fragmentManager,
                                                  int containerId,
                                                  LandingPageDetails details,
                                                  boolean soundControl,
                                                  boolean autoCountDown) {
        // If a LandingPageFragment already sits in the container, it is returned as is and the
        // given details and flags are ignored.
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        if (fragment instanceof LandingPageFragment) {
            return (LandingPageFragment) fragment;
        }

        Bundle args = new Bundle();
        args.putParcelable("extra_landing_page_details", details);
        args.putBoolean("extra_has_sound_control", soundControl);
        args.putBoolean("extra_auto_count_down", autoCountDown);
        LandingPageFragment landingPageFragment = new LandingPageFragment();
        landingPageFragment.setArguments(args);
        // commit only schedules the transaction, so the returned fragment has not run onCreate yet
        // and its fields stay at their defaults until it does.
        fragmentManager.beginTransaction().add(containerId, landingPageFragment).commit();
        return landingPageFragment;
    }

    public void updateCloseVisibility() {
        // The button shows only when the config allows it and its countdown is used up; with
        // closeButtonShow true and closeCountDown 3000 it stays hidden.
        setCloseVisible(closeButtonShow && closeCountDown <= 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xlx_voice_fragment_top_mark, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void initViews(View view) {
        countDownText = view.findViewById(R.id.xlx_voice_tv_count_down);
        closeLayout = view.findViewById(R.id.xlx_voice_layout_close);
        closeText = view.findViewById(R.id.xlx_voice_tv_close);
        // Set advertorial markers
        XlxVoiceVerticalTextSwitcher landingMark = view.findViewById(R.id.xlx_voice_tv_ad_mark);
        // Needs advertDetails, which is set in onCreate; that runs before onViewCreated.
        landingMark.setTextList(advertDetails.getAdvertLabelText());

        // Mute button
        muteView = view.findViewById(R.id.xlx_voice_cb_mute);
        // The mute toggle and its divider appear only when sound control was requested.
        muteView.setVisibility(hasSoundControl ? View.VISIBLE : View.GONE);
        dividerClose = view.findViewById(R.id.xlx_voice_divider_close);
        dividerClose.setVisibility(hasSoundControl ? View.VISIBLE : View.GONE);

        // Applies the close state restored in onCreate before the first frame.
        updateCloseVisibility();

        // Click the mute button
        CheckBox cbMute = view.findViewById(R.id.xlx_voice_cb_mute);
        // Checked means muted: the event reports control_type 0 when muting and 1 when unmuting,
        // and then the player is muted to match.
        cbMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Report the data
                ClickTracker.track("voice_control_click",
                        Collections.singletonMap("control_type", isChecked ? 0 : 1));

                if (playerControl != null) {
                    playerControl.setMuted(isChecked);
                }
            }
        });

        closeText.setText(closeButtonText);
        // Close button click
        closeText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (materialMode) {
                    LandingPageDetails details = landingPageDetails;
                    Map<String, Object> params = new HashMap<>();
                    // Material clicks report the material id and the close countdown still left,
                    // in milliseconds.
                    params.put("materialId", details.getMaterialConfig().getId());
                    params.putAll(Collections.singletonMap("closeSurplusMillis", closeCountDown));
                    EventTracker.track("material_quit_click", details.getAdvertDetails(), params);
                } else {
                    EventTracker.track("landing_quit_click", landingPageDetails.getAdvertDetails(), buildEventParams(hasEasilyTask()));
                }

                // Process the click event of the close button
                handleCloseClick();
            }
        });

        // Set the initial hint text
        if (rewarded) {
            // Initial tip: success text once rewarded; otherwise the countdown text when counting
            // runs on its own or no task tip is set; otherwise the task tip.
            showTips(landingPageDetails.getRewardTipsConfig().getCountdownSuccessTips());
        } else if (autoCountDown || TextUtils.isEmpty(landingPageDetails.getRewardTipsConfig().getTaskTips())) {
            // Shows the time left based on restored progress; for example, with rewardWaitMillis
            // 60000 and rewardCountDown 15000, the tip shows 45000 ms formatted by
            // DataUtils.formatDuration.
            updateCountdownTips(rewardCountDown);
        } else {
            showTips(landingPageDetails.getRewardTipsConfig().getTaskTips());
        }
    }

    public final void setCloseVisible(boolean visible) {
        // Leaves the views alone when the fragment is not attached.
        if (!isAdded()) {
            return;
        }

        int visibility = visible ? View.VISIBLE : View.GONE;
        // With sound control, only the close text and its divider are toggled so the mute toggle
        // in the same layout stays visible; without it the whole close layout is toggled.
        if (hasSoundControl) {
            closeText.setVisibility(visibility);
            dividerClose.setVisibility(visibility);
        } else {
            closeLayout.setVisibility(visibility);
        }
    }

    /**
     * Handle click events on close
     */
    public void handleCloseClick() {
        // A quit-dialog flag of 0 exits at once, with no dialog and no task request.
        if (landingPageDetails.getPageQuitDialogIsShow() == 0) {
            // If leaving the dialog box is not displayed
            ExitHelper.Holder.instance.exit();
            return;
        }
        if (hasEasilyTask()) {
            // Uses the configured task type while an experience task exists, and type 3 otherwise.
            int taskType = hasExperienceTask ? landingPageDetails.getEasyTaskConfig().getEasyTaskType() : 3;
            fetchEasilyTask(taskType, new EasilyTaskCallback() {
                @Override
                public void onEasilyTaskFailed() {
                    // Open failed, open a common exit dialog
                    showQuitDialog();
                }

                @Override
                public void onEasilyTaskLoaded(EasilyTaskResp resp) {
                    // Type 3, or a response that holds advert type "15", opens the task list in
                    // mode 0 with the details, the experience flag and the response.
                    if (taskType == 3 || resp.containsAdvertType("15")) {
                        // Jump directly to the task list page
                        Context context = getContext();
                        LandingPageDetails details = landingPageDetails;
                        Intent intent = new Intent(context, SpeechVoiceEasilyListActivity.class);
                        intent.putExtra("extra_mode", 0);
                        intent.putExtra("extra_landing_page_details", details);
                        intent.putExtra("extra_has_experience_task", hasExperienceTask);
                        intent.putExtra("extra_task_resp", resp);
                        startActivity(intent);
                        return;
                    }

                    // Type 2 opens the unlock-style quit dialog activity with the response.
                    if (taskType == 2) {
                        // The unlock mode jumps to the exit dialog page
                        Intent intent = new Intent(getContext(), SpeechVoiceEasilyQuitDialogActivity.class);
                        intent.putExtra("extra_landing_page_details", landingPageDetails);
                        intent.putExtra("extra_easily_data", resp);
                        startActivity(intent);
                        return;
                    }

                    // Exit dialog box with the easily task option
                    QuitDialog quitDialog = createQuitDialog(true);

                    resp.getEasyTaskData().get(0);
                    // Any other type uses the standard quit dialog, which createQuitDialog has
                    // already shown. The easily-task option is turned on and checked, and setting
                    // exitListener here replaces the exit handler that showQuitDialogWithTracking
                    // installed.
                    quitDialog.easilyTaskLayout.setVisibility(View.VISIBLE);
                    quitDialog.easilyTaskCheckBox.setChecked(true);
                    quitDialog.easilyTaskCheckBox.setOnCheckedChangeListener(new EasilyTaskCheckedListener(LandingPageFragment.this));
                    quitDialog.exitListener = new EasilyTaskExitListener(LandingPageFragment.this, quitDialog, resp);
                }
            });
        } else {
            // Without an easily task, only the regular quit path runs.
            showQuitDialog();
        }
    }

    /**
     * Request a reward task
     *
     * @param callback receives whether a task was loaded
     */
    public void requestReward(AdReward reward, ValueCallback<Boolean> callback) {
        // Always requests task type 3; RewardCallback passes true or false to the callback.
        fetchEasilyTask(3, new RewardCallback(this, callback, reward));
    }

    public AdReward resolveAdReward() {
        // Reading-plan case: advert type "15" with isReadPlan equal to 1 builds the reward from
        // the plan list instead of the advert.
        if (TextUtils.equals(advertDetails.getAdvertType(), "15")
                && advertDetails.getAdvertTypeData().getIsReadPlan() == 1) {
            // Link reading plan
            List<ReadPlanData.ReadPlan> readPlanList = landingPageDetails.getAdvertTypeConfig().getReadPlanData().getReadPlan();

            List<List<Reward>> rewardList = new ArrayList<>();
            // Only incomplete plans count; with three plans where the second is complete, the
            // reward lists of the first and third are merged.
            for (int i = 0; i < readPlanList.size(); i++) {
                ReadPlanData.ReadPlan readPlan = readPlanList.get(i);
                // Only plans that are not complete count
                if (!readPlan.isComplete()) {
                    rewardList.add(readPlan.getReward());
                }
            }

            List<Reward> rewards = RewardUtils.mergeRewards(rewardList);

            // The merged list is converted into a single AdReward.
            return RewardUtils.toAdReward(rewards);
        }

        // Other types directly use the parameters on the ad
        return RewardUtils.fromAdvert(advertDetails);
    }

    /**
     * Start the reward countdown
     */
    public void startRewardCountdown() {
        // Does nothing once the reward is earned, so resuming after the reward starts no timer.
        if (rewarded) {
            return;
        }

        // The timer covers only the time still left, so a resumed countdown carries on: a wait of
        // 60000 with 20000 already counted gives a 40000 ms timer that ticks every second.
        rewardTimer = new CountDownTimer(rewardWaitMillis - rewardCountDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is the wait minus the time remaining; a tick at 39000 remaining
                // records 21000 elapsed.
                updateCountdownTips(rewardWaitMillis - millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Passing the full wait takes the success branch of updateCountdownTips, which
                // sets rewarded before the listener runs and the reward is reported.
                updateCountdownTips(rewardWaitMillis);
                if (rewardListener != null) {
                    rewardListener.onRewardCompleted();
                }
                RewardReporter.report(advertDetails);
            }
        };

        rewardTimer.start();
    }

    /**
     * Update countdown hint
     *
     * @param aliveMillis duration of existence
     */
    public void updateCountdownTips(long aliveMillis) {
        // Below the wait, this stores the elapsed time and shows the countdown tip with
        // ${duration} replaced by the time left. At or past the wait, it shows the success tip,
        // marks the reward as earned and clamps progress to the wait.
        if (rewardWaitMillis > aliveMillis) {
            this.rewardCountDown = aliveMillis;
            String taskTimeText = DataUtils.formatDuration(rewardWaitMillis - aliveMillis);
            showTips(landingPageDetails.getRewardTipsConfig().getCountdownTips().replace("${duration}", taskTimeText));
        } else {
            // Tip displays task completed
            showTips(landingPageDetails.getRewardTipsConfig().getCountdownSuccessTips());
            rewarded = true;
            this.rewardCountDown = rewardWaitMillis;
        }
    }

    /**
     * Exit dialog box
     */
    public void showQuitDialog() {
        // Before the reward is earned, the regular quit dialog is shown.
        if (!rewarded) {
            createQuitDialog(false);
            return;
        }

        // Pop retain quit dialog box
        GlobalQuitDialogConfig getRewardQuitDialogConfig = landingPageDetails.getAdvertTypeConfig().getGetRewardQuitDialogConfig();
        // After the reward, the app exits directly unless a retain config exists, is set to show,
        // and the advert type is "1" or "0".
        if (getRewardQuitDialogConfig == null || !getRewardQuitDialogConfig.isShow()
                || (!TextUtils.equals(advertDetails.getAdvertType(), "1") && !TextUtils.equals(advertDetails.getAdvertType(), "0"))
        ) {
            ExitHelper.Holder.instance.exit();
            return;
        }

        RewardQuitDialog rewardQuitDialog = new RewardQuitDialog(getContext());
        GlobalQuitDialogConfig config = landingPageDetails.getAdvertTypeConfig().getGetRewardQuitDialogConfig();

        // The title is parsed as HTML; the content and exit texts are plain, and the button texts
        // cycle in a switcher.
        rewardQuitDialog.titleText.setText(Html.fromHtml(config.getTitle()));
        rewardQuitDialog.contentText.setText(config.getContent());
        List<String> buttons = config.getButton();
        rewardQuitDialog.buttonTextSwitcher.setTextList(buttons);

        rewardQuitDialog.exitButtonText.setText(config.getExitButton());
        showQuitDialogWithTracking(rewardQuitDialog, false);
    }

    public QuitDialog createQuitDialog(final boolean hasEasilyTask) {
        QuitDialog quitDialog = new QuitDialog(getContext());

        // The dialog shows the reward worked out by resolveAdReward, merged from reading plans
        // when they apply.
        AdReward adReward = resolveAdReward();
        quitDialog.bindData(landingPageDetails.getAdvertTypeConfig().getQuitDialogConfig(), adReward);
        // The dialog is shown inside this call, so the returned dialog is already on screen.
        showQuitDialogWithTracking(quitDialog, hasEasilyTask);

        return quitDialog;
    }

    public final void showQuitDialogWithTracking(QuitDialogBase quitDialog, final boolean hasEasilyTask) {
        // Pause playback
        if (playerControl != null) {
            playerControl.pause();
        }
        // Only an auto countdown is paused. Clearing autoCountDown stops onResume from restarting
        // the timer while the dialog is open, and the dismiss listener turns it back on.
        final boolean resumeTimer = autoCountDown;
        if (resumeTimer) {
            if (rewardTimer != null) {
                rewardTimer.cancel();
                rewardTimer = null;
            }
            autoCountDown = false;
        }
        // Dismiss to resume progress
        quitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismiss the countdown restarts from the saved rewardCountDown and playback
                // replays, whichever button closed the dialog.
                if (resumeTimer) {
                    autoCountDown = true;
                    startRewardCountdown();
                }
                if (playerControl != null) {
                    playerControl.replay();
                }
            }
        });

        // Listen for leaving clicks
        quitDialog.exitListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Exit first reports the click, then runs defaultExitListener if one is set.
                reportQuitDialogExit(LandingPageFragment.this, hasEasilyTask);

                if (defaultExitListener != null) {
                    defaultExitListener.onClick(dialog, which);
                }
            }
        };

        // Continue reports the click, then calls the listener the host set, if any.
        quitDialog.continueListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (materialMode) {
                    EventTracker.trackMaterial("material_quit_dialog_continue_click", landingPageDetails);
                } else {
                    EventTracker.track("landing_quit_dialog_continue_click", landingPageDetails.getAdvertDetails(), buildEventParams(hasEasilyTask));
                }

                if (dialogContinueListener != null) {
                    dialogContinueListener.onClick(dialog, which);
                }
            }
        };

        // Show Dialog
        quitDialog.show();

        // The page view is reported after the dialog is shown.
        if (materialMode) {
            EventTracker.trackMaterial("material_quit_dialog_page_view", landingPageDetails);
        } else {
            EventTracker.track("landing_quit_dialog_page_view", landingPageDetails.getAdvertDetails(), buildEventParams(hasEasilyTask));
        }
    }

    public void updateRewardProgress(long aliveMills) {
        // The earlier value is kept so the listener and the report fire only on the change to
        // rewarded, not on later calls.
        boolean preRewarded = rewarded;
        updateCountdownTips(aliveMills);
        if (!preRewarded && rewarded) {
            if (rewardListener != null) {
                rewardListener.onRewardCompleted();
            }
            RewardReporter.report(advertDetails);
        }
    }

    /**
     * Whether there is a task available that can be displayed
     */
    public boolean hasEasilyTask() {
        // Returns false when not attached; material mode never offers an easily task.
        if (!isAdded()) {
            return false;
        }
        EasilyTaskConfig easyTaskConfig = landingPageDetails.getEasyTaskConfig();
        return !materialMode && easyTaskConfig != null && easyTaskConfig.getEasyTaskIsShow() == 1;
    }

    public Map<String, Object> buildEventParams(boolean hasEasilyTask) {
        Map<String, Object> params = new HashMap<>();
        // processStatus is 2 while processing and 1 otherwise; hasEasilyTask is 1 or 0.
        params.put("processStatus", processing ? 2 : 1);
        params.put("hasEasilyTask", hasEasilyTask ? 1 : 0);
        return params;
    }

    /**
     * Get an available easily task and process it later
     *
     * @param taskType type
     * @param callback callback
     */
    public final void fetchEasilyTask(final int taskType, final EasilyTaskCallback callback) {
        // Uses the advert's own ad slot and falls back to the SDK-wide one when the advert has
        // none.
        AdSlot adSlot = advertDetails.getAdSlot();
        if (adSlot == null) {
            adSlot = SdkContext.Holder.instance.getAdSlot();
        }

        // The flag starts true; whichever of error, success or timeout comes first clears it with
        // getAndSet, so the callback runs only once.
        final AtomicBoolean called = new AtomicBoolean(true);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (called.getAndSet(false)) {
                    // Timeout path: after 5000 ms with no response, failure is reported, and any
                    // later response then skips the callback.
                    callback.onEasilyTaskFailed();
                }
            }
        };

        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        RequestApi.Holder.instance.getEasilyTask(taskType, adSlot.getUserId(), adSlot.getExtra()).enqueue(new ApiCallback() {
            @Override
            public void onError(ApiError error) {
                // Cancels the pending timeout before handling the response.
                HandlerHolder.mainHandler.removeCallbacks(runnable);
                loadingDialog.dismiss();
                if (called.getAndSet(false)) {
                    callback.onEasilyTaskFailed();
                }
            }

            @Override
            public void onSuccess(Object o) {
                EasilyTaskResp resp = (EasilyTaskResp) o;
                HandlerHolder.mainHandler.removeCallbacks(runnable);
                loadingDialog.dismiss();
                if (called.getAndSet(false)) {
                    // A response with empty task data counts as a failure.
                    if (DataUtils.isEmpty(resp.getEasyTaskData())) {
                        callback.onEasilyTaskFailed();
                    } else {
                        callback.onEasilyTaskLoaded(resp);
                    }
                }
            }
        });

        // The timeout is posted on the main handler after the request is queued.
        HandlerHolder.mainHandler.postDelayed(runnable, 5000);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Restores reward progress from the host activity's intent; the defaults are not rewarded
        // and 0 ms counted.
        Intent intent = getActivity().getIntent();
        rewarded = intent.getBooleanExtra("extra_rewarded", false);
        rewardCountDown = intent.getLongExtra("extra_reward_count_down", 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read arguments
        landingPageDetails = getArguments().getParcelable("extra_landing_page_details");
        // Converts seconds, possibly fractional, to milliseconds: 30.5 becomes 30500.
        rewardWaitMillis = (long) (landingPageDetails.getRewardWaitSecond() * 1000.0F);
        advertDetails = landingPageDetails.getAdvertDetails();
        autoCountDown = getArguments().getBoolean("extra_auto_count_down", false);
        hasSoundControl = getArguments().getBoolean("extra_has_sound_control", false);

        CloseButtonConfig closeButtonConfig;
        // Material mode reads the material close-button config instead of the landing one.
        if (materialMode) {
            closeButtonConfig = landingPageDetails.getMaterialCloseButtonConfig();
        } else {
            closeButtonConfig = landingPageDetails.getCloseButtonConfig();
        }
        if (closeButtonConfig != null) {
            closeButtonShow = closeButtonConfig.getButtonIsShow() == 1;
            // Converts the wait from seconds to milliseconds: 5 becomes 5000.
            closeCountDown = closeButtonConfig.getShowWaitSecond() * 1000L;
            closeButtonText = closeButtonConfig.getButtonText();
        }

        Intent intent = getActivity() != null ? getActivity().getIntent() : null;

        // Outside material mode, a remaining close count saved in the intent replaces the
        // configured wait.
        if (!materialMode) {
            loadCloseCountFromIntent(intent);
        }

        // Saved state can only set rewarded to true; it never clears a reward restored from the
        // intent.
        if (!rewarded && savedInstanceState != null) {
            rewarded = savedInstanceState.getBoolean("state_rewarded", false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps the reward flag across recreation; onCreate reads it back.
        outState.putBoolean("state_rewarded", rewarded);
        super.onSaveInstanceState(outState);
    }

    public void loadCloseCountFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The default of -1 marks a missing extra. Any negative value keeps the configured wait,
        // while 0 is accepted and means the button can show at once.
        long surplus = intent.getLongExtra("extra_landing_close_count", -1);
        if (surplus < 0) {
            return;
        }
        closeCountDown = surplus;
    }

    /**
     * Restore data from Intent
     *
     * @param intent intent
     */
    public void restoreFromIntent(Intent intent) {
        if (intent == null) return;

        // Missing extras keep the current values.
        rewardCountDown = intent.getLongExtra("extra_reward_count_down", rewardCountDown);
        rewarded = intent.getBooleanExtra("extra_rewarded", rewarded);

        if (!materialMode) {
            // Material pages do not remember the shutdown countdown
            loadCloseCountFromIntent(intent);
            updateCloseVisibility();
        }
        // Refreshes the tip; if the restored progress reaches the wait, this also marks the reward
        // as earned.
        updateCountdownTips(rewardCountDown);
    }

    /**
     * Save data to Intent
     *
     * @param intent intent
     */
    public void saveToIntent(Intent intent) {
        // The keys match those read in onAttach, restoreFromIntent and loadCloseCountFromIntent.
        intent.putExtra("extra_rewarded", rewarded);
        intent.putExtra("extra_reward_count_down", rewardCountDown);

        if (!materialMode) {
            // Material pages do not remember the shutdown countdown
            intent.putExtra("extra_landing_close_count", closeCountDown);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers stop in the background; reward progress stays in rewardCountDown, updated on each
        // tick, so onResume can continue from it.
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the reward countdown from stored progress when counting runs on its own and no
        // reward has been earned yet.
        if (!rewarded) {
            if (autoCountDown) {
                startRewardCountdown();
            }
        }
        // No close timer is needed when the countdown is already used up or the button is hidden.
        if (closeCountDown <= 0 || !closeButtonShow) {
            return;
        }
        // A new timer with the remaining close countdown and a one-second interval.
        closeTimer = new CloseCountDownTimer(this, closeCountDown, 1000);
        closeTimer.start();
    }

    public void showTips(CharSequence tips) {
        if (!isAdded())
            return;
        // Formats the tip through TextFormatUtils with this fragment's context before showing it.
        CharSequence result = TextFormatUtils.format(getContext(), tips);
        countDownText.setCurrentText(result);
    }

    /**
     * Static so that listeners holding only a fragment reference, such as the quit dialog's exit
     * handler, can report the exit event with the correct mode.
     */
    public static void reportQuitDialogExit(LandingPageFragment fragment, boolean hasEasilyTask) {
        if (fragment.materialMode) {
            EventTracker.trackMaterial("material_quit_dialog_exit_click", fragment.landingPageDetails);
        } else {
            EventTracker.track("landing_quit_dialog_exit_click", fragment.landingPageDetails.getAdvertDetails(), fragment.buildEventParams(hasEasilyTask));
        }
    }
}
