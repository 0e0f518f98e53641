/*
 * Models one step of a JSON path as a chain of links back to the root. depth counts steps from a
 * parentless node at 0. toString builds and caches the path, adding [key] for Integer keys and
 * .key otherwise: root, then key "items", then 2, then "name" gives $.items[2].name.
 */
package com.lanmelor;

import java.lang.reflect.Type;

/**
 * 路径节点，记录节点的深度、类型，父节点等
 *
 */
public class JsonPathNode {

    public final JsonPathNode parent;

    public transient String pathString;

    public final int depth;

    /**
     * 节点类型
     */
    public Type type;

    /**
     * 当前节点的值
     */
    public Object value;

    /**
     * 当前节点的key
     */
    public final Object key;

    public JsonPathNode(JsonPathNode parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
        this.depth = null == parent ? 0 : parent.depth + 1;
    }

    @Override
    public String toString() {
        if (null == pathString) {
            if (null == parent) {
                pathString = "$";
            } else if (key instanceof Integer) {
                pathString = parent.toString() + "[" + key + "]";
            } else {
                pathString = parent.toString() + "." + key;
            }
        }
        return pathString;
    }
}
