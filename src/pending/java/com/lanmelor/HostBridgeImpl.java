package com.lanmelor;

public class HostBridgeImpl {
}
