package com.lanmelor;

/**
 * 资源设置。
 */
public class ResourceSetting extends BaseSetting {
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
    public String validate() {
        // An empty resource is reported and yields null rather than a valid result.
        if (StringUtil.isEmpty(resource)) {
            this.reportError("The \"resource\" property must be set.");

            return null;
        }

        // Valid only when ResourceFinder locates the named resource.
        return BaseSetting.validResult(ResourceFinder.findResource(resource) != null);
    }
}
