/*
 * A checked exception whose constructors pass message and cause unchanged to Exception, so callers
 * must catch or declare it. Loading the class sets WARN as RSLog's threshold under its tag.
 */
package com.garlero.utils.exceptions;

import com.garlero.utils.logging.RSLog;

public class Exception_Parsing extends Exception
{
    public static final String TAG = Exception_Parsing.class.getSimpleName();
    static
    {
        RSLog.LOG_LEVELS.put( TAG, RSLog.WARN );
    }

    private static final long serialVersionUID = 4494582253169243554L;

    public Exception_Parsing()
    {
        super();
    }

    public Exception_Parsing( String detailMessage, Throwable throwable )
    {
        super( detailMessage, throwable );
    }

    public Exception_Parsing( String detailMessage )
    {
        super( detailMessage );
    }

    public Exception_Parsing( Throwable throwable )
    {
        super( throwable );
    }
}
