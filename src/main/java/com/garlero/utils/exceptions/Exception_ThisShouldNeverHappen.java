/*
 * An unchecked exception whose no-argument and cause-only constructors fill in a fixed message.
 * The String constructor replaces that message with the caller's own.
 */
package com.garlero.utils.exceptions;

import android.support.annotation.NonNull;

public class Exception_ThisShouldNeverHappen extends RuntimeException
{
    private static final long serialVersionUID = 6969655747795798325L;

    public Exception_ThisShouldNeverHappen()
    {
        super( "This should never happen." );
    }

    public Exception_ThisShouldNeverHappen( @NonNull String message )
    {
        super( message );
    }

    public Exception_ThisShouldNeverHappen( Throwable throwable )
    {
        super( "This should never happen.", throwable );
    }
}
