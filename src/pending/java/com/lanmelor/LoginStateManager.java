package com.lanmelor;

public class LoginStateManager {
}
