// Stand-in for the Kaicom PDA SDK (device vendor library, not on Maven Central): only the members the app calls.
package cn.kaicom.pda.sdk;

public enum Symbology {
    GS1128, CODE128, EAN13, EAN8, PDF417, DATAMATRIX;

    public String getTypeName() { throw new RuntimeException("Stub!"); }
}
