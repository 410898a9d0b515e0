// Stand-in for the Chainway device API (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.deviceapi;

import com.rscja.deviceapi.exception.ConfigurationException;

public class Barcode1D {
    public static Barcode1D getInstance() throws ConfigurationException { throw new RuntimeException("Stub!"); }

    public boolean open() { throw new RuntimeException("Stub!"); }
    public boolean close() { throw new RuntimeException("Stub!"); }
    public String scan() { throw new RuntimeException("Stub!"); }
}
