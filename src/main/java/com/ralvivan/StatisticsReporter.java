/*
 * Collects usage statistics and ships them to a messaging endpoint in the background. Each report
 * method builds a StatisticRecord, encodes it as JSON bytes and offers it to a bounded queue; a
 * daemon thread takes records one by one and sends them over a RawClient connection named
 * FunctionStatistic. On any failure the thread logs, waits a minute, reconnects and resends the
 * record it was holding. Instances come only from getInstance, which is also what starts the
 * thread.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.RequestDispatcher;

import java.sql.Timestamp;
import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsReporter {
    private static final String TAG = "GatherProxyInSdk";

    private static StatisticsReporter instance;

    /**
     * Lazily creates the one instance and starts its sender once; synchronized so concurrent first
     * calls cannot build two instances or start the thread twice, which would throw
     * IllegalThreadStateException.
     */
    public static final synchronized StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
            instance.startSender();
        }

        return instance;
    }

    private StatisticsReporter() {

    }


    private synchronized void startSender() {
        // Daemon, so the endless sender loop does not keep the JVM alive.
        sender.setDaemon(true);
        sender.start();
    }

    /**
     * Holds at most 1000 encoded records; report methods use offer, so once it is full new records
     * are dropped instead of blocking the caller.
     */
    ArrayBlockingQueue<byte[]> pending = new ArrayBlockingQueue<byte[]>(1000);

    Thread sender = new Thread() {
        @Override
        public void run() {
            // Declared outside both loops so a record taken but not yet sent survives the
            // reconnect.
            byte[] theData = null;
            while (true) {
                LcMessaging.RawClient c = new LcMessaging.RawClient("FunctionStatistic");
                try {
                    c.openConnection();
                    for (; ; ) {
                        // a record whose sending failed is sent again after reconnecting
                        if (theData != null) {
                            c.sendBytes(theData);
                        }
                        theData = pending.take();
                        if (theData != null) {
                            c.sendBytes(theData);
                            RequestDispatcher.LogHelper.BytesLog.logDebug(TAG, "send:", theData);
                            // Clearing here matters: without it the record would be sent a second
                            // time at the top of the loop.
                            theData = null;
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a failed openConnection, ends the inner loop; the
                    // client is then handled in finally and a new one is made after the pause.
                    DebugLog.logDebug(TAG, "no sdk server found");

                } finally {
                    c.encode();
                }
                // 60000 ms, one minute between reconnect attempts.
                SystemClock.sleep(60000);
            }
        }
    };


    public void reportXdsl() {
        // Stamps the current time; offer's false result on a full queue is ignored, so the record
        // is lost.
        pending.offer(StatisticRecord.create(StatisticRecord.Function7.Xdsl, StatisticRecord.Operation.Init, new Timestamp(new Date().getTime())).encode());
    }


    public void reportPon() {
        pending.offer(StatisticRecord.create(StatisticRecord.Function7.Pon, StatisticRecord.Operation.Init, new Timestamp(new Date().getTime())).encode());
    }


    public void reportRedLight() {
        pending.offer(StatisticRecord.create(StatisticRecord.Function7.RedLight, StatisticRecord.Operation.Init, new Timestamp(new Date().getTime())).encode());
    }


    public void reportLookfor() {
        pending.offer(StatisticRecord.create(StatisticRecord.Function7.Lookfor, StatisticRecord.Operation.Init, new Timestamp(new Date().getTime())).encode());
    }


    public void reportDmm() {
        pending.offer(StatisticRecord.create(StatisticRecord.Function7.Dmm, StatisticRecord.Operation.Init, new Timestamp(new Date().getTime())).encode());
    }


    public void reportFsm() {
        pending.offer(StatisticRecord.create(StatisticRecord.Function7.Fsm, StatisticRecord.Operation.Init, new Timestamp(new Date().getTime())).encode());
    }


    public void reportOnu() {
        pending.offer(StatisticRecord.create(StatisticRecord.Function7.Onu, StatisticRecord.Operation.Init, new Timestamp(new Date().getTime())).encode());
    }


    public void reportBarcode() {
        // Only the barcode report uses BarcodeScan; every other report records Init.
        pending.offer(StatisticRecord.create(StatisticRecord.Function7.Barcode, StatisticRecord.Operation.BarcodeScan, new Timestamp(new Date().getTime())).encode());
    }

    /**
     * Serialises to and from a flat JSON object with four keys: version code, function label,
     * operation label and time in epoch milliseconds.
     */
    public static final class StatisticRecord implements LcMessaging.Encodable {
        private static final String VERSION_KEY = "Key4Version";
        private static final String FUNCTION_KEY = "Key4Function";
        private static final String OPERATION_KEY = "Key4Operation";
        private static final String TIME_KEY = "Key4Time";

        private final Version version = Version.GuangDong;
        private final Function7 function;
        private final Operation operation;
        private final Date time;

        public Version getVersion() {
            return version;
        }

        public Function7 getFunction() {
            return function;
        }

        public Operation getOperation() {
            return operation;
        }

        public Date getTime2() {
            return time;
        }

        private StatisticRecord(Function7 function, Operation operation, Date time) {
            this.function = function;
            this.operation = operation;
            this.time = time;
        }

        static StatisticRecord create(Function7 function, Operation operation, Date time) {
            return new StatisticRecord(function, operation, time);
        }

        @Override
        public byte[] encode() {
            try {
                JSONObject o = new JSONObject();
                // The version written is always GuangDong's code 2, the same value the version
                // field holds.
                o.put(VERSION_KEY, Version.GuangDong.getCode());
                o.put(FUNCTION_KEY, function.getLabel());
                o.put(OPERATION_KEY, operation.getLabel());
                o.put(TIME_KEY, time.getTime());
                String s = o.toString();
                // String.getBytes uses the platform default charset; fromBytes decodes with the
                // same default via new String(data).
                return s == null ? new byte[0] : s.getBytes();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSON failure yields an empty array instead of null, so callers always get bytes to
            // queue.
            return new byte[0];
        }

        /**
         * Example:
         * {"Key4Version":2,"Key4Function":"F_Pon","Key4Operation":"O_Init","Key4Time":1000} gives
         * a Pon/Init record at 1000 ms; version 1 or an unknown label gives null, and a missing
         * key, bad JSON or null data throws and is caught, also giving null.
         */
        public static final StatisticRecord fromBytes(byte[] data) {
            try {
                String s = new String(data);
                JSONObject o = new JSONObject(s);
                int version = o.getInt(VERSION_KEY);

                // An unknown code makes fromCode return null, and switching on a null enum throws
                // NullPointerException, which the generic catch turns into a null result.
                switch (Version.fromCode(version)) {
                    case GuangDong:
                        break;
                    default:
                        return null;
                }

                Function7 function = Function7.fromLabel(o.getString(FUNCTION_KEY));
                if (function == null) return null;

                Operation operation = Operation.fromLabel(o.getString(OPERATION_KEY));
                if (operation == null) return null;

                long time = o.getLong(TIME_KEY);

                return new StatisticRecord(function, operation, new Date(time));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public enum Version {
            GuangDongDemo(1), GuangDong(2);

            private final int code;

            Version(int code) {
                this.code = code;
            }

            public int getCode() {
                return code;
            }

            /**
             * Linear search over the constants; null when no code matches.
             */
            static Version fromCode(int code) {
                for (Version v : values()) {
                    if (v.getCode() == code)
                        return v;
                }
                return null;
            }
        }

        public enum Function7 {
            Barcode("F_Barcode"), Xdsl("F_Xdsl"), Pon("F_Pon"), RedLight("F_RedLight"), Lookfor("F_Lookfor"), Dmm("F_Dmm"), Fsm("F_Fsm"), Onu("F_Onu");

            private final String label;

            Function7(String label) {
                this.label = label;
            }

            public final String getLabel() {
                return label;
            }

            /**
             * Exact, case-sensitive match on the label; a null or unknown label gives null, which
             * fromBytes rejects.
             */
            static final Function7 fromLabel(String label) {
                if (label == null) return null;
                for (int z = values().length, i = 0; i < z; i++)
                    if (values()[i].getLabel().equals(label)) {
                        return values()[i];
                    }
                return null;
            }
        }

        public enum Operation {
            Init("O_Init"), BarcodeScan("O_BarcodeScan");

            private final String label;

            Operation(String label) {
                this.label = label;
            }

            public final String getLabel() {
                return label;
            }

            static final Operation fromLabel(String label) {
                if (label == null) return null;
                for (int z = values().length, i = 0; i < z; i++)
                    if (values()[i].getLabel().equals(label)) {
                        return values()[i];
                    }
                return null;
            }
        }
    }
}
