package com.lanmelor;

public class NetworkEventHandler {
}
