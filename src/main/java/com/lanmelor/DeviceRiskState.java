package com.lanmelor;

/**
 * Fields are public and mutable. Until set, strings are null, ints 0 and booleans false.
 */
public abstract class DeviceRiskState {
    public String simulator; // 模拟器--
    public String usb; // USB调试｜USB Debug--
    public String adb; // ADB调试｜ADB Debug--
    public int mtCode;
    public String root; // Root状态｜Root Status--
    public String vpn;  // 私设VPN｜Private VPN--
    public int xposed; // Xposed框架--
    public String openProxy; // 代理IP｜Proxy IP--
    public String camera;
    public boolean sslCert;
    public String unlockBL;
    public String unsim;
    public String nature;
    public boolean multiOpen;// 可能在使用「应用多开器」--
    public String accessibility; // 无障碍功能｜Accessibility--
    public String qmRisk;
}
