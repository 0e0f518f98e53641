package com.lanmelor;

/** Event on the novel bus (SharedService) telling that a view of the reader was clicked; ViewEventHandler forwards it. */
public class ViewEvent {
}
