package com.lanmelor;

public class AccessMarker {
}
