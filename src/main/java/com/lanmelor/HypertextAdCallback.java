package com.lanmelor;

/**
 * Keeps the hypertext ad word list that HypertextAdRequest fetched; without a new list the one the
 * app already holds (words) stays in use.
 */
public class HypertextAdCallback implements ResultCallback<String> {
    public final NovelAdDataManager manager;
    public final String words;

    public HypertextAdCallback(NovelAdDataManager manager, String words) {
        this.manager = manager;
        this.words = words;
    }

    @Override
    public void onResult(String data) {
        manager.saveWordData(data, words);
    }

    @Override
    public void onFinished() {
        manager.saveWordData("{}", words);
    }
}
