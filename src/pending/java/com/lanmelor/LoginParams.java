package com.lanmelor;

public class LoginParams {
}
