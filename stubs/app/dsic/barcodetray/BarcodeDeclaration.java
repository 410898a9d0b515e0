// Stand-in for the DSIC barcode tray declarations (device vendor library, not on Maven Central): only the members the app calls.
package app.dsic.barcodetray;

public class BarcodeDeclaration {
    public enum RECEIVE_TYPE { INTENT_EVENT }

    public enum SYMBOLOGY_IDENT {
        NOT_READ;

        public int value;

        public static SYMBOLOGY_IDENT fromInteger(int value) { throw new RuntimeException("Stub!"); }
    }
}
