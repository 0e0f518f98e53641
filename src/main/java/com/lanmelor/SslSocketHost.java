/*
 * Socket appender base that sends over SSL. The SSL configuration comes from setSsl or is created
 * as a default on demand, and start turns it into a socket factory before starting the plain
 * socket appender. getSocketFactory returns null until start has built the factory.
 */
package com.lanmelor;

import ch.qos.logback.core.net.AbstractSocketAppender;
import ch.qos.logback.core.net.ssl.ConfigurableSSLSocketFactory;
import ch.qos.logback.core.net.ssl.SSLComponent;
import ch.qos.logback.core.net.ssl.SSLConfiguration;
import ch.qos.logback.core.net.ssl.SSLParametersConfiguration;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

public abstract class SslSocketHost<E> extends AbstractSocketAppender<E> implements SSLComponent {

    public SSLConfiguration sslConfig;
    public SocketFactory socketFactory;

    /**
     * Sets the required socket information for SSL
     */
    @Override
    public void setSsl(SSLConfiguration serverSettings) {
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
    public SSLConfiguration getSsl() {
        if (sslConfig == null)
            this.sslConfig = new SSLConfiguration();

        return sslConfig;
    }


    @Override
    public void start() {
        try {
            // The context is created from the configuration with this appender as the
            // context-aware component; the configured SSL parameters are then tied to this
            // appender's logging context and wrapped around the context's socket factory.
            SSLContext sslContext = getSsl().createContext(this);
            SSLParametersConfiguration socketConfig = getSsl().getParameters();
            socketConfig.setContext(getContext());
            this.socketFactory = new ConfigurableSSLSocketFactory(socketConfig, sslContext.getSocketFactory());
            // super.start is reached only after the factory exists; any failure above is reported
            // through addError instead, and the parent start is skipped.
            super.start();

        } catch (Exception e) {
            addError(e.getMessage(), e);

        }
    }
}
