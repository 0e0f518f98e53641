package com.hz.sdk.core.json;

import java.util.ArrayList;

/**
 * The list of records a stat request sends as one JSON array.
 */
public class JSet<T> extends ArrayList<T> {
}
