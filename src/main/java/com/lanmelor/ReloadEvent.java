package com.lanmelor;

/**
 * Posted when the shelf's books changed elsewhere (added, removed, grouped): the shelf reloads.
 */
public class ReloadEvent {
}
