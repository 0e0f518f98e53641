package com.lanmelor;

import com.baidu.ubc.IUBCExternalParamsContext;

/** The novel runtime's external parameters for the statistics client (ServiceLocator.getUbcExternalParams()). */
public class UbcExternalParamsImpl implements IUBCExternalParamsContext {
}
