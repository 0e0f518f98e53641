package com.lanmelor;

/**
 * This class declares nothing itself, so subclasses must implement all of AdSource.
 */
public abstract class AbstractAdSource implements AdSource {
}
