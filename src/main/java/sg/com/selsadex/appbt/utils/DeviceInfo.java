/*
 * Reads the device's Android release string once, when the class initializes.
 */
package sg.com.selsadex.appbt.utils;

import android.os.Build;

public abstract class DeviceInfo {

    public static final String osRelease = Build.VERSION.RELEASE;
}
