package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

/**
 * A label on an app or task (shown as a chip).
 */
public class Tag implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
