package com.lanmelor;

public interface Marker20 {}
