/*
 * Captures an alert controller and two views, and when run passes the controller's g field and
 * both views, in the order they were given, to AlertController's static a method.
 */
package com.lanmelor;

import android.view.View;

import androidx.novel.appcompat.app.AlertController;

public class AlertSetupRunnable2 implements Runnable {

    public final AlertController controller;
    public final View firstView;
    public final View secondView;

    public AlertSetupRunnable2(AlertController controller, View firstView, View secondView) {
        this.controller = controller;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        // The views are passed in the order they were given to the constructor.
        AlertController.a(controller.g, firstView, secondView);
    }
}
