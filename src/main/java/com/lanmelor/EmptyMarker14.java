package com.lanmelor;

// 空接口，标记用
public interface EmptyMarker14 {
}
