package com.lanmelor;

/**
 * A request to show the novel account login.
 */
public class LoginRequest {
}
