package com.meltara.speech.voicereadsdk.bean.resp.landing;

import java.util.List;

/** Texts of the dialog that keeps a rewarded user from leaving. */
public class GlobalQuitDialogConfig {
    private boolean show;
    private String title;
    private String content;
    private List<String> button;
    private String exitButton;

    public boolean isShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getButton() {
        return button;
    }

    public String getExitButton() {
        return exitButton;
    }
}
