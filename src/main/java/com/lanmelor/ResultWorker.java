package com.lanmelor;

/**
 * Marks the object that started a request whose errors a ResultForwarder2 forwards.
 */
public interface ResultWorker {
}
