// Stand-in for Google Play services (see README): only the members this library calls.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public class Places
{
    public static final Api GEO_DATA_API = new Api();
    public static final Api PLACE_DETECTION_API = new Api();
}
