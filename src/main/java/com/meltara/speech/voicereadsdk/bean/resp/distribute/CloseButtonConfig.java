package com.meltara.speech.voicereadsdk.bean.resp.distribute;

/** When and how the landing page's close button shows. */
public class CloseButtonConfig {
    private int buttonIsShow;
    private int showWaitSecond;
    private String buttonText;

    public int getButtonIsShow() {
        return buttonIsShow;
    }

    public int getShowWaitSecond() {
        return showWaitSecond;
    }

    public String getButtonText() {
        return buttonText;
    }
}
