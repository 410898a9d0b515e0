// Stand-in for the Newland UHF SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.nlscan.android.uhf;

import java.util.Map;

public class UHFManager {
    public static UHFManager getInstance() { throw new RuntimeException("Stub!"); }

    public void setPromptSoundEnable(boolean enable) { throw new RuntimeException("Stub!"); }
    public void powerOn() { throw new RuntimeException("Stub!"); }
    public void powerOff() { throw new RuntimeException("Stub!"); }
    public void startTagInventory() { throw new RuntimeException("Stub!"); }
    public void stopTagInventory() { throw new RuntimeException("Stub!"); }
    public Map<String, Object> getAllParams() { throw new RuntimeException("Stub!"); }
    public void setParam(String key, String paramKey, String value) { throw new RuntimeException("Stub!"); }
}
