/*
 * Tests FragmentGmsClient through HostActivity under Robolectric, with the Play services stub
 * standing in for the real client. The helpers install or remove the Play services package in the
 * shadow package manager, which is all the stub's availability check looks at. Because the stub
 * posts each connect to the main looper, tests call idle after lifecycle steps before asserting.
 * Each test drives the host's lifecycle with an ActivityController and then reads the counters and
 * records HostActivity keeps.
 */
package com.garlero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith( RobolectricTestRunner.class )
public class FragmentGmsClientTest
{
    /**
     * Gives tests control over which packages the shadow package manager reports as installed.
     */
    private static ShadowPackageManager packageManager()
    {
        return shadowOf( RuntimeEnvironment.getApplication().getPackageManager() );
    }

    /**
     * The stub looks the package up only by name, so a bare PackageInfo carrying that name is
     * enough.
     */
    private static void installPlayServices()
    {
        PackageInfo info = new PackageInfo();
        info.packageName = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE;
        packageManager().installPackage( info );
    }

    /**
     * Runs the tasks queued on the main looper, which is where the stub client delivers its
     * connect result; without this, no callback arrives.
     */
    private static void idle()
    {
        shadowOf( Looper.getMainLooper() ).idle();
    }

    /**
     * Takes a started host through a stop and back to resumed, then idles so that a connect begun
     * on start has finished before the assertions run.
     */
    private static void restart( ActivityController<HostActivity> controller )
    {
        controller.pause().stop().restart().resume();
        idle();
    }

    /** A started host whose client has connected once. */
    private static ActivityController<HostActivity> connectedHost()
    {
        // Must come before building the host, since without Play services the host finishes during
        // create.
        installPlayServices();
        // setup runs create, start and resume, so the first connect is already queued when idle
        // runs.
        ActivityController<HostActivity> controller = Robolectric.buildActivity( HostActivity.class ).setup();
        idle();
        return controller;
    }

    private static ConnectionResult withResolution( Activity activity )
    {
        // A non-null PendingIntent makes the stub's hasResolution report true; the error code is
        // only carried along.
        return new ConnectionResult( 4, PendingIntent.getActivity( activity, 0, new Intent(),
                                                                   PendingIntent.FLAG_IMMUTABLE ) );
    }

    @Test
    public void connectsWhileStartedAndForwardsCallbacks()
    {
        ActivityController<HostActivity> controller = connectedHost();
        HostActivity host = controller.get();

        // A second attach is expected to return the fragment already attached rather than add
        // another.
        assertSame( host.m_gmsClient, FragmentGmsClient.attach( host ) );
        assertEquals( 1, host.m_connects );
        assertTrue( host.m_client.isConnected() );

        // Calling the fragment's callbacks directly checks that it forwards them to the host
        // unchanged.
        host.m_gmsClient.onConnectionSuspended( 2 );
        assertEquals( 2, host.m_suspendedCause );

        // Stopping is expected to disconnect, and the restart to count a second connect.
        controller.pause().stop();
        assertFalse( host.m_client.isConnected() );
        restart( controller );
        assertEquals( 2, host.m_connects );
        assertTrue( host.m_client.isConnected() );
    }

    @Test
    public void finishesTheHostWithoutPlayServices()
    {
        // Only create runs, and Play services was never installed, so attaching in onCreate is
        // expected to finish the host.
        HostActivity host = Robolectric.buildActivity( HostActivity.class ).create().get();

        assertTrue( host.isFinishing() );
    }

