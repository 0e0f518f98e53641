package com.lanmelor;

public class LoaderThread {
}
