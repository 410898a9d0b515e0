// Stand-in for the Chainway device API (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.deviceapi.interfaces;

public interface KeyEventCallback {
    void onKeyDown(int keyCode);

    void onKeyUp(int keyCode);
}
