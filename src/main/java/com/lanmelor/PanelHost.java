package com.lanmelor;

/** The page a panel belongs to. */
public interface PanelHost {
}
