/*
 * Base id provider that reads an id from a bound service. Subclasses supply the intent and a
 * converter from the service to a string. fetchIdInfo runs a ServiceQueryTask with them and wraps
 * a non-empty result in IdInfo. Support is decided by DidStore.checkService for the subclass's
 * service action, reached through a FunctionCaller.
 */
package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public abstract class AbstractServiceProvider<SERVICE> implements IdProvider {
    public final String serviceAction;

    public final FunctionCaller<Boolean> serviceIdFetcher = new FunctionCaller() {
        @Override
        public Object invoke(Object[] objects) {
            // Reads the Context from the first argument and checks it against this provider's
            // service action.
            return DidStore.checkService((Context) objects[0], AbstractServiceProvider.this.serviceAction);
        }
    };

    public abstract Intent createIntent(Context context);

    public abstract ServiceQueryTask.ResultConverter<SERVICE, String> getResultConverter();

    public AbstractServiceProvider(String serviceAction) {
        this.serviceAction = serviceAction;
    }

    @Override
    public IdInfo fetchIdInfo(@NonNull Context context) {
        Intent intent = this.createIntent(context);
        ServiceQueryTask.ResultConverter<SERVICE, String> converter = this.getResultConverter();
        String id = (String) (new ServiceQueryTask<>(context, intent, converter)).execute();
        IdInfo idInfo = null;
        // A null or empty id returns null instead of an IdInfo with no id.
        if (!TextUtils.isEmpty(id)) {
            idInfo = new IdInfo();
            idInfo.id = id;
        }

        return idInfo;
    }

    @Override
    public boolean isSupported(Context context) {
        // A null context reports unsupported without checking the service.
        return context != null ? this.serviceIdFetcher.get(context) : false;
    }
}
