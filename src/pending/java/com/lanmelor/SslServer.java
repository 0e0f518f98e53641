package com.lanmelor;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLContext;

public abstract class SslServer<E> extends SocketServer<E> implements ServerConfigurable {
    public ServerSettings settings;
    public ServerSocketFactory serverSocketFactory;

    @Override
    public void setSettings(ServerSettings settings) {
        this.settings = settings;
    }

    @Override
    public ServerSettings getSettings() {
        // Created lazily, so this getter never returns null, even without a setSettings call.
        if (this.settings == null) {
            this.settings = new ServerSettings();
        }

        return this.settings;
    }

    @Override
    public ServerSocketFactory getSocketFactory() {
        return this.serverSocketFactory;
    }

    @Override
    public void start() {
        try {
            SSLContext context = this.getSettings().createSslContext(this);
            ServerSocketSetup setup = this.getSettings().getSocketConfig();
            setup.configure(this.getContext());
            // The factory must be assigned before super.start(), because getSocketFactory returns
            // this field.
            this.serverSocketFactory = new SslServerSocketFactory(setup, context.getServerSocketFactory());
            super.start();
        } catch (Exception e) {
            // Any failure is only logged. start() returns normally and the server is not started.
            this.logError(e.getMessage(), e);
        }

    }
}
