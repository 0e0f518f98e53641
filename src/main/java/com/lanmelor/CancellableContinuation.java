package com.lanmelor;

public class CancellableContinuation<T> {
}
