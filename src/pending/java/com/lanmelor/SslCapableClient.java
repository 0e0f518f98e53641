package com.lanmelor;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

public abstract class SslCapableClient<E>
        extends SocketClientBase<E>
        implements SslConfigProvider
{

    public SocketFactory       socketFactory;
    public SslConfig       config;

    @Override
    public void setConfig(SslConfig sslConfig)
    {
        this.config = sslConfig;
    }

    @Override
    public SocketFactory getSocketFactory()
    {
        return socketFactory;
    }

    @Override
    public SslConfig getConfig()
    {
        // Creates a default config on first use, so start never works on a null config.
        if (config == null)
        {
            config = new SslConfig();
        }
        return config;
    }

    @Override
    public void start()
    {
        try
        {
            // The socket factory is assigned before super.start(), because getSocketFactory
            // returns this field.
            SSLContext sslc = getConfig().createContext(this);
            SocketConfig sc = getConfig().getParameters();
            sc.setContext(getContext());
            socketFactory = new SslSocketFactoryWrapper(sc, sslc.getSocketFactory());

            super.start();
        }
        catch (Exception e)
        {
            reportError(e.getMessage(), e);
        }
    }



}
