// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.SwitchAction;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;

public class SwitchActionCommand implements IAsciiCommand {
    public static SwitchActionCommand synchronousCommand() { throw new RuntimeException("Stub!"); }

    public void setAsynchronousReportingEnabled(TriState value) { throw new RuntimeException("Stub!"); }
    public SwitchAction getSinglePressAction() { throw new RuntimeException("Stub!"); }
    public void setSinglePressAction(SwitchAction value) { throw new RuntimeException("Stub!"); }
    public SwitchAction getDoublePressAction() { throw new RuntimeException("Stub!"); }
    public void setDoublePressAction(SwitchAction value) { throw new RuntimeException("Stub!"); }
}
