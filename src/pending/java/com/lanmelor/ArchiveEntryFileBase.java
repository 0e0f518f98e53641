package com.lanmelor;

public class ArchiveEntryFileBase {
}
