package com.lanmelor;

public class HostAction {
}
