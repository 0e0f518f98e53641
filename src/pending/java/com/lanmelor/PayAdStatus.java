package com.lanmelor;

public class PayAdStatus {
}
