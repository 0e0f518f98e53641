package com.lanmelor;

public class HostContext {
}
