package com.lanmelor;

/** The MG feed view's shake sensor state, handed on with its click info. */
public class SplashCache {
}
