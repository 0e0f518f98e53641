package com.hz.wzsdk.common.http;

import java.util.List;

/**
 * One entry of the server's domain pool: its use type (4 the API base, 2 the H5 domain, 3 the
 * activity H5 domain) and its domain names.
 */
public class DomainPoolBean {
    private int useType;
    private List<DomainNameBean> domainNameList;

    public int getUseType() {
        return useType;
    }

    public List<DomainNameBean> getDomainNameList() {
        return domainNameList;
    }

    public static class DomainNameBean {
        private String domainName;

        public String getDomainName() {
            return domainName;
        }
    }
}
