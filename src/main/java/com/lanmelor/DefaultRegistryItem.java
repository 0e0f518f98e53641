package com.lanmelor;

/**
 * The item an InstanceRegistry hands out for a key that has none: it only records what it is
 * told.
 */
public class DefaultRegistryItem implements RegistryItem {
    public int id;
    public int status;
    public boolean active;
    public int current;
    public int total;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void update(int current, int total) {
        this.current = current;
        this.total = total;
    }

    @Override
    public void release() {
        active = false;
    }
}
