// Stand-in for the Chainway device API (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.deviceapi.entity;

public class UHFTAGInfo {
    public String getEpc() { throw new RuntimeException("Stub!"); }
    public String getRssi() { throw new RuntimeException("Stub!"); }
}
