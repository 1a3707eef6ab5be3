/*
 * Holds an OS version and device model pair that MarketUtils.getSystemVersion serializes with
 * Gson, so the field names sysVersion and deviceModel become the JSON keys.
 */
package com.minovik.picturebook.model.utils;

public class DeviceSysVersion {
    private String sysVersion;
    private String deviceModel;

    public DeviceSysVersion(String sysVersion,String deviceModel){
        this.sysVersion=sysVersion;
        this.deviceModel=deviceModel;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
