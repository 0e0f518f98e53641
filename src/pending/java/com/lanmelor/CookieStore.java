package com.lanmelor;

public class CookieStore {
}
