package com.lanmelor;

public class ActionDataCreator {
}
