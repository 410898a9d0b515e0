/*
 * Drives an SLR UHF RFID module through the Reader API and implements the UHFManager operations
 * for power, region, inventory and single-tag access. powerOn must run first, because it opens the
 * reader on the module's serial port and registers the read listeners. Inventory results go into
 * one shared string buffer, Alstr, guarded by lockobj. The registered ReadListener fills it or, in
 * inventory modes 3 and 4, a polling task on the thread pool fills it while ifPost is true, and
 * readTagFromBuffer drains it. readTag, writeTag, lockMen, unlockMen and killTag each set a
 * selection filter before the tag command and clear it afterwards.
 */
package slr.rfidlib;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.uhf.api.cls.BackReadOption;
import com.uhf.api.cls.ErrInfo;
import com.uhf.api.cls.ReadExceptionListener;
import com.uhf.api.cls.ReadListener;
import com.uhf.api.cls.Reader;
import com.uhf.base.UHFManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @describe 用于SLR模块的库
 */
public class SLRLib extends UHFManager {
    /**
     * Memory bank numbers; readTagModeSet uses the same values 2 and 3 literally for the TID and
     * user banks.
     */
    public final int RESERVED = 0;   //0 保留区
    public final int EPC = 1;        //1 EPC区
    public final int TID = 2;        //2 TID区
    public final int USR = 3;        //3 用户区

    /**
     * Single reader handle shared by every method and by the pool tasks; it stays unusable until
     * powerOn initialises it.
     */
    private Reader slreader = new Reader();

    /**
     * rtype is passed to InitReader_Notype and is also used as the antenna count in powerSet;
     * opant is the antenna used for inventory and tag commands; optime is the per-command timeout,
     * cast to short when passed.
     */
    private int rtype = 1, opant = 1, optime = 1000;
    private int readTagMode = 0; //0 epc 1 epc+tid 2 epc+user
    private int inventoryModel = 2; // 0 自定义 1 快速 2 CT 3 Ex10快速模式 4 TagInventory_Raw 5 E7CT
    /**
     * Read and sleep times set by inventoryWaitTime_Set; startInventoryTag reads them only in
     * inventory modes 0 and 1.
     */
    private int readtimout = 200, sleep = 0;
    /**
     * Inventory buffer of "data,epc,rssi" strings, read and written only while holding lockobj;
     * the listener or pool task appends, and readTagFromBuffer removes.
     */
    private ArrayList<String> Alstr = new ArrayList<String>();
    private Lock lockobj = new ReentrantLock();
    private int option = 0;
    private ThreadPoolExecutor threadPoolExecutor ;
    /**
     * Volatile so that the pool task's while loop sees stopInventory clearing it and ends.
     */
    private volatile boolean ifPost = false;

    /**
     * Only logs: on any error other than MT_OK_ERR it fetches the reader's last detailed error
     * code and text and prints them.
     */
    ReadExceptionListener REL = new ReadExceptionListener() {
        @Override
        public void tagReadException(Reader reader, Reader.READER_ERR er) {
            // MT_OK_ERR is the success code here, so a successful report prints nothing.
            if (er != Reader.READER_ERR.MT_OK_ERR) {
                ErrInfo ef = new ErrInfo();
                reader.GetLastDetailError(ef);
                System.out.println("last errcode:" + Integer.toHexString(ef.derrcode) + "  errstr:" + ef.errstr);
            }
        }
    };
    /**
     * Converts each batch of tags from the reader into buffer strings; the format depends on
     * readTagMode at the moment the callback runs.
     */
    ReadListener RL = new ReadListener() {
        @Override
        public void tagRead(Reader reader, Reader.TAGINFO[] taginfos) {
            if (readTagMode == 0) {
                lockobj.lock();
                for (int i = 0; i < taginfos.length; i++) {
                    String str = "";
                    // The string starts with a comma, so splitting ",E200...,-55" in
                    // readTagFromBuffer gives an empty data field, then the EPC, then the RSSI.
                    str += "," + Reader.bytes_Hexstr(taginfos[i].EpcId) + ",";
                    str += String.valueOf(taginfos[i].RSSI);
                    // Caps the buffer: once it holds more than 5000 entries the oldest is dropped
                    // before each add, so it never exceeds 5001.
                    if (Alstr.size() > 5000)
                        Alstr.remove(0);
                    Alstr.add(str);
                    Log.d("UHFSDK", "tagRead: " + str);
                }
                lockobj.unlock();

            } else if (readTagMode == 1 || readTagMode == 2) {
                lockobj.lock();
                for (int i = 0; i < taginfos.length; i++) {
                    // In TID or user mode, tags that come without embedded data are skipped, so
                    // every stored entry has three non-empty fields.
                    if (taginfos[i].EmbededDatalen > 0) {
                        int len = taginfos[i].EmbededDatalen;
                        // Hex2Str writes two characters per byte, for example 12 embedded bytes
                        // give 24 hex characters.
                        char[] s = new char[len * 2];
                        slreader.Hex2Str(taginfos[i].EmbededData, len, s);
                        String peData = String.valueOf(s);

                        String str = peData + ",";
                        str += Reader.bytes_Hexstr(taginfos[i].EpcId) + ",";
                        str += String.valueOf(taginfos[i].RSSI);
                        if (Alstr.size() > 5000)
                            Alstr.remove(0);
                        Alstr.add(str);
                        Log.d("UHFSDK", "tagRead: " + str);
                    }
                }
                lockobj.unlock();

            }


        }
    };


