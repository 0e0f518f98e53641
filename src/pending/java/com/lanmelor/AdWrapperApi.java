package com.lanmelor;

public interface AdWrapperApi {
}
