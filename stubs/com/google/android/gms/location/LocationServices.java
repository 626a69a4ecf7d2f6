// Stand-in for Google Play services (see README): only the members this library calls.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices
{
    public static final Api API = new Api();
}
