/*
 * A checked exception that can carry one of two extras beside its message: a redirection URL or an
 * error status. Each extra has its own constructor and getter, and the other constructors leave
 * both at their defaults.
 */
package com.garlero.utils.exceptions;

import com.garlero.utils.logging.RSLog;

public class Exception_RestClient extends Exception
{
    public static final String TAG = Exception_RestClient.class.getSimpleName();
    static
    {
        RSLog.LOG_LEVELS.put( TAG, RSLog.WARN );
    }

    private static final long serialVersionUID = 3544261729584965058L;
    /**
     * Set only by the redirection constructor, and null otherwise.
     */
    private String m_newUrl;
    /**
     * A value of -1 means no status was given; only the int constructor replaces it.
     */
    private int m_errorStatus = -1;

    public Exception_RestClient()
    {
        super();
    }

    public Exception_RestClient( String detailMessage, Throwable throwable )
    {
        super( detailMessage, throwable );
    }

    public Exception_RestClient( String detailMessage )
    {
        super( detailMessage );
    }

    /**
     * Overloads are picked by the second argument's type. A String chooses this one, an int the
     * status one, and a Throwable the cause one.
     */
    public Exception_RestClient( String detailMessage, String redirectionUrl )
    {
        super( detailMessage );
        m_newUrl = redirectionUrl;
    }

    public Exception_RestClient( String detailMessage, int errorStatus )
    {
        super( detailMessage );
        m_errorStatus = errorStatus;
    }

    public Exception_RestClient( Throwable throwable )
    {
        super( throwable );
    }

    public String getRedirectionUrl()
    {
        return m_newUrl;
    }

    public int getErrorStatus()
    {
        return m_errorStatus;
    }
}
