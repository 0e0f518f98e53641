/*
 * Gson factory that builds a TimestampAdapter on Gson's Date adapter, and only when the raw type
 * is exactly Timestamp. For any other type, subclasses included, it returns null, so Gson tries
 * its other factories.
 */
package com.lanmelor;

import java.sql.Timestamp;
import java.util.Date;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class TimestampTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != Timestamp.class) {
            return null;
        }

        TypeAdapter<Date> dateAdapter = gson.getAdapter(Date.class);

        return (TypeAdapter<T>) new TimestampAdapter(this, dateAdapter);
    }
}
