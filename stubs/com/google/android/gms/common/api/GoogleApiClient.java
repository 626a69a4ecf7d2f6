// Stand-in for Google Play services (see README): only the members this library calls. It
// connects when the Play services package is installed on the device and fails otherwise.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient
{
    public interface ConnectionCallbacks
    {
        void onConnected( Bundle bundle );
        void onConnectionSuspended( int cause );
    }

    public interface OnConnectionFailedListener
    {
        void onConnectionFailed( ConnectionResult connectionResult );
    }

    public static class Builder
    {
        private final GoogleApiClient m_client;

        public Builder( Context context )
        {
            m_client = new GoogleApiClient( context );
        }

        /**
         * This stub ignores the API, while the real Builder records each added API and its build
         * rejects a client that has none.
         */
        public Builder addApi( Api api )
        {
            return this;
        }

        public Builder addConnectionCallbacks( ConnectionCallbacks callbacks )
        {
            m_client.m_callbacks.add( callbacks );
            return this;
        }

        public Builder addOnConnectionFailedListener( OnConnectionFailedListener listener )
        {
            m_client.m_failedListeners.add( listener );
            return this;
        }

        public GoogleApiClient build()
        {
            return m_client;
        }
    }

    private final Context m_context;
    private final Handler m_handler = new Handler( Looper.getMainLooper() );
    private final List<ConnectionCallbacks> m_callbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> m_failedListeners = new ArrayList<>();
    private boolean m_connecting = false;
    private boolean m_connected = false;

    private GoogleApiClient( Context context )
    {
        m_context = context;
    }

    /**
     * Connects asynchronously on the main looper; does nothing while connecting or connected.
     */
    public void connect()
    {
        if ( m_connecting || m_connected )
        {
            return;
        }
        m_connecting = true;
        m_handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                if ( !m_connecting )
                {
                    // Disconnected before the connection was made.
                    return;
                }
                m_connecting = false;
                // Here success depends only on the Play services package being installed, unlike
                // the real client, which binds to the service; a failure from this stub never
                // carries a resolution.
                int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable( m_context );
                if ( ConnectionResult.SUCCESS == status )
                {
                    m_connected = true;
                    for ( ConnectionCallbacks callbacks : m_callbacks )
                    {
                        callbacks.onConnected( null );
                    }
                }
                else
                {
                    for ( OnConnectionFailedListener listener : m_failedListeners )
                    {
                        listener.onConnectionFailed( new ConnectionResult( status, null ) );
                    }
                }
            }
        } );
    }

    public boolean isConnecting()
    {
        return m_connecting;
    }

    public boolean isConnected()
    {
        return m_connected;
    }

    public void disconnect()
    {
        m_connecting = false;
        m_connected = false;
    }
}
