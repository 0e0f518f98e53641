package com.lanmelor;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> JsonTypeAdapter<T> create(Gson2 gson, TypeToken2<T> type) {
        Class<? super T> rawType = type.rawType;
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        } else {
            if (!rawType.isEnum()) {
                rawType = rawType.getSuperclass(); // handle anonymous subclasses
            }
            return new EnumNameAdapter(rawType);
        }
    }
}
