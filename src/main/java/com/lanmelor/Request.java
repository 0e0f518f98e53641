package com.lanmelor;

/** A message built by a BuilderBase, e.g. the saved reading state. */
public interface Request {
    boolean isInitialized();
}
