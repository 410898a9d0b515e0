// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol;

import android.content.Context;
import com.uk.tsl.rfid.asciiprotocol.commands.IAsciiCommand;
import com.uk.tsl.rfid.asciiprotocol.device.ConnectionState;
import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiCommandResponder;

public class AsciiCommander {
    public static void createSharedInstance(Context context) { throw new RuntimeException("Stub!"); }
    public static AsciiCommander sharedInstance() { throw new RuntimeException("Stub!"); }

    public void clearResponders() { throw new RuntimeException("Stub!"); }
    public void addResponder(IAsciiCommandResponder responder) { throw new RuntimeException("Stub!"); }
    public void addSynchronousResponder() { throw new RuntimeException("Stub!"); }
    public void removeResponder(IAsciiCommandResponder responder) { throw new RuntimeException("Stub!"); }
    public void setReader(Reader reader) { throw new RuntimeException("Stub!"); }
    public boolean isConnected() { throw new RuntimeException("Stub!"); }
    public void executeCommand(IAsciiCommand command) { throw new RuntimeException("Stub!"); }
    public DeviceProperties getDeviceProperties() { throw new RuntimeException("Stub!"); }
    public ConnectionState getConnectionState() { throw new RuntimeException("Stub!"); }
}
