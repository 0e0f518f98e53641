package com.lanmelor;

import lib.core.chain.request.impl.ChainRequestTask;

public class ObjectFactoryImpl extends ObjectFactory2 {
    @Override
    public Object create(Request3 request, ChainContext chainContext) {
        return new ChainRequestTask(request, chainContext, null);
    }
}
