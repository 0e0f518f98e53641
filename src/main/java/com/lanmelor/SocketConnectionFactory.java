package com.lanmelor;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import ch.qos.logback.core.net.server.ServerSocketListener;

public class SocketConnectionFactory extends ServerSocketListener<ProducerItem> {

    public SocketConnectionFactory(ServerSocket socket){
        super(socket);
    }

    /**
     * Each socket handed in is wrapped in a StreamProducerItem under the given name.
     */
    @Override
    public ProducerItem createClient(String name, Socket socket) throws IOException {
        return new StreamProducerItem(name, socket);
    }
}
