/*
 * Routes string-keyed messages from the reader to voice playback, TTS, float-menu and
 * chapter-navigation components through one lazily created shared handler. handleMessage reads the
 * PlayerState instance and its player UI once, then switches on the action. Query messages return
 * a boolean as a string, command messages act on ReaderVoiceManager, VoiceController,
 * TingRoleManager or AdParams and return the action itself, and unknown actions return null. State
 * that must last between messages is kept in those singletons, such as the saved float-menu bounds
 * and the previous and next flags, which each navigation message combines with the other flag's
 * last value.
 */
package com.lanmelor;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

import novel.core.reader.voice.player.status.PlayerStatus;
import sdk.novel.business.reader.tts.reward.bean.Provider;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * 小说消息处理器
 * 单例模式，按消息类型分发处理
 */
public class NovelMessageHandler {

    public static NovelMessageHandler instance;

    /**
     * The first call creates the instance; the second null check under the class lock keeps two
     * threads that both passed the first check from each building one.
     */
    public static NovelMessageHandler getInstance() {
        if (instance == null) {
            synchronized (NovelMessageHandler.class) {
                if (instance == null) {
                    instance = new NovelMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 处理消息
     * @param action 消息类型
     * @param data 消息数据
     * @return 处理结果
     */
    public String handleMessage(final String action, String data) {
        // A null action throws NullPointerException at the String switch below; result stays null
        // so that the default branch returns null for unrecognized actions.
        String result = null;
        // The registry and its player UI are read once up front; playerUI may be null, so every
        // case that touches it checks first.
        PlayerState registry = PlayerState.getInstance();
        ViewHost playerUI = registry.playerUi;

        switch (action) {
            case "NOVEL_MSG_IS_OPEN":
                /** 是否打开 */
                result = String.valueOf(ReaderVoiceManager.getInstance().isReady());
                return result;

            case "NOVEL_MSG_IS_VOICE_PLAYING":
                /** 语音是否在播放 */
                result = String.valueOf(NovelTtsHelper.checkVersion());
                return result;

            case "NOVEL_MSG_LOAD_CHAPTER_FAIL":
                /** 加载章节失败 */
                ReaderVoiceManager.getInstance().postSaveState();
                // On a chapter load failure, state is saved and chapterLoaded is cleared before
                // the voice message, pause and sleep timer, and a toast then reports that fetching
                // the content failed.
                ReaderVoiceManager.getInstance().chapterLoaded = false;
                ReaderVoiceManager.getInstance().sendVoiceMessage();
                ReaderVoiceManager.getInstance().pauseReading();
                ReaderVoiceManager.getInstance().setSleepTimer();
                ToastHelper.makeText(AppContext.getContext(), "内容获取失败").show(false);
                return action;

            case "NOVEL_MSG_EXIT_VOICE":
                /** 退出语音 */
                ReaderVoiceManager.getInstance().chapterLoaded = false;
                ReaderVoiceManager.getInstance().pauseReading();
                return action;

            case "NOVEL_MSG_GET_TOP_ACTIVITY":
                /** 获取栈顶Activity */
                Activity activity = CursorUtils.getCurrentActivity();
                // Returns the top activity's class name, or the action itself when there is no
                // current activity.
                if (activity != null) {
                    return activity.getClass().getName();
                }
                return action;

            case "NOVEL_MSG_TYPE_START_VOICE_TO_TTS":
                /** 启动TTS语音 */
                TtsEntityManager ttsMgr = TtsEntityManager.getInstance();
                // With TTS available and an entity present, reward state 1 and a callback bound to
                // this TTS manager are set before the player starts with the entity bundled under
                // "entity"; if TTS is available but the entity is null, nothing starts.
                if (ttsMgr.checkAvailable(true)) {
                    if (ttsMgr.entity != null) {
                        NovelUtility.rewardState = 1;
                        NovelUtility.rewardCallback = new TtsCallback(ttsMgr);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", ttsMgr.entity);
                        NovelTtsHelper.startVoicePlayerWithBundle(1001, bundle);
                    }
                } else {
                    // When TTS is unavailable, the data is shown as a toast and a reader task is
                    // posted both before and after it.
                    ReaderVoiceManager.getInstance().postReaderTask();
                    VoiceController.getInstance().showToast(data);
                    ReaderVoiceManager.getInstance().postReaderTask();
                }
                // Runs after either branch, so ad parameters are prepared whether or not the
                // player started.
                AdParams.getInstance().prepare();
                return action;

            case "NOVEL_MSG_SHOW_CHARGE_MENU":
                /** 显示充值菜单 */
                NovelTtsHelper.startVoicePlayer();
                return action;

            case "NOVEL_MSG_START_TO_OPEN_PLAYER":
                /** 启动播放器 */
                ReaderVoiceManager.getInstance().switchToVoice();
                return action;

            case "NOVEL_MSG_VOICE_SETTINGS_CHANGE":
                /** 语音设置改变 */
                VoiceController.getInstance().applySettings(data);
                ReaderVoiceManager.getInstance().postReaderTask();
                return action;

            case "NOVEL_MSG_DISSMIS_HOVER":
                /** 关闭悬浮 */
                ReaderVoiceManager.getInstance().pauseReading();
                return action;

            case "NOVEL_MSG_SHOW_TING_FLOAT_MENU":
                /** 显示浮动菜单 */
                try {
                    JSONObject json = new JSONObject(data);
                    // optInt yields 0 for a missing key, so any absent bound reads as zero.
                    int left = json.optInt("left");
                    int top = json.optInt("top");
                    int right = json.optInt("right");
                    int bottom = json.optInt("bottom");
                    ReaderVoiceManager readerMgr = ReaderVoiceManager.getInstance();

                    // Bounds are saved only when top is positive, so a message with top 0 or no
                    // top keeps the earlier rectangle; e.g. {left:10,top:200,right:300,bottom:400}
                    // saves and shows it, and a later {} shows that same rectangle again.
                    if (top > 0) {
                        readerMgr.mSavedFlagB = left;
                        readerMgr.mSavedFlagD = top;
                        readerMgr.mSavedFlagA = right;
                        readerMgr.mSavedFlagC = bottom;
                    }

                    // No menu is shown until some message has saved a positive top.
                    if (readerMgr.mSavedFlagD > 0) {
                        VoiceController.getInstance().showFloatMenu(
                            readerMgr.mSavedFlagB,
                            readerMgr.mSavedFlagD,
                            readerMgr.mSavedFlagA,
                            readerMgr.mSavedFlagC,
                            readerMgr.activityRef != null ? (Activity) readerMgr.activityRef.get() : null
                        );
                    }
                } catch (Exception e) {
                    // Malformed or null data lands here, and no menu is shown.
                    e.printStackTrace();
                }
                return action;

            case "NOVEL_MSG_DISMISS_TING_FLOAT_MENU":
                /** 隐藏浮动菜单 */
                ReaderVoiceManager.getInstance().clearCache();
                return action;

            case "NOVEL_MSG_TYPE_START_VOICE_TO_TOAST":
                /** 启动语音Toast */
                VoiceController.getInstance().showToast(data);
                ToastNotifier.show(data);
                // Status is set to paused now, and DelayedStartTask runs on the main thread 500 ms
                // later.
                registry.status = PlayerStatus.PAUSE_PLAYING;
                CursorUtils.postDelayedOnMain(new DelayedStartTask(this), 500L);
                return action;

            case "NOVEL_MSG_UPDATE_TONE_TEXT":
                /** 更新音调文本 */
                if (playerUI != null) {
                    playerUI.setName(data);
                }
                return action;

            case "NOVEL_MSG_IS_IN_BACK":
                /** 是否在后台 */
                result = String.valueOf(ReaderVoiceManager.getInstance().mFlagE);
                return result;

            case "NOVEL_MSG_TYPE_PROGRESS_CHANGED": {
                /** 进度改变 */
                VoiceController voice = VoiceController.getInstance();
                // Seeking happens only while the controller is ready; otherwise the message is
                // ignored.
                if (voice.ready) {
                    // -1 marks a failed parse, so non-numeric data and a literal "-1" both skip
                    // the seek; e.g. "120" seeks to 120 and "abc" does nothing.
                    int position = -1;
                    try {
                        position = Integer.parseInt(data);
                    } catch (Exception e) {
                        // ignore
                    }
                    if (position != -1) {
                        voice.seekTo(position);
                    }
                }
                return action;
            }

            case "NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED":
                /** 最大进度改变 */
                VoiceController.getInstance().mapToneSpeaker(data);
                return action;

            case "NOVEL_MSG_CLICK_MULTI_ROLES":
                /** 点击多角色 */
                TingRoleManager.getInstance().reportMultiRole(data);
                AdParams.getInstance().refresh();
                return action;

            case "NOVEL_MSG_TYPE_IS_PLAYING":
                /** 是否正在播放 */
                boolean playing = registry.isPlayingState();
                return String.valueOf(playing);

            case "NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE":
                /** 是否启用上一章 */
                try {
                    // parseBoolean never throws: only "true" in any letter case gives true, and
                    // null or any other text gives false. The new flag is paired with the stored
                    // next flag so that the controller receives both.
                    boolean prevEnabled = Boolean.parseBoolean(data);
                    registry.isPreviousEnabled = prevEnabled;
                    boolean nextEnabled = registry.isNextEnabled;
                    VoiceController.getInstance().updateNavigation(prevEnabled, nextEnabled);
                    // The player UI's enabled state follows the previous-chapter flag.
                    if (playerUI != null) {
                        playerUI.setEnabled(prevEnabled);
                    }
                } catch (Exception e) {
                    // ignore
                }
                return action;

            case "NOVEL_MSG_TYPE_IS_NEXT_ENABLE":
                /** 是否启用下一章 */
                try {
                    // Mirrors the previous-chapter case, but here the player UI's visibility
                    // follows the next-chapter flag.
                    boolean nextEnabled = Boolean.parseBoolean(data);
                    registry.isNextEnabled = nextEnabled;
                    boolean prevEnabled = registry.isPreviousEnabled;
                    VoiceController.getInstance().updateNavigation(prevEnabled, nextEnabled);
                    if (playerUI != null) {
                        playerUI.setVisible(nextEnabled);
                    }
                } catch (Exception e) {
                    // ignore
                }
                return action;

            case "NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES":
                /** 是否支持TTS多角色 */
                Provider provider = VoiceRoleChecker.getProvider(data);
                // A missing provider counts as unsupported.
                boolean supported = provider != null && provider.supported;
                return String.valueOf(supported);

            // Speed selection only returns the action; nothing else happens.
            case "NOVEL_MSG_SELECTED_SPEED":
                /** 选择的速度 */
                return action;

            case "NOVEL_MSG_SELECTED_MULTI_ROLES":
                /** 选择的多角色 */
                try {
                    JSONObject json = new JSONObject(data);
                    // Missing keys are not an error here; the quality and the chosen tone are
                    // mapped to a tone id, which is sent as the click event's value.
                    String quality = json.optString("quality");
                    String tone = json.optString("choose");
                    String toneId = TingRoleManager.getInstance().mapToneSpeaker(quality, tone);
                    CursorUtils.sendJsonEvent(
                        "753",
                        "click",
                        "reader_setting",
                        toneId,
                        "novel",
                        null,
                        null
                    );
                    // Skipped when parsing or mapping throws, because control then jumps to the
                    // silent catch.
                    AdParams.getInstance().refresh();
                } catch (Exception e) {
                    // ignore
                }
                return action;

            default:
                // Unknown actions return the untouched null result.
                return result;
        }
    }
}
