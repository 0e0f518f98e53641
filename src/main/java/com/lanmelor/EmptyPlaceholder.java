package com.lanmelor;

public final class EmptyPlaceholder {
}
