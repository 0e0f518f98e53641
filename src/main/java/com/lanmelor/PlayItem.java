package com.lanmelor;

public class PlayItem {
    public Object info;
    public Object key;
}
