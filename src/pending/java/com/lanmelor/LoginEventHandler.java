package com.lanmelor;

public class LoginEventHandler {
}
