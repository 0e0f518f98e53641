/*
 * Fills fields of a view with presenter instances by reflection and tracks them so they can be
 * detached later. injectPlugins scans the target's declared fields for FieldMarker and creates
 * each marked field's type with its no-argument constructor. It then stores the instance in the
 * field, attaches the view and records the presenter. destroyPlugins detaches every recorded
 * presenter and empties the list.
 */
package com.lanmelor;

import com.hz.lib.xutil.common.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PluginInjector {

    public BaseView target;
    public List<BasePresenter> plugins;

    public PluginInjector(BaseView target) {
        this.target = target;
        this.plugins = new ArrayList<>();
    }

    public void injectPlugins() {
        Class<?> clazz = target.getClass();
        // getDeclaredFields covers only the target's own class, not fields inherited from
        // superclasses.
        Field[] fields = clazz.getDeclaredFields();
        FieldMarker[] inject;
        for (Field field : fields) {
            inject = field.getAnnotationsByType(FieldMarker.class);
            if (inject.length > 0) {
                try {
                    Class<? extends BasePresenter> type = (Class<? extends BasePresenter>) field.getType();
                    BasePresenter plugin = type.newInstance();
                    field.setAccessible(true);
                    field.set(target, plugin);
                    plugin.attachView(target);
                    plugins.add(plugin);
                } catch (Exception e) {
                    Logger.w(e.getMessage());
                }
            }
        }
    }

    public void destroyPlugins(){
        if (plugins == null){
            return;
        }
        for (BasePresenter plugin :plugins){
            plugin.detachView();
        }
        plugins.clear();
    }
}
