/*
 * Logback server-socket appender whose sockets use SSL. Settings come from setSsl or are created
 * empty on the first getSsl. start builds an SSL context and parameters from them, wraps the
 * context's server socket factory, and only then runs the base start.
 */
package com.lanmelor;

import ch.qos.logback.core.net.server.AbstractServerSocketAppender;
import ch.qos.logback.core.net.ssl.ConfigurableSSLServerSocketFactory;
import ch.qos.logback.core.net.ssl.SSLComponent;
import ch.qos.logback.core.net.ssl.SSLConfiguration;
import ch.qos.logback.core.net.ssl.SSLParametersConfiguration;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLContext;

public abstract class SslServer<E> extends AbstractServerSocketAppender<E> implements SSLComponent {
    public SSLConfiguration settings;
    public ServerSocketFactory serverSocketFactory;

    @Override
    public void setSsl(SSLConfiguration settings) {
        this.settings = settings;
    }

    @Override
    public SSLConfiguration getSsl() {
        // Creates default settings on first use, so callers never get null.
        if (this.settings == null) {
            this.settings = new SSLConfiguration();
        }

        return this.settings;
    }

    @Override
    public ServerSocketFactory getServerSocketFactory() {
        // Stays null unless start succeeds or the public field is set directly.
        return this.serverSocketFactory;
    }

    @Override
    public void start() {
        try {
            SSLContext context = this.getSsl().createContext(this);
            SSLParametersConfiguration setup = this.getSsl().getParameters();
            setup.setContext(this.getContext());
            // Built before super.start so the factory is in place when the base start runs; on any
            // exception the message goes to addError and super.start is skipped.
            this.serverSocketFactory = new ConfigurableSSLServerSocketFactory(setup, context.getServerSocketFactory());
            super.start();
        } catch (Exception e) {
            this.addError(e.getMessage(), e);
        }

    }
}
