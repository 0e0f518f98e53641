package com.lanmelor;

/**
 * Abstract base giving subclasses a public hidden flag, false by default.
 */
public abstract class Hideable
{
    public boolean hidden = false;
}
