// Stand-in for the Chainway barcode SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.barcode;

import android.content.Context;
import com.rscja.deviceapi.entity.BarcodeEntity;

public abstract class BarcodeDecoder {
    public interface DecodeCallback {
        void onDecodeComplete(BarcodeEntity barcodeEntity);
    }

    public abstract boolean open(Context context);
    public abstract void close();
    public abstract boolean startScan();
    public abstract void stopScan();
    public abstract void setDecodeCallback(DecodeCallback callback);
}
