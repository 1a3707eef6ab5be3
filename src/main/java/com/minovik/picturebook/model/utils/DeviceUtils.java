/*
 * Returns the device model name as Android's Build.MODEL reports it.
 */
package com.minovik.picturebook.model.utils;

import android.os.Build;

public class DeviceUtils {

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
