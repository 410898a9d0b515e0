/*
 * Wraps BarcodeScannerBase in one shared scanner object and routes scanned bytes through a single
 * proxy listener that init installs. The proxy hands data to a one-shot listener while scan is
 * waiting, and otherwise to the listener set with setOnBarcodeScannedLisener. scan runs a whole
 * cycle on its own (init, trigger, wait up to three seconds, stop, uninit), so it needs a device
 * that is not yet inited. The deprecated continuous mode repeats scan on a background thread.
 * Device calls lock on this object, while the continuous-scan helper locks on its own instance.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.BarcodeScannerBase;
import com.ralvivan.ProfileBlock;
import com.ralvivan.StatisticsReporter;
import com.ralvivan.support.util.RequestDispatcher.ByteUtils;
import com.ralvivan.support.util.RequestDispatcher.LogHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 条码扫描封装
 * 
 */
public final class StBarcodeScanner
{
    private static final String TAG = "StBarcodeScanner";
    private final BarcodeScannerBase mBase;
    private final ContinousScanning mContinousScanner;
    /**
     * Created by the first successful getInstance call. The module passed then stays in force,
     * since later calls return this object whatever module they name.
     */
    private static StBarcodeScanner mSinglton;

    /**
     * 用单下的形式获取条码扫描
     * 
     * @return实例
     */
    public synchronized final static StBarcodeScanner getInstance()
    {

        // Returns null when ApiInfo reports an incompatible platform; getInstance() builds the
        // scanner with a null module.
        if (!ApiInfo.mayUhfExits())
        {
            return null;
        }

        if (mSinglton == null)
        {
            mSinglton = new StBarcodeScanner(null);
        }
        return mSinglton;
    }

    /**
     * 用单下的形式获取条码扫描,手动指定模块
     * 
     * @return实例
     */

    public synchronized final static StBarcodeScanner getInstance(Module module)
    {
    	// The platform check comes first, so a null module throws only on a compatible platform.
    	if (!ApiInfo.mayUhfExits())
            return null;
        
        if (module == null) { throw new IllegalArgumentException("pamrameter is null"); }

        if (mSinglton == null)
        {
            mSinglton = new StBarcodeScanner(module);
        }
        return mSinglton;
    }

    /**
     * 
     * 私有化
     * 
     */
    private StBarcodeScanner(Module module)
    {
        mBase = BarcodeScannerBase.getInstance(module);
        mContinousScanner = new ContinousScanning();
    }

    public synchronized boolean init() throws InterruptedException
    {
        // Every init clears the user listener, so setOnBarcodeScannedLisener must be called after
        // init for data to reach it. The proxy installed next is the listener the device calls.
        this.barcodeScannedLisener = null;
        mBase.setListener(barcodeScannedLisenerProxy);

        return mBase.start2();
    }

    /**
     * 触发一次扫描
     */
    public synchronized void trigScan()
    {
        mBase.scanOnce();
    }

    public synchronized void stopScan() throws IllegalStateException
    {
        mBase.stopScan();
    }

    public void uninit()
    {
        boolean interrupted = false;

        // Continuous scanning is stopped before shutdown, except when called on the scan thread
        // itself, which arrives here through scan and would otherwise join itself and wait
        // forever. This runs before the lock is taken; joining the scan thread while holding the
        // lock would block, because that thread needs this object's lock to finish scan.
        if (!this.isContinuousScanThread() && this.isInContinuousScanning())
        {
            try
            {
                this.stopContinuousScanning();
            }
            catch (InterruptedException e)
            {
                interrupted = true;
                e.printStackTrace();
            }
        }

        synchronized (this)
        {
            mBase.shutdown();
        }

        // An interrupt caught while stopping is restored only after the device has been shut down.
        if (interrupted)
        {
            Thread.currentThread().interrupt();
        }
    }

    private BarcodeScannedLisener barcodeScannedLisener;
    private BarcodeScannedLisener barcodeScannedLisenerScanOnce;

    private final BarcodeScannedLisener barcodeScannedLisenerProxy = new BarcodeScannedLisener()
    {

        @Override
        public void onBarcodeScanned(byte[] data)
        {
            ProfileBlock.debug(TAG, "barcodeScannedLisenerProxy:" + ByteUtils.toSpacedHex(data));
            // Each field is read once into tmp so it cannot turn null between the check and the
            // call. A pending one-shot listener takes priority, and the user listener then gets
            // nothing.
            BarcodeScannedLisener tmp = StBarcodeScanner.this.barcodeScannedLisenerScanOnce;

            if (tmp != null)
            {
                ProfileBlock.debug(TAG, "barcodeScannedLisenerProxy:ScanOnce" + ByteUtils.toSpacedHex(data));
                tmp.onBarcodeScanned(data);
            }
            else
            {
                tmp = StBarcodeScanner.this.barcodeScannedLisener;

                if (tmp != null)
                {
                    ProfileBlock.debug(TAG, "barcodeScannedLisenerProxy:Lisener" + ByteUtils.toSpacedHex(data));
                    tmp.onBarcodeScanned(data);
                }
            }
        }

    };

