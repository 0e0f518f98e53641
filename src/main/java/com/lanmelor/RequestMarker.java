package com.lanmelor;

public interface RequestMarker {
}
