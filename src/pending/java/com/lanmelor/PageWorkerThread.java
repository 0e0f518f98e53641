package com.lanmelor;

public class PageWorkerThread {
}
