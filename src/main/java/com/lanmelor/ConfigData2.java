/*
 * Plain mutable holder pairing a TTS info and a banner info with a title and subtitle.
 */
package com.lanmelor;

public class ConfigData2 {

    public TtsInfo primary;

    public BannerInfo secondary;

    public String title;

    public String subtitle;
}
