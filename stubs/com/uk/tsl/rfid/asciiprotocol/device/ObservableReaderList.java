// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.utils.Observable;
import java.util.List;

public class ObservableReaderList {
    public Observable<Reader> readerAddedEvent() { throw new RuntimeException("Stub!"); }
    public Observable<Reader> readerUpdatedEvent() { throw new RuntimeException("Stub!"); }
    public Observable<Reader> readerRemovedEvent() { throw new RuntimeException("Stub!"); }
    public List<Reader> list() { throw new RuntimeException("Stub!"); }
}
