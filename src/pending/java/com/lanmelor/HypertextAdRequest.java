package com.lanmelor;

public class HypertextAdRequest {
}
