// Stand-in for the device ROM listener interfaces (android.rmapi.listener; not in the public SDK) that the bundled rfid/RfidReader2.java implements: only the members it uses.
package android.rmapi.listener;

public interface CallbackListener {
    void callback(boolean success, String message);
}
