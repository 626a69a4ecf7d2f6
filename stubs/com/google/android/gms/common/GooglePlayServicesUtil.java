// Stand-in for Google Play services (see README): only the members this library calls.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayServicesUtil
{
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    /**
     * @return  SUCCESS when the Play services package is installed on the device, else
     *          SERVICE_MISSING.
     */
    public static int isGooglePlayServicesAvailable( Context context )
    {
        try
        {
            context.getPackageManager().getPackageInfo( GOOGLE_PLAY_SERVICES_PACKAGE, 0 );
            return ConnectionResult.SUCCESS;
        } catch ( PackageManager.NameNotFoundException e )
        {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /**
     * A plain dialog that names the error code.
     */
    public static Dialog getErrorDialog( int errorCode, Activity activity, int requestCode )
    {
        return new AlertDialog.Builder( activity )
                   .setMessage( "Google Play services error " + errorCode )
                   .create();
    }
}
