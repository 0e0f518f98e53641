// Stand-in for the Pangle (ByteDance ad SDK) annotation copy RestrictTo: marks library-internal API; no effect at run time.
package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RestrictTo {
    Scope[] value();

    enum Scope { LIBRARY, LIBRARY_GROUP }
}
