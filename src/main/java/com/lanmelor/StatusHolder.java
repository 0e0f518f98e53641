/*
 * Plain result holder: a code, a message, a success flag and an ItemData payload, all public and
 * mutable.
 */
package com.lanmelor;

public class StatusHolder {
    public int code;
    public String message;
    public Boolean success;
    public ItemData payload;

    public StatusHolder(int code, String message, boolean success, ItemData payload) {
        this.code = code;
        this.message = message;
        this.success = success;
        this.payload = payload;
    }
}