    public SLRLib() {
        // Pool for the inventory polling tasks: 3 core and 5 maximum threads, 10-second
        // keep-alive, and a queue of up to 65536 waiting tasks.
        threadPoolExecutor = new ThreadPoolExecutor(3,5,10, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(65536));
    }

    /**
     * @param con 全局的Context
     */
    public SLRLib(Context con) {
        // The application context is stored instead of the given one, so the manager never holds
        // an Activity context.
        super.con = con.getApplicationContext();
        threadPoolExecutor = new ThreadPoolExecutor(3,5,10, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(65536));
    }

    /**
     * Powers the module, waits 800 ms, then initialises the reader; if initialisation fails it
     * waits one more second and retries once. The listeners are added only after a successful
     * init, and the result is true only when both the power-up and the init succeed.
     */
    @Override
    public boolean powerOn() {
        boolean flag = super.powerOn();

        SystemClock.sleep(800);

        Reader.READER_ERR er = slreader.InitReader_Notype(mKeyInfo.getSerialPortName(), rtype);
        if (er == Reader.READER_ERR.MT_OK_ERR) {
            slreader.addReadListener(RL);
            slreader.addReadExceptionListener(REL);
        }
        boolean InitFlag = (er == Reader.READER_ERR.MT_OK_ERR);
        if (InitFlag == false) {
            SystemClock.sleep(1000);
            er = slreader.InitReader_Notype(mKeyInfo.getSerialPortName(), rtype);
            if (er == Reader.READER_ERR.MT_OK_ERR) {
                slreader.addReadListener(RL);
                slreader.addReadExceptionListener(REL);
            }
            InitFlag = (er == Reader.READER_ERR.MT_OK_ERR);
        }
        Log.e("UHFSDK", "er = "+er+ "  init = " + InitFlag + " flag = " + flag + " portName = " + mKeyInfo.getSerialPortName());
        return flag && InitFlag;
    }

    /**
     * Closes the reader before the superclass powers the module down; it always reports true,
     * whatever either step did.
     */
    @Override
    public boolean powerOff() {
        if (slreader != null) {
            slreader.CloseReader();
        }

        super.powerOff();
        return true;
    }

