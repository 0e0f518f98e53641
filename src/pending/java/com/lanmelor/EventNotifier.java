package com.lanmelor;

public class EventNotifier {
}
