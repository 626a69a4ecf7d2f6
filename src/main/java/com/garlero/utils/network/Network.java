/*
 * Reports the device's connectivity as a bit mask built from every network the system connectivity
 * service lists as connected, so callers test flags with bitwise AND instead of comparing the
 * result to a single value.
 */
package com.garlero.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlero.utils.logging.RSLog;

public class Network
{
    public static final String TAG = Network.class.getSimpleName();

    /**
     * All flags except none are distinct powers of two, so they can be OR-ed together without
     * clashing.
     */
    public static final int CONNECTION_NONE = 0;
    public static final int CONNECTED = 1;
    public static final int CONNECTION_WIFI = 2;
    public static final int CONNECTION_MOBILE = 4;

    static
    {
        // Set Per Class Logging Level
        RSLog.LOG_LEVELS.put(TAG, RSLog.WARN);
    }

    private Network()
    {
    }

    /**
     * Checks if there is any connectivity
     *
     * @param context
     * @return 0: No connection
     *         1: Connected (check other flags)
     *         2: Wi-Fi
     *         4: Mobile
     */
    public static int hasNetworkConnection(Context context)
    {
    	// Stays zero if the service is unavailable or no network is connected.
    	int returnValue = CONNECTION_NONE;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(null != connectivityManager)
        {
         	NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();

            for (NetworkInfo ni : netInfo)
            {
                if (ni.isConnected())
                {
                	// For example, Wi-Fi and mobile both connected give 1|2|4 = 7, while a
                	// connected network of another type adds only 1.
                	returnValue |= CONNECTED;

                	if("WIFI".equalsIgnoreCase(ni.getTypeName()))
                	{
                		returnValue |= CONNECTION_WIFI;
                	}
                	else if("MOBILE".equalsIgnoreCase(ni.getTypeName()))
                	{
                		returnValue |= CONNECTION_MOBILE;
                	}
                }
            }
        }

        return returnValue;
    }
}
