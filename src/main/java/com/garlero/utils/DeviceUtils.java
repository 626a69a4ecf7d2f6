package com.garlero.utils;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.garlero.utils.logging.RSLog;

public class DeviceUtils
{
    private static final String TAG = DeviceUtils.class.getSimpleName();
    static
    {
        // Registers this tag at WARN, so the debug lines below, including the one printing the
        // device id, are dropped unless a lower level is put for this tag.
        RSLog.LOG_LEVELS.put( TAG, RSLog.WARN );
    }

    /**
     * Reads this device's ANDROID_ID from the secure settings and converts it from hex to a long.
     *
     * @param context  The context to retrieve the id from.
     *
     * @return         The ANDROID_ID value as a long.
     */
    public static long getSecureAndroidIdLong( @NonNull Context context )
    {
        // The ANDROID_ID text is read as hex and converted to a long by Utils.convertHexToLong.
        return Utils.convertHexToLong( getSecureAndroidIdHexString( context ) );
    }

    /**
     * Reads this device's ANDROID_ID from the secure settings:
     * <p/>
     * <tt>Settings.Secure.getString( getContentResolver(), Settings.Secure.ANDROID_ID );</tt>
     * <p/>
     * For the value as a long, use {@link #getSecureAndroidIdLong(Context)}.
     *
     * @param context  The context to retrieve the id from.
     *
     * @return         The ANDROID_ID value as a hex string.
     */
    public static String getSecureAndroidIdHexString( @NonNull Context context )
    {
        RSLog.d( TAG, "getSecureAndroidIdHexString" );
        RSLog.d( TAG, "context = [ " + context + " ] \n" );
        // Settings.Secure.getString returns null when the setting is absent.
        String id = Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID );
        RSLog.d( TAG, "Device id = " + id );
        return id;
    }
}
