// Stand-in for the SEUIC misc SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.seuic.misc;

public class Misc {
    public Misc() { throw new RuntimeException("Stub!"); }

    public String getSN() { throw new RuntimeException("Stub!"); }
}
