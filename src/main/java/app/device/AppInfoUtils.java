/*
 * Static helpers that read facts about the running app and device, such as version data, an app
 * identifier, the APK zip comment and a shortened locale; both version helpers go through
 * getPackageInfo.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.startup.AppFlags;
import config.remote.RemoteConfig;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import util.StringDecoder;

public class AppInfoUtils {

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static int getVersionCode(Context context) {
        // Both branches turn the code into a string and parse it back as an int, so a long version
        // code above Integer.MAX_VALUE throws NumberFormatException.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode())) : Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getAppId(Context context) {
        return AppFlags.isKnownPackage(context)
                ? RemoteConfig.getInstance().getQuaternary()
                : context.getPackageName();
    }

    public static boolean isDebuggable(Context context) {
        // The value 2 is ApplicationInfo.FLAG_DEBUGGABLE.
        return (context.getApplicationInfo().flags & 2) != 0;
    }

    public static String getApkComment(Context context) {
        // Reads the installed APK as a zip archive. ZipFile.getComment gives null when there is no
        // comment, and an IOException yields a decoded fallback.
        File apkFile = new File(context.getPackageCodePath());
        try (ZipFile zipFile = new ZipFile(apkFile)) {
            return zipFile.getComment();
        } catch (IOException e) {
            e.printStackTrace();
            return StringDecoder.decode("", "");
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLocale(Context context) {
        // An empty string is returned unchanged. Otherwise, after one decoded substitution, a
        // split into three or more parts keeps only the first two, rejoined with a decoded
        // separator.
        String locale = context.getResources().getConfiguration().locale.toString();
        if (!TextUtils.isEmpty(locale)) {
            locale = locale.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String[] locales = locale.split(StringDecoder.decode("", ""));
            if (locales.length > 2) {
                locale = locales[0] + StringDecoder.decode("", "") + locales[1];
            }
        }
        return locale;
    }
}