    /**
     * 设置条码扫描的回调
     * 
     * @param barcodeScannedLisener
     */
    public synchronized void setOnBarcodeScannedLisener(BarcodeScannedLisener barcodeScannedLisener)
    {
        this.barcodeScannedLisener = barcodeScannedLisener;
    }

    /**
     * 测试设备是否已经初始化
     */
    public synchronized boolean isInited()
    {
        return mBase.isReady();
    }

    /**
     * 扫描条形码，
     * 
     * @throws InterruptedException
     *             被中断
     * @throws IllegalStateException
     *             处于连续扫描模式或设备已初始化
     */
    public synchronized String scan() throws InterruptedException, IllegalStateException
    {
        // While continuous mode is active, only the continuous-scan thread may call scan. The
        // device must also be uninited, because the cycle below inits and uninits it.
        if (!this.isContinuousScanThread() && this.isInContinuousScanning())
        {
            throw new IllegalStateException("it is in continuos scanning mode ,please stop it first");
        }
        if (this.mBase.isReady()) { throw new IllegalStateException("this method must be called when the device is not inited"); }
        String barcodeString = null;
        // If init fails, scan returns null without triggering a scan.
        if (!this.init())
        {
            return null;
        }

        final AtomicReference<byte[]> data = new AtomicReference<byte[]>(null);
        this.barcodeScannedLisenerScanOnce = new BarcodeScannedLisener()
        {
            public void onBarcodeScanned(byte[] data1)
            {
                ProfileBlock.verbose(TAG, "barcodeScannedLisenerScanOnce " + ByteUtils.toSpacedHex(data1));

                // Keeps only the first barcode of the cycle and drops later callbacks.
                if (data.get() != null)
                {
                    return;
                }
                synchronized (data)
                {
                    data.set(data1);
                    data.notifyAll();

                }
                // The listener detaches itself, so the proxy sends further data to the user
                // listener, if one is set.
                StBarcodeScanner.this.barcodeScannedLisenerScanOnce = null;
            }
        };
        mBase.scanOnce();

        byte[] dataPiece;
        try
        {
            synchronized (data)
            {
                // Checking before waiting, inside the same lock, catches data that arrived between
                // scanOnce and this block. Otherwise that notify would be missed and the full
                // three seconds would be spent waiting.
                dataPiece = data.get();
                if (dataPiece == null)
                {
                    // Waits once for up to 3000 ms. On timeout dataPiece stays null, and scan
                    // returns null after the usual stop and uninit.
                    data.wait(3000);
                    dataPiece = data.get();
                }
            }
        }
        catch (final InterruptedException e)
        {
            // On interrupt the cycle is still undone, with stop and uninit, before the exception
            // is rethrown.
            this.barcodeScannedLisenerScanOnce = null;
            this.stopScan();
            this.uninit();
            throw e;
        }
        this.barcodeScannedLisenerScanOnce = null;
        LogHelper.BytesLog.logVerbose(TAG, "条码:getDataPiece", dataPiece);
        barcodeString = pure(dataPiece);
        this.stopScan();

        if (barcodeString != null)
        {
            // Statistics count only barcodes that survived pure.
            StatisticsReporter.getInstance().reportBarcode();
        }
        this.uninit();

        return barcodeString;
    }


    /**
     * 开始连续扫描
     * 
     * @param lisener
     * @return 开启连续扫描模式是否成功
     * @throws IllegalStateException
     * @throws IllegalArgumentException
     * @throws InterruptedException
     */
    @Deprecated
    public synchronized boolean startContinuousScanning(final ContinuousScanningLisener lisener) throws IllegalArgumentException,
            IllegalStateException, InterruptedException
    {
        if (lisener == null) { throw new IllegalArgumentException("lisener can't be null"); }
        // Continuous mode also needs an uninited device, because each pass of its loop calls scan.
        if (this.isInited()) { throw new IllegalStateException(); }
        ProfileBlock.debug(TAG, "startContinuousScanning:State" + this.mBase.isReady());
        // The wrapper records barcode statistics before passing each barcode to the caller's
        // listener.
        return mContinousScanner.startContinuousScanning(new ContinuousScanningLisener()
        {
            @Override
            public void onNewBarcodeScanned(String barcode)
            {
                if (barcode != null)
                {
                    StatisticsReporter.getInstance().reportBarcode();
                }
                lisener.onNewBarcodeScanned(barcode);
            }

        });
    }

    /**
     * 停止连续扫描(废弃)
     * 
     * @throws InterruptedException
     */
    @Deprecated
    public void stopContinuousScanning() throws InterruptedException
    {
        // Not synchronized, so uninit can call it without holding this object's lock while the
        // scan thread finishes.
        mContinousScanner.stopContinuousScanning();
    }

    private boolean isContinuousScanThread()
    {
        // Lets scan and uninit recognise calls that come from the continuous-scan thread itself.
        return Thread.currentThread() == mContinousScanner.__continuosScanThread;
    }

