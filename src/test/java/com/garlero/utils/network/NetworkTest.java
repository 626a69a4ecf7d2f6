/*
 * Checks the bit flags that Network.hasNetworkConnection returns for combinations of Wi-Fi, mobile
 * and other networks, fed through Robolectric's shadow connectivity manager. Each call to the
 * network helper replaces the info stored for one type, so each step builds on the state left by
 * the steps before it.
 */
package com.garlero.utils.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith( RobolectricTestRunner.class )
public class NetworkTest
{
    private Context m_context;
    private ShadowConnectivityManager m_connectivity;

    @Before
    public void setUp()
    {
        m_context = RuntimeEnvironment.getApplication();
        m_connectivity = shadowOf( (ConnectivityManager) m_context.getSystemService( Context.CONNECTIVITY_SERVICE ) );
    }

    /**
     * Builds a NetworkInfo in the given connection state; the type name is set by reflection
     * because the shadow factory takes no name.
     */
    private void network( int type, String typeName, boolean connected )
    {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
            connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
            type, 0, true, connected );
        ReflectionHelpers.setField( info, "mTypeName", typeName );
        m_connectivity.setNetworkInfo( type, info );
    }

    @Test
    public void flagsEachConnectedNetwork()
    {
        network( ConnectivityManager.TYPE_WIFI, "WIFI", false );
        network( ConnectivityManager.TYPE_MOBILE, "MOBILE", false );
        assertEquals( Network.CONNECTION_NONE, Network.hasNetworkConnection( m_context ) );

        network( ConnectivityManager.TYPE_WIFI, "WIFI", true );
        // From these expectations, 2 goes with a connected Wi-Fi network, 4 with mobile, and 1
        // with either.
        assertEquals( 1 | 2, Network.hasNetworkConnection( m_context ) );

        network( ConnectivityManager.TYPE_MOBILE, "MOBILE", true );
        assertEquals( 1 | 2 | 4, Network.hasNetworkConnection( m_context ) );

        network( ConnectivityManager.TYPE_WIFI, "WIFI", false );
        // Turning Wi-Fi off clears only its bit 2, leaving 1 | 4 = 5.
        assertEquals( 1 | 4, Network.hasNetworkConnection( m_context ) );

        // A connected network of another type sets CONNECTED alone.
        network( ConnectivityManager.TYPE_MOBILE, "MOBILE", false );
        network( ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true );
        // Wi-Fi and mobile are still registered but disconnected, so only the Ethernet network
        // counts.
        assertEquals( Network.CONNECTED, Network.hasNetworkConnection( m_context ) );
    }
}
