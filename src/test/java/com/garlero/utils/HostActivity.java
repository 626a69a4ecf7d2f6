/*
 * A host activity for the FragmentGmsClient tests. It attaches the client in onCreate and records
 * every callback in package-private fields that the tests both read and set. It captures each
 * resolution start instead of launching it, and when m_failToSend is set it throws so that the
 * send-failure path can be tested.
 */
package com.garlero.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/** A minimal host of FragmentGmsClient that records what it is told. */
public class HostActivity extends Activity implements FragmentGmsClient.GmsClient
{
    /**
     * Kept so that tests can call its callbacks directly or remove it from the fragment manager.
     */
    FragmentGmsClient m_gmsClient;
    /**
     * Stays null until the first onConnected.
     */
    GoogleApiClient m_client;
    int m_connects = 0;
    int m_suspendedCause = -1;
    /**
     * Filled in arrival order, so index 0 is the first failure.
     */
    final List<ConnectionResult> m_failures = new ArrayList<>();
    /** Who asked for the last intent sender's result; null for the activity itself. */
    String m_resolutionWho;
    /**
     * -1 means that no resolution has been started; tests reset it to -1 to detect a new one.
     */
    int m_resolutionRequest = -1;
    boolean m_failToSend = false;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Attached before start, so any first connect is made by the lifecycle rather than by this
        // call.
        m_gmsClient = FragmentGmsClient.attach( this );
    }

    /** Where Android sends every intent sender started for a result; recorded instead. */
    @Override
    public void startIntentSenderForResultInner( IntentSender intent, String who, int requestCode,
                                                 Intent fillInIntent, int flagsMask, int flagsValues,
                                                 Bundle options ) throws IntentSender.SendIntentException
    {
        // Throws before recording anything, so the who and request fields keep their old values.
        if ( m_failToSend )
        {
            throw new IntentSender.SendIntentException();
        }
        m_resolutionWho = who;
        m_resolutionRequest = requestCode;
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
