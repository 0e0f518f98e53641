// Stand-in for the Baidu UBC statistics SDK: the external-parameters type the host hands to the client (no member is called).
package com.baidu.ubc;

public interface IUBCExternalParamsContext {
}
