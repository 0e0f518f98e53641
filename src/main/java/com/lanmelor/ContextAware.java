package com.lanmelor;

public class ContextAware {
}
