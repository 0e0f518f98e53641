package com.lanmelor;

/** A scheme interceptor an InterceptorChain holds by name. */
public interface Interceptor2 {
}
