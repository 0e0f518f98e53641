package com.lanmelor;

public class ProgressListener2 {
}
