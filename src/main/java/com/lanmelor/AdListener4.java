package com.lanmelor;

/** Marks the reader's list adapters, holders and callbacks that the ad code may be handed. */
public interface AdListener4 {
}
