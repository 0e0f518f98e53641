package com.lanmelor;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLContext;

public class SslHttpServer extends NanoHttpServer implements ServerConfigurable {
    public ServerSocketFactory serverSocketFactory;
    public ServerSettings sslConfig;

    @Override
    public void setSslConfig(ServerSettings settings) {
        this.sslConfig = settings;
    }

    @Override
    public ServerSettings getSslConfig() {
        // Creates default settings on the first call, so this never returns null.
        if(this.sslConfig == null) {
            this.sslConfig = new ServerSettings();
        }

        return this.sslConfig;
    }

    @Override
    public ServerSocketFactory getServerSocketFactory() throws Exception {
        // Built once and cached. Calling setSslConfig afterwards does not change the existing
        // factory.
        if(this.serverSocketFactory == null) {
            SSLContext sslContext = this.getSslConfig().createSslContext(this);
            ServerSocketSetup socketSetup = this.getSslConfig().getSocketSetup();
            socketSetup.setContext(this.getContext());
            this.serverSocketFactory = new SslServerSocketFactory(socketSetup, sslContext.getServerSocketFactory());
        }

        return this.serverSocketFactory;
    }
}
