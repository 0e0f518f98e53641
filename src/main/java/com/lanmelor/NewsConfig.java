package com.lanmelor;

/** The news SDK's pages on its server. */
public class NewsConfig {
    public static String FEEDBACK_URL = "https://news-sdk.example/news-sdk/static/feedback.html";
}
