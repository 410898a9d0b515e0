// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol.device;

import android.content.Context;

public class ReaderManager {
    public static void create(Context context) { throw new RuntimeException("Stub!"); }
    public static ReaderManager sharedInstance() { throw new RuntimeException("Stub!"); }

    public void updateList() { throw new RuntimeException("Stub!"); }
    public ObservableReaderList getReaderList() { throw new RuntimeException("Stub!"); }
}
