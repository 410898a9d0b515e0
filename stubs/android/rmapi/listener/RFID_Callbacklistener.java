// Stand-in for the device ROM listener interfaces (android.rmapi.listener; not in the public SDK) that the bundled rfid/RfidReader2.java implements: only the members it uses.
package android.rmapi.listener;

public interface RFID_Callbacklistener {
    void rfid_Callback(boolean success, String message);
}
