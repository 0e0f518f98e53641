package com.lanmelor;

public class CancelHandlerTask {
}