    /**
     * @return 系统是否处于连续扫描模式
     */
    @Deprecated
    public synchronized boolean isInContinuousScanning()
    {
        return mContinousScanner.isInContinuousScanning();
    }

    /**
     * 模块id选择
     */
    public enum Module
    {
        module_h, module_j
    }

    /**
     * 扫描成功回调接口
     * 
     */
    public abstract static class BarcodeScannedLisener
    {
        public abstract void onBarcodeScanned(byte[] data);
    }

    @Deprecated
    public abstract static class ContinuousScanningLisener
    {
        public abstract void onNewBarcodeScanned(String barcode);
    }

    /**
     * 清洗数据
     * 
     * @param data
     */
    private final static String pure(byte[] data)
    {
        // Null data, empty data and data with any zero byte all give null.
        if (data == null)
        {
            return null;
        }

        if (data.length == 0)
        {
            return null;
        }

        for (int i = 0; i < data.length; i++)
        {
            if (data[i] == 0) return null;
        }

        // Decodes with the platform default charset, then strips one trailing line ending.
        // Example: the bytes of ABC CR LF give ABC, while ABC LF LF gives ABC LF, since only the
        // last ending is removed.
        String barcodeString = new String(data);

        if (barcodeString.endsWith("\r\n"))
        {
            barcodeString = barcodeString.substring(0, barcodeString.lastIndexOf("\r\n"));
        }
        else if (barcodeString.endsWith("\r"))
        {
            barcodeString = barcodeString.substring(0, barcodeString.lastIndexOf("\r"));
        }
        else if (barcodeString.endsWith("\n"))
        {
            barcodeString = barcodeString.substring(0, barcodeString.lastIndexOf("\n"));
        }

        return barcodeString;
    }

    private final class ContinousScanning
    {
        private final static String TAG = "ContinousScanning";
        /**
         * The background thread of the current or last continuous run. It stays set after the
         * thread ends and is replaced at the next start.
         */
        private Thread __continuosScanThread;

        /**
         * 开始连续扫描
         * 
         * @param lisener
         * @return 开启连续扫描模式是否成功
         * @throws InterruptedException
         * @throws IllegalStateException
         * @throws IllegalArgumentException
         */
        public synchronized boolean startContinuousScanning(final ContinuousScanningLisener lisener) throws IllegalArgumentException, IllegalStateException,
                InterruptedException
        {
            // A thread that is alive but already interrupted does not count as running, so a new
            // run can start while the old one winds down.
            if (this.isInContinuousScanning())
            {
                throw new IllegalStateException("ContinuousScanning has been started");
            }

            if (StBarcodeScanner.this.mBase.isReady()) { throw new IllegalStateException("this method must be called when the device is not inited"); }
            ProfileBlock.verbose(TAG, "startContinuousScanning getin");
            __continuosScanThread = new Thread()
            {
                @Override
                public void run()
                {
                    ProfileBlock.verbose(TAG, "__continuosScanThread in");
                    try
                    {
                        // Each pass is a full scan cycle. The interrupt is checked again after
                        // scan, so a barcode read during a stop request is not delivered.
                        while (!Thread.currentThread().isInterrupted())
                        {

                            final String barcode = StBarcodeScanner.this.scan();

                            if (Thread.currentThread().isInterrupted()) { return; }

                            if (barcode != null)
                            {
                                lisener.onNewBarcodeScanned(barcode);
                            }

                        }
                    }
                    catch (final InterruptedException e)
                    {
                        // Any exception, including an interrupt thrown out of scan, ends the
                        // thread after its stack trace is printed.
                        e.printStackTrace();
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            };
            __continuosScanThread.start();
            return true;
        }

        /**
         * 停止连续扫描(废弃)
         * 
         * @throws InterruptedException
         */
        public synchronized void stopContinuousScanning() throws InterruptedException
        {
            ProfileBlock.verbose(TAG, "stopContinuousScanning in");
            if (this.isInContinuousScanning())
            {
                boolean interrupted = false;

                if (__continuosScanThread != null)
                {
                    // Interrupts the thread, then joins until it has ended. If the caller is
                    // interrupted during the join, that is remembered, the join is retried, and an
                    // InterruptedException is thrown only after the scan thread is gone.
                    __continuosScanThread.interrupt();

                    do
                    {
                        try
                        {
                            __continuosScanThread.join();
                            break;
                        }
                        catch (final InterruptedException e)
                        {
                            interrupted = true;
                            e.printStackTrace();
                        }
                    }
                    while (true);
                }

                if (interrupted)
                {
                    throw new InterruptedException();
                }
            }

            return;
        }

        /**
         * @return 系统是否处于连续扫描模式
         */
        public synchronized boolean isInContinuousScanning()
        {
            if (__continuosScanThread != null && __continuosScanThread.isAlive())
            {
                if (!__continuosScanThread.isInterrupted()) { return true; }
                __continuosScanThread.interrupt();
            }
            return false;
        }

    }

}
