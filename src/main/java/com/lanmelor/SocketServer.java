/*
 * Runs a logback appender as a TCP server that sends each logged event to the connected clients.
 * start opens a server socket from the port, backlog and host settings, wraps it in a connection
 * listener and a pooled runner, and submits that runner to the context's scheduled executor.
 * append encodes each event once and has the runner write it to every client, and stop shuts the
 * runner down.
 */
package com.lanmelor;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;

import javax.net.ServerSocketFactory;

import ch.qos.logback.core.AppenderBase;
import ch.qos.logback.core.net.server.ClientVisitor;
import ch.qos.logback.core.net.server.ServerListener;
import ch.qos.logback.core.net.server.ServerRunner;
import ch.qos.logback.core.spi.PreSerializationTransformer;

public abstract class SocketServer<E> extends AppenderBase<E> {

    public static final int DEFAULT_BACKLOG = 50;
    public static final int DEFAULT_POOL_SIZE = 100;

    /**
     * Port, backlog, host and pool size are read only inside start, so changing them afterwards
     * leaves the running socket unchanged.
     */
    public int port = 4560;
    public int backlog = DEFAULT_BACKLOG;
    public String host;
    public int poolSize = DEFAULT_POOL_SIZE;

    /**
     * Null until start succeeds; AppenderBase only hands events to append while started, which
     * keeps this set there.
     */
    public ServerRunner<ProducerItem> serverTask;

    /**
     * The  port on which server socket is to listen.
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * @return the port on which this server listens.
     */
    public int getPort() {
        return port;
    }

    /**
     * The address to bind the server to.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /**
     * Size the socket backlog.
     */
    public void setBacklog(int backlog) {
        this.backlog = backlog;
    }

    public int getBacklog() {
        return backlog;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    @Override
    public void append(E e) {

        if (e == null) {
            return;
        }

        prepareMessage(e);

        // Encoding happens once per event, and the same Serializable is written to each client.
        final Serializable encoded = getEncoder().transform(e);

        serverTask.accept(new ClientVisitor<ProducerItem>() {
            @Override
            public void visit(ProducerItem peer) {
                peer.write(encoded);
            }
        });
    }

    public abstract PreSerializationTransformer<E> getEncoder();

    public abstract void prepareMessage(E e);

    public ServerRunner<ProducerItem> wrapWithExecutor(ServerListener<ProducerItem> supplier, Executor executor) {
        return new BoundedQueueProducer(supplier, executor, getPoolSize());
    }

    public ServerListener<ProducerItem> wrapServerSocket(ServerSocket serverSocket) {
        return new SocketConnectionFactory(serverSocket);
    }

    /**
     * @return the default server socket factory
     */
    public ServerSocketFactory getSocketFactory() throws Exception {
        return ServerSocketFactory.getDefault();
    }

    @Override
    public void start() {

        if (isStarted()) return;

        try {
            ServerSocket serverSocket = getSocketFactory().createServerSocket(getPort(), getBacklog(), getBindAddress());
            serverTask = wrapWithExecutor(wrapServerSocket(serverSocket), getContext().getScheduledExecutorService());
            serverTask.setContext(getContext());
            getContext().getScheduledExecutorService().execute(serverTask);
            // The appender is marked started only after the runner is submitted; any earlier
            // exception is caught below and leaves it stopped.
            super.start();
        } catch (Exception e) {
            addError("server startup error: " + e, e);
        }
    }

    @Override
    public void stop() {

        if (!isStarted()) return;

        try {
            serverTask.stop();
            // If serverTask.stop throws, this call is skipped and the appender still reports
            // itself started.
            super.stop();
        } catch (IOException ex) {
            addError("server shutdown error: " + ex, ex);
        }
    }

    public InetAddress getBindAddress() throws UnknownHostException {
        // A null host gives a null bind address, so the socket accepts on any local address. An
        // unresolvable name throws, which start reports as a startup error.
        return getHost() == null ? null : InetAddress.getByName(getHost());
    }
}
