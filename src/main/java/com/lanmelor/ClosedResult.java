package com.lanmelor;

public interface ClosedResult<T> {
}
