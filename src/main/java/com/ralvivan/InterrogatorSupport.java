/*
 * Works out which of several UHF interrogator models is on the device's RFID module, and holds the
 * shared mapping helpers that the per-model implementations build on. ModelRecognizer power-cycles
 * the module, sends probe frames over a serial connector and queues every chunk the listener
 * receives. It then tries each model's frame parser on the same bytes, in a fixed order, and the
 * first one that accepts them wins. The model base classes convert between the StUhf parameter
 * types and library or wire values. UhfUtil packs lock permissions into a 24-bit lock field and
 * builds password objects from ints.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.util.ByteUtils;
import com.ralvivan.support.util.Connector2;
import com.ralvivan.support.util.LogHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Abstract holder for the recognizer, the per-model base classes and the utilities; everything
 * inside is a static nested type.
 */
public abstract class InterrogatorSupport extends StUhf {

    /**
     * Stateless apart from its log tag, so a new instance can be used for each recognition run.
     */
    public static final class ModelRecognizer {
        private static final String TAG = "ModelRecognizer";

        /**
         * Returns the detected model, or null when the module already has users or no parser
         * accepts the reply. On every path after the early return, the outer finally releases the
         * module once the method ends.
         */
        public final InterrogatorModel recognize() throws IOException {
            // the module is already taken by other users
            if (DeviceManager2.getInstance().getUhfDevice().getRfidModule().getUsers().size() != 0) {
                return null;
            }
            Connector2 connector = null;
            // Set only once a branch has powered off and closed the port itself, so the finally
            // block does not repeat that work.
            boolean finished = false;
            try {
                final ArrayBlockingQueue<byte[]> queueBytes;
                final ArrayList<Byte> bufferedBytes;
                InterrogatorModel interrogatorModel;
                // Capacity is 1024 chunks; ArrayBlockingQueue.add throws IllegalStateException if
                // the listener tries to add one more while that many are still waiting.
                queueBytes = new ArrayBlockingQueue<byte[]>(1024);
                connector = Connector2.create(DeviceManager2.getInstance().getUhfDevice().getRfidModule().getSerialPort(), 115200);
                bufferedBytes = new ArrayList<Byte>();
                // The listener runs on the connector's side and only enqueues, so this thread
                // reads the replies later in collectModel.
                connector.setDataListener(new Connector2.DataListener() {
                    @Override
                    public void onData(byte[] dataBytes) {
                        queueBytes.add(dataBytes);
                    }
                });
                // The port is opened before the power cycle, so any bytes the module sends while
                // starting up are queued too and are parsed along with the first probe's reply.
                connector.open();
                // Off for 50 ms, then on with 500 ms to settle before the first frame is sent.
                DeviceManager2.getInstance().getUhfDevice().getRfidModule().powerOff();
                SystemClock.sleep(50);
                DeviceManager2.getInstance().getUhfDevice().getRfidModule().powerOn();
                SystemClock.sleep(500);

                // first probe: a set-mask frame
                byte[] frame = buildMaskFrame();
                LogHelper.BytesLog.logError(TAG, "test send a frame:", frame);
                connector.transmit(frame);
                // Gives the module 500 ms to answer; collectModel then waits at most another 200
                // ms for the first chunk.
                SystemClock.sleep(500);
                interrogatorModel = collectModel(queueBytes, bufferedBytes);
                // Found on the first probe: power off and close here, then mark finished so the
                // finally block skips the cleanup.
                if (interrogatorModel != null) {
                    DeviceManager2.getInstance().getUhfDevice().getRfidModule().powerOff();
                    connector.close();
                    finished = true;
                    AppLog.log(TAG, "tested:" + (interrogatorModel != null ? interrogatorModel.name() : "null"));
                    return interrogatorModel;
                }

                // The first probe got no answer that a parser accepted. The port is closed and the
                // module is powered down before the fallback.
                connector.close();
                DeviceManager2.getInstance().getUhfDevice().getRfidModule().powerOff();
                SystemClock.sleep(50);

                // If this returns an instance, its getInterrogatorModel gives the result and no
                // second frame is sent.
                StUhf uhf = RftcBlockHstRftcCalXcvrTempA0.getInstance();
                if (uhf != null) {
                    interrogatorModel = uhf.getInterrogatorModel();
                } else {
                    // second probe: a raw frame after a power cycle
                    DeviceManager2.getInstance().getUhfDevice().getRfidModule().powerOff();
                    SystemClock.sleep(50);
                    DeviceManager2.getInstance().getUhfDevice().getRfidModule().powerOn();
                    queueBytes.clear();
                    bufferedBytes.clear();
                    connector.open();
                    SystemClock.sleep(500);
                    frame = buildProbeFrameB();
                    LogHelper.BytesLog.logError(TAG, "test send a frame:", frame);
                    connector.transmit(frame);
                    SystemClock.sleep(500);
                    interrogatorModel = collectModel(queueBytes, bufferedBytes);
                    DeviceManager2.getInstance().getUhfDevice().getRfidModule().powerOff();
                    connector.close();
                    AppLog.log(TAG, "tested:" + (interrogatorModel != null ? interrogatorModel.name() : "null"));
                }


                // Both branches have already closed the port and powered down, so only the release
                // in the finally block is left to run.
                finished = true;
                return interrogatorModel;
            } finally {
                try {
                    // Runs only when an exception left the probe unfinished; it powers down and
                    // closes the port that was opened.
                    if (!finished && connector != null) {
                        DeviceManager2.getInstance().getUhfDevice().getRfidModule().powerOff();
                        connector.close();
                    }
                } finally {
                    // In an inner finally, so the module is released even if powerOff or close
                    // throws.
                    DeviceManager2.getInstance().getUhfDevice().getRfidModule().release();
                }
            }
        }




