package com.lanmelor;

/** Owner that a DefaultListener is created for. */
public interface ListenerHost {
}
