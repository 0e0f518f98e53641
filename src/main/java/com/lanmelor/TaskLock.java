package com.lanmelor;

public class TaskLock {
}
