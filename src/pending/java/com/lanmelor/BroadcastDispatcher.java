/*
 * Dispatches a CloudMessage to the registry's listeners in enumeration order. When one accepts it,
 * a MessageEvent carrying the message body is posted on the bus.
 */
package com.lanmelor;

import java.util.Enumeration;

/**
 * Offers a message to the registered listeners until one of them handles it.
 */
public class BroadcastDispatcher implements MessageDispatcher {

    @Override
    public boolean dispatch(CloudMessage message) {
        boolean isSend = false;
        Enumeration pns = MessageListenerRegistry.getInstance().listeners.elements();
        MessageListener pn;
        if (pns != null) {
            // The loop stops at the first listener whose handle returns true, so later listeners
            // never see the message; null entries are skipped, and the result is false when none
            // accept.
            while (!isSend && pns.hasMoreElements()) {
                pn = (MessageListener) pns.nextElement();
                if ((null != pn) && pn.handle(message)) {
                    MessageBus.post(new MessageEvent(0L,
                            false, message.body, null));
                    isSend = true;
                }
            }
        }
        return isSend;
    }
}
