/*
 * Checks that DeviceUtils returns the ANDROID_ID stored in Robolectric's secure settings both as
 * the same hex text and as a long.
 */
package com.garlero.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class DeviceUtilsTest
{
    @Test
    public void readsAndroidIdAsHexAndAsLong()
    {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString( context.getContentResolver(), Settings.Secure.ANDROID_ID,
                                   "9774d56d682e549c" );

        assertEquals( "9774d56d682e549c", DeviceUtils.getSecureAndroidIdHexString( context ) );
        // The leading hex digit 9 sets the sign bit, so the expected long is negative, a value
        // that a signed hex parse would reject as out of range.
        assertEquals( 0x9774d56d682e549cL, DeviceUtils.getSecureAndroidIdLong( context ) );
    }
}
