package com.lanmelor;

public class TaskStatusReporter {
}
