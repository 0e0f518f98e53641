/*
 * Logback server-socket receiver that listens over SSL. getSsl supplies the SSL settings, and
 * getServerSocketFactory builds an SSL context from them, binds their parameter configuration to
 * this receiver's logging context, and wraps the context's server socket factory so those
 * parameters are applied to the sockets it creates.
 */
package com.lanmelor;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLContext;
import ch.qos.logback.classic.net.server.ServerSocketReceiver;
import ch.qos.logback.core.net.ssl.ConfigurableSSLServerSocketFactory;
import ch.qos.logback.core.net.ssl.SSLComponent;
import ch.qos.logback.core.net.ssl.SSLConfiguration;
import ch.qos.logback.core.net.ssl.SSLParametersConfiguration;

public class SslHttpServer extends ServerSocketReceiver implements SSLComponent {
    public ServerSocketFactory serverSocketFactory;
    public SSLConfiguration sslConfig;

    @Override
    public void setSsl(SSLConfiguration settings) {
        this.sslConfig = settings;
    }

    @Override
    public SSLConfiguration getSsl() {
        // A configuration given through setSsl is used as it is; only when none is set is a
        // default created and kept for later calls.
        if(this.sslConfig == null) {
            this.sslConfig = new SSLConfiguration();
        }

        return this.sslConfig;
    }

    @Override
    public ServerSocketFactory getServerSocketFactory() throws Exception {
        // Built once and cached. Calling setSsl afterwards does not change the existing
        // factory.
        if(this.serverSocketFactory == null) {
            SSLContext sslContext = this.getSsl().createContext(this);
            SSLParametersConfiguration socketSetup = this.getSsl().getParameters();
            socketSetup.setContext(this.getContext());
            // The wrapper pairs the parameter configuration with the raw SSL socket factory.
            this.serverSocketFactory = new ConfigurableSSLServerSocketFactory(socketSetup, sslContext.getServerSocketFactory());
        }

        return this.serverSocketFactory;
    }
}
