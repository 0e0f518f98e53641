package com.lanmelor;

public class LoginRequest {
}
