package com.lanmelor;

import android.text.TextUtils;

/**
 * 音色参数设置任务。
 * <p>将 {@link TingRoleManager#getToneSelectedInfo()} 获取的音色信息
 * 注入到 {@link AdParams#params} 的 "source" 字段中。</p>
 */
public class SourceParamsTask implements Runnable {

    /**
     * 待设置音色参数的目标 {@link AdParams} 实例。
     */
    public final AdParams adParams;

    /**
     * 创建音色参数设置任务。
     *
     * @param params 目标 {@link AdParams} 实例
     */
    public SourceParamsTask(AdParams params) {
        this.adParams = params;
    }

    /**
     * 执行音色参数设置。
     * <p>从 {@link TingRoleManager} 获取当前选中的音色信息，
     * 若非空则写入 params 的 "source" 字段。发生异常时静默忽略。</p>
     */
    @Override
    public void run() {
        // With no params map, the task does nothing.
        if (adParams.params == null) {
            return;
        }
        String toneInfo = TingRoleManager.getInstance().getToneSelectedInfo();
        // A null or empty tone string leaves "source" unchanged.
        if (!TextUtils.isEmpty(toneInfo)) {
            try {
                // If the put fails, the exception is swallowed and params stays as it was.
                adParams.params.put("source", toneInfo);
            } catch (Exception e) {
                // 静默忽略
            }
        }
    }
}
