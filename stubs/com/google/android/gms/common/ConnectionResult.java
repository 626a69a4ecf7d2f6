// Stand-in for Google Play services (see README): only the members this library calls.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult
{
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int m_errorCode;
    private final PendingIntent m_resolution;

    public ConnectionResult( int errorCode, PendingIntent resolution )
    {
        m_errorCode = errorCode;
        m_resolution = resolution;
    }

    public int getErrorCode()
    {
        return m_errorCode;
    }

    public boolean hasResolution()
    {
        return null != m_resolution;
    }

    /**
     * Starts the resolution's IntentSender for a result on the given activity; does nothing
     * without a resolution.
     */
    public void startResolutionForResult( Activity activity, int requestCode )
        throws IntentSender.SendIntentException
    {
        if ( hasResolution() )
        {
            activity.startIntentSenderForResult( m_resolution.getIntentSender(), requestCode,
                                                 null, 0, 0, 0 );
        }
    }
}
