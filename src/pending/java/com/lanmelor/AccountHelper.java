package com.lanmelor;

public class AccountHelper {
}
