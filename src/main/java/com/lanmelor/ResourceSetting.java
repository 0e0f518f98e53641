/*
 * Logback property definer that reports, as a boolean string, whether a named resource can be
 * found through the class's own class loader.
 */
package com.lanmelor;

import ch.qos.logback.core.PropertyDefinerBase;
import ch.qos.logback.core.util.Loader;
import ch.qos.logback.core.util.OptionHelper;

/**
 * 资源设置。
 */
public class ResourceSetting extends PropertyDefinerBase {
    public String resource;

    /**
     * 设置资源。
     *
     * @param resource 资源。
     */
    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getResource() {
        return this.resource;
    }

    @Override
    public String getPropertyValue() {
        // With no resource set, an error is added to the logback status and null is returned
        // rather than "false".
        if (OptionHelper.isEmpty(resource)) {
            this.addError("The \"resource\" property must be set.");

            return null;
        }

        // booleanAsStr turns the lookup result into "true" or "false".
        return booleanAsStr(Loader.getResourceBySelfClassLoader(resource) != null);
    }
}
