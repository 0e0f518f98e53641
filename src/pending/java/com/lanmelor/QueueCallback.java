package com.lanmelor;

public class QueueCallback {
}
