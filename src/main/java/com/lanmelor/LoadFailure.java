package com.lanmelor;

/** Why an image failed to load. */
public class LoadFailure {
}
