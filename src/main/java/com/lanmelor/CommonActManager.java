package com.lanmelor;

public class CommonActManager {
}
