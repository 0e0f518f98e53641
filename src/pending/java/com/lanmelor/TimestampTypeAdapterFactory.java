package com.lanmelor;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> JsonTypeAdapter<T> create(Gson2 gson, TypeToken2<T> type) {
        // Only the exact Timestamp raw type is handled; any other type gets null.
        if (type.rawType != Timestamp.class) {
            return null;
        }

        // Timestamp values are read and written through the registered Date adapter.
        JsonTypeAdapter<Date> dateAdapter = gson.getAdapter(Date.class);

        return (JsonTypeAdapter<T>) new TimestampAdapter(this, dateAdapter);
    }
}
