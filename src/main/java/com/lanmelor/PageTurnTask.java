package com.lanmelor;

import reader.controller.ReaderController;
import reader.engine.core.page.turn.ChapterPosition;
import reader.engine.core.page.turn.PageTurnMode;

/**
 * Turns to the next or the previous page with the reader's animation speed. The voice variant is
 * the same turn, asked for by voice reading at the end of a page.
 */
public class PageTurnTask extends ActionHandler {
    public final boolean forward;
    public final boolean voice;

    public PageTurnTask(ReaderController controller, boolean forward) {
        this(controller, forward, false);
    }

    public PageTurnTask(ReaderController controller, boolean forward, boolean voice) {
        super(controller);
        this.forward = forward;
        this.voice = voice;
    }

    @Override
    public void execute(Object... params) {
        controller.turnPage(forward ? ChapterPosition.next : ChapterPosition.previous,
                forward ? PageTurnMode.rightToLeft : PageTurnMode.leftToRight,
                controller.settingsHolder.animationSpeedOption.getValue());
    }
}
