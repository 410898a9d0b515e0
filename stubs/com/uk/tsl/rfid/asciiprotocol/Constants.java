// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol;

import java.util.Locale;

public class Constants {
    public static final Locale COMMAND_LOCALE = Locale.US;
}