    /**
     * Reads the antenna power table and reports only the first entry's read power, scaled down by
     * 100, for example 3000 gives 30. It returns 0 if the query fails.
     */
    @Override
    public int powerGet() {
        Reader.AntPowerConf Powers = slreader.new AntPowerConf();
        Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_RF_ANTPOWER, Powers);
        Log.e("UHFSDK", "powerGet: " + er);
        if (er == Reader.READER_ERR.MT_OK_ERR) {
            int power = Powers.Powers[0].readPower / 100;
            return power;
        } else {
            return 0;
        }
    }

    /**
     * Values below 5 are raised to 5, and values above 33 are rejected without touching the
     * reader. Each of rtype antennas, numbered from 1, gets the same read and write power in
     * hundredths, for example 30 becomes 3000.
     */
    @Override
    public boolean powerSet(int iPowerInt) {
        if (iPowerInt < 5) iPowerInt = 5;
        if (iPowerInt > 33) return false;
        Reader.AntPowerConf Powers = slreader.new AntPowerConf();
        Powers.antcnt = rtype;

        int[] A = new int[Powers.antcnt];
        int[] B = new int[Powers.antcnt];

        for (int i = 0; i < Powers.antcnt; i++) {
            Reader.AntPower Powers_add = slreader.new AntPower();
            Powers_add.antid = i + 1;

            Powers_add.readPower = (short) (iPowerInt * 100);
            A[i] = Powers_add.readPower;

            Powers_add.writePower = Powers_add.readPower;
            B[i] = Powers_add.writePower;
            Powers.Powers[i] = Powers_add;
        }
        Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_RF_ANTPOWER, Powers);
        return er == Reader.READER_ERR.MT_OK_ERR;
    }

    /**
     * Maps the caller's index to a reader region: 0 PRC2, 1 PRC, 2 EU3, 3 NA; any other index
     * returns false without a reader call.
     */
    @Override
    public boolean frequencyModeSet(int freMode) {
        Reader.Region_Conf rt;
        switch (freMode) {
            case 0:
                rt = Reader.Region_Conf.RG_PRC2;
                break;
            case 1:
                rt = Reader.Region_Conf.RG_PRC;
                break;
            case 2:
                rt = Reader.Region_Conf.RG_EU3;
                break;
            case 3:
                rt = Reader.Region_Conf.RG_NA;
                break;
            default:
                return false;
        }
        Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_FREQUENCY_REGION, rt);

        return er == Reader.READER_ERR.MT_OK_ERR;
    }

    /**
     * Inverse of frequencyModeSet. A region outside the four mapped ones also reports 0, the same
     * as RG_PRC2, and a failed query returns -1.
     */
    @Override
    public int frequencyModeGet() {
        Reader.Region_Conf[] rt = new Reader.Region_Conf[1];
        Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_FREQUENCY_REGION, rt);
        if (er == Reader.READER_ERR.MT_OK_ERR) {
            switch (rt[0]) {
                case RG_PRC2:
                    return 0;
                case RG_PRC:
                    return 1;
                case RG_EU3:
                    return 2;
                case RG_NA:
                    return 3;
                default:
                    return 0;
            }
        } else
            return -1;
    }

    /**
     * Only records the mode (0 to 5); it takes effect at the next startInventoryTag and
     * stopInventory, so it should not change while an inventory is running.
     */
    @Override
    public boolean slrInventoryModeSet(int type) {
        if ((type >= 0) && (type <= 5)) {
            inventoryModel = type;
            return true;
        }
        return false;
    }

    @Override
    public int slrInventoryModelGet() {
        return inventoryModel;
    }

    @Override
    public int frequencyModeGetNotFixedFreq() {

        return frequencyModeGet();
    }

    /**
     * Starts a continuous inventory in the stored mode after emptying the buffer, so
     * readTagFromBuffer returns nothing from an earlier run. The result reflects only the start
     * call of the chosen mode; mode 4 has no start call and always reports true.
     */
    @Override
    public boolean startInventoryTag() {
        lockobj.lock();
        Alstr.clear();
        lockobj.unlock();
        int[] ants = {opant};
        Reader.READER_ERR er = Reader.READER_ERR.MT_OK_ERR;

        // Custom mode: session 0 and a plain background read with the configured read duration and
        // sleep interval.
        if (inventoryModel == 0) {
            sessionModeSet(0);
            BackReadOption f = new BackReadOption();
            f.IsFastRead = false;// 自定义
            f.ReadDuration = (short) readtimout;
            f.ReadInterval = sleep;
            er = slreader.StartReading(ants, 1, f);
        } else if (inventoryModel == 1) {
            sessionModeSet(1);
            BackReadOption bro = new BackReadOption();
            bro.IsFastRead = true;
            bro.TMFlags.IsEmdData = true;
            bro.TMFlags.IsRSSI = true;
            // The sleep-to-read ratio selects a duty level from 0 to 10 in steps of 0.05, for
            // example sleep 50 and read 200 give 0.25 and level 5. The defaults (sleep 0) give
            // level 0, and a read time of 0 with a positive sleep gives infinity and level 10.
            double interval = (double) sleep * 1.0 / (double) readtimout;// 休眠与读取
            if (interval < 0.05) {
                bro.FastReadDutyRation = 0;
            } else if (interval >= 0.05 && interval < 0.1) {
                bro.FastReadDutyRation = 1;
            } else if (interval >= 0.1 && interval < 0.15) {
                bro.FastReadDutyRation = 2;
            } else if (interval >= 0.15 && interval < 0.2) {
                bro.FastReadDutyRation = 3;
            } else if (interval >= 0.2 && interval < 0.25) {
                bro.FastReadDutyRation = 4;
            } else if (interval >= 0.25 && interval < 0.3) {
                bro.FastReadDutyRation = 5;
            } else if (interval >= 0.3 && interval < 0.35) {
                bro.FastReadDutyRation = 6;
            } else if (interval >= 0.35 && interval < 0.4) {
                bro.FastReadDutyRation = 7;
            } else if (interval >= 0.4 && interval < 0.45) {
                bro.FastReadDutyRation = 8;
            } else if (interval >= 0.45 && interval < 0.5) {
                bro.FastReadDutyRation = 9;
            } else if (interval >= 0.5) {
                bro.FastReadDutyRation = 10;
            }
            er = slreader.StartReading(ants, 1, bro);
        } else if (inventoryModel == 2 || inventoryModel == 5) {
            // The same option value, 0x8210, is used for both CT variants; the ternary picks the
            // IT mode from inventoryModel.
            option = 0x8200 | 0x10;

            sessionModeSet(1);
            er = slreader.AsyncStartReading_IT(inventoryModel == 2 ? Reader.IT_MODE.IT_MODE_CT : Reader.IT_MODE.IT_MODE_E7CT, ants, 1, option);
            Log.d("UHFSDK", "startInventoryTag: CT  inventoryModel" + inventoryModel + " er " + er);
        } else if (inventoryModel == 3) {

            // Ex10 fast mode is switched on through a 22-byte custom parameter before the
            // asynchronous read starts; stopInventory sends the same bytes with the first byte
            // changed from 0x01 to 0x00.
            Reader.CustomParam_ST st = slreader.new CustomParam_ST();
            st.ParamName = "Reader/Ex10fastmode";
            byte[] val = new byte[22];
            val[0] = 0x01;
            val[1] = 0x14;
            for (int i = 0; i < 20; i++) {
                val[i + 2] = 0x00;
            }
            st.ParamVal = val;
            slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_CUSTOM, st);
            option = 130;
            er = slreader.AsyncStartReading(ants, 1, option);

            if (er == Reader.READER_ERR.MT_OK_ERR) {
                // ifPost is set only on a successful start, but the task below is submitted
                // regardless; with ifPost still false its loop ends at once.
                ifPost = true;
            }
            // Polling task for mode 3: it asks how many tags are queued, pulls each one under the
            // lock, and appends "data,epc,rssi," strings until stopInventory clears ifPost. A
            // count of zero loops straight back without holding the lock.
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    while (ifPost) {
                        int[] counts = {0};
                        slreader.AsyncGetTagCount(counts);
                        if (counts[0] <= 0) {
                            continue;
                        }
                        lockobj.lock();

                        for (int pos = 0; pos < counts[0]; pos++) {
                            Reader.TAGINFO tfs = slreader.new TAGINFO();
                            // A failed fetch ends this batch; the loop then asks for a fresh
                            // count.
                            if (slreader.AsyncGetNextTag(tfs) != Reader.READER_ERR.MT_OK_ERR) {
                                break;
                            }

                            String[] info = new String[3];
                            info[1] = Reader.bytes_Hexstr(tfs.EpcId);// epc
                            info[0] = Reader.bytes_Hexstr(tfs.EmbededData);// tid or usr

                            info[2] = String.valueOf(tfs.RSSI);// rssi
                            // A 256-character EPC hex string is cut to its first 24 characters (12
                            // bytes).
                            if (info[1].length() == 256) {
                                info[1] = info[1].substring(0, 24);
                            }
                            String str = "";
                            str += info[0] + ",";
                            str += info[1] + ",";
                            // The trailing comma does not matter later: split drops trailing empty
                            // strings, so each entry still yields three fields.
                            str += info[2] + ",";
                            if (Alstr.size() > 5000)
                                Alstr.remove(0);
                            // In TID or user mode, entries with empty embedded data are dropped;
                            // in EPC-only mode every tag is kept.
                            if (readTagMode != 0) {
                                if (!TextUtils.isEmpty(info[0])) {
                                    Alstr.add(str);
                                }
                            } else {
                                Alstr.add(str);
                            }
                            Log.d("UHFSDK", "AsyncGetNextTag: " + str);
                        }
                        lockobj.unlock();
                    }
                }
            });
        } else if (inventoryModel == 4) {
            // Mode 4 starts no background read on the reader; it only arms the polling task below,
            // which stopInventory ends by clearing ifPost.
            ifPost = true;
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    while (ifPost) {
                        int[] counts = { 0 };
                        // Each pass runs one raw inventory round with timeout argument 50 over the
                        // single configured antenna and fills counts with the number of tags
                        // found; GetNextTag then fetches them one by one.
                        slreader.TagInventory_Raw(ants,ants.length,(short) 50, counts);

                        lockobj.lock();

                        if (counts[0] > 0) {
                            for (int pos = 0; pos < counts[0]; pos++) {
                                Reader.TAGINFO tfs = slreader.new TAGINFO();

                                if (slreader.GetNextTag(tfs) != Reader.READER_ERR.MT_OK_ERR) {
                                    Log.e("UHFSDK", "run:  GetNextTag error" );
                                    break;
                                }

                                String[] info = new String[3];
                                info[1] = Reader.bytes_Hexstr(tfs.EpcId);// epc
                                info[0] = Reader.bytes_Hexstr(tfs.EmbededData);// tid or usr

                                int rssi = tfs.RSSI;
                                // Unlike mode 3, mode 4 trims the data field, not the EPC, when
                                // its hex string is 256 characters long.
                                if (info[0].length() == 256) {
                                    info[0] = info[0].substring(0, 24);
                                }
                                info[2] = String.valueOf(rssi);// rssi
                                String str = "";
                                str += info[0] + ",";
                                str += info[1] + ",";
                                str += info[2] + ",";
                                if (Alstr.size() > 5000)
                                    Alstr.remove(0);
                                if (readTagMode != 0) {
                                    if (!TextUtils.isEmpty(info[0])) {
                                        Alstr.add(str);
                                    }
                                } else {
                                    Alstr.add(str);
                                }
                            }
                        }
                        lockobj.unlock();
                    }
                }
            });


        }
        return er == Reader.READER_ERR.MT_OK_ERR;
    }

    /**
     * Stops the inventory with the call that matches the mode used to start it, so inventoryModel
     * must not change in between. Clearing ifPost ends the mode 3 or mode 4 polling task after its
     * current pass.
     */
    @Override
    public boolean stopInventory() {
        Reader.READER_ERR err = Reader.READER_ERR.MT_OK_ERR;

        if (inventoryModel == 0 || inventoryModel == 1 || inventoryModel == 4) {
            err = slreader.StopReading();
            ifPost = false;
        } else if (inventoryModel == 2 || inventoryModel == 5) {// CT
            err = slreader.AsyncStopReading_IT();
        } else if (inventoryModel == 3) {
            // Sends the Ex10 fast-mode parameter again with the first byte set to 0x00, then stops
            // the asynchronous read.
            Reader.CustomParam_ST st = slreader.new CustomParam_ST();
            st.ParamName = "Reader/Ex10fastmode";
            byte[] val = new byte[22];
            val[0] = 0x00;
            val[1] = 0x14;
            for (int i = 0; i < 20; i++) {
                val[i + 2] = 0x00;
            }
            st.ParamVal = val;
            slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_CUSTOM, st);
            err = slreader.AsyncStopReading();
            ifPost = false;
        }


        return err == Reader.READER_ERR.MT_OK_ERR;
    }

    /**
     * Returns null when there is nothing to return. Modes 3 and 4 remove one entry per call and
     * return it as a 3-element array. Modes 0, 1, 2 and 5 drain the whole buffer into one flat
     * array of triples, so two entries give six strings: data, EPC, RSSI, data, EPC, RSSI.
     */
    @Override
    public String[] readTagFromBuffer() {
        String[] strTag = null;
        String[] info = null;
        if (inventoryModel >= 3 && inventoryModel != 5) {
            if (inventoryModel == 6) {
                int[] counts = {0};
                slreader.AsyncGetTagCount(counts);
                if (counts[0] <= 0) {
                    return strTag;
                }

                Log.e("UHFSDK", "readTagFromBuffer: " + counts[0]);
                Reader.TAGINFO tfs = slreader.new TAGINFO();
                Reader.READER_ERR er = slreader.AsyncGetNextTag(tfs);
                if (er == Reader.READER_ERR.MT_OK_ERR) {

                    info = new String[3];
                    info[1] = Reader.bytes_Hexstr(tfs.EpcId);// epc
                    info[0] = Reader.bytes_Hexstr(tfs.EmbededData);// tid or usr
                    info[2] = String.valueOf(tfs.RSSI);// rssi
                    if (info[1].length() == 256) {
                        info[1] = info[1].substring(0, 24);
                    }
                }
                return info;
            } else if (inventoryModel == 4 || inventoryModel == 3) {
                lockobj.lock();
                if (Alstr.size() > 0) {

                    // Only the oldest entry is returned, as data, EPC, RSSI in slots 0-2.
                    strTag = new String[3];
                    info = Alstr.get(0).split(",");
                    strTag[0] = info[0];
                    strTag[1] = info[1];
                    strTag[2] = info[2];
                    Alstr.remove(0);
                }

                lockobj.unlock();
            }

        } else {
            if (readTagMode == 0) {
                lockobj.lock();
                if (Alstr.size() > 0) {

                    // Three slots per buffered entry; split on "," yields data, EPC and RSSI in
                    // that order.
                    strTag = new String[Alstr.size() * 3];

                    int size = Alstr.size();
                    int pos = 0;

                    for (int i = 0; i < size; i++) {

                        info = Alstr.get(i).split(",");
                        strTag[pos++] = info[0];
                        strTag[pos++] = info[1];
                        strTag[pos++] = info[2];

                    }
                    // Clearing inside the same locked section means a tag added by the listener
                    // after the copy cannot be lost by the clear.
                    Alstr.clear();
                }

                lockobj.unlock();
            } else if (readTagMode == 1 || readTagMode == 2) {
                lockobj.lock();
                if (Alstr.size() > 0) {

                    strTag = new String[Alstr.size() * 3];

                    int size = Alstr.size();
                    int pos = 0;

                    for (int i = 0; i < size; i++) {

                        info = Alstr.get(i).split(",");
                        strTag[pos++] = info[0];
                        strTag[pos++] = info[1];
                        strTag[pos++] = info[2];

                    }
                    Alstr.clear();
                }
                lockobj.unlock();
            }
        }


        return strTag;
    }


    /**
     * Passes the five integers, in order, as E7CT inventory parameters; the result is false only
     * if the call throws, since its returned value is not checked.
     */
    @Override
    public boolean setQuickModeParams(int i, int i1, int i2, int i3, int i4) {
        Object[] params = {i, i1, i2, i3, i4};
        try {
            slreader.Set_IT_Params(Reader.IT_MODE.IT_MODE_E7CT, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * len is the filter length in bits and must equal four times the trimmed hex length, for
     * example "E200" needs len 16. A len of 0, or null or empty data, clears the filter instead
     * and returns true whatever the clear call returned.
     */
    @Override
    public boolean filterSet(int bank, int addr, int len, String data, int flag) {
        Reader.READER_ERR er;
        if (len == 0 || data == null || data.isEmpty()) {
            er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_TAG_FILTER, null);
            return true;
        } else {
            int Result = data.trim().length() * 4;
            if (Result != len) {
                return false;
            }
            Reader.TagFilter_ST f = slreader.new TagFilter_ST();
            f.bank = bank;
            f.startaddr = addr;
            f.isInvert = (byte) 0;


            int mDFlen = data.length();
            // An odd hex length is rounded up to whole bytes before conversion, for example "ABC"
            // gives a length of 4 and a 2-byte buffer.
            if (mDFlen == 1 || mDFlen % 2 == 1) {
                mDFlen++;
            }
            f.fdata = new byte[mDFlen / 2];
            slreader.Str2Hex(data, mDFlen, f.fdata);
            // The filter is stored as non-inverted, and the flag argument is not used.
            f.flen = len;
            er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_TAG_FILTER, f);
        }

        return er == Reader.READER_ERR.MT_OK_ERR;
    }

    /**
     * GB tag operations are not supported by this module wrapper; this and the other GB methods
     * always return false or null.
     */
    @Override
    public boolean filterSetGB(int i, String s) {
        return false;
    }

    /**
     * Selects the target tag by filter, then locks the bank given by lockBank (0 kill password, 1
     * access password, 2 to 4 banks 1 to 3) with the access password. The filter is cleared
     * afterwards whatever the lock returned; lockType is not used.
     */
    @Override
    public boolean lockMen(String accessPwd, int selectBank,
                           int startAddress, int saveDataLen, String writeData,
                           int lockBank, int lockType) {
        Reader.Lock_Obj lockObject = null;
        Reader.Lock_Type type = null;

        if (!filterSet(selectBank, startAddress, saveDataLen, writeData, 1)) // 1
            return false;

        // lockBank must be 0-4; any other value leaves lockObject and type null and the lock call throws
        // NullPointerException.
        if (lockBank == 1) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_ACCESS_PASSWD;// 访问密码锁定//
            type = Reader.Lock_Type.ACCESS_PASSWD_LOCK;
        } else if (lockBank == 0) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_KILL_PASSWORD;
            type = Reader.Lock_Type.KILL_PASSWORD_LOCK;
        } else if (lockBank == 2) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_BANK1;
            type = Reader.Lock_Type.BANK1_LOCK;
        } else if (lockBank == 3) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_BANK2;
            type = Reader.Lock_Type.BANK2_LOCK;
        } else if (lockBank == 4) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_BANK3;
            type = Reader.Lock_Type.BANK3_LOCK;
        }
        byte[] pOut = new byte[4];
        // A non-empty password is converted from hex into the 4-byte buffer; an empty one leaves
        // the buffer as allocated.
        if (!accessPwd.equals(""))
            slreader.Str2Hex(accessPwd, accessPwd.length(), pOut);

        Reader.READER_ERR er = slreader.LockTag(opant, (byte) lockObject.value(),
                (short) type.value(), pOut, (short) optime);
        // Clearing the filter here keeps the selection from affecting later inventories and
        // commands.
        filterSet(selectBank, startAddress, 0, "", 1);
        return er == Reader.READER_ERR.MT_OK_ERR;
    }


    /**
     * Mirror of lockMen that sends the matching UNLOCK types for the same lockBank values.
     */
    @Override
    public boolean unlockMen(String accessPwd, int selectBank,
                             int startAddress, int saveDataLen, String writeData,
                             int lockBank, int lockType) {
        Reader.Lock_Obj lockObject = null;
        Reader.Lock_Type type = null;
        if (!filterSet(selectBank, startAddress, saveDataLen, writeData, 1))
            return false;
        if (lockBank == 1) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_ACCESS_PASSWD;
            type = Reader.Lock_Type.ACCESS_PASSWD_UNLOCK;
        } else if (lockBank == 0) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_KILL_PASSWORD;
            type = Reader.Lock_Type.KILL_PASSWORD_UNLOCK;
        } else if (lockBank == 2) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_BANK1;
            type = Reader.Lock_Type.BANK1_UNLOCK;
        } else if (lockBank == 3) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_BANK2;
            type = Reader.Lock_Type.BANK2_UNLOCK;
        } else if (lockBank == 4) {
            lockObject = Reader.Lock_Obj.LOCK_OBJECT_BANK3;
            type = Reader.Lock_Type.BANK3_UNLOCK;
        }
        byte[] pOut = new byte[4];

        if (!accessPwd.equals(""))
            slreader.Str2Hex(accessPwd, accessPwd.length(), pOut);


        Reader.READER_ERR er = slreader.LockTag(opant, (byte) lockObject.value(),
                (short) type.value(), pOut, (short) optime);
        filterSet(selectBank, startAddress, 0, "", 1);
        return er == Reader.READER_ERR.MT_OK_ERR;
    }


    @Override
    public boolean lockGBTag(String accessPwd, int selectBank, int startAddress,
                             int saveDataLen, String writeData, int armLockType, int epcMemoryLockType,
                             int userMemoryLockType) {
        return false;
    }


    @Override
    public boolean unlockGBTag(String accessPwd, int selectBank,
                               int startAddress, int saveDataLen, String writeData, int armUnlockType,
                               int epcMemoryUnlockType, int userMemoryUnlockType) {
        return false;
    }


    /**
     * The reader must be closed before the firmware is loaded over the same serial port;
     * afterwards the reader is initialised again, and the result reports that re-init.
     */
    @Override
    public boolean updateFirmware(String filePath, String paramString) {
        Reader.READER_ERR er = Reader.READER_ERR.MT_OK_ERR;
        if (slreader != null) {
            slreader.CloseReader();
        }
        er = Reader.FirmwareLoadFromSerialPort(mKeyInfo.getSerialPortName(), filePath);
        if (er != Reader.READER_ERR.MT_OK_ERR)
            return false;

        er = slreader.InitReader_Notype(mKeyInfo.getSerialPortName(), rtype);

        return er == Reader.READER_ERR.MT_OK_ERR;
    }

    /**
     * Writes a new EPC without setting a filter, to whatever tag answers on opant. The byte count
     * comes only from newEPC, for example "3000ABCD" gives 4 bytes, and an odd-length string is
     * rejected.
     */
    @Override
    public boolean writeDataToEpc(String accessPwd, int oldEPCLen, int newEPCLen, String newEPC) {
        byte[] pOut = new byte[4];

        if (!accessPwd.equals(""))
            slreader.Str2Hex(accessPwd, accessPwd.length(), pOut);
        if ((newEPC.length() % 2) != 0) {
            return false;
        }
        byte[] epcBuff = new byte[newEPC.length() / 2];
        slreader.Str2Hex(newEPC, newEPC.length(), epcBuff);

        Reader.READER_ERR er = slreader.WriteTagEpcEx(opant, epcBuff, epcBuff.length, pOut, (short) optime);
        return er == Reader.READER_ERR.MT_OK_ERR;
    }


    @Override
    public boolean writeGBTag(String accessPwd, int selectBank, int startAddress,
                              int saveDataLen, String writeData, int cmd, int addr, int writeDataLen,
                              String pDatat) {
        return false;
    }

    /**
     * Filters on the selection, writes the hex data to writeBank at writeAddress, then clears the
     * filter. The written length comes from data, for example "1122" is 2 bytes, and an odd-length
     * hex string returns false after the filter has already been set.
     */
    @Override
    public boolean writeTag(String accessPwd, int selectBank, int startAddress,
                            int saveDataLen, String writeData, int writeBank, int writeAddress,
                            int writeDataLen, String data) {
        if (!filterSet(selectBank, startAddress, saveDataLen, writeData, 1))
            return false;
        byte[] pOut = new byte[4];
        if (!accessPwd.equals("")) {
            slreader.Str2Hex(accessPwd, accessPwd.length(), pOut);
        }
        if ((data.length() % 2) != 0) {
            return false;
        }
        byte[] newData = new byte[data.length() / 2];
        slreader.Str2Hex(data, data.length(), newData);
        Reader.READER_ERR er = slreader.WriteTagData(opant,
                (char)writeBank, writeAddress, newData,
                newData.length, pOut, (short)optime);
        Log.e("UHFSDK", "writeTag: "+er);
        filterSet(selectBank, startAddress, 0, "", 1);
        return er ==  Reader.READER_ERR.MT_OK_ERR;
    }

    /**
     * readLen counts 16-bit words, so readLen 6 reads 12 bytes and returns 24 hex characters; null
     * means the filter failed or both read attempts failed.
     */
    @Override
    public String readTag(String accessPwd, int selectBank, int startAddress,
                          int saveDataLen, String writeData, int readBank, int readAddress,
                          int readLen) {
        int counter = readLen;
        String userdata = null;

        if (!filterSet(selectBank, startAddress, saveDataLen, writeData, 1))
            return null;
        byte[] pOut = new byte[4];
        if (!accessPwd.equals("")) {
            slreader.Str2Hex(accessPwd, accessPwd.length(), pOut);
        }
        byte[] receiveBuff = new byte[counter * 2];

        Reader.READER_ERR er = Reader.READER_ERR.MT_OK_ERR;
        // 失败时重试一次
        int retry=1;
        do {
            er = slreader.GetTagData(opant,(char) readBank, readAddress, counter,
                    receiveBuff, pOut, (short)optime);
        }while (--retry>=0&&er!= Reader.READER_ERR.MT_OK_ERR);
        Log.e("UHFSDK", "readTag: "+er );

        // The filter is cleared before the result is checked, so it is also removed after a failed
        // read.
        filterSet(selectBank, startAddress, 0, "", 1);
        if (er == Reader.READER_ERR.MT_OK_ERR) {
            int len = counter * 2;
            char[] s = new char[len * 2];
            slreader.Hex2Str(receiveBuff, len, s);
            userdata = String.valueOf(s);

            return userdata;
        } else
            return null;
    }


    @Override
    public String readGBTag(String accessPwd, int selectBank, int startAddress,
                            int saveDataLen, String writeData, int readBank, int readAddress, int readLen) {
        return null;
    }


    /**
     * Filters on the selection, sends the kill command with the password converted from hex, then
     * clears the filter.
     */
    @Override
    public boolean killTag(String password, int selectBank, int startAddress,
                           int saveDataLen, String writeData) {
        if (!filterSet(selectBank, startAddress, saveDataLen, writeData, 1)) {
            return false;
        }
        byte[] pOut = new byte[4];
        if (!password.equals("")) {
            slreader.Str2Hex(password, password.length(), pOut);
        }
        Reader.READER_ERR er = slreader.KillTag(opant, pOut, (short)optime);
        filterSet(selectBank, startAddress, 0, "", 1);
        return er == Reader.READER_ERR.MT_OK_ERR;
    }

    @Override
    public boolean killGBTag(String password, int selectBank,
                             int startAddress, int saveDataLen, String writeData) {
        return false;
    }

    /**
     * hardwareVerGet and firmwareVerGet query the same version record and return an empty string
     * if the query fails.
     */
    @Override
    public String hardwareVerGet() {
        Reader.ReaderVersion f = slreader.new ReaderVersion();
        Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_READER_VERSION, f);
        if (er == Reader.READER_ERR.MT_OK_ERR)
            return f.hardwareVer;
        else
            return "";
    }

    @Override
    public String firmwareVerGet() {
        Reader.ReaderVersion f = slreader.new ReaderVersion();
        Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_READER_VERSION, f);
        if (er == Reader.READER_ERR.MT_OK_ERR) {
            return f.softwareVer;
        } else
            return "";
    }

    /**
     * Valid modes are 0 to 3. Modes 1 and 2 make the reader attach 12 bytes from address 0 of the
     * TID or user bank to each tag, while 0 and 3 clear that setting. The result is true for any
     * valid mode, even if ParamSet fails.
     */
    @Override
    public boolean readTagModeSet(int mode, int startAddr, int dataLen, int antennaEnable) {
        // 默认：0
        // 1 EPC区+TID区
        // 2 EPC区+USR区
        if (mode < 0 || mode > 3) return false;
        this.readTagMode = mode;
        Reader.EmbededData_ST fg = slreader.new EmbededData_ST();
        if (mode == 1) {
            fg.accesspwd = null;
            fg.bank = 2;
            fg.startaddr = 0;
            fg.bytecnt = 12;
        } else if (mode == 2) {
            fg.accesspwd = null;
            fg.bank = 3;
            fg.startaddr = 0;
            fg.bytecnt = 12;
        } else {
            fg = null;
        }
        slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_TAG_EMBEDEDDATA, fg);

        return true;
    }

    @Override
    public boolean setTidRepetition(boolean b) {
        return false;
    }

    @Override
    public int getRFIDProtocolStandard() {
        return 0;
    }

    @Override
    public boolean setRFIDProtocolStandard(int i) {
        return false;
    }

    @Override
    public boolean inventoryModelSet(int model, boolean i1) {
        return false;
    }

    @Override
    public int inventoryModelGet() {
        return -1;
    }

    @Override
    public int readTagModeGet() {
        return this.readTagMode;
    }

    @Override
    public boolean powerTransmitted(int i) {
        return false;
    }

    @Override
    public int getLossPower(int i) {
        return 0;
    }

    @Override
    public int[] getPowerCompensationr() {
        return null;
    }

    @Override
    public boolean setPowerCompensationr(int i, int i1, int i2, int i3, int i4, int i5) {
        return false;
    }

    @Override
    public boolean setFasTidMode(int mode) {
        return false;
    }

    /**
     * Accepts session values 0 to 3 only; startInventoryTag also calls this for modes 0, 1, 2 and
     * 5.
     */
    @Override
    public boolean sessionModeSet(int mode) {
        if (mode >= 0 && mode < 4) {
            Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_POTL_GEN2_SESSION, new int[]{mode});
            return er == Reader.READER_ERR.MT_OK_ERR;
        }

        return false;
    }

    /**
     * Returns -1 when the reader query fails.
     */
    @Override
    public int sessionModeGet() {
        int[] f = {-1};
        Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_POTL_GEN2_SESSION, f);
        if (er == Reader.READER_ERR.MT_OK_ERR) {
            return f[0];
        }
        return -1;
    }

    @Override
    public boolean setWriteMode(int writeMode) {
        Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_POTL_GEN2_WRITEMODE,
                new int[]{writeMode});
        return er == Reader.READER_ERR.MT_OK_ERR;

    }

    @Override
    public String getModuleTemp() {
        int[] temp = {0};
        Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_RF_TEMPERATURE, temp);
        if (er == Reader.READER_ERR.MT_OK_ERR) {
            return String.valueOf(temp[0]);
        } else
            return null;
    }

    /**
     * Stores both times for the next startInventoryTag; oldNewType is not used.
     */
    @Override
    public boolean inventoryWaitTime_Set(int waittime, int sleeptime, boolean oldNewType) {
        /*
         * waittime 读取时间
         * sleeptime 休眠时间
         */
        this.readtimout = waittime;
        this.sleep = sleeptime;

        return true;
    }

    @Override
    public int[] inventoryWaitTime_Get() {
        return new int[]{readtimout, sleep};
    }

    /**
     * Only freCount and freArray reach the hop table; num and loop are not used. The result is 1
     * on success and 0 otherwise.
     */
    @Override
    public int frequenceRange_Set(int num, int freCount, int[] freArray, int loop) {
        Reader.HoptableData_ST f = slreader.new HoptableData_ST();
        f.lenhtb = freCount;
        f.htb = freArray;
        Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_FREQUENCY_HOPTABLE, f);
        return er == Reader.READER_ERR.MT_OK_ERR ? 1 : 0;
    }

    /**
     * Zero entries and duplicates are removed through a HashSet, so the order of the result
     * follows the set's iteration, not the reader's hop table; tt is used only to size the result
     * array.
     */
    @Override
    public int[] frequenceRange_Get() {
        Reader.HoptableData_ST f = slreader.new HoptableData_ST();
        Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_FREQUENCY_HOPTABLE, f);
        if (er == Reader.READER_ERR.MT_OK_ERR) {
            int[] temp = f.htb;
            // 去掉重复和为0的频点
            HashSet<Integer> set = new HashSet<>();
            for (int item : temp) {
                if (item != 0) {
                    set.add(item);
                }
            }
            Object[] tt = set.toArray();
            int result[] = new int[tt.length];
            int j = 0;
            for (Object i : set) {
                result[j++] = (int) i;
            }
            return result;
        } else
            return null;
    }

    @Override
    public String getLibVer() {
        return "r4.8.10.0";
    }

    /**
     * Returns the name of the module enum from the hardware details, or null if the query fails or
     * reports no module.
     */
    @Override
    public String getUHFModuleType() {
        Reader.HardwareDetails f = slreader.new HardwareDetails();
        Reader.READER_ERR er = slreader.GetHardwareDetails(f);
        if (er == Reader.READER_ERR.MT_OK_ERR) {
            if (f.module == null)
                return null;
            if (f.module.name() == null)
                return null;
            else
                return f.module.name();
        }
        return null;
    }

    @Override
    public boolean updateFirmwareRm(String path, String type) {
        return false;
    }

}
