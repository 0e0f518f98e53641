package com.lanmelor;

public class ApiClient {
}
