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
        // With a null controller nothing below runs and no actions are registered.
        ReaderController controller = reader.getController();
        if (controller != null) {
            // Views are set up before any action is registered.
            controller.initViews();
            // The three line-spacing values rise from close to loose: 161, 170, 180.
            LineSpaceTask runnable = new LineSpaceTask(controller, 161);
            controller.actions.put("lineSpaceClose", runnable);
            LineSpaceTask runnable2 = new LineSpaceTask(controller, 170);
            controller.actions.put("lineSpaceMiddle", runnable2);
            LineSpaceTask runnable3 = new LineSpaceTask(controller, 180);
            controller.actions.put("lineSpaceLoose", runnable3);
            // Font size steps by one in either direction.
            FontSizeTask runnable4 = new FontSizeTask(controller, 1);
            controller.actions.put("increaseFont", runnable4);
            FontSizeTask runnable5 = new FontSizeTask(controller, -1);
            controller.actions.put("decreaseFont", runnable5);
            PageTurnTask runnable6 = new PageTurnTask(controller, true);
            controller.actions.put("nextPage", runnable6);
            PageTurnTask runnable7 = new PageTurnTask(controller, false);
            controller.actions.put("previousPage", runnable7);
            // The third argument sets the voice variant apart from plain next page.
            PageTurnTask runnable8 = new PageTurnTask(controller, true, true);
            controller.actions.put("nextPageVoice", runnable8);
            CloseTask runnable9 = new CloseTask(controller);
            controller.actions.put("refreshPage", runnable9);
            VolumeKeyScrollTask runnable10 = new VolumeKeyScrollTask(controller, true);
            controller.actions.put("volumeKeyScrollForward", runnable10);
            VolumeKeyScrollTask runnable11 = new VolumeKeyScrollTask(controller, false);
            controller.actions.put("volumeKeyScrollBackward", runnable11);
            ExpectedValueTask runnable12 = new ExpectedValueTask(controller, "memory");
            controller.actions.put("memory", runnable12);
            ExpectedValueTask runnable13 = new ExpectedValueTask(controller, "eye_friendly");
            controller.actions.put("eye_friendly", runnable13);
            ExpectedValueTask runnable14 = new ExpectedValueTask(controller, "parchment");
            controller.actions.put("parchment", runnable14);
            ExpectedValueTask runnable15 = new ExpectedValueTask(controller, "simple");
            controller.actions.put("simple", runnable15);
            // The action key "night" passes the value "defaultDark", so key and value differ here.
            ExpectedValueTask runnable16 = new ExpectedValueTask(controller, "defaultDark");
            controller.actions.put("night", runnable16);
            ExpectedValueTask runnable17 = new ExpectedValueTask(controller, "darkyellow");
            controller.actions.put("darkyellow", runnable17);
            ExpectedValueTask runnable18 = new ExpectedValueTask(controller, "gray");
            controller.actions.put("gray", runnable18);
            // Registering under a key already in the map replaces the earlier task.
            ExitTask runnable19 = new ExitTask(controller);
            controller.actions.put("exit", runnable19);
            // These calls run only after every action is in the map; keep them after the
            // registrations and in this order.
            reader.setupMenu(controller);
            FBReader readerActivity = reader;
            // Passes the activity's current intent, null and false.
            readerActivity.openBook(readerActivity.getIntent(), null, false);
            reader.refreshReader();
        }
    }
}
