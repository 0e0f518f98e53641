package com.lanmelor;

/**
 * Posted on the novel event bus when a purchase ends; subscribers reload prices and lists.
 */
public class PayEvent {
}
