package com.lanmelor;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketConnectionFactory extends ThreadedSocketServer<Connection> {

    public SocketConnectionFactory(ServerSocket socket){
        super(socket);
    }

    /**
     * Each socket handed in is wrapped in a ClientConnection under the given name.
     */
    @Override
    public Connection createConnection(String name, Socket socket) throws IOException {
        return new ClientConnection(name, socket);
    }
}
