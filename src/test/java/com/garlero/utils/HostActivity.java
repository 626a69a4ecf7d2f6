package com.garlero.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/** A minimal host of FragmentGmsClient that records what it is told. */
public class HostActivity extends Activity implements FragmentGmsClient.GmsClient
{
    FragmentGmsClient m_gmsClient;
    GoogleApiClient m_client;
    int m_connects = 0;
    int m_suspendedCause = -1;
    final List<ConnectionResult> m_failures = new ArrayList<>();

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        m_gmsClient = FragmentGmsClient.attach( this );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        m_gmsClient.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public void onConnected( GoogleApiClient googleApiClient, Bundle bundle )
    {
        m_client = googleApiClient;
        m_connects++;
    }

    @Override
    public void onConnectionSuspended( int cause )
    {
        m_suspendedCause = cause;
    }

    @Override
    public void onConnectionFailed( ConnectionResult connectionResult )
    {
        m_failures.add( connectionResult );
    }
}
