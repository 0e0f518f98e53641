package com.lanmelor;

/**
 * The ad settings the reader hands to the novel ad pool.
 */
public class AdSetting {
}
