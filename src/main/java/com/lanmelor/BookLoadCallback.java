package com.lanmelor;

public interface BookLoadCallback<T> {
}
