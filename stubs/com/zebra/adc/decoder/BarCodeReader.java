// Stand-in for the Zebra decoder API of the Atol Smart.PRO imager (device vendor library, not on Maven Central): only the members the app calls.
package com.zebra.adc.decoder;

import android.content.Context;
import android.graphics.SurfaceTexture;

public class BarCodeReader {
    public interface DecodeCallback {
        void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader);

        void onEvent(int event, int info, byte[] data, BarCodeReader reader);
    }

    public interface ErrorCallback {
        void onError(int error, BarCodeReader reader);
    }

    public static BarCodeReader open(int cameraId, Context context) { throw new RuntimeException("Stub!"); }

    public void setDecodeCallback(DecodeCallback callback) { throw new RuntimeException("Stub!"); }
    public void setErrorCallback(ErrorCallback callback) { throw new RuntimeException("Stub!"); }
    public int setParameter(int paramNum, int paramVal) { throw new RuntimeException("Stub!"); }
    public void startDecode() { throw new RuntimeException("Stub!"); }
    public void stopDecode() { throw new RuntimeException("Stub!"); }
    public int startHandsFreeDecode(int mode) { throw new RuntimeException("Stub!"); }
    public void stopPreview() { throw new RuntimeException("Stub!"); }
    public void setPreviewTexture(SurfaceTexture surfaceTexture) { throw new RuntimeException("Stub!"); }
    public void release() { throw new RuntimeException("Stub!"); }
}
