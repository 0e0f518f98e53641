/*
 * Wraps a protobuf input stream and extension registry into a ChainRequestTask through the
 * factory's create override.
 */
package com.lanmelor;

import com.google.protobuf.ExtensionRegistryLite;

import com.google.protobuf.CodedInputStream;

import lib.core.chain.request.impl.ChainRequestTask;

public class ObjectFactoryImpl extends ObjectFactory2 {
    @Override
    public Object create(CodedInputStream request, ExtensionRegistryLite chainContext) {
        // Each call constructs a new task object.
        return new ChainRequestTask(request, chainContext, null);
    }
}
