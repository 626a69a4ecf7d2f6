/*
 * An unchecked exception with the four standard constructors, each passing straight to
 * RuntimeException. Unlike its siblings, it registers no RSLog threshold, so its simple name logs
 * at every level.
 */
package com.garlero.utils.exceptions;

public class Exception_RequiredParameter extends RuntimeException
{
    private static final long serialVersionUID = 473585379414167478L;

    public Exception_RequiredParameter()
    {
        super();
    }

    public Exception_RequiredParameter( String detailMessage, Throwable throwable )
    {
        super( detailMessage, throwable );
    }

    public Exception_RequiredParameter( String detailMessage )
    {
        super( detailMessage );
    }

    public Exception_RequiredParameter( Throwable throwable )
    {
        super( throwable );
    }
}
