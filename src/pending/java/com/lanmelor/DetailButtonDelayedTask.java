package com.lanmelor;

public class DetailButtonDelayedTask {
}
