package com.lanmelor;

public class SQLiteCallback {
}
