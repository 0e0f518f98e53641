package com.lanmelor;

public class TtsRolesHelper {
}
