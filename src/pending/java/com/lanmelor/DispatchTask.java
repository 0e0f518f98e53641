/*
 * Runnable that, when run, makes the controller dispatch the stored request to the stored
 * listener, so the call can be queued and run later.
 */
package com.lanmelor;

public class DispatchTask implements Runnable {

    public final Controller owner;
    public final Request2 request;
    public final Listener2 listener;

    public DispatchTask(Controller controller, Request2 request2, Listener2 listener2) {
        this.owner = controller;
        this.request = request2;
        this.listener = listener2;
    }

    @Override
    public void run() {
        this.owner.dispatch(this.request, this.listener);
    }
}
