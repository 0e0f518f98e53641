package com.lanmelor;

public class DialogInputModel {
}
