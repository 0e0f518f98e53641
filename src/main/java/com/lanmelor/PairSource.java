package com.lanmelor;

/** A source of a pair of values; {@link PairHolder} is one. */
public interface PairSource {
}
