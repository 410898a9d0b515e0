// Stand-in for the Zebra device-identifiers wrapper (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.deviceidentifierswrapper;

import android.content.Context;

public class DIHelper {
    public static void getSerialNumber(Context context, IDIResultCallbacks callbacks) { throw new RuntimeException("Stub!"); }
}
