package com.lanmelor;

/** The "link" part of a novel server reply (notification and sign-in commands); ServerResponse keeps it. */
public class LinkInfo {
}
