// Stand-in for the Zebra RFID API3 SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.rfid.api3;

import android.content.Context;
import java.util.ArrayList;

public class Readers {
    public interface RFIDReaderEventHandler {
        void RFIDReaderAppeared(ReaderDevice readerDevice);

        void RFIDReaderDisappeared(ReaderDevice readerDevice);
    }

    public Readers(Context context, ENUM_TRANSPORT transport) { throw new RuntimeException("Stub!"); }

    public static void attach(RFIDReaderEventHandler handler) { throw new RuntimeException("Stub!"); }
    public static void deattach(RFIDReaderEventHandler handler) { throw new RuntimeException("Stub!"); }

    public ArrayList<ReaderDevice> GetAvailableRFIDReaderList() throws InvalidUsageException { throw new RuntimeException("Stub!"); }
    public void Dispose() { throw new RuntimeException("Stub!"); }
}
