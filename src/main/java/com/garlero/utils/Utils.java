package com.garlero.utils;

public class Utils
{
    /**
     * Reads hex text as an unsigned 64-bit value, so every 16-digit ANDROID_ID converts:
     * "ffffffffffffffff" gives -1.
     *
     * @param hex  Up to 16 hex digits.
     *
     * @return     The value as a long.
     */
    public static long convertHexToLong( String hex )
    {
        return Long.parseUnsignedLong( hex, 16 );
    }
}
