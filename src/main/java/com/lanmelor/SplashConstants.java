package com.lanmelor;

/**
 * Declares no members, and final prevents subclassing.
 */
public final class SplashConstants {
}
