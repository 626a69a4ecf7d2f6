/*
 * Wraps android.util.Log with a threshold for each tag. Classes put their own threshold into
 * LOG_LEVELS from static initializers, and each method prints only when the tag's threshold is at
 * or below the message's priority.
 */
package com.garlero.utils.logging;

import java.util.HashMap;
import java.util.Map;

public class RSLog
{
    /**
     * An int, unlike the boxed levels below, and no method here logs at this priority.
     */
    public static final int ASSERT   = android.util.Log.ASSERT;
    public static final Integer ERROR   = android.util.Log.ERROR;
    public static final Integer WARN    = android.util.Log.WARN;
    public static final Integer INFO    = android.util.Log.INFO;
    public static final Integer DEBUG   = android.util.Log.DEBUG;
    public static final Integer VERBOSE = android.util.Log.VERBOSE;

    /**
     * Keyed by log tag. The capacity of 5 is only an initial sizing, since entries come from every
     * class that registers.
     */
    public static final Map<String, Integer> LOG_LEVELS = new HashMap<>( 5 );

    /**
     * Tags with no entry get VERBOSE, the lowest Android priority, so all their messages print.
     */
    public static int getLogLevel( String tag )
    {
        if ( LOG_LEVELS.containsKey( tag ) )
        {
            return LOG_LEVELS.get( tag );
        }
        else
        {
            return VERBOSE;
        }
    }

    public static void e( String tag, String msg )
    {
        // The Integer constants unbox for the comparison. For example, a tag at WARN (5) passes
        // here because 5 <= 6, while d fails because 5 > 3.
        if ( getLogLevel( tag ) <= ERROR )
        {
            android.util.Log.e( tag, msg );
        }
    }

    public static void e( String tag, String msg, Throwable throwable )
    {
        if ( getLogLevel( tag ) <= ERROR )
        {
            android.util.Log.e( tag, msg, throwable );
        }
    }

    public static void w( String tag, String msg )
    {
        if ( getLogLevel( tag ) <= WARN )
        {
            android.util.Log.w( tag, msg );
        }
    }

    public static void w( String tag, String msg, Throwable throwable )
    {
        if ( getLogLevel( tag ) <= WARN )
        {
            android.util.Log.w( tag, msg, throwable );
        }
    }

    public static void i( String tag, String msg )
    {
        if ( getLogLevel( tag ) <= INFO )
        {
            android.util.Log.i( tag, msg );
        }
    }

    public static void i( String tag, String msg, Throwable throwable )
    {
        if ( getLogLevel( tag ) <= INFO )
        {
            android.util.Log.i( tag, msg, throwable );
        }
    }

    public static void d( String tag, String msg )
    {
        if ( getLogLevel( tag ) <= DEBUG )
        {
            android.util.Log.d( tag, msg );
        }
    }

    public static void d( String tag, String msg, Throwable throwable )
    {
        if ( getLogLevel( tag ) <= DEBUG )
        {
            android.util.Log.d( tag, msg, throwable );
        }
    }

    public static void v( String tag, String msg )
    {
        // VERBOSE is the lowest priority, so this passes only for unregistered tags or tags
        // registered at VERBOSE.
        if ( getLogLevel( tag ) <= VERBOSE )
        {
            android.util.Log.v( tag, msg );
        }
    }

    public static void v( String tag, String msg, Throwable throwable )
    {
        if ( getLogLevel( tag ) <= VERBOSE )
        {
            android.util.Log.v( tag, msg, throwable );
        }
    }
}
