package com.lanmelor;

public interface ActionBarContract {
}
