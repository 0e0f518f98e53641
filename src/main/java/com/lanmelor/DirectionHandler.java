package com.lanmelor;

import java.util.HashMap;
import java.util.Map;

import reader.core.app.controller.TapType;

/**
 * The tap zone map of a page turning direction ("up", "right_to_left", ...): the page is cut into a
 * grid of zones, each bound to a reader action for a single tap and one for a double tap.
 * Without a zone definition the map is the 3 x 3 default: the zones towards the previous page turn
 * back, those towards the next page turn forward, and the middle one opens the menu.
 */
public class DirectionHandler {
    public static final Map<String, DirectionHandler> handlers = new HashMap<>();
    public final String name;
    private final ZoneCount tapZones = new ZoneCount(3);
    private final ZoneCount hoverZones = new ZoneCount(3);
    private final HashMap<GridCell, ActionCommand> tapMap = new HashMap<>();
    private final HashMap<GridCell, ActionCommand> doubleTapMap = new HashMap<>();

    public DirectionHandler(String name) {
        this.name = name;
        boolean vertical = "up".equals(name) || "down".equals(name);
        boolean reversed = "down".equals(name) || "left_to_right".equals(name);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int along = vertical ? row : col;
                String action;
                if (row == 1 && col == 1) {
                    action = "menu";
                } else if (along == 1) {
                    action = vertical ? (col == 0 ? "previousPage" : "nextPage") : (row == 0 ? "previousPage" : "nextPage");
                } else {
                    action = (along == 0) != reversed ? "previousPage" : "nextPage";
                }
                GridCell cell = new GridCell(col, row);
                tapMap.put(cell, createAction(this, cell, true, action));
            }
        }
    }

    public static ActionCommand createAction(DirectionHandler handler, GridCell cell, boolean singleTap, String action) {
        return new ActionCommand(cell, singleTap, action);
    }

    public static HashMap<GridCell, ActionCommand> getTapMap(DirectionHandler handler) {
        return handler.tapMap;
    }

    public static HashMap<GridCell, ActionCommand> getLongPressMap(DirectionHandler handler) {
        return handler.doubleTapMap;
    }

    /** Zones from top to bottom. */
    public static ZoneCount getTapZones(DirectionHandler handler) {
        return handler.tapZones;
    }

    /** Zones from left to right. */
    public static ZoneCount getHoverZones(DirectionHandler handler) {
        return handler.hoverZones;
    }

    /** The action of the zone under (x, y) in an area of width x height; null when it has none. */
    public String resolveTap(int x, int y, int width, int height, TapType tap) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        int row = Math.max(0, Math.min(tapZones.value - 1, y * tapZones.value / height));
        int col = Math.max(0, Math.min(hoverZones.value - 1, x * hoverZones.value / width));
        GridCell cell = new GridCell(col, row);
        ActionCommand command = tap == TapType.doubleTap ? doubleTapMap.get(cell) : tapMap.get(cell);
        return command == null ? null : command.action;
    }
}
