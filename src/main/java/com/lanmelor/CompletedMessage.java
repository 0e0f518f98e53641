/*
 * Empty marker interface; implementing it only tags a type.
 */
package com.lanmelor;

public interface CompletedMessage {
}
