package com.lanmelor;

/**
 * The extra parameter type that tells a generated constructor apart from the plain one (the
 * protobuf builders' NEW_BUILDER overload); never instantiated.
 */
public final class SyntheticAccessMarker {
    private SyntheticAccessMarker() {
    }
}
