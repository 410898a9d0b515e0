// Stand-in for the Chainway device API (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.deviceapi;

import android.content.Context;
import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.KeyEventCallback;
import java.util.List;

public class RFIDWithUHFBLE {
    public static RFIDWithUHFBLE getInstance() { throw new RuntimeException("Stub!"); }

    public boolean init(Context context) { throw new RuntimeException("Stub!"); }
    public void connect(String address, ConnectionStatusCallback<Object> callback) { throw new RuntimeException("Stub!"); }
    public void setKeyEventCallback(KeyEventCallback callback) { throw new RuntimeException("Stub!"); }
    public boolean isInventorying() { throw new RuntimeException("Stub!"); }
    public boolean free() { throw new RuntimeException("Stub!"); }
    public boolean startInventoryTag() { throw new RuntimeException("Stub!"); }
    public boolean stopInventory() { throw new RuntimeException("Stub!"); }
    public List<UHFTAGInfo> readTagFromBufferList_EpcTidUser() { throw new RuntimeException("Stub!"); }
    public boolean setPower(int power) { throw new RuntimeException("Stub!"); }
    public int getPower() { throw new RuntimeException("Stub!"); }
}
