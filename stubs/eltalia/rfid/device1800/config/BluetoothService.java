// Stand-in for the missing part of the Cipher 1800-series RFID sled SDK (eltalia.rfid.device1800.config; the rest is bundled in src/main/java): only the members the bundled and app code use.
package eltalia.rfid.device1800.config;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

public class BluetoothService {
    public Handler mHandler;

    public static BluetoothService getInstance() { throw new RuntimeException("Stub!"); }

    public int getState() { throw new RuntimeException("Stub!"); }
    public void start() { throw new RuntimeException("Stub!"); }
    public void stop() { throw new RuntimeException("Stub!"); }
    public void connect(BluetoothDevice device, boolean secure) { throw new RuntimeException("Stub!"); }
    public void write(byte[] data) { throw new RuntimeException("Stub!"); }
}
