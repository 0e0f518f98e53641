/*
 * Applies "zone" and "tapZones" commands to the owning DirectionHandler. For "zone", x and y
 * become a GridCell, "action" registers a tap action and "action2" registers a long-press action.
 * For "tapZones", "v" and "h" set the progress of the tap zones and the hover zones. Any exception
 * is swallowed.
 */
package com.lanmelor;

public class ZoneCommandHandler extends AbstractCommandHandler {
    public final DirectionHandler owner;

    public ZoneCommandHandler(DirectionHandler h, CommandContext c) {
        super();
        owner = h;
    }

    @Override
    public boolean handle(String cmd, CommandParams params) {
        try {
            // A missing or non-numeric x or y throws before any map is touched.
            if ("zone".equals(cmd)) {
                GridCell cell = new GridCell(
                        Integer.parseInt(params.get("x")),
                        Integer.parseInt(params.get("y"))
                );
                String action0 = params.get("action");
                String action1 = params.get("action2");

                // Each key is optional, so a command can set just one of the two actions.
                if (action0 != null) {
                    ActionCommand action = DirectionHandler.createAction(owner, cell, true, action0);
                    DirectionHandler.getTapMap(owner).put(cell, action);
                }
                if (action1 != null) {
                    ActionCommand action = DirectionHandler.createAction(owner, cell, false, action1);
                    DirectionHandler.getLongPressMap(owner).put(cell, action);
                }
            } else if ("tapZones".equals(cmd)) {
                String v = params.get("v");
                if (v != null) {
                    DirectionHandler.getTapZones(owner).setProgress(Integer.parseInt(v));
                }
                String h = params.get("h");
                if (h != null) {
                    DirectionHandler.getHoverZones(owner).setProgress(Integer.parseInt(h));
                }
            }
        } catch (Throwable ignored) {
        }

        // Returns false whether or not the command matched.
        return false;
    }
}
