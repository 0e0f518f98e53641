package com.hz.wzsdk.core.entity;

import com.hz.wzsdk.common.http.BaseResultBean;

/**
 * Reply of the earn SDK's endpoints (ApiService, ApiService2, ApiService3); see BaseResultBean.
 */
public class ResultBean extends BaseResultBean {
}
