/*
 * Creates model instances by reflection. Classes assignable to AbstractListItem are built through
 * a public constructor that takes an Application, and all other classes through their no-argument
 * constructor. Every reflective failure is rethrown as a RuntimeException whose message names the
 * class and whose cause is the original exception.
 */
package com.lanmelor;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public class ViewModelFactory extends ReflectiveFactory2 {
    public static ViewModelFactory instance2;
    /**
     * Handed to every Application-taking constructor; if it is null, those models receive null.
     */
    public Application application;

    @Override // com.lanmelor.ReflectiveFactory2
    public <T extends Model> T create (Class<T> modelClass) {
        if (!AbstractListItem.class.isAssignableFrom(modelClass)) {
            try {
                // Needs an accessible no-argument constructor; an abstract class or interface ends
                // in InstantiationException.
                return modelClass.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(StringUtils3.concat("Cannot create an instance of ", modelClass), e);
            } catch (IllegalAccessException e2) {
                throw new RuntimeException(StringUtils3.concat("Cannot create an instance of ", modelClass), e2);
            }
        } else {
            try {
                // Example: an AbstractListItem subclass that has only a no-argument constructor
                // fails here with NoSuchMethodException, which is then wrapped.
                return modelClass.getConstructor(Application.class).newInstance(this.application);
            } catch (NoSuchMethodException e3) {
                throw new RuntimeException(StringUtils3.concat("Cannot create an instance of ", modelClass), e3);
            } catch (IllegalAccessException e4) {
                throw new RuntimeException(StringUtils3.concat("Cannot create an instance of ", modelClass), e4);
            } catch (InstantiationException e5) {
                throw new RuntimeException(StringUtils3.concat("Cannot create an instance of ", modelClass), e5);
            } catch (InvocationTargetException e6) {
                throw new RuntimeException(StringUtils3.concat("Cannot create an instance of ", modelClass), e6);
            }
        }
    }

    public ViewModelFactory(Application application) {
        this.application = application;
    }
}
