package com.lanmelor;

public class Hyperlink {
    public Object kind;
    public Object target;
}