    @Test
    public void startsAResolutionAndReconnectsOnItsResult()
    {
        ActivityController<HostActivity> controller = connectedHost();
        HostActivity host = controller.get();
        // Stopped first so that the restart below exercises the start path while the resolution is
        // still open.
        controller.pause().stop();

        host.m_gmsClient.onConnectionFailed( withResolution( host ) );
        // HostActivity records the request code instead of launching anything, so 1001 shows that
        // the fragment asked for the resolution.
        assertEquals( 1001, host.m_resolutionRequest );
        // While the resolution is open, a start makes no connect, and a failure is only passed on.
        restart( controller );
        assertFalse( host.m_client.isConnected() );
        // Reset so that a second resolution being started would show up as a new request code.
        host.m_resolutionRequest = -1;
        host.m_gmsClient.onConnectionFailed( withResolution( host ) );
        assertEquals( -1, host.m_resolutionRequest );

        // Android hands the result to whoever started the resolution.
        shadowOf( host ).internalCallDispatchActivityResult( host.m_resolutionWho, 1001,
                                                            Activity.RESULT_OK, null );
        idle();
        assertTrue( host.m_client.isConnected() );
        // Both failures reached the host, so the first was forwarded even though it also started a
        // resolution.
        assertEquals( 2, host.m_failures.size() );
    }

    @Test
    public void connectsAgainWhenTheResolutionCannotBeSent()
    {
        ActivityController<HostActivity> controller = connectedHost();
        HostActivity host = controller.get();
        controller.pause().stop();
        // Makes HostActivity throw SendIntentException when asked to start the resolution.
        host.m_failToSend = true;

        host.m_gmsClient.onConnectionFailed( withResolution( host ) );
        // The fallback connect goes through the stub's posted task, so it only completes after
        // idling.
        idle();
        assertTrue( host.m_client.isConnected() );
    }

    @Test
    public void finishesAStartedHostThatAttachesWithoutPlayServices()
    {
        ActivityController<HostActivity> controller = connectedHost();
        HostActivity host = controller.get();
        // commitNow removes the fragment at once, so the next attach has to create a new one.
        host.getFragmentManager().beginTransaction().remove( host.m_gmsClient ).commitNow();
        packageManager().removePackage( GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE );

        FragmentGmsClient.attach( host );
        // Runs the pending add so that the new fragment sees a started host without Play services.
        host.getFragmentManager().executePendingTransactions();
        assertTrue( host.isFinishing() );
        // Tearing the finishing host down checks that the new fragment's stop and destroy run
        // without error.
        controller.pause().stop().destroy();
    }

    /** A started host whose connect failed without a resolution. */
    private static ActivityController<HostActivity> hostWithErrorDialog()
    {
        installPlayServices();
        // Only create runs here, so the client is built while the package is still installed.
        ActivityController<HostActivity> controller = Robolectric.buildActivity( HostActivity.class ).create();
        // Play services goes away after the client is built, so its connect fails.
        packageManager().removePackage( GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE );
        // Starting queues a connect, and idle delivers its failure; the stub gives no resolution,
        // so an error dialog is used instead.
        controller.start().resume();
        idle();
        // Reinstalled so that later connects succeed once the dialog is gone.
        installPlayServices();
        return controller;
    }

    @Test
    public void showsTheErrorDialogAndConnectsAfterItsDismissal()
    {
        ActivityController<HostActivity> controller = hostWithErrorDialog();
        HostActivity host = controller.get();
        assertEquals( ConnectionResult.SERVICE_MISSING, host.m_failures.get( 0 ).getErrorCode() );
        // The fragment is expected to add its error dialog under the tag errordialog.
        DialogFragment dialog = (DialogFragment) host.getFragmentManager().findFragmentByTag( "errordialog" );
        assertNotNull( dialog );

        restart( controller );
        // The count stays at 0 because the first connect failed and no start connects while the
        // dialog is up.
        assertEquals( 0, host.m_connects );

        // Dismissing must remove the dialog fragment, after which the next start connects again.
        dialog.getDialog().dismiss();
        idle();
        assertNull( host.getFragmentManager().findFragmentByTag( "errordialog" ) );
        restart( controller );
        assertEquals( 1, host.m_connects );
    }

    @Test
    public void destroysTheHostWithTheErrorDialogUp()
    {
        ActivityController<HostActivity> controller = hostWithErrorDialog();

        // Destroying the host while the dialog fragment is still attached must complete without
        // throwing.
        controller.pause().stop().destroy();
        idle();
        assertTrue( controller.get().isDestroyed() );
    }
}
