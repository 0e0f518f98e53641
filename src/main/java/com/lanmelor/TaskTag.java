package com.lanmelor;

/** Names the request task a network callback belongs to (ResponseStringCallback takes one). */
public class TaskTag {
}
