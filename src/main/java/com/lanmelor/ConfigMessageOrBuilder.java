package com.lanmelor;

/** The fields of a chapter entry message (ChapterEntryProto), as its builder ConfigBuilder2 holds them. */
public interface ConfigMessageOrBuilder {
}
