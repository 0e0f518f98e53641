/*
 * Describes a node's location as the LocatorProvider class name plus @line:column from its SAX
 * locator, or @NA:NA when none is set.
 */
package com.lanmelor;

import org.xml.sax.Locator;

public class LocatedNodeWrapper extends BaseNode {

    public LocatedNodeWrapper(LoggerContext context, LocatorProvider replaceable) {
        super(context, replaceable);
    }

    @Override
    public Object describeLocation() {
        // The base result is cast directly to LocatorProvider, so it must be one.
        LocatorProvider replaceable = (LocatorProvider) super.describeLocation();
        Locator locator = replaceable.locator;
        if (locator != null) {
            return LocatorProvider.class.getName() + "@" + locator.getLineNumber() + ":" + locator.getColumnNumber();
        } else {
            return LocatorProvider.class.getName() + "@NA:NA";
        }
    }
}
