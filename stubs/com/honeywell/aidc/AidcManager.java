// Stand-in for the Honeywell AIDC SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.aidc;

import android.content.Context;

public final class AidcManager {
    public interface CreatedCallback {
        void onCreated(AidcManager aidcManager);
    }

    public static void create(Context context, CreatedCallback callback) {
        throw new RuntimeException("Stub!");
    }

    public BarcodeReader createBarcodeReader() {
        throw new RuntimeException("Stub!");
    }

    public void close() {
        throw new RuntimeException("Stub!");
    }
}
