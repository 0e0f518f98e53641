package com.lanmelor;

/** The statistics session of a login entry (built and dropped by NovelPayManager's login flows). */
public class SessionStarter {
}
