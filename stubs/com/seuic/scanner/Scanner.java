// Stand-in for the SEUIC scanner SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.seuic.scanner;

public abstract class Scanner {
    public abstract boolean open();
    public abstract void close();
    public abstract void enable();
    public abstract void startScan();
    public abstract void stopScan();
    public abstract boolean setParams(int id, int value);
    public abstract void setDecodeInfoCallBack(DecodeInfoCallBack callBack);
}
