/*
 * Runnable that finishes wiring an FBReader once the reader's controller exists. It builds the
 * controller's views, then fills the controller's actions map with named tasks for line spacing,
 * font size, page turning, volume-key scrolling, reading themes and exit, each bound to that same
 * controller. It then sets up the menu, opens the book from the activity's intent and refreshes
 * the reader, in that order.
 */
package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;

import reader.controller.ReaderController;

public class ReaderSetupTask implements Runnable {
    public final FBReader reader;

    public ReaderSetupTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        ReaderController controller = reader.getController();
        // If the reader has no controller yet, the whole setup is skipped and nothing is
        // registered, opened or refreshed.
        if (controller != null) {
            // Views are initialised before any task bound to this controller is created or
            // registered.
            controller.initViews();
            // The three line-spacing tasks differ only in the integer passed: 161, 170 and 180
            // respectively.
            LineSpaceTask lineSpaceCloseTask = new LineSpaceTask(controller, 161);
            controller.actions.put("lineSpaceClose", lineSpaceCloseTask);
            LineSpaceTask lineSpaceMiddleTask = new LineSpaceTask(controller, 170);
            controller.actions.put("lineSpaceMiddle", lineSpaceMiddleTask);
            LineSpaceTask lineSpaceLooseTask = new LineSpaceTask(controller, 180);
            controller.actions.put("lineSpaceLoose", lineSpaceLooseTask);
            // Font size tasks take a step of +1 or -1.
            FontSizeTask increaseFontTask = new FontSizeTask(controller, 1);
            controller.actions.put("increaseFont", increaseFontTask);
            FontSizeTask decreaseFontTask = new FontSizeTask(controller, -1);
            controller.actions.put("decreaseFont", decreaseFontTask);
            // The boolean picks forward (true) or backward (false); the three-argument form used
            // for nextPageVoice passes an extra true flag.
            PageTurnTask nextPageTask = new PageTurnTask(controller, true);
            controller.actions.put("nextPage", nextPageTask);
            PageTurnTask previousPageTask = new PageTurnTask(controller, false);
            controller.actions.put("previousPage", previousPageTask);
            PageTurnTask nextPageVoiceTask = new PageTurnTask(controller, true, true);
            controller.actions.put("nextPageVoice", nextPageVoiceTask);
            CloseTask refreshPageTask = new CloseTask(controller);
            controller.actions.put("refreshPage", refreshPageTask);
            VolumeKeyScrollTask volumeKeyScrollForwardTask = new VolumeKeyScrollTask(controller, true);
            controller.actions.put("volumeKeyScrollForward", volumeKeyScrollForwardTask);
            VolumeKeyScrollTask volumeKeyScrollBackwardTask = new VolumeKeyScrollTask(controller, false);
            controller.actions.put("volumeKeyScrollBackward", volumeKeyScrollBackwardTask);
            // Each theme task is registered under the same string it is given, except the night
            // key, which passes defaultDark.
            ExpectedValueTask memoryTask = new ExpectedValueTask(controller, "memory");
            controller.actions.put("memory", memoryTask);
            ExpectedValueTask eyeFriendlyTask = new ExpectedValueTask(controller, "eye_friendly");
            controller.actions.put("eye_friendly", eyeFriendlyTask);
            ExpectedValueTask parchmentTask = new ExpectedValueTask(controller, "parchment");
            controller.actions.put("parchment", parchmentTask);
            ExpectedValueTask simpleTask = new ExpectedValueTask(controller, "simple");
            controller.actions.put("simple", simpleTask);
            ExpectedValueTask nightTask = new ExpectedValueTask(controller, "defaultDark");
            controller.actions.put("night", nightTask);
            ExpectedValueTask darkYellowTask = new ExpectedValueTask(controller, "darkyellow");
            controller.actions.put("darkyellow", darkYellowTask);
            ExpectedValueTask grayTask = new ExpectedValueTask(controller, "gray");
            controller.actions.put("gray", grayTask);
            ExitTask exitTask = new ExitTask(controller);
            controller.actions.put("exit", exitTask);
            // Menu setup, opening the book from the activity's intent and the refresh run only
            // after every action is in the map.
            reader.setupMenu(controller);
            reader.openBook(reader.getIntent(), null, false);
            reader.refreshReader();
        }
    }
}
