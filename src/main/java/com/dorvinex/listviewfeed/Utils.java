/*
 * Holds a static sign-in flag and a Play Services check that returns true for any activity.
 */
package com.dorvinex.listviewfeed;

import android.app.Activity;

public class Utils {
    public static boolean isSignedIn;

    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        return true;
    }
}
