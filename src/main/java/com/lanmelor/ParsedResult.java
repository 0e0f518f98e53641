package com.lanmelor;

/**
 * What a parsed ad download entry yields; empty until the parser fills it.
 */
public class ParsedResult {
}
