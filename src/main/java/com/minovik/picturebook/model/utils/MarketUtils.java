/*
 * Static helpers for device and app identity, toasts, version comparison, installed-app lookup and
 * opening the store listing. The helpers share no state beyond the log tag; each one takes a
 * Context or plain strings and works on its own. getSystemVersion and getUniqueID build
 * identifying strings and log them. getAppVersionInfo reads this package's own version.
 * hasNewVersion compares dotted version strings one segment at a time.
 */
package com.minovik.picturebook.model.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MarketUtils {
    private static final String TAG = "MarketUtil";

    public static String getSystemVersion() {
        // SDK_INT is the API level number, so this reads like "Android 28", not a release name.
        String sysVersion = "Android " + Build.VERSION.SDK_INT; // 系统版本号
        String deviceModel = DeviceUtils.getDeviceModel() ;
        DeviceSysVersion entity=new DeviceSysVersion(sysVersion,deviceModel);
        Gson gson=new Gson();
        String json = gson.toJson(entity);
        Log.i("dInfo",json);
        return json;
    }

    /**
     * 获取设备的唯一标识，由设备id、sim卡序列号和android id运算得出
     */
    public static final String getUniqueID(Context context) {
        if (null == context) {
            return null;
        }
        Context application = context.getApplicationContext();
        TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the phone state permission only the android id tells devices apart.
        boolean phoneState = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        // Appending "" turns a null value into the text "null", so the hashing below never sees
        // null; without the permission, these two parts hash to the same constant on every device.
        String did = (phoneState ? tm.getDeviceId() : null) + "";
        String si = (phoneState ? tm.getSimSerialNumber() : null) + "";
        String androidID = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID) + "";
        long did_hash = did.hashCode();
        // Masking keeps the SIM hash in the low 32 bits without sign extension; otherwise a
        // negative hash would fill the upper half with ones and erase the device-id hash after the
        // OR.
        long si_hash = si.hashCode() & 0xffffffffL;
        // Example: a device-id hash of 1 and a SIM hash of -1 give 0x00000001FFFFFFFF.
        long did_si_hash = (did_hash << 32) | si_hash;
        // This hash is not masked; it fills the UUID's most significant 64 bits whole,
        // sign-extended when negative.
        long androidID_hash = androidID.hashCode();
        UUID deviceUuid = new UUID(androidID_hash, did_si_hash);
        String uniqueId = deviceUuid.toString();
        Log.i("uniqueId",uniqueId);
        return uniqueId;
    }

    //手机app版本号和版本名称
    public enum TYPE_VERSION {
        /**
         * Only one constant exists, so any other argument, including null, takes the version name
         * branch.
         */
        TYPE_VERSION_CODE
    }

    public static final String getAppVersionInfo(Context context, TYPE_VERSION typeVersion) {
        if (null == context) {
            return null;
        }
        String versionCode = null;
        String versionName = null;
        Context application = context.getApplicationContext();
        PackageManager pm = application.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(application.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, both results stay null.
            versionCode = null;
        }
        if (typeVersion == TYPE_VERSION.TYPE_VERSION_CODE) {
            Log.i("versionCode",versionCode);
            return versionCode;
        } else {
            Log.i("versionName",versionName);
        }
        return versionName;
    }

    /**
     * 显示短消息
     */
    public static void showToast(Context cxt, String message) {
        Toast.makeText(cxt, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 从非主线程显示消息，time毫秒后取消
     */
    public static void showToastOther(final Activity activity, final String word, final long time) {
        // Toast needs a thread with a Looper, so posting to the UI thread lets worker threads call
        // this.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // LENGTH_LONG is the upper limit; the delayed cancel below hides the toast earlier
                // when time is shorter.
                final Toast toast = Toast.makeText(activity, word, Toast.LENGTH_LONG);

                toast.show();
                // This Handler binds to the main looper because it is created inside
                // runOnUiThread.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        toast.cancel();
                    }
                }, time);

            }
        });

    }

    /**
     * 显示长消息
     */
    public static void showLongToast(Context cxt, String message) {
        Toast.makeText(cxt, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 版本号比较
     *
     * @return 比较当前版本(versionOld)和服务器上最新版本(versionTarget)，
     * 如果需要升级则返回为true，否则返回为false
     */
    public static boolean hasNewVersion(String versionOld, String versionTarget) {
        if (null == versionOld) {
            return false;
        }
        if (null == versionTarget) {
            return false;
        }
        // Dots become underscores because split takes a regex, where a bare "." would match every
        // character.
        versionOld = versionOld.replace(".", "_");
        versionTarget = versionTarget.replace(".", "_");
        if (TextUtils.isEmpty(versionOld) || TextUtils.isEmpty(versionTarget)) {
            return false;
        }
        String[] archiveVersion = versionOld.split("_");
        String[] remoteVersion = versionTarget.split("_");
        try {
            // A string of only dots, such as ".", becomes "_", which splits to an empty array and
            // is treated as no update.
            if (archiveVersion.length <= 0 || remoteVersion.length <= 0) {
                return false;
            } else {
                int length = archiveVersion.length;
                int remoteLength = remoteVersion.length;
                // The loop walks only the remote segments and counts missing local ones as 0. So
                // "1.2" against "1.2.1" is true, while "1.2.1" against "1.2" ends false, because
                // the extra local segment is never read.
                for (int i = 0; i < remoteLength; i++) {
                    int archive = (length >  i ? Integer.parseInt(archiveVersion[i]) : 0);
                    int remote = Integer.parseInt(remoteVersion[i]);
                    if (remote > archive) {
                        return true;
                    }else if(remote < archive){
                        return false;
                    }
                }
            }
        } catch (NumberFormatException e) {
            // Any non-numeric segment, such as "1.0-beta", makes the whole check report no update.
            return false;
        }
        // Equal versions reach here after every segment matches.
        return false;
    }

    /**
     * 手机是否安装名称为appName的应用程序
     */
    public static boolean hasApp(Context context, String appName) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                // The check matches the user-visible label, not the package name, with an exact
                // whole-string comparison, so appName must equal the label in the current locale.
                String packName = packageInfos.get(i).applicationInfo.loadLabel(pm).toString();
                packageNames.add(packName);
            }
        }
        return packageNames.contains(appName);
    }

    /**
     * 到应用市场
     */
    public static void toMarket(Context context) {
        try {
            // The market scheme needs an installed store app to handle it; with none,
            // startActivity throws ActivityNotFoundException and the toast below is shown.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets this start from a non-Activity Context such as the Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();// 打不开应用市场，就弹个提示
        }
    }

}
