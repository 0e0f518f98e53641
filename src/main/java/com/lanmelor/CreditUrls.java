package com.lanmelor;

/** The search and news SDKs' credit (reading reward) events on their server. */
public class CreditUrls {
    public static String creditUrl = "https://api.searchapp.example/v1/credit_events";
}
