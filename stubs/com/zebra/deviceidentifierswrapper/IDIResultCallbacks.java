// Stand-in for the Zebra device-identifiers wrapper (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.deviceidentifierswrapper;

public interface IDIResultCallbacks {
    void onSuccess(String message);

    void onError(String message);

    void onDebugStatus(String message);
}
