package com.lanmelor;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import ch.qos.logback.core.net.server.ServerSocketListener;

/** Accepts the socket server's peers: each connection becomes a peer that streams events to it. */
public class ServerSocketSupplier extends ServerSocketListener<ProducerItem> {
    public ServerSocketSupplier(ServerSocket serverSocket) {
        super(serverSocket);
    }

    @Override
    protected ProducerItem createClient(String id, Socket socket) throws IOException {
        return new StreamProducerItem(id, socket);
    }
}
