/*
 * An unchecked exception, a subclass of UnsupportedOperationException, whose four constructors
 * hand their message and cause straight to the superclass. Loading the class registers WARN as
 * RSLog's threshold for its tag.
 */
package com.garlero.utils.exceptions;

import com.garlero.utils.logging.RSLog;

public class Exception_NotImplemented extends UnsupportedOperationException
{
    public static final String TAG = Exception_NotImplemented.class.getSimpleName();
    static
    {
        // Runs once, when the class is first loaded, so the map entry exists only after an
        // instance or static member is used.
        RSLog.LOG_LEVELS.put( TAG, RSLog.WARN );
    }

    private static final long serialVersionUID = 8940184225450388922L;

    public Exception_NotImplemented()
    {
        super();
    }

    public Exception_NotImplemented( String detailMessage )
    {
        super( detailMessage );
    }

    public Exception_NotImplemented( String detailMessage, Throwable throwable )
    {
        super( detailMessage, throwable );
    }

    public Exception_NotImplemented( Throwable throwable )
    {
        super( throwable );
    }
}
