// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySession;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiCommandResponder;
import com.uk.tsl.rfid.asciiprotocol.responders.ICommandResponseLifecycleDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.ITransponderReceivedDelegate;

public class InventoryCommand implements IAsciiCommand, IAsciiCommandResponder {
    public InventoryCommand() { throw new RuntimeException("Stub!"); }

    public TriState getResetParameters() { throw new RuntimeException("Stub!"); }
    public void setResetParameters(TriState value) { throw new RuntimeException("Stub!"); }
    public TriState getIncludeTransponderRssi() { throw new RuntimeException("Stub!"); }
    public void setIncludeTransponderRssi(TriState value) { throw new RuntimeException("Stub!"); }
    public TriState getIncludeChecksum() { throw new RuntimeException("Stub!"); }
    public void setIncludeChecksum(TriState value) { throw new RuntimeException("Stub!"); }
    public TriState getIncludePC() { throw new RuntimeException("Stub!"); }
    public void setIncludePC(TriState value) { throw new RuntimeException("Stub!"); }
    public TriState getIncludeDateTime() { throw new RuntimeException("Stub!"); }
    public void setIncludeDateTime(TriState value) { throw new RuntimeException("Stub!"); }
    public TriState getTakeNoAction() { throw new RuntimeException("Stub!"); }
    public void setTakeNoAction(TriState value) { throw new RuntimeException("Stub!"); }
    public boolean getCaptureNonLibraryResponses() { throw new RuntimeException("Stub!"); }
    public void setCaptureNonLibraryResponses(boolean value) { throw new RuntimeException("Stub!"); }
    public QuerySession getQuerySession() { throw new RuntimeException("Stub!"); }
    public void setQuerySession(QuerySession value) { throw new RuntimeException("Stub!"); }
    public int getOutputPower() { throw new RuntimeException("Stub!"); }
    public void setOutputPower(int value) { throw new RuntimeException("Stub!"); }
    public void setTransponderReceivedDelegate(ITransponderReceivedDelegate delegate) { throw new RuntimeException("Stub!"); }
    public void setResponseLifecycleDelegate(ICommandResponseLifecycleDelegate delegate) { throw new RuntimeException("Stub!"); }
}
