/*
 * Declares a class implementing AdSource with no members of its own.
 */
package com.lanmelor;

public class DownloadQueue implements AdSource {}
