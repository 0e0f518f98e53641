package com.lanmelor;

public class EventSubmitter {
}
