package com.lanmelor;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.BlockingQueue;

import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.spi.ContextAwareBase;
import ch.qos.logback.core.util.CloseUtil;

/** A socket peer: events written to it wait in its queue; run() sends them as serialized objects until closed. */
public class StreamProducerItem extends ContextAwareBase implements ProducerItem {
    public final String id;
    public final Socket socket;
    public BlockingQueue<Serializable> queue;

    public StreamProducerItem(String id, Socket socket) {
        this.id = "client " + id + ": ";
        this.socket = socket;
    }

    @Override
    public void setQueue(BlockingQueue<Serializable> queue) {
        this.queue = queue;
    }

    @Override
    public void write(Serializable event) {
        if (queue == null) {
            throw new IllegalStateException("client has no event queue");
        }
        queue.offer(event);
    }

    @Override
    public void close() {
        CloseUtil.closeQuietly(socket);
    }

    @Override
    public void run() {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(socket.getOutputStream());
            int count = 0;
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    out.writeObject(queue.take());
                    out.flush();
                    if (++count >= CoreConstants.OOS_RESET_FREQUENCY) {
                        count = 0;
                        out.reset();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } catch (SocketException e) {
            addInfo(id + e);
        } catch (IOException | RuntimeException e) {
            addError(id + e);
        } finally {
            if (out != null) {
                CloseUtil.closeQuietly(out);
            }
            close();
            addInfo(id + "connection closed");
        }
    }
}
