package com.lanmelor;

import java.io.Serializable;
import java.util.concurrent.BlockingQueue;

import ch.qos.logback.core.net.server.Client;
import ch.qos.logback.core.spi.ContextAware;

/** A connected peer of the socket server: events written to it wait in its queue until sent. */
public interface ProducerItem extends Client, ContextAware {
    void setQueue(BlockingQueue<Serializable> queue);

    void write(Serializable event);
}
