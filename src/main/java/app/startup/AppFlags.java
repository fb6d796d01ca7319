/*
 * Decodes a fixed set of string constants once, at class load. Yes/no build and configuration
 * questions are answered by comparing those constants with the app's package name,
 * SdkInfo.getName() and RemoteConfig values. Each method recomputes its answer on every call, so
 * the ones that read RemoteConfig reflect its values at the time of the call. SdkInitializer uses
 * isSpecialBuild to gate billing setup and isDebugMode for crash reporting and DebugMonitor.
 */
package app.startup;

import android.content.Context;
import android.text.TextUtils;

import config.remote.RemoteConfig;

import sdk.bridge.SdkInfo;

import util.StringDecoder;

public class AppFlags {

    /**
     * Static initializers run in declaration order on first use of the class, decoding each
     * constant exactly once.
     */
    public static final String constantA01 = StringDecoder.decode("", "");

    public static final String packageNameA = StringDecoder.decode("", "");

    public static final String packageNameB = StringDecoder.decode("", "");

    public static final String constantD = StringDecoder.decode("", "");

    public static final String constantE = StringDecoder.decode("", "");

    public static final String constantF = StringDecoder.decode("", "");

    public static final String constantG = StringDecoder.decode("", "");

    public static final String constantH = StringDecoder.decode("", "");

    public static final String constantI = StringDecoder.decode("", "");

    public static final String buildVariant = StringDecoder.decode("", "");

    private static final String constantK = StringDecoder.decode("", "");
    private static final String constantL = StringDecoder.decode("", "");
    private static final String constantM = StringDecoder.decode("", "");

    private static final String constantN = StringDecoder.decode("", "");

    private static final String constantO = StringDecoder.decode("", "");

    private static final String constantP = StringDecoder.decode("", "");

    private static final String constantQ = StringDecoder.decode("", "");

    public static boolean isTestBuild() {
        // The comparison ignores case.
        return constantO.equalsIgnoreCase(StringDecoder.decode("", ""));
    }

    public static String getSdkVariant() {
        return StringDecoder.decode("", "");
    }

    public static boolean isKnownPackage(Context context) {
        // TextUtils.equals tolerates nulls; the result is true when the package name matches
        // either stored value.
        return TextUtils.equals(packageNameA, context.getPackageName()) || TextUtils.equals(packageNameB, context.getPackageName());
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean isProductionVariant() {
        return TextUtils.equals(StringDecoder.decode("", ""), constantP);
    }

    public static boolean isSpecialBuild() {
        return TextUtils.equals(StringDecoder.decode("", ""), buildVariant);
    }

    public static boolean isEnabled() {
        // Three containment checks run in order and the first match returns true; the result is
        // false only when none of them match.
        if (constantA01.contains(StringDecoder.decode("", ""))) {
            return true;
        }

        if (constantE.contains(constantQ)) {
            return true;
        }

        if (constantE.contains(StringDecoder.decode("", ""))) {
            return true;
        }

        return false;
    }

    public static boolean isTrackingAllowed() {
        // RemoteConfig's tertiary value is consulted only when the decoded string contains
        // constantL or constantM; equalsIgnoreCase yields false if that value is null.
        if (StringDecoder.decode("", "").contains(constantL) ||
                StringDecoder.decode("", "").contains(constantM)) {
            return buildVariant.equalsIgnoreCase(RemoteConfig.getInstance().getTertiary());
        }

        return false;
    }

    public static boolean isDebugMode() {
        return TextUtils.equals(buildVariant, buildVariant);
    }

    public static boolean isCurrentVariant() {
        // TextUtils.equals also returns true when both sides are null.
        return TextUtils.equals(constantQ, RemoteConfig.getInstance().getSecondary());
    }

    public static boolean isFlagSet() {
        return StringDecoder.decode("", "").contains(constantN);
    }

    public static boolean isKeyMatched() {
        // The comparison ignores case and is false when getName returns null.
        return constantK.equalsIgnoreCase(SdkInfo.getName());
    }

}
