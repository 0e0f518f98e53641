package com.lanmelor;

public class ReadFlowHistoryTask {
}
