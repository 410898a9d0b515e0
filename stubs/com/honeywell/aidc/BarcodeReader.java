// Stand-in for the Honeywell AIDC SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.aidc;

public final class BarcodeReader {
    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    public void addBarcodeListener(BarcodeListener listener) { throw new RuntimeException("Stub!"); }
    public void removeBarcodeListener(BarcodeListener listener) { throw new RuntimeException("Stub!"); }
    public void addTriggerListener(TriggerListener listener) { throw new RuntimeException("Stub!"); }
    public void claim() { throw new RuntimeException("Stub!"); }
    public void release() { throw new RuntimeException("Stub!"); }
    public void close() { throw new RuntimeException("Stub!"); }
    public java.util.Map<String, Object> getAllProperties() { throw new RuntimeException("Stub!"); }
    public void aim(boolean on) { throw new RuntimeException("Stub!"); }
    public void light(boolean on) { throw new RuntimeException("Stub!"); }
    public void decode(boolean on) { throw new RuntimeException("Stub!"); }
    public void setProperty(String name, boolean value) { throw new RuntimeException("Stub!"); }
    public void setProperty(String name, int value) { throw new RuntimeException("Stub!"); }
    public void setProperty(String name, String value) { throw new RuntimeException("Stub!"); }
}
