package com.lanmelor;

public class VideoAdHolder {
}
