package com.lanmelor;

/** Event handed to a {@link ChangeListener} for each data change. */
public class InPlayEvent {
}
