// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiCommandResponder;
import com.uk.tsl.rfid.asciiprotocol.responders.IBarcodeReceivedDelegate;

public class BarcodeCommand implements IAsciiCommand, IAsciiCommandResponder {
    public BarcodeCommand() { throw new RuntimeException("Stub!"); }

    public boolean getCaptureNonLibraryResponses() { throw new RuntimeException("Stub!"); }
    public void setCaptureNonLibraryResponses(boolean value) { throw new RuntimeException("Stub!"); }
    public TriState getUseEscapeCharacter() { throw new RuntimeException("Stub!"); }
    public void setUseEscapeCharacter(TriState value) { throw new RuntimeException("Stub!"); }
    public void setBarcodeReceivedDelegate(IBarcodeReceivedDelegate delegate) { throw new RuntimeException("Stub!"); }
}
