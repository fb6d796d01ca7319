/*
 * Reports the SDK name by delegating to AppLovinInitializer.getName.
 */
package sdk.bridge;

public class SdkInfo {

    public static String getName() {
        return AppLovinInitializer.getName();
    }
}
