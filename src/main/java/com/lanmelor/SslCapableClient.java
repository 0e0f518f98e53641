/*
 * Socket appender with SSL. start builds an SSLContext from the SSL configuration, wraps its
 * socket factory in a configurable factory with the configured parameters, and then starts the
 * base appender; getSocketFactory returns that factory. A default configuration is created on
 * first access if none was set. If any step in start throws, the error is reported through
 * addError and the base start is skipped.
 */
package com.lanmelor;

import ch.qos.logback.core.net.AbstractSocketAppender;
import ch.qos.logback.core.net.ssl.ConfigurableSSLSocketFactory;
import ch.qos.logback.core.net.ssl.SSLComponent;
import ch.qos.logback.core.net.ssl.SSLConfiguration;
import ch.qos.logback.core.net.ssl.SSLParametersConfiguration;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

public abstract class SslCapableClient<E>
        extends AbstractSocketAppender<E> implements SSLComponent
{

    public SocketFactory       socketFactory;
    public SSLConfiguration       config;

    @Override
    public void setSsl(SSLConfiguration sslConfig)
    {
        this.config = sslConfig;
    }

    @Override
    public SocketFactory getSocketFactory()
    {
        return socketFactory;
    }

    @Override
    public SSLConfiguration getSsl()
    {
        if (config == null)
        {
            config = new SSLConfiguration();
        }
        return config;
    }

    @Override
    public void start()
    {
        try
        {
            // Calls getSsl rather than reading the field, so a default configuration exists even
            // if setSsl was never called.
            SSLContext sslc = getSsl().createContext(this);
            SSLParametersConfiguration sc = getSsl().getParameters();
            // Gives the parameters this appender's logging context.
            sc.setContext(getContext());
            socketFactory = new ConfigurableSSLSocketFactory(sc, sslc.getSocketFactory());

            super.start();
        }
        catch (Exception e)
        {
            addError(e.getMessage(), e);
        }
    }



}
