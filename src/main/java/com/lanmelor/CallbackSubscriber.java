package com.lanmelor;

public class CallbackSubscriber {

    public CallbackSubscriber(EventCallback arg0) {
    }
}
