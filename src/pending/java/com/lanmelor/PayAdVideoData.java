package com.lanmelor;

public class PayAdVideoData {
}
