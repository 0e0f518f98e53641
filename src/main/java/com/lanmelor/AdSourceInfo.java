package com.lanmelor;

/**
 * The empty-ad ("afd_empty") entry of a banner material; the parser reads it but keeps no fields.
 */
public class AdSourceInfo {
}
