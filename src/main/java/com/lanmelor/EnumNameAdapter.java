/*
 * Converts enum constants to and from JSON strings for Gson, using each constant's @SerializedName
 * value when present and its declared name otherwise. The constructor builds both lookup maps once
 * from the enum class, and write and read only consult them. For example, a constant FOO annotated
 * with value "foo" and alternate "f" reads from "foo" or "f" and always writes as "foo".
 */
package com.lanmelor;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.stream.JsonToken;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class EnumNameAdapter<T extends Enum<T>> extends TypeAdapter<T> {
    public final Map<String, T> nameToConstant = new HashMap<>();
    public final Map<T, String> constantToName = new HashMap<>();

    public EnumNameAdapter(Class<T> cls) {
        try {
            for (T constant : cls.getEnumConstants()) {
                String name = constant.name();
                // Each enum constant is a public field of the same name, so getField finds it
                // here; the catch only turns the checked exception into an error.
                SerializedName annotation = cls.getField(name).getAnnotation(SerializedName.class);
                if (annotation != null) {
                    name = annotation.value();
                    for (String str : annotation.alternate()) {
                        // Alternates are put before the primary name and later puts overwrite, so
                        // a name shared by two constants resolves to whichever was put last.
                        this.nameToConstant.put(str, constant);
                    }
                }
                this.nameToConstant.put(name, constant);
                this.constantToName.put(constant, name);
            }
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void write(JsonWriter jsonOut, T t) throws IOException {
        jsonOut.value(t == null ? null : this.constantToName.get(t));
    }

    @Override
    public T read(JsonReader jsonIn) throws IOException {
        if (jsonIn.peek() == JsonToken.NULL) {
            jsonIn.nextNull();
            return null;
        }
        // A string matching no name or alternate yields null rather than an error.
        return this.nameToConstant.get(jsonIn.nextString());
    }
}
