// Stand-in for the device ROM serial port class (android.serialport; not in the public SDK) that the bundled rfid/RfidReader2.java opens: only the members it uses.
package android.serialport;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    public SerialPort(File device, int baudRate, int flags) throws SecurityException { throw new RuntimeException("Stub!"); }

    public InputStream getInputStream() { throw new RuntimeException("Stub!"); }
    public OutputStream getOutputStream() { throw new RuntimeException("Stub!"); }
    public void close() { throw new RuntimeException("Stub!"); }
}
