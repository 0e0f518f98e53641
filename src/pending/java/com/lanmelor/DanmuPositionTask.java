package com.lanmelor;

public class DanmuPositionTask {
}
