/*
 * ModelFactory that builds models through their no-argument constructor by reflection.
 */
package com.lanmelor;

public class ReflectiveFactory2 implements ModelFactory {

    public static ReflectiveFactory2 instance;

    @Override
    public <T extends Model> T create(Class<T> modelClass) {
        // Both reflective failures are wrapped in a RuntimeException naming the class, so callers
        // need not catch checked exceptions.
        try {
            return modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(StringUtils3.concat("Cannot create an instance of ", modelClass), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(StringUtils3.concat("Cannot create an instance of ", modelClass), e);
        }
    }
}
