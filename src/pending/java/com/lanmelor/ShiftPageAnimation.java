package com.lanmelor;

public class ShiftPageAnimation {
}
