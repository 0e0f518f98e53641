package com.lanmelor;

public class ShowAdAttachListener {
}
