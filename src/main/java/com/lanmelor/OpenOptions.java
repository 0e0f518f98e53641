package com.lanmelor;

public class OpenOptions {
}
