/*
 * Process-wide singleton that coordinates text-to-speech voice roles. It decides which role type
 * may be used from the provider's TTS config, the availability of a reward video and daily quota
 * counters. Those counters, and the last manual choice, live in the "NOVEL_SP_READER" shared
 * preferences. It also runs role-quota tasks, one at a time, and keeps a list of result listeners.
 * The context comes from the reader controller at construction, and every preference helper
 * depends on it.
 */
package com.lanmelor;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.config.ConfigReader;

import reader.controller.ReaderController;
import app.reader.core.controller.TtsStateReceiver;

public class TtsManager {
    /**
     * Volatile, so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile TtsManager sInstance;
    public Context context;
    public AdProvider player;
    public RoleQuotaTask speechTask;
    public int state;
    /**
     * addListener skips entries that are already equal, and removeListener drops entries by class
     * name.
     */
    public List<ResultListener3> listeners;
    public boolean aiRole;
    public boolean loading;
    public boolean cancelled;
    public ResultListener3 ttsListener;
    public BroadcastReceiver networkReceiver;
    /** Whether networkReceiver is registered with context (MenuController.unregisterScreenReceiver undoes it). */
    public boolean networkReceiverRegistered;

    public TtsManager() {
        state = 0;
        aiRole = false;
        loading = false;
        cancelled = false;
        ttsListener = new ResultNotifier(this);
        networkReceiver = new TtsStateReceiver(this);
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        // The context is set only when a reader controller exists at the moment of construction.
        if (controller != null) {
            context = controller.appContext;
        }
        player = ConfigReader.getInstance(context).adProvider;
        listeners = new ArrayList<>();
    }

    public static TtsManager getInstance() {
        if (sInstance == null) {
            synchronized (TtsManager.class) {
                if (sInstance == null) {
                    sInstance = new TtsManager();
                }
            }
        }
        return sInstance;
    }

    public int getAvailableRoleType(boolean useSelectedRole) {
        // When offline with the selected role in use, the method returns before the config is even
        // read.
        if (useSelectedRole && VoiceSettings.isOffline()) {
            return 0;
        }
        TtsConfig readerConfig = getConfig();
        // The reward-video availability is also written into the config object, which may be a
        // fresh default instance.
        boolean rewardVideoReady = readerConfig.hasRewardVideo = RewardAdHelper.getInstance().isAvailable();
        if (readerConfig.multiRoleEnabled && rewardVideoReady) {
            // A value of -1 means no manual choice has been stored; see resetHandSelectType.
            int handSelectType = context.getSharedPreferences("NOVEL_SP_READER", 0).getInt("key_tts_last_hand_select_type", -1);
            if (readerConfig.multiRoleFree) {
                // When the selected role is in use, a stored manual choice of 1 gives 101 and 0
                // gives 0. With no stored choice, a selected speaker gives 0. In every other case
                // the result is 101.
                if (useSelectedRole) {
                    if (handSelectType == 1) {
                        return 101;
                    }
                    if (handSelectType == 0) {
                        return 0;
                    }
                    if (VoiceSettings.getSpeakerIndex() != -1) {
                        return 0;
                    }
                }

                return 101;
            } else {
                long lastDate = System.currentTimeMillis();
                long lastFreeDate = context.getSharedPreferences("NOVEL_SP_READER", 0).getLong("key_tts_multi_roles_free_last_date", 0L);
                Calendar lastCalendar = Calendar.getInstance();
                lastCalendar.setTimeInMillis(lastFreeDate);
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(lastDate);

                int availableRoleType;
                // Same year and same day of year: keep today's remaining quota
                if (lastCalendar.get(1) == currentCalendar.get(1) && lastCalendar.get(6) == currentCalendar.get(6)) {
                    // Any free time left gives 102. After that, the reward counter decides: -1
                    // gives 1, 0 gives 2, and a positive value gives 103. For example, free time 0
                    // and reward time 120 give 103.
                    int freeLeftTime = getLeftTime(true);
                    if (freeLeftTime > 0) {
                        availableRoleType = 102;
                    } else {
                        int rewardLeftTime = getLeftTime(false);

                        if (rewardLeftTime == -1) {
                            availableRoleType = 1;
                        } else if (rewardLeftTime == 0) {
                            availableRoleType = 2;
                        } else {
                            availableRoleType = 103;
                        }
                    }
                } else {
                    // On the first call of a new day, or when no date is stored (default 0), the
                    // date is recorded. The free quota is then reset from the configured total
                    // (default 300 s), the reward counter is reset to -1, and the result is 102.
                    availableRoleType = 102;
                    context.getSharedPreferences("NOVEL_SP_READER", 0).edit().putLong("key_tts_multi_roles_free_last_date", lastDate).apply();
                    long defaultLeftTime = context.getSharedPreferences("NOVEL_SP_READER", 0).getLong("key_tts_multi_free_total_left_time", 5L*60L);
                    saveIntPref("key_tts_multi_roles_free_total_left_time", (int) defaultLeftTime);
                    saveIntPref("key_tts_multi_roles_reward_total_left_time", -1);
                }

                // Applies the same manual-choice override as the free branch, but a choice of 1
                // keeps the computed code.
                if (useSelectedRole) {
                    if (handSelectType == 1) {
                        return availableRoleType;
                    }
                    if (handSelectType == 0) {
                        return 0;
                    }
                    if (VoiceSettings.getSpeakerIndex() != -1) {
                        return 0;
                    }
                }

                return availableRoleType;
            }
        } else {
            return 0;
        }
    }