        /**
         * Builds a SetMaskEnable request whose payload is an encoded EPC-bank mask in Dismatch
         * mode, with index 0, length 1 and the bytes of probe frame B as its value.
         */
        private byte[] buildMaskFrame() {
            InterrogatorModelC.UmcMask mask = InterrogatorModelC.UmcMask.getInstanceToMatchEpcInEpcBank(
                    InterrogatorModelC.UmcMask.MaskMode.Dismatch, 0L, 1L, buildProbeFrameB()
            );
            HikFrameProtocol.RequestFrame.Builder builder = new HikFrameProtocol.RequestFrame.Builder(
                    HikFrameProtocol.Frame.CodeField.of(
                            HikFrameProtocol.RequestFrame.RequestCommand.SetMaskEnable.getCode())
            );
            // If encoding throws, the stack trace is printed and the frame is built without the
            // payload set here.
            try {
                builder.setPayload(HikFrameProtocol.Frame.Payload.of(UmcMaskEncoder.encode(mask)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return builder.build().toBytes();
        }

        private byte[] buildProbeFrameA() {
            return new byte[]{(byte) 0xAA, 2, 7, 0x55
            };
        }

        private byte[] buildProbeFrameB() {
            return new byte[]{
                    (byte) 0xA0,
                    0x03,
                    (byte) 0xFF,
                    0x72,
                    (byte) 0xEC
            };
        }

        private byte[] buildInitFrame() {
            byte[] bytes = new byte[]{
                    (byte) 0xA5, 0x5A, 0, 8, 0, 8, 0x0D, 0x0A
            };
            return bytes;
        }

        /**
         * Waits up to 200 ms for the first chunk, then drains what is already queued without
         * waiting again, so chunks that arrive later are not read. Bytes are appended to
         * bufferBytes, which is never cleared here; the caller clears it before the second probe.
         */
        private InterrogatorModel collectModel(ArrayBlockingQueue<byte[]> queueBytes, ArrayList<Byte> bufferBytes) {
            // Returns null when nothing arrives within 200 ms, and also when the wait is
            // interrupted.
            byte[] dataBytes;
            try {
                dataBytes = queueBytes.poll(200, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // On interrupt, it sleeps 200 ms and clears the thread's interrupt flag with
                // Thread.interrupted, then gives up on this probe.
                e.printStackTrace();
                SystemClock.sleep(200);
                Thread.interrupted();
                dataBytes = null;
            }
            if (dataBytes == null) {
                return null;
            }
            bufferBytes.addAll(ByteUtils.asList(dataBytes));
            // Takes only chunks that are already queued. isEmpty is checked first, so the plain
            // poll inside the loop returns a chunk as long as this thread is the only one taking
            // from the queue.
            while (true) {
                if (queueBytes.isEmpty()) {
                    break;
                }
                bufferBytes.addAll(ByteUtils.asList(queueBytes.poll()));
            }
            return detectModel(bufferBytes);

        }

        /**
         * Tries the detectors in the order A/B, C, D1/D2, E and returns the first non-null result.
         * Bytes that fit more than one format are therefore reported as the earlier model.
         */
        private InterrogatorModel detectModel(final ArrayList<Byte> byteList) {
            InterrogatorModel out;
            // Each detector takes its own copy of this list as well, so whatever one parser does
            // to its list cannot change the bytes the next one sees.
            ArrayList<Byte> buffer = new ArrayList<Byte>();

            buffer.addAll(byteList);
            out = detectModelA(buffer);
            if (out != null) {
                return out;
            }

            out = detectModelC(buffer);
            if (out != null) {
                return out;
            }

            out = detectModelD(buffer);
            if (out != null) {
                return out;
            }

            out = detectModelE(buffer);
            if (out != null) {
                return out;
            }

            return null;
        }


        /**
         * Parses frames of the RfidProtocol format and looks only at the first frame. It returns B
         * or A by payload length, or null when no frame parses, the payload is shorter than 7
         * bytes, or the frame is an error frame and clear2() is true.
         */
        private InterrogatorModel detectModelA(final ArrayList<Byte> byteList) {
            final ArrayList<Byte> buffer = new ArrayList<Byte>();
            buffer.addAll(byteList);
            RfidProtocol.FrameParser frameParser = new RfidProtocol.FrameParser(true);
            ArrayList<RfidProtocol.Frame> frames = new ArrayList<RfidProtocol.Frame>();
            frameParser.parseFrames(buffer, frames);
            RfidProtocol.Frame firstFrame;

            if (frames.size() > 0) {
                firstFrame = frames.get(0);
                if (firstFrame.isErrorFrame() && firstFrame.clear2()) {
                    return null;
                }

                byte[] payloadBytes = firstFrame.getPayload();
                // The first 6 bytes are split off and the rest form the EPC part. For example, a
                // 9-byte payload leaves 3 EPC bytes and gives model B, a 10-byte payload leaves 4
                // and gives model A, and a 6-byte payload gives null.
                if (payloadBytes.length >= 7) {
                    byte[] pcBytes;
                    byte[] epcBytes;
                    pcBytes = new byte[6];
                    epcBytes = new byte[payloadBytes.length - 6];
                    for (int i = 0; i < 6; ++i) {
                        pcBytes[i] = payloadBytes[i];
                    }
                    for (int i = 0; i < epcBytes.length; ++i) {
                        epcBytes[i] = payloadBytes[i + 6];
                    }
                    if (epcBytes.length == 3) {
                        return InterrogatorModel.InterrogatorModelB;
                    }
                    return InterrogatorModel.InterrogatorModelA;

                }
            }

            return null;
        }


        /**
         * Model C is recognised as soon as HikFrameProtocol can parse a response frame from the
         * bytes; the frame's content is not checked.
         */
        private InterrogatorModel detectModelC(final ArrayList<Byte> byteList) {
            final ArrayList<Byte> buffer = new ArrayList<Byte>();
            buffer.addAll(byteList);
            if (HikFrameProtocol.ResponseFrame.parse(buffer) != null) {
                return InterrogatorModel.InterrogatorModelC;
            }
            return null;
        }

        /**
         * Uses the CommandSession response picker and needs exactly 2 data bytes in the first
         * response, else null. The first byte is a signed Java byte, so 3 gives D1, 7 gives D2,
         * and 0x90 (-112) also gives D1.
         */
        private InterrogatorModel detectModelD(final ArrayList<Byte> byteList) {
            final ArrayList<Byte> buffer = new ArrayList<Byte>();
            buffer.addAll(byteList);
            UhfInterrogatorBase.CommandSession.ResponsePicker responsePicker = new UhfInterrogatorBase.CommandSession.ResponsePicker();
            ArrayList<UhfInterrogatorBase.CommandSession.ResponseFrame> responseFrames = new ArrayList<UhfInterrogatorBase.CommandSession.ResponseFrame>();
            responsePicker.pickResponses(buffer, responseFrames);
            if (responseFrames.size() != 0) {
                UhfInterrogatorBase.CommandSession.ResponseFrame frame = responseFrames.get(0);
                byte[] data = frame.getData();
                if ((data.length == 2)) {
                    return data[0] < 5 ? InterrogatorModel.InterrogatorModelD1 : InterrogatorModel.InterrogatorModelD2;
                }
            }
            return null;

        }

        /**
         * Any response that the ModelEProtocol picker can extract is enough to report model E.
         */
        private InterrogatorModel detectModelE(final ArrayList<Byte> byteList) {
            final ArrayList<Byte> buffer = new ArrayList<Byte>();
            buffer.addAll(byteList);
            ModelEProtocol.CommandClient.ResponsePicker responsePicker = new ModelEProtocol.CommandClient.ResponsePicker();
            ArrayList<ModelEProtocol.CommandClient.Response2> responseFrames = new ArrayList<ModelEProtocol.CommandClient.Response2>();
            responsePicker.pickResponses(buffer, responseFrames);
            if (responseFrames.size() != 0) {
                return InterrogatorModel.InterrogatorModelE;
            }
            return null;
        }
    }

    /**
     * The per-model base classes from here on bind each model to its StUhf nested base; the ones
     * with bodies add static converters.
     */
    public static abstract class InterrogatorModelABase extends StUhf._StUhf_._InterrogatorModelA_ {
    }

    public static abstract class InterrogatorModelBBase extends StUhf._StUhf_._InterrogatorModelB_ {


    }

    public static abstract class InterrogatorModelCBase extends StUhf._StUhf_._InterrogatorModelC_ {

        /**
         * Maps a lock parameter to two flags. The access flag is true for SecuredAccessible and
         * AlwaysNotAccessible. The perma-lock flag is true for AlwaysAccessible and
         * AlwaysNotAccessible. NoChange gives null for both.
         */
        static public class UmcLockMapper {

            private final InterrogatorModelC.UmcLockParamter lockParamter;

            /**
             * The null check happens here, so the instance methods can switch on the field without
             * a null case.
             */
            private UmcLockMapper(InterrogatorModelC.UmcLockParamter lockParamter) {
                ArgumentChecks.checkArgument(lockParamter != null);
                this.lockParamter = lockParamter;
            }

            public static UmcLockMapper of(InterrogatorModelC.UmcLockParamter lockParamter) {
                return new UmcLockMapper(lockParamter);
            }

            /**
             * Same table as toAccessFlag, applied to the wrapped parameter.
             */
            public Boolean isAccessible() {
                switch (lockParamter) {
                    case Accessible:
                        return false;
                    case AlwaysAccessible:
                        return false;
                    case SecuredAccessible:
                        return true;
                    case AlwaysNotAccessible:
                        return true;
                    case NoChange:
                        return null;
                }
                // Reached only if the enum has a constant that none of the cases above lists.
                throw new IllegalStateException();
            }

            /**
             * Despite its name, this returns true for the two "Always" values. It is the same
             * table as toPermaLockFlag.
             */
            public Boolean isSecuredOrNotAccessible() {
                switch (lockParamter) {
                    case Accessible:
                        return false;
                    case AlwaysAccessible:
                        return true;
                    case SecuredAccessible:
                        return false;
                    case AlwaysNotAccessible:
                        return true;
                    case NoChange:
                        return null;
                }
                throw new IllegalStateException();
            }

            public static final Boolean toAccessFlag(final InterrogatorModelC.UmcLockParamter lockParamter) {
                ArgumentChecks.checkArgument(lockParamter != null);
                switch (lockParamter) {
                    case Accessible:
                        return false;
                    case AlwaysAccessible:
                        return false;
                    case SecuredAccessible:
                        return true;
                    case AlwaysNotAccessible:
                        return true;
                    case NoChange:
                        return null;
                }
                throw new IllegalStateException();
            }

            public static final Boolean toPermaLockFlag(final InterrogatorModelC.UmcLockParamter lockParamter) {
                ArgumentChecks.checkArgument(lockParamter != null);
                switch (lockParamter) {
                    case Accessible:
                        return false;
                    case AlwaysAccessible:
                        return true;
                    case SecuredAccessible:
                        return false;
                    case AlwaysNotAccessible:
                        return true;
                    case NoChange:
                        return null;
                }
                throw new IllegalStateException();
            }
        }
    }

    public static abstract class InterrogatorModelD1Base extends StUhf._StUhf_._InterrogatorModelD1_ {

    }

    public static abstract class InterrogatorModelD2Base extends StUhf._StUhf_._InterrogatorModelD2_ {
    }

    public static abstract class InterrogatorModelEBase extends StUhf._StUhf_._InterrogatorModelE_ {
    }

    public static abstract class InterrogatorModelFBase extends StUhf._StUhf_._InterrogatorModelF_ {

        /**
         * Converts each of the three enums by ordinal position, so the order of each source enum
         * must match the order of its target enum; an ordinal outside the target's values throws
         * ArrayIndexOutOfBoundsException. A null group gives null.
         */
        public static final RfidLib.RfidTypes.InventorySettings toQueryKey
                (
                        InterrogatorModelF.UmfQueryTagGroup queryTagGroup
                ) {
            return queryTagGroup == null ? null :
                    RfidLib.RfidTypes.InventorySettings.create(
                            RfidLib.RfidTypes.InventorySettings.SelectType.values()[queryTagGroup.selected().ordinal()],
                            RfidLib.RfidTypes.InventorySettings.SessionType.values()[queryTagGroup.session().ordinal()],
                            ((RfidLib.RfidTypes.InventorySettings.SessionTarget) null).values()[queryTagGroup.sessionTarget().ordinal()]
                    );
        }


        public static final InterrogatorModelF.UmfQueryTagGroup toQueryTagGroup
                (
                        RfidLib.RfidTypes.InventorySettings invKey
                ) {
            // Reverse of toQueryKey, again by ordinal, reading the select, session and target
            // fields of the settings.
            return invKey == null ? null :
                    InterrogatorModelF.UmfQueryTagGroup.newInstanceOf(

                            InterrogatorModelF.UmfQueryTagGroup.QuerySelected.values()[invKey.select.ordinal()],
                            InterrogatorModelF.UmfQueryTagGroup.QuerySession.values()[invKey.session.ordinal()],
                            InterrogatorModelF.UmfQueryTagGroup.QuerySessionTarget.values()[invKey.target.ordinal()]
                    );
        }


        /**
         * A null list gives null, an empty list gives empty criteria, and otherwise only tags[0]
         * is used. For example, a list with three records becomes one criterion built from the
         * first. crcValid true selects Match and false selects Dismatch; index, length and value
         * are passed through.
         */
        public static final InterrogatorModelF.UmfPostMatchCriteria toPostMatchCriteria
                (
                        RfidLib.RfidTypes.TagList tagList
                ) {
            if (tagList == null) {
                return null;
            } else if (tagList.count == 0) {
                return InterrogatorModelF.UmfPostMatchCriteria.newInstance();
            }
            final RfidLib.RfidTypes.TagRecord tag = tagList.tags[0];
            return InterrogatorModelF.UmfPostMatchCriteria.newInstance(
                    InterrogatorModelF.UmfPostMatchCriteria.PostMatchCriterion.getInstanceToMatchEpcInEpcBank(
                            tag.crcValid == true ?
                                    InterrogatorModelF.UmfPostMatchCriteria.PostMatchCriterion.MaskMode.Match :
                                    InterrogatorModelF.UmfPostMatchCriteria.PostMatchCriterion.MaskMode.Dismatch,
                            tag.payload.index,
                            tag.payload.length,
                            tag.payload.value
                    )
            );
        }


        /**
         * Reverse of toPostMatchCriteria, and it also keeps only the first criterion. Index and
         * mask length are narrowed to short, so a value such as 40000 would become -25536.
         */
        public static final RfidLib.RfidTypes.TagList toPostMatchKey
                (
                        InterrogatorModelF.UmfPostMatchCriteria postMatchCriteria
                ) {
            if (postMatchCriteria == null) {
                return null;
            } else if (postMatchCriteria.postMatchCriteria().length == 0) {
                return RfidLib.RfidTypes.TagList.of();
            }
            InterrogatorModelF.UmfPostMatchCriteria.PostMatchCriterion tag = postMatchCriteria.postMatchCriteria()[0];
            return RfidLib.RfidTypes.TagList.of(
                    RfidLib.RfidTypes.TagRecord.of(
                            tag.getMaskMode() == InterrogatorModelF.UmfPostMatchCriteria.PostMatchCriterion.MaskMode.Match,
                            (short) tag.getIndex(),
                            (short) tag.getMaskLength(),
                            tag.getMaskValue()
                    )
            );

        }


        /**
         * Wraps the UII in a private implementation; the value is stored as given, null included.
         */
        public static StUhf.InterrogatorModelF.UmfInventoriedTagInfo newInventoriedTagInfo(UII uii) {
            return new UmfInventoriedTagInfoImpl(uii);
        }

        public static final class UmfInventoriedTagInfoImpl extends UmfInventoryTagInfoConcreteAbstract {
            private final UII uii;

            private UmfInventoriedTagInfoImpl(UII uii) {
                this.uii = uii;
            }

            @Override
            public UII getUii() {
                return uii;
            }
        }

        /**
         * These factories only forward to the inherited newUmf... methods of the same result type,
         * so callers outside the StUhf hierarchy can create results.
         */
        public static final InterrogatorModelF.UmfResults.ResultOfKilling newResultOfKilling(boolean successful, UII uii) {
            return newUmfResultOfKilling(successful, uii);
        }

        public static final InterrogatorModelF.UmfResults.ResultOfLocking newResultOfLocking(boolean successful, UII uii) {
            return newUmfResultOfLocking(successful, uii);
        }

        public static final InterrogatorModelF.UmfResults.ResultOfReading newResultOfReading(boolean successful, UII uii, byte[] dataBytes) {
            return newUmfResultOfReading(successful, uii, dataBytes);
        }

        public static final InterrogatorModelF.UmfResults.ResultOfWriting newResultOfWriting(boolean successful, Integer errorCodeIfFailed, UII uii) {
            return newUmfResultOfWriting(successful, errorCodeIfFailed, uii);
        }

        public static final InterrogatorModelF.UmfResults.ResultOfGettingAccessPassword newResultOfGettingAccessPassword(boolean successful, UII uii, byte[] accessPasswordOrNullIfNotEnabled) {
            return newUmfResultOfGettingAccessPassword(successful, uii, accessPasswordOrNullIfNotEnabled);
        }

        public static final InterrogatorModelF.UmfResults.ResultOfGettingKillPassword newResultOfGettingKillPassword(boolean successful, UII uii, byte[] killPasswordOrNullIfNotEnabled) {
            return newUmfResultOfGettingKillPassword(successful, uii, killPasswordOrNullIfNotEnabled);
        }

        public static final InterrogatorModelF.UmfResults.ResultOfSettingAccessPassword newResultOfSettingAccessPassword(boolean successful, Integer errorCodeIfFailed, UII uii) {
            return newUmfResultOfSettingAccessPassword(successful, errorCodeIfFailed, uii);
        }

        public static final InterrogatorModelF.UmfResults.ResultOfSettingKillPassword newResultOfSettingKillPassword(boolean successful, Integer errorCodeIfFailed, UII uii) {
            return newUmfResultOfSettingKillPassword(successful, errorCodeIfFailed, uii);
        }

        /**
         * Same truth tables as UmcLockMapper, for password and memory permissions. The readable
         * flags are true for the Secured and AlwaysNot values, the writable flags for the two
         * "Always" values, and NoChange gives null.
         */
        public static class UmfTagPermMapper {

            public static final Boolean toPwdReadable(InterrogatorModelF.UmfTagPwdPerm pwdPerm) {
                ArgumentChecks.checkArgument(pwdPerm != null);
                switch (pwdPerm) {
                    case Accessible:
                        return false;
                    case AlwaysAccessible:
                        return false;
                    case SecuredAccessible:
                        return true;
                    case AlwaysNotAccessible:
                        return true;
                    case NoChange:
                        return null;
                }
                throw new IllegalStateException();
            }

            public static final Boolean toPwdWritable(InterrogatorModelF.UmfTagPwdPerm pwdPerm) {
                ArgumentChecks.checkArgument(pwdPerm != null);
                switch (pwdPerm) {
                    case Accessible:
                        return false;
                    case AlwaysAccessible:
                        return true;
                    case SecuredAccessible:
                        return false;
                    case AlwaysNotAccessible:
                        return true;
                    case NoChange:
                        return null;
                }
                throw new IllegalStateException();
            }

            public static final Boolean toMemReadable(InterrogatorModelF.UmfTagMemPerm memPerm) {
                ArgumentChecks.checkArgument(memPerm != null);
                switch (memPerm) {
                    case Writeable:
                        return false;
                    case AlwaysWriteable:
                        return false;
                    case SecuredWriteable:
                        return true;
                    case AlwaysNotWriteable:
                        return true;
                    case NoChange:
                        return null;
                }
                throw new IllegalStateException();
            }

            public static final Boolean toMemWritable(InterrogatorModelF.UmfTagMemPerm memPerm) {
                ArgumentChecks.checkArgument(memPerm != null);
                switch (memPerm) {
                    case Writeable:
                        return false;
                    case AlwaysWriteable:
                        return true;
                    case SecuredWriteable:
                        return false;
                    case AlwaysNotWriteable:
                        return true;
                    case NoChange:
                        return null;
                }
                throw new IllegalStateException();
            }
        }

    }


    /**
     * The private constructor stops instances; the static helpers call members inherited from
     * StUhf._StUhf_ without qualifying them.
     */
    public static class UhfUtil extends StUhf._StUhf_ {
        private UhfUtil() {
        }

        public static boolean isTruncateCommand(InterrogatorModelB.UmbSelectionRecord.SelectionCommand tag) {
            return isTruncate(tag);
        }


        /**
         * The int goes to ByteUtils.toBytesBigEndian with a length of 4 before it is wrapped.
         */
        public static StUhf.AccessPassword accessPasswordOf(int accessPassword) {
            return AccessPassword.getNewInstance(ByteUtils.toBytesBigEndian(accessPassword, 4));
        }

        public static StUhf.KillPassword killPasswordOf(int killPassword) {
            return KillPassword.getNewInstance(ByteUtils.toBytesBigEndian(killPassword, 4));
        }

        /**
         * Builds the 24-bit lock field in three bytes from a LockParameter. Each of the five
         * regions has a mask bit (19 down to 10) and an action bit (9 down to 0). Bits 20 to 23
         * are never set and stay 0.
         */
        public static final class LockParameterWriter extends StUhf._StUhf_.LockParameterProxy {
            /**
             * Field initializers run after super returns and before the rest of the constructor
             * body, so this array exists when the setters below write to it.
             */
            private byte[] lockBytes = new byte[3];

            /**
             * Fills all ten bit pairs once at construction. Later calls do not change lockBytes,
             * so a new writer is needed for each LockParameter.
             */
            private LockParameterWriter(LockParameter suppliedLockParameter) {
                super(suppliedLockParameter);
                setKillLockBits(getKillPwdRW(), getKillPermaLock());
                setAccessLockBits(getAccessPwdRw(), getAccessPermaLock());
                setUiiLockBits(getUiiPwdW(), getUiiPermaLock());
                setTidLockBits(getTidPwdW(), getTidPermaLock());
                setUserLockBits(getUserPwdW(), getUserPermaLock());
            }


            public static LockParameterWriter of(LockParameter suppliedLockParameter) {
                return new LockParameterWriter(suppliedLockParameter);
            }

            /**
             * The getter overrides only delegate to the proxy, so the values come from the
             * supplied LockParameter.
             */
            @Override
            public Boolean getKillPwdRW() {
                return super.getKillPwdRW();
            }

            @Override
            public Boolean getKillPermaLock() {
                return super.getKillPermaLock();
            }

            @Override
            public Boolean getAccessPwdRw() {
                return super.getAccessPwdRw();
            }

            @Override
            public Boolean getAccessPermaLock() {
                return super.getAccessPermaLock();
            }

            @Override
            public Boolean getUiiPwdW() {
                return super.getUiiPwdW();
            }

            @Override
            public Boolean getUiiPermaLock() {
                return super.getUiiPermaLock();
            }

            @Override
            public Boolean getTidPwdW() {
                return super.getTidPwdW();
            }

            @Override
            public Boolean getTidPermaLock() {
                return super.getTidPermaLock();

            }

            @Override
            public Boolean getUserPwdW() {
                return super.getUserPwdW();
            }

            @Override
            public Boolean getUserPermaLock() {
                return super.getUserPermaLock();
            }


            /**
             * Kill password region: mask bit 19 with action bit 9, and mask bit 18 with action bit
             * 8. The other region setters follow the same pattern, two bits lower each time.
             */
            private void setKillLockBits(Boolean pwdRw, Boolean permaLock) {
                setLockBit(pwdRw, 19, 9);
                setLockBit(permaLock, 18, 8);
            }

            private void setAccessLockBits(Boolean pwdRw, Boolean permaLock) {
                setLockBit(pwdRw, 17, 7);
                setLockBit(permaLock, 16, 6);
            }

            private void setUiiLockBits(Boolean pwdW, Boolean permaLock) {
                setLockBit(pwdW, 15, 5);
                setLockBit(permaLock, 14, 4);
            }

            private void setTidLockBits(Boolean pwdW, Boolean permaLock) {
                setLockBit(pwdW, 13, 3);
                setLockBit(permaLock, 12, 2);
            }

            private void setUserLockBits(Boolean pwdW, Boolean permaLock) {
                setLockBit(pwdW, 11, 1);
                setLockBit(permaLock, 10, 0);
            }

            // a non-null state sets the mask bit and writes the action bit; null clears both
            private void setLockBit(Boolean bitState, int maskBit, int bit) {
                // For example, TRUE at mask bit 19 and action bit 9 gives bytes {0x08, 0x02,
                // 0x00}; FALSE sets only the 0x08 mask bit and clears action bit 9.
                if (bitState != null) {
                    setBit(true, maskBit);
                    setBit(bitState.booleanValue(), bit);
                } else {
                    setBit(false, maskBit);
                    setBit(false, bit);
                }
            }


            // bit 0 is the lowest bit of the last of the three bytes
            private void setBit(boolean enabledOrSet, int bitIndexAfterLeftShift) {


                // Only indexes 0 to 23 fit in the three bytes; any other index throws
                // IllegalArgumentException.
                if (bitIndexAfterLeftShift < 0 || bitIndexAfterLeftShift >= 24) {
                    throw new IllegalArgumentException();
                }

                // Index 19 gives byte 0 and bit 1 << 3 = 0x08; index 9 gives byte 1 and 0x02;
                // index 0 gives byte 2 and 0x01.
                int byteIndex = 2 - (bitIndexAfterLeftShift / 8);
                byte bitInByte = (byte) (1 << (bitIndexAfterLeftShift % 8));


                if (enabledOrSet) {
                    lockBytes[byteIndex] |= bitInByte;// set
                } else {
                    lockBytes[byteIndex] &= ~bitInByte;// clear
                }
            }


            /**
             * Returns a copy, so callers cannot change the writer's bytes.
             */
            public final byte[] toBytes() {
                return lockBytes.clone();
            }


        }

    }


}
