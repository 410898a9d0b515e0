// Stand-in for the Kozen POS accessory SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.pos.sdk.accessory;

public class POIGeneralAPI {
    public static POIGeneralAPI getDefault() { throw new RuntimeException("Stub!"); }

    public String getVersion(int type) { throw new RuntimeException("Stub!"); }
}
