/*
 * Ignores the requested class and always returns a new FlagViewModel built with true.
 */
package com.lanmelor;

public class ViewModelFactory2 implements ModelFactory {
    @Override
    public <T extends Model> T create(Class<T> modelClass) {
        return (T) new FlagViewModel(true);
    }
}
