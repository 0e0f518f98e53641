/*
 * Captures an AlertController together with a content view and a button view, so that the static
 * call AlertController.a on the controller's A field and these views can be scheduled and run
 * later as a Runnable.
 */
package com.lanmelor;

import android.view.View;

import androidx.novel.appcompat.app.AlertController;

public class AlertSetupRunnable implements Runnable {
    public final AlertController controller;
    public final View contentView;
    public final View buttonView;

    public AlertSetupRunnable(AlertController controller, View contentView, View buttonView) {
        this.controller = controller;
        this.contentView = contentView;
        this.buttonView = buttonView;
    }

    @Override
    public void run() {
        AlertController.a(controller.A, this.contentView, buttonView);
    }
}