    public void removeListener(Class<? extends ResultListener3> listenerContent) {
        if (listenerContent == null) {
            return;
        }
        // Removes every listener whose class name matches exactly; subclasses are not removed.
        // Removing through the iterator avoids a concurrent-modification error during the loop.
        Iterator<ResultListener3> iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ResultListener3 listener = iterator.next();
            if (listenerContent.getName().equals(listener.getClass().getName())) {
                iterator.remove();
            }
        }
    }

    public TtsConfig getConfig() {
        // Never returns null; with no provider or no config, a default TtsConfig is used.
        TtsConfig configObject = player != null ? player.getTtsConfig() : null;
        return configObject == null ? new TtsConfig() : configObject;
    }

    public void saveIntPref(String key, int value) {
        context.getSharedPreferences("NOVEL_SP_READER", 0).edit().putInt(key, value).apply();
    }

    public void saveHandSelectType(boolean handSelected) {
        saveIntPref("key_tts_last_hand_select_type", handSelected ? 1 : 0);
    }

    public void addListener(ResultListener3 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void queryRoleQuota(long chapterId, int totalContentLength) {
        // Cancels any running task first, so only the latest query can deliver a result.
        cancelTask();
        TaskExecutor.execute(new RoleQuotaTask(this, chapterId, totalContentLength));
    }

    public void saveRoleLeftTime(boolean isFreeRole, int leftTimeSeconds) {
        String key = isFreeRole ? "key_tts_multi_roles_free_total_left_time" : "key_tts_multi_roles_reward_total_left_time";
        saveIntPref(key, leftTimeSeconds);
    }

    public void setAiRole(boolean isAiRole) {
        this.aiRole = isAiRole;
        // Turning the AI role on deselects the speaker; turning it off leaves the speaker
        // selection unchanged.
        if (isAiRole) {
            VoiceSettings.setSpeakerSelected(false);
        }
    }

    public void reportSpeakerInfo(boolean isNonFree) {
        AdProvider dataProvider = AdUtils.getAdProvider();
        if (dataProvider == null) {
            return;
        }

        JSONObject extra = new JSONObject();

        try {
            // If a JSONException occurs, the partly filled object is still reported. Without a
            // provider, nothing is reported.
            String speaker = this.aiRole ? "AIrole" : BookLookup.getVoiceSelectKey(isNonFree, VoiceSettings.isOffline());
            extra.put("ttsSpeaker", speaker);
            extra.put("ttsSpeed", VoiceSettings.getSpeed());
            extra.put("isLegal", isNonFree);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataProvider.report(extra);
    }

    public boolean isAiCheckboxChecked() {
        return context.getSharedPreferences("NOVEL_SP_READER", 0).getBoolean("key_tts_ai_checkbox_checked", false);
    }

    public void saveBooleanPref(String key, boolean value) {
        context.getSharedPreferences("NOVEL_SP_READER", 0).edit().putBoolean(key, value).apply();
    }

    public int getLeftTime(boolean isFreeRole) {
        if (isFreeRole) {
            // The free counter's default is the configured total, stored as a long (300 s when
            // absent) and cast to int. The reward counter defaults to -1.
            int freeTotalLeftTime = (int) context.getSharedPreferences("NOVEL_SP_READER", 0).getLong("key_tts_multi_free_total_left_time", 300L);
            return context.getSharedPreferences("NOVEL_SP_READER", 0).getInt("key_tts_multi_roles_free_total_left_time", freeTotalLeftTime);
        } else {
            return context.getSharedPreferences("NOVEL_SP_READER", 0).getInt("key_tts_multi_roles_reward_total_left_time", -1);
        }
    }

    public void cancelTask() {
        // Does nothing when no task exists or the task has finished. The callback is cleared
        // before cancelling, so the task cannot deliver a result afterward.
        if (speechTask == null || speechTask.finished) {
            return;
        }
        cancelled = true;
        speechTask.callback = null;
        speechTask.cancel();
    }

    /** Low tone is being turned on: the AI role goes off (the two exclude each other). */
    public void prepareLowTone() {
        setAiRole(false);
    }

    public void resetHandSelectType() {
        // Stores -1, the same default that getAvailableRoleType treats as no manual choice.
        saveIntPref("key_tts_last_hand_select_type", -1);
    }
}
