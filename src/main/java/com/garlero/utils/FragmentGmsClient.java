/*
 * Keeps one Google Play services client alive for a host activity by way of a fragment that has no
 * view and is found by its tag. attach adds or reuses the fragment, onActivityCreated builds a
 * client for activity recognition, location and places, onStart connects it and onStop disconnects
 * it. Connection callbacks go on to the host through the GmsClient interface. A failure is worked
 * out either by launching its resolution intent or by showing an error dialog. m_resolvingError is
 * shared by onConnectionFailed, onStart, onActivityResult and the dialog's onDismiss, and it holds
 * back new connects and new resolutions until the user has answered.
 */
package com.garlero.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.garlero.utils.logging.RSLog;

import java.util.Locale;

public class FragmentGmsClient extends Fragment
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Serves both as the fragment-manager tag that attach and ErrorDialogFragment look up and as
     * the log tag.
     */
    private final static String TAG_FRAG = FragmentGmsClient.class.getSimpleName();
    static
    {
        // With ERROR as the threshold, only the RSLog.e calls in this class print, and its v and d
        // calls are dropped.
        RSLog.LOG_LEVELS.put( TAG_FRAG, RSLog.ERROR );
    }

    /**
     * The same request code is used for the resolution and for the error dialog, and
     * onActivityResult matches on it.
     */
    private final static int REQUEST_RESOLVE_ERROR = 1001;
    /**
     * Bundle key that carries the error code from showErrorDialog to
     * ErrorDialogFragment.onCreateDialog.
     */
    private final static String DIALOG_ERROR = "dialog_error";

    /**
     * Null until onActivityCreated builds it, and still null if Play services were unavailable.
     */
    private GoogleApiClient m_googleApiClient = null;
    /**
     * Set while a resolution activity or error dialog is outstanding, and cleared by
     * onActivityResult, onDialogDismissed or a failed send.
     */
    private boolean m_resolvingError = false;

    /**
     * This interface is the listener for the Google API connection
     */
    public interface GmsClient
    {
        /**
         * Receives the client itself, so the host can make API calls once connected.
         */
        void onConnected( GoogleApiClient googleApiClient, Bundle bundle );
        void onConnectionSuspended( int cause );
        void onConnectionFailed( ConnectionResult connectionResult );
    }

    /**
     * The type bound makes the caller pass an activity that implements GmsClient, which is what
     * getParent casts to.
     */
    public static <A extends Activity & GmsClient> FragmentGmsClient attach( A parent )
    {
        return attach( parent.getFragmentManager() );
    }

    /**
     * Reuses a fragment already registered under TAG_FRAG, so repeat calls from the same activity
     * get one instance. The commit runs asynchronously, so the lifecycle callbacks come later.
     */
    private static FragmentGmsClient attach( FragmentManager fragmentManager )
    {
        FragmentGmsClient frag = (FragmentGmsClient) fragmentManager.findFragmentByTag( TAG_FRAG );
        if ( null == frag )
        {
            frag = new FragmentGmsClient();
            fragmentManager.beginTransaction()
                           .add( frag, TAG_FRAG )
                           .commit();
        }

        return frag;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );

        // Finishing and returning leaves m_googleApiClient null, and onStart and onStop check for
        // that.
        if ( !isGooglePlayServicesAvailable() )
        {
            RSLog.e( TAG_FRAG, "Google Play services unavailable." );
            getActivity().finish();
            return;
        }

        // Building does not connect; the connect comes in onStart, which runs after
        // onActivityCreated.
        m_googleApiClient = new GoogleApiClient.Builder( getActivity() )
                                                     .addApi( ActivityRecognition.API )
                                                     .addApi( LocationServices.API )
                                                     .addApi( Places.GEO_DATA_API )
                                                     .addApi( Places.PLACE_DETECTION_API )
                                                     .addConnectionCallbacks( this )
                                                     .addOnConnectionFailedListener( this )
                                                     .build();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // While a resolution is pending, no connect is made here; onActivityResult reconnects once
        // it succeeds. Without Play services no client was built.
        if ( !m_resolvingError && null != m_googleApiClient )
        {
            m_googleApiClient.connect();
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Any result for this request code clears the flag, so even a cancelled resolution lets
        // the next onStart try again.
        if ( REQUEST_RESOLVE_ERROR == requestCode )
        {
            m_resolvingError = false;
            if ( Activity.RESULT_OK == resultCode )
            {
                // Skips connect when one is already in progress or done.
                if ( !m_googleApiClient.isConnecting() &&
                     !m_googleApiClient.isConnected() )
                {
                    m_googleApiClient.connect();
                }
            }
        }
    }

    /**
     * Disconnect from the Google API on stop
     */
    @Override
    public void onStop()
    {
        if ( null != m_googleApiClient )
        {
            m_googleApiClient.disconnect();
        }
        super.onStop();
    }

    /**
     * Inspect this devices current Google API state
     *
     * @return     <tt>true</tt> if Google Play Services are available on this device, <tt>false</tt> otherwise.
     */
    private boolean isGooglePlayServicesAvailable()
    {
        // Any result other than SUCCESS counts as unavailable, including codes that Play services
        // could repair.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable( getActivity() );
        if ( ConnectionResult.SUCCESS == resultCode )
        {
            RSLog.d( TAG_FRAG, "Google Play services is available." );
            return true;
        }
        else
        {
            RSLog.e( TAG_FRAG, "Google Play services is unavailable." );
            return false;
        }
    }

    @Override
    public void onConnected( Bundle bundle )
    {
        RSLog.v( TAG_FRAG, "onConnected" );
        getParent().onConnected( m_googleApiClient, bundle );
    }

    @Override
    public void onConnectionSuspended( int cause )
    {
        RSLog.d( TAG_FRAG, "onConnectionSuspended" );
        getParent().onConnectionSuspended( cause );
    }

    @Override
    public void onConnectionFailed( @NonNull ConnectionResult connectionResult )
    {
        RSLog.e( TAG_FRAG, String.format( Locale.getDefault(), "onConnectionFailed, connectionResult = %d ", connectionResult.getErrorCode() ) );

        // The host hears of every failure, even those ignored below because a resolution is
        // already running.
        getParent().onConnectionFailed( connectionResult );

        if ( m_resolvingError )
        {
            // Already attempting to resolve an error.
            return;
        }
        else if ( connectionResult.hasResolution() )
        {
            try
            {
                // Set before launching, so that failures reported while the resolution runs take
                // the early return.
                m_resolvingError = true;
                // Started from this fragment, so that its result comes to onActivityResult.
                startIntentSenderForResult( connectionResult.getResolution().getIntentSender(),
                                            REQUEST_RESOLVE_ERROR, null, 0, 0, 0, null );
            } catch ( IntentSender.SendIntentException e )
            {
                RSLog.e( TAG_FRAG, e.toString(), e );
                // If the intent could not be sent, the client retries at once. A repeat failure
                // comes back here and tries the resolution again.
                m_resolvingError = false;
                m_googleApiClient.connect();
            }
        }
        else
        {
            // Show dialog using GooglePlayServicesUtil.getErrorDialog()
            showErrorDialog( connectionResult.getErrorCode() );
            // Stays set until the dialog's onDismiss calls onDialogDismissed.
            m_resolvingError = true;
        }
    }

    private GmsClient getParent()
    {
        // Returns null when the fragment is detached or the activity does not implement GmsClient.
        Activity activity = getActivity();
        if ( activity instanceof GmsClient )
        {
            return (GmsClient) activity;
        }

        return null;
    }

    /* Creates a dialog for an error message */
    private void showErrorDialog( int errorCode )
    {
        // The error code travels in the arguments bundle, which the framework keeps when it
        // recreates the dialog fragment.
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt( DIALOG_ERROR, errorCode );
        dialogFragment.setArguments( args );

        dialogFragment.show( getFragmentManager(), "errordialog" );
    }

    /**
     * Public so that ErrorDialogFragment can reach it after looking this fragment up by tag.
     */
    public void onDialogDismissed()
    {
        m_resolvingError = false;
    }

    /* A fragment to display an error dialog */
    public static class ErrorDialogFragment extends DialogFragment
    {
        @Override
        public Dialog onCreateDialog( Bundle savedInstanceState )
        {
            Bundle args = getArguments();
            // showErrorDialog always sets this key before showing the dialog.
            int errorCode = args.getInt( DIALOG_ERROR );
            // Uses the same request code as the resolution.
            return GooglePlayServicesUtil.getErrorDialog( errorCode, getActivity(),
                                                          REQUEST_RESOLVE_ERROR );
        }

        @Override
        public void onDismiss( DialogInterface dialog )
        {
            super.onDismiss( dialog );
            // Lets the next onStart connect again. When the activity is destroyed with the dialog
            // up, this runs after the fragment is detached, and nothing is left to tell.
            FragmentManager fragmentManager = getFragmentManager();
            if ( null != fragmentManager )
            {
                ( (FragmentGmsClient) fragmentManager.findFragmentByTag( TAG_FRAG ) ).onDialogDismissed();
            }
        }
    }
}
