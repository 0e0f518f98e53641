package com.lanmelor;

public class NetTask {
}
