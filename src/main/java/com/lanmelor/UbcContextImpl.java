package com.lanmelor;

import com.baidu.ubc.IUBCContext;

/** The novel runtime's context for the statistics client (ServiceLocator.getUbcContext()). */
public class UbcContextImpl implements IUBCContext {
}
