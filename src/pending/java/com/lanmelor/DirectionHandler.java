package com.lanmelor;

public class DirectionHandler {
    public static final java.util.Map<String, DirectionHandler> handlers = new java.util.HashMap<>();
    public boolean name;

    public DirectionHandler(String arg0) {
    }

    public static ActionCommand createAction(DirectionHandler arg0, GridCell arg1, boolean arg2, String arg3) {
        return null;
    }

    public static void getHoverZones(DirectionHandler arg0) {
    }

    public static void getLongPressMap(DirectionHandler arg0) {
    }

    public static void getTapMap(DirectionHandler arg0) {
    }

    public static void getTapZones(DirectionHandler arg0) {
    }
}
