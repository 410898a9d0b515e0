// Stand-in for the Zebra EMDK (device vendor library, not on Maven Central): only the members the app calls.
package com.symbol.emdk;

import android.content.Context;

public final class EMDKManager {
    public enum FEATURE_TYPE { BARCODE }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    public static Object getEMDKManager(Context context, EMDKListener listener) { throw new RuntimeException("Stub!"); }

    public Object getInstance(FEATURE_TYPE featureType) { throw new RuntimeException("Stub!"); }
    public void release() { throw new RuntimeException("Stub!"); }
}
