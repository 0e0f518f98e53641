package com.lanmelor;

/**
 * Delegate handed to SharedService when InstanceProvider creates it.
 */
public class SharedServiceDelegate {
}
