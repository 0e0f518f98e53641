package com.lanmelor;

public class AccountInfo {
}
