package com.lanmelor;

public class BridgeHost {
}
