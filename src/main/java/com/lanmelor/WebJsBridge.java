package com.lanmelor;

/** State of the partner task page's JS bridge: the position code of the open news task ("" when none). */
public class WebJsBridge {
    public static String newsPosCode = "";
}
