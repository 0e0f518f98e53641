package com.lanmelor;

public class VideoKernel {
}
