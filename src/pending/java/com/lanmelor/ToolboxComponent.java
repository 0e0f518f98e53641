package com.lanmelor;

public class ToolboxComponent {
}
