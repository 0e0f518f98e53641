package com.lanmelor;

/** Makes model objects of a requested class. */
public interface ModelFactory {
    <T extends Model> T create(Class<T> modelClass);
}
