package com.lanmelor;

import java.io.IOException;

public interface Serializer extends JsonSerializer {
    /**
     * Writes one value through the given serializer, together with the property it belongs to.
     */
    void serializeValue(JSONSerializer actualSerializer, Object value, PropertyInfo property) throws IOException;
}
