package com.meltara.speech.voicereadsdk.bean;

/**
 * What reports to the voice SDK server carry: the user's token.
 */
public class ReportDependData {
    private String token;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
