package com.lanmelor;

/**
 * An item kept in a registry under its id, with a status, an active flag and a position that an
 * update moves.
 */
public interface RegistryItem {
    int getId();

    void setStatus(int status);

    void setActive(boolean active);

    void update(int current, int total);

    void release();
}
