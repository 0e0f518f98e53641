package com.lanmelor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Reads and writes a Timestamp through the Date adapter; a JSON null reads as null.
 */
public class TimestampAdapter extends TypeAdapter<Timestamp> {
    public final TypeAdapter<Date> dateAdapter;

    public TimestampAdapter(TimestampTypeAdapterFactory factory, TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        return date == null ? null : new Timestamp(date.getTime());
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        dateAdapter.write(out, value);
    }
}
