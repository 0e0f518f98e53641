/*
 * Single callback that receives one boolean per toggle.
 */
package com.lanmelor;

public interface ToggleListener {
    void onToggled(boolean z);
}
