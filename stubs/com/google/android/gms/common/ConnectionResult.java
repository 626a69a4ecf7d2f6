// Stand-in for Google Play services (see README): only the members this library calls.
package com.google.android.gms.common;

import android.app.PendingIntent;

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

    public PendingIntent getResolution()
    {
        return m_resolution;
    }

    public boolean hasResolution()
    {
        // Unlike Play services, this ignores whether the error code is nonzero.
        return null != m_resolution;
    }
}
