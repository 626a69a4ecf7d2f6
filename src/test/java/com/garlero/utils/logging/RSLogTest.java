/*
 * Checks RSLog's per-tag level filter by reading back what Robolectric's ShadowLog captured for
 * each tag.
 */
package com.garlero.utils.logging;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith( RobolectricTestRunner.class )
public class RSLogTest
{
    /**
     * Collects the android.util.Log priority of each captured entry for the tag, in logging order,
     * so that assertions compare levels alone.
     */
    private static List<Integer> levelsLogged( String tag )
    {
        List<Integer> levels = new ArrayList<>();
        for ( ShadowLog.LogItem item : ShadowLog.getLogsForTag( tag ) )
        {
            levels.add( item.type );
        }
        return levels;
    }

    @Test
    public void printsOnlyAtOrAboveTheTagsLevel()
    {
        // Nothing here removes this entry from the static LOG_LEVELS map, so it stays for later
        // tests in the same process.
        RSLog.LOG_LEVELS.put( "Warned", RSLog.WARN );
        RSLog.d( "Warned", "dropped" );
        RSLog.w( "Warned", "kept" );
        RSLog.e( "Warned", "kept" );
        // A tag missing from LOG_LEVELS is expected to print even at debug level.
        RSLog.d( "Unregistered", "kept" );

        assertEquals( Arrays.asList( Log.WARN, Log.ERROR ), levelsLogged( "Warned" ) );
        assertEquals( Arrays.asList( Log.DEBUG ), levelsLogged( "Unregistered" ) );
    }
}
