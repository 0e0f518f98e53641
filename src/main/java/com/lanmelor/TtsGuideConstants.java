/*
 * Abstract holder of one static, non-final string field, OFF_SHELF_ID.
 */
package com.lanmelor;

public abstract class TtsGuideConstants {
    public static String OFF_SHELF_ID = "guide_tts_id_off_shelf";
}
