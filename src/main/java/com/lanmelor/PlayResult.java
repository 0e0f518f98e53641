package com.lanmelor;

public class PlayResult {
    public java.util.Map<Integer, PlayItem> items = new java.util.HashMap<>();
    public Object key;
    public Object state;
}
