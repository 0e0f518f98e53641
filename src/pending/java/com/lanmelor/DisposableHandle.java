package com.lanmelor;

public class DisposableHandle {
}
