package com.allalio.risk.sdk.entity;

import java.util.List;

/**
 * The conditions of one risk scheme, as the risk config carries them: device risks, installed
 * apps, user behaviour, task-machine app counts, cities, device-ID risk types, sub-channels and
 * SSL certificate issuers. A missing block reads null and is not checked.
 */
public class RiskConditionBean {
    private List<String> device;
    private List<String> sslCert;
    private List<String> city;
    private List<String> ddiRisk;
    private List<String> cidRisk;
    private AppDTO app;
    private BehaviorDTO behavior;
    private MachineRiskDTO machineRiskControl;

    public List<String> getDevice() {
        return device;
    }

    public List<String> getSslCert() {
        return sslCert;
    }

    public List<String> getCity() {
        return city;
    }

    public List<String> getDdiRisk() {
        return ddiRisk;
    }

    public List<String> getCidRisk() {
        return cidRisk;
    }

    public AppDTO getApp() {
        return app;
    }

    public BehaviorDTO getBehavior() {
        return behavior;
    }

    public MachineRiskDTO getMachineRiskControl() {
        return machineRiskControl;
    }

    /**
     * Packages that must (not) be installed, and accessibility services that are allowed.
     */
    public static class AppDTO {
        private List<String> install;
        private List<String> notInstall;
        private List<String> removeobstacles;

        public List<String> getInstall() {
            return install;
        }

        public List<String> getNotInstall() {
            return notInstall;
        }

        public List<String> getRemoveobstacles() {
            return removeobstacles;
        }
    }

    public static class BehaviorDTO {
        private Integer adShowNum;
        private int deviceLoginMultipleAccounts;
        private int accountLoginMultipleDevices;
        private IsNatureWatchAdDTO isNatureWatchAd;

        public Integer getAdShowNum() {
            return adShowNum;
        }

        public int getDeviceLoginMultipleAccounts() {
            return deviceLoginMultipleAccounts;
        }

        public int getAccountLoginMultipleDevices() {
            return accountLoginMultipleDevices;
        }

        public IsNatureWatchAdDTO getIsNatureWatchAd() {
            return isNatureWatchAd;
        }
    }

    public static class IsNatureWatchAdDTO {
        private int isNatureWatchAdReachNum;
        private double isNatureWatchAdReachValue;

        public int getIsNatureWatchAdReachNum() {
            return isNatureWatchAdReachNum;
        }

        public double getIsNatureWatchAdReachValue() {
            return isNatureWatchAdReachValue;
        }
    }

    /**
     * Task-machine checks: few common apps, or many apps of the two task-app kinds (pg, xs),
     * optionally installed for some days.
     */
    public static class MachineRiskDTO {
        private NormalAppDTO normalApp;
        private PgAppDTO pgApp;
        private XsAppDTO xsApp;

        public NormalAppDTO getNormalApp() {
            return normalApp;
        }

        public PgAppDTO getPgApp() {
            return pgApp;
        }

        public XsAppDTO getXsApp() {
            return xsApp;
        }
    }

    public static class NormalAppDTO {
        private int normalAppNum;

        public int getNormalAppNum() {
            return normalAppNum;
        }
    }

    public static class PgAppDTO {
        private int pgAppNum;
        private PgInstallcheckDTO pgInstallcheck;

        public int getPgAppNum() {
            return pgAppNum;
        }

        public PgInstallcheckDTO getPgInstallcheck() {
            return pgInstallcheck;
        }
    }

    public static class PgInstallcheckDTO {
        private int pgAppInstallDay;
        private int installPgAppNum;

        public int getPgAppInstallDay() {
            return pgAppInstallDay;
        }

        public int getInstallPgAppNum() {
            return installPgAppNum;
        }
    }

    public static class XsAppDTO {
        private int xsAppNum;
        private XsInstallcheckDTO xsInstallcheck;

        public int getXsAppNum() {
            return xsAppNum;
        }

        public XsInstallcheckDTO getXsInstallcheck() {
            return xsInstallcheck;
        }
    }

    public static class XsInstallcheckDTO {
        private int xsAppInstallDay;
        private int installXsAppNum;

        public int getXsAppInstallDay() {
            return xsAppInstallDay;
        }

        public int getInstallXsAppNum() {
            return installXsAppNum;
        }
    }
}
