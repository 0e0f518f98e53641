package com.lanmelor;

public class LockHolder {

    public Object remove(String arg0) {
        return null;
    }
}
