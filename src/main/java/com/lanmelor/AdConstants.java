/*
 * Groups fixed string constants used around ad handling into two nested classes: ErrorFields holds
 * the keys an error record is written under, and AdEvents holds the event names for config
 * fetching, ad load and show, SDK init and per-network init outcomes. Each nested class also
 * exposes a single INSTANCE, created when that class is initialized.
 */
package com.lanmelor;

import androidx.annotation.NonNull;
public final class AdConstants {

  /**
   * Keys of the error fields.
   */
  public static final class ErrorFields {
    @NonNull
    public static final String CODE = "code";
    @NonNull
    public static final String MESSAGE = "message";
    @NonNull
    public static final String ERROR = "error";
    @NonNull
    public static final String NETWORK_LATENCY = "networkLatency";
    @NonNull
    public static final ErrorFields INSTANCE = new ErrorFields();
  }

  /**
   * Names of the ad events.
   */
  public static final class AdEvents {
    @NonNull
    public static final String FETCH_CONFIGS = "fetchConfigs";
    @NonNull
    public static final String LOAD_AD = "loadAd";
    @NonNull
    public static final String SHOW_AD = "showAd";
    @NonNull
    public static final String SDK_INIT = "sdkInit";
    @NonNull
    public static final String ADN_INIT_SUCCESS = "adnInitSuccess";
    @NonNull
    public static final String ADN_INIT_FAIL = "adnInitFail";
    @NonNull
    public static final String ADN_REPEAT_INIT_SUCCESS = "adnRepeatInitSuccess";
    @NonNull
    public static final String ADN_REPEAT_INIT_FAIL = "adnRepeatInitFail";
    @NonNull
    public static final AdEvents INSTANCE = new AdEvents();
  }
}
