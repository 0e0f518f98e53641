package com.lanmelor;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

public abstract class SslSocketHost<E> extends SocketHost<E> implements ServerConfigurable {

    public ServerSettings sslConfig;
    public SocketFactory socketFactory;

    /**
     * Sets the required socket information for SSL
     */
    @Override
    public void setSslConfig(ServerSettings serverSettings) {
        this.sslConfig = serverSettings;

    }

    @Override
    public SocketFactory getSocketFactory() {
        return this.socketFactory;
    }

    /**
     * Returns the SSL settings, creating default ones when none were set
     */
    @Override
    public ServerSettings getSslConfig() {
        if (sslConfig == null)
            this.sslConfig = new ServerSettings();

        return sslConfig;
    }


    @Override
    public void start() {
        try {
            // socketFactory is assigned only once the SSL context is built. On failure the error
            // is reported and super.start() is skipped.
            SSLContext sslContext = getSslConfig().createSslContext(this);
            ServerSocketSetup socketConfig = getSslConfig().getSocketConfig();
            socketConfig.setContext(getContext());
            this.socketFactory = new ConfiguredSocketFactory(socketConfig, sslContext.getSocketFactory());
            super.start();

        } catch (Exception e) {
            reportError(e.getMessage(), e);

        }
    }
}
