package com.lanmelor;

public interface DialogProvider {
}
