package com.lanmelor;

public class AdModel {
}
