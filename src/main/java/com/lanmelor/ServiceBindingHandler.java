package com.lanmelor;

/** Handles {@link ServiceBinding}. */
public class ServiceBindingHandler {
}
