// Stand-in for a Pangle/CSJ SDK internal (the ugeno template animation's property, obfuscated, not served): only the
// properties and members the app's copied keyframe animators use.
package com.bytedance.adsdk.ugeno.d;

public enum p {
    TRANSLATE("translate", "translation"), SCALE("scale", "scale");

    private final String type;
    private final String property;

    p(String type, String property) {
        this.type = type;
        this.property = property;
    }

    /** The property of a template animation type, or null for one it does not know. */
    public static p dq(String type) {
        for (p value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return null;
    }

    /** The template's animation type. */
    public String ox() {
        return type;
    }

    /** The view property the animator drives. */
    public String d() {
        return property;
    }
}
