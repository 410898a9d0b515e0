// Stand-in for the SEUIC scanner SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.seuic.scanner;

public interface DecodeInfoCallBack {
    void onDecodeComplete(DecodeInfo info);
}
