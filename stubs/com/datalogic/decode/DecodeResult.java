// Stand-in for the Datalogic decode SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.datalogic.decode;

public interface DecodeResult {
    String getText();
}
