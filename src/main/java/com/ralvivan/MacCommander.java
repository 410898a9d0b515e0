/*
 * Talks to a serial-attached module through one RequestDispatcher: start() registers an executor
 * for each Opcode and a byte-stream parser, and the public methods then send frames through those
 * executors. Register reads send a read frame and block up to 3000 ms for a matching HostRegResp,
 * which arrives through a registered listener; register writes are sent without waiting for a
 * reply. A host command is started by writing its opcode to the HST_CMD register.
 * HostCommandExecutor then polls the parsed responses, forwards each to a MessageHandler and stops
 * at CommandEnd. Cancel and abort are raw 8-byte control frames, and every public method except
 * cancel synchronizes on the commander, so only one operation runs at a time.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.ProtocolHelper;
import com.ralvivan.support.util.RequestDispatcher;
import com.ralvivan.support.util.SerialPortOpener;

import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Owns the transport and its executors; the getExecutor lookups and casts in the methods below
 * only work after start() has registered them.
 */
class MacCommander {
    private static final String TAG = "__MacCommander";

    /**
     * Base for executors whose replies arrive through onResponse. execute hands the parameter to
     * perform, and each incoming response goes to dispatch, which forwards it to the single
     * listener registered for its ErrorCode. The constructor's keys go to the superclass;
     * RegReadCommand passes _HostRegResp.
     */
    abstract static class CommandHandler<TOfParamter> extends RequestDispatcher.CommandExecutor {
        public CommandHandler(Commands.ErrorCode... keys) {
            super(keys);
        }

        /**
         * The cast to the type parameter is unchecked, so a wrong parameter type only fails inside
         * an override of perform. The default perform throws IllegalStateException, so subclasses
         * driven only through their own send methods reject execute.
         */
        @Override public Object execute(Object parameter) throws IOException, InterruptedException, Exception { return perform((TOfParamter) parameter); }

        @Override protected void onResponse(RequestDispatcher.Frame response) {
            dispatch((Commands) response);
        }

        /**
         * Holds at most one listener per response type; register replaces whatever was stored for
         * that ErrorCode.
         */
        private final EnumMap<Commands.ErrorCode, ResponseListener<? extends Commands>> listeners = new EnumMap<Commands.ErrorCode, ResponseListener<? extends Commands>>(Commands.ErrorCode.class);
        public Void perform(TOfParamter parameter) throws IOException, InterruptedException, Exception { throw new IllegalStateException(); }
        DebugLog.TagLogger log = DebugLog.createCallerLogger();

        /**
         * Logs the response's class name, with CommandBegin and CommandEnd at error level and all
         * other types at info. It then calls the listener registered for the response's type, if
         * any; a response with no listener is dropped.
         */
        protected final void dispatch(Commands response) {
            String type = response.getClass().getSimpleName();
            if(type.equals("CommandBegin")){
                log.logError("received new response:", type);
            }else if(type.equals("CommandEnd")){
                log.logError("received new response:", type);
            }else{
                log.logInfo("received new response:", type);
            }

            final ResponseListener<? extends Commands> listener = listeners.get(response.getType());
            // _HostRegResp gets an explicit cast to HostRegResp before the call; every other type
            // is passed as plain Commands through an unchecked listener cast.
            if (listener != null)
                if(response.getType()== Commands.ErrorCode._HostRegResp){
                    ((ResponseListener<Commands.HostRegResp>)listener).onResponse((Commands.HostRegResp)response);
                }else{
                    ((ResponseListener<Commands>)listener).onResponse(response);
                }

        }
        protected final void clearListeners() {
            listeners.clear();
        }

        /**
         * Registers a listener for responses of the listener's type.
         */
        protected final void register(ResponseListener<? extends Commands> listener) {
            // A null listener is refused before getResponseType would be called on it.
            if (listener == null)
                throw new IllegalArgumentException();
            listeners.put(listener.getResponseType(), listener);
        }
    }
    /**
     * Ties a callback to one response class; getResponseType converts that class into the
     * ErrorCode key that CommandHandler uses for its listener map.
     */
    public static abstract class ResponseListener<TyepOfListener extends Commands> {
        private final Class<TyepOfListener> responseType;
        public ResponseListener(Class<TyepOfListener> r) {
            this.responseType = r;
        }
        public Commands.ErrorCode getResponseType() { return Commands.ErrorCode.fromResponseClass(responseType); }

        /**
         * Receives a response of the listened type from the reader.
         */
        protected abstract void onResponse(TyepOfListener response);
    }

    /**
     * For executors that take no parameter: perform forwards to send, whose default throws
     * IllegalStateException unless overridden, as CancelCommand and AbortCommand do.
     */
    private static abstract class VoidCommandHandler extends CommandHandler {
        @Override public Void perform(Object parameter) throws IOException, InterruptedException, Exception { return send((Void) parameter); }

        public Void send(Void parameter) throws IOException, InterruptedException, Exception { throw new IllegalStateException(); }
    }

    /**
     * Runs one host command per execute call. start() creates one instance for every Opcode other
     * than abort, cancel, RegRead and RegWrite, passing all ErrorCode values as its keys. It keeps
     * the commander so it can send cancel and abort frames while a command runs.
     */
    private static final class HostCommandExecutor extends ProtocolHelper.QueueResponseExecutor<Commands.ErrorCode, Commands, MessageHandler, Void> {
        private final MacCommander commander;
        private final Opcode command;
        public HostCommandExecutor(MacCommander commander, Opcode command, Commands.ErrorCode... keys) {
            super(keys);
            this.commander = commander;
            this.command = command;
            command.getDescription();
        }

        /**
         * Sends the opcode as a write of the HST_CMD register, then collects responses until
         * CommandEnd and passes each to the handler. A non-success status in CommandEnd becomes
         * AccessException. A gap of 10 s with no response becomes an abort plus TimeoutException.
         * A finished stop handle is turned into cancel or abort frames.
         */
        @Override public final Void execute(MessageHandler handler) throws AccessException, IOException, TimeoutException, InterruptedException, ReaderException {
            final MessageHandler.StopHandle future = handler.createResult();

            try {
                if (enabled)
                    createHandler();

                // Done before the command frame goes out, so responses still queued from earlier
                // traffic are not polled below as if they answered this command.
                clearResponses();
                sendBytes(HostCommandFrame.getInstanceForRegisterWrite(BlockRegistry.OxF000HostCommandBlock_HST_CMD, command.getValue()).toBytes());

                // The constructor installs this dispatcher as the handler's callback. When
                // onCancelRequested is called, the cancel frame is sent directly, and an
                // IOException there is only printed.
                ResponseDispatcher dispatcher = new ResponseDispatcher(handler) {
                    @Override
                    public void onCancelRequested() {
                        try {
                            commander.cancel();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                };
                Commands response;
                // preCancelTimes counts polls made after the stop handle finished.
                // tmpPreCancelSend holds the elapsed-realtime of the last stop action. Together
                // they limit how often that action repeats.
                long preCancelTimes=0;
                long tmpPreCancelSend=0;
                do {
                    response = null;
                    if(enabled){
                        // The 10 s deadline restarts for each response, so a long command only
                        // times out when one gap between responses exceeds 10 s. When enabled is
                        // false, no poll happens and control falls straight to the abort and
                        // TimeoutException below.
                        final long timeout = SystemClock.elapsedRealtime() + 10000;
                        do {
                            if (response != null)
                                break;
                            // Each poll waits only briefly, so the stop handle is checked again
                            // between responses.
                            response = pollResponse(10L);
                            if (future != null && future.isFinished()) {
                                AppLog.warn("MyExcutorHostCmdNormal", "execute:stopHandle:"+"preCancelTimes:"+preCancelTimes);
                                // the stop request is resent at most every 10 polls and 200 ms
                                if(preCancelTimes%10==0){
                                    long timeNow = SystemClock.elapsedRealtime();

                                    // Checked only when preCancelTimes is 0, 10, 20 and so on, and
                                    // more than 200 ms after tmpPreCancelSend. For example, after
                                    // a cancel sent at 5000 ms, the next one needs at least ten
                                    // more polls and a clock past 5200 ms.
                                    if(timeNow-tmpPreCancelSend>200){
                                        AppLog.warn("MyExcutorHostCmdNormal", "execute:stopHandle:"+"preCancelSend:"+timeNow);
                                                switch (future.reason()) {
                                                    case Cancel:
                                                        commander.cancel();
                                                        tmpPreCancelSend = SystemClock.elapsedRealtime();
                                                        AppLog.warn("MyExcutorHostCmdNormal", "execute:Cancel");
                                                        break;
                                                    // Abort sends the abort frame twice, 100 ms apart,
                                                    // drops queued responses and ends the command with
                                                    // ReaderException instead of waiting for CommandEnd.
                                                    case Abort:
                                                        commander.abort();
                                                        SystemClock.sleep(100);
                                                        commander.abort();
                                                        clearResponses();
                                                        AppLog.warn("MyExcutorHostCmdNormal", "execute: throw new MacCommandAbortException()");
                                                        throw new ReaderException();
                                                    // Any other reason only resets the timer: nothing is
                                                    // sent, but the 200 ms spacing still applies.
                                                    default:
                                                        tmpPreCancelSend = timeNow;
                                                        break;
                                                }
                                    }

                                }
                                preCancelTimes++;
                            }
                        } while (response == null && SystemClock.elapsedRealtime() < timeout);
                    }

                    // Reached when the deadline passed with nothing polled, or when enabled is
                    // false; the module is aborted before the timeout is reported.
                    if (response == null) {
                        commander.abort();
                        throw new TimeoutException();
                    }

                    // Responses are forwarded in arrival order, and the CommandEnd that ends the
                    // loop is forwarded too, before the loop condition is tested.
                    if (handler != null)
                        dispatcher.dispatch(response);
                } while (!(response.getType() == Commands.ErrorCode.CommandEnd));
                // Only the final CommandEnd is inspected. Any status other than MACERR_SUCCESS is
                // raised as AccessException after the handler has already received that
                // CommandEnd.
                final Status status = response.castTo(Commands.CommandEnd.class).getStatus();
                if (status != Status.MACERR_SUCCESS)
                    throw new AccessException(status);
            } catch (InterruptedException e) {
                e.printStackTrace();
                commander.abort();
                SystemClock.sleep(100);
                commander.abort();
                clearResponses();
                throw e;
            } finally {
                // The stop handle is cancelled on every exit, whether normal or exceptional.
                if (future != null)
                    future.cancel();
            }

            return null;
        }

        /**
         * Routes a response to the MessageHandler.handle overload for its concrete type by
         * switching on getType and casting. Types without a case, such as _HostRegResp, are
         * ignored. Subclasses supply onCancelRequested.
         */
        public static abstract class ResponseDispatcher extends MessageHandler.Callback {
            private final MessageHandler responseSink;

            public ResponseDispatcher(MessageHandler responseSink_) {
                // The handler must be non-null, and constructing the dispatcher replaces the
                // handler's callback with this one.
                this.responseSink = Checks.requireNonNull(responseSink_);
                responseSink.setCallback(this);
            }
            public void dispatch(Commands response) {
                switch (response.getType()) {
                    case CommandBegin:
                        responseSink.handle((Commands.CommandBegin) response);
                        return;
                    case CommandEnd:
                        responseSink.handle((Commands.CommandEnd) response);
                        return;

                    case AntennaCycleBegin:
                        responseSink.handle((Commands.AntennaCycleBegin) response);
                        return;
                    case AntennaBegin:
                        responseSink.handle((Commands.AntennaBegin) response);
                        return;
                    case InventoryRoundBegin:
                        responseSink.handle((Commands.InventoryRoundBegin) response);
                        return;
                    case Inventory:
                        responseSink.handle((Commands.Inventory) response);
                        return;
                    case TagAccess:
                        responseSink.handle((Commands.TagAccess) response);
                        return;

                    case AntennaCycleEnd:
                        responseSink.handle((Commands.AntennaCycleEnd) response);
                        return;
                    case AntennaEnd:
                        responseSink.handle((Commands.AntennaEnd) response);
                        return;
                    case InventoryRoundEnd:
                        responseSink.handle((Commands.InventoryRoundEnd) response);
                        return;
                    case InventoryCycleBegin:
                        responseSink.handle((Commands.InventoryCycleBegin) response);
                        return;
                    case InventoryCycleEnd:
                        responseSink.handle((Commands.InventoryCycleEnd) response);
                        return;
                    case CarrierInfo:
                        responseSink.handle((Commands.CarrierInfo) response);
                        return;
                    case CommandActive:
                        responseSink.handle((Commands.CommandActive) response);
                        return;

                    case InventoryRoundBeginDiagnostics:
                        responseSink.handle((Commands.InventoryRoundBeginDiagnostics) response);
                        return;
                    case InventoryRoundEndDiagnostics:
                        responseSink.handle((Commands.InventoryRoundEndDiagnostics) response);
                        return;
                    case InventoryResponseDiagnostics:
                        responseSink.handle((Commands.InventoryResponseDiagnostics) response);
                        return;
                    case InventoryCycleDiagnostics:
                        responseSink.handle((Commands.InventoryCycleDiagnostics) response);
                        return;

                    case SJCScanResult:
                        responseSink.handle((Commands.SJCScanResult) response);
                        return;
                    case TxRandomDataStatus:
                        responseSink.handle((Commands.TxRandomDataStatus) response);
                        return;
                    case ProtocolSchedulerStateMachineStatus:
                        responseSink.handle((Commands.ProtocolSchedulerStateMachineStatus) response);
                        return;
                    case ProtocolSchedulerLBTStatus:
                        responseSink.handle((Commands.ProtocolSchedulerLBTStatus) response);
                        return;
                    case NonCriticalFault:
                        responseSink.handle((Commands.NonCriticalFault) response);
                        return;

                    case TestRSSI:
                        responseSink.handle((Commands.TestRSSI) response);
                        return;
                    case TestBER_PERResult:
                        responseSink.handle((Commands.TestBER_PERResult) response);
                        return;
                    case TestInventoryStatistics:
                        responseSink.handle((Commands.TestInventoryStatistics) response);
                        return;
                    case TestXYPair:
                        responseSink.handle((Commands.TestXYPair) response);
                        return;
                    case TestPatterns00s:
                        responseSink.handle((Commands.TestPatterns00s) response);
                        return;
                    case TestPatternFFs:
                        responseSink.handle((Commands.TestPatternFFs) response);
                        return;
                    case TestPatternWalking1s:
                        responseSink.handle((Commands.TestPatternWalking1s) response);
                        return;
                    case TestPatternWalking0s:
                        responseSink.handle((Commands.TestPatternWalking0s) response);
                        return;
                    case TestPatternBoundsCheck:
                        responseSink.handle((Commands.TestPatternBoundsCheck) response);
                        return;

                    case MACBypassRead:
                        responseSink.handle((Commands.MACBypassRead) response);
                        return;
                    case GPIRead:
                        responseSink.handle((Commands.GPIRead) response);
                        return;
                    case OEMConfigRead:
                        responseSink.handle((Commands.OEMConfigRead) response);
                        return;
                    case NVMemoryUpdateConfiguration:
                        responseSink.handle((Commands.NVMemoryUpdateConfiguration) response);
                        return;
                    case LinkProfileXCVRRegisterRead:
                        responseSink.handle((Commands.LinkProfileXCVRRegisterRead) response);
                        return;
                    case Debug:
                        responseSink.handle((Commands.Debug) response);
                        return;
                }
            }
        }
    }

    /**
     * Keyed on _HostRegResp, so register replies reach dispatch and the listener set by
     * readRegister or readRegisterData. execute is rejected, so reads must go through sendRead.
     */
    private static final class RegReadCommand extends CommandHandler {
        @Override public Void perform(Object parameter) throws IOException, InterruptedException, Exception { return unsupported((Void) parameter); }
        public final Void unsupported(Void parameter) throws IOException, InterruptedException, Exception { throw new IllegalStateException(); }

        public RegReadCommand() {
            super(Commands.ErrorCode._HostRegResp);
        }

        /**
         * isExpendModel is false when called from readRegister and true from readRegisterData,
         * which uses the reply's getResponse instead of its raw data.
         */
        public Void sendRead(int address,boolean isExpendModel) throws IOException {
            if (enabled)
                createHandler();
            sendBytes(HostCommandFrame.getInstanceForReadAddress(address,isExpendModel).toBytes());
            return null;
        }
    }

    /**
     * Registered with no keys, and sendWrite returns right after sending, so a register write
     * never waits for or checks a reply.
     */
    private static final class RegWriteCommand extends CommandHandler {
        @Override public Void perform(Object parameter) throws IOException, InterruptedException, Exception { return unsupported((Void) parameter); }
        public final Void unsupported(Void parameter) { throw new IllegalStateException(); }

        public RegWriteCommand() {
            super();
        }

        public Void sendWrite(int address, int value) throws IOException {
            // Within this code, HostCommandExecutor is what writes HST_CMD, using
            // getInstanceForRegisterWrite with the opcode value and then following the response
            // stream. A plain write to that address throws IllegalArgumentException.
            if (address == BlockRegistry.OxF000HostCommandBlock_HST_CMD.getAddress())
                throw new IllegalArgumentException();

            if (enabled)
                createHandler();

            sendBytes(HostCommandFrame.getInstanceForWrite(address, value).toBytes());
            return null;
        }
    }

    /**
     * Sends an 8-byte frame starting 0x40 0x01. Among incoming frames that start with 0x40, the
     * parser recognises only the two abort replies.
     */
    private static final class CancelCommand extends VoidCommandHandler {
        public Void send(Void parameter) throws IOException {
            sendBytes(new byte[] { 0x40, 0x01, 0, 0, 0, 0, 0, 0 });
            return null;
        }
    }

    private static final class AbortCommand extends VoidCommandHandler {
        /**
         * The parser compares each 8-byte frame starting with 0x40 against these two replies and
         * discards a match. The two replies differ only in their seventh byte.
         */
        static final byte[] successFrame = { 0x40, 0x03, (byte) 0xBF, (byte) 0xFC, (byte) 0xBF, (byte) 0xFC, (byte) 0xBF, (byte) 0xFC };
        static final byte[] failureFrame = { 0x40, 0x03, (byte) 0xBF, (byte) 0xFC, (byte) 0xBF, (byte) 0xFC, (byte) 0xBE, (byte) 0xFC };
        public Void send(Void parameter) throws IOException {
            sendBytes(new byte[] { 0x40, 0x03, 0, 0, 0, 0, 0, 0 });
            return null;
        }
    }

    /**
     * The same instance is registered for _ControlCmdCancel and called directly by cancel(), which
     * bypasses the executor lookup.
     */
    private final CancelCommand cancelCommand = new CancelCommand();
    AbortCommand abortCommand = new AbortCommand();
    /**
     * Built once per commander on the UHF module's serial port at 115200 baud, no parity and one
     * stop bit. start() registers the executors and the parser on it before starting it.
     */
    private final RequestDispatcher<Opcode, Commands.ErrorCode, Commands> transport = RequestDispatcher.create(RequestDispatcher.Connector.create(50L, PlatformManager.getInstance().getUhfModule().getSerialPort().getPath(), 115200, 386, null,
            SerialPortOpener.TermiosConfigurator.Parity.Non, SerialPortOpener.TermiosConfigurator.StopBits.StopBits1));
    /**
     * Stops the transport first, so a repeated start re-registers every executor and a fresh
     * parser. Returns false only when an IOException escapes.
     */
    public synchronized boolean start() {
        try {
            transport.stop();
            transport.registerExecutor(Opcode._ControlCmdAbort, abortCommand);
            transport.registerExecutor(Opcode._ControlCmdCancel, cancelCommand);
            transport.registerExecutor(Opcode._RegRead, new RegReadCommand());
            transport.registerExecutor(Opcode._RegWrite, new RegWriteCommand());

            // Every opcode not handled by the four special executors gets its own
            // HostCommandExecutor; execute(Opcode, MessageHandler) relies on this when it casts.
            final EnumSet<Opcode> set = EnumSet.allOf(Opcode.class);
            set.remove(Opcode._ControlCmdAbort);
            set.remove(Opcode._ControlCmdCancel);
            set.remove(Opcode._RegRead);
            set.remove(Opcode._RegWrite);

            for (Opcode opcode : set)
                transport.registerExecutor(opcode, new HostCommandExecutor(this, opcode, Commands.ErrorCode.values()));

            transport.setResponseParser(new RequestDispatcher.ResponseParser<Commands>() {
                // Buffer size left after the previous pass, used to tell how many bytes arrived
                // since then.
                private int lastSize = 0;
                @Override public void parse(List<Byte> buffer, List<Commands> responses) {
                    // a single zero byte appended since the last pass is dropped
                    if (buffer.size() - lastSize == 1 && buffer.get(lastSize) == 0x0) {
                        // For example, with lastSize 5 and a new size of 6 with a zero at index 5,
                        // that byte is removed. The pass ends with lastSize still 5, which again
                        // matches the buffer.
                        buffer.remove(lastSize);
                        return;
                    }
                    String TAG_PEEKER = "UhfModelR2000.InnerCommand.peeker";
                    String tag2 = TAG_PEEKER;
                    AppLog.debug(tag2, "当前待解析数据：" + RequestDispatcher.ByteUtils.toHex(buffer));
                    try {
                        // Frames are cut from the front one at a time. Each branch either removes
                        // a whole frame, returns to wait for more bytes, or clears the whole
                        // buffer when the data cannot be framed.
                        while (buffer.size() != 0) {
                            final byte head = buffer.get(0);

                            // Only 0x00, 0x01 and 0x40 can start a frame. Any other first byte
                            // discards everything buffered, including complete frames behind it.
                            if (!(head == 0x0 || head == 0x1 || head == 0x40)) {
                                AppLog.error(tag2, "收到的数据头不是0，也不是1,也不是0x40，有问题，清除所有数据");
                                AppLog.error(tag2, "当前要清除的待解析数据长度:" + buffer.size() + " 内容:" + RequestDispatcher.ByteUtils.toHex(buffer));
                                buffer.clear();
                                return;
                            }

                            if (head == 0x40) {
                                //check data count
                                if (buffer.size() < 8) {
                                    AppLog.verbose(tag2, "0x40,收到的数据量不够，返回");
                                    return;
                                }

                                // Clearing the subList view removes those 8 bytes from the buffer
                                // itself; abort replies are consumed without adding a response.
                                final List<Byte> subList = buffer.subList(0, 8);
                                final byte[] rec = RequestDispatcher.ByteUtils.unboxList(subList);
                                if (Arrays.equals(rec, AbortCommand.successFrame)) {
                                    subList.clear();
                                    AppLog.verbose(tag2, "收到的数据头是0x40，为成功中止回复，继续");
                                } else if (Arrays.equals(rec, AbortCommand.failureFrame)) {
                                    subList.clear();
                                    AppLog.verbose(tag2, "收到的数据头是0x40，为失败中止回复，继续");
                                } else {
                                    AppLog.error(tag2, "收到的数据头是0x40，但后续数据即不是成功回复，也不是失败的回复，有问题，清除所有数据");
                                    AppLog.error(tag2, "当前要清除的待解析数据长度:" + buffer.size() + " 内容:" + RequestDispatcher.ByteUtils.toHex(buffer));
                                    buffer.clear();
                                    return;
                                }
                            } else if (head == 0x0) {
                                //check data count
                                if (buffer.size() < Commands.getFixedFrameLength()) {
                                    AppLog.verbose(tag2, "收到的数据量不够，返回");
                                    return;
                                }

                                // 0x00 frames all have the length given by
                                // Commands.getFixedFrameLength(). A frame that fails to parse
                                // discards the whole buffer, not just that frame.
                                final List<Byte> subList = buffer.subList(0, Commands.getFixedFrameLength());
                                try {
                                    responses.add(Commands.parse(RequestDispatcher.ByteUtils.unboxList(subList)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLog.verbose(tag2, "抽取到一个帧数据有误,清除所有数据");
                                    AppLog.verbose(tag2, "重新显示当前待解析数据长度:" + buffer.size() + " 内容:" + RequestDispatcher.ByteUtils.toHex(buffer));
                                    buffer.clear();
                                    return;
                                }
                                subList.clear();
                            } else if (head == 0x1) {
                                //check data count
                                if (buffer.size() < Commands.getHeaderLength()) {
                                    AppLog.verbose(tag2, "收到的数据量不够最小限度：" + Commands.getHeaderLength());
                                    return;
                                }
                                // 0x01 frames carry their own length in the header, so the full
                                // header must be buffered before getFrameLength can read it.
                                int len = Commands.getFrameLength(RequestDispatcher.ByteUtils.unboxList(buffer.subList(0, Commands.getHeaderLength())));

                                if (buffer.size() < len) {
                                    // The 256 limit applies only while waiting. An incomplete
                                    // frame claiming more than 256 bytes is treated as corrupt and
                                    // the buffer is cleared, while a complete frame of any length
                                    // is parsed.
                                    if (len > 256) {
                                        AppLog.error(tag2, "收到的数据量不够，应有数据帧" + len + "长度太长，判定数据有错，清除所有数据");
                                        AppLog.error(tag2, "当前要清除的待解析数据长度:" + buffer.size() + " 内容:" + RequestDispatcher.ByteUtils.toHex(buffer));
                                        buffer.clear();
                                        return;
                                    } else {
                                        AppLog.verbose(tag2, "收到的数据量不够，返回，应有" + len + " 现有：" + buffer.size());
                                        AppLog.verbose(tag2, "重新显示当前待解析数据长度:" + buffer.size() + " 内容:" + RequestDispatcher.ByteUtils.toHex(buffer));
                                        return;
                                    }
                                }

                                final List<Byte> subList = buffer.subList(0, len);
                                AppLog.verbose(tag2, "抽取到一个帧数据：" + RequestDispatcher.ByteUtils.toHex(subList));
                                try {
                                    final Commands g = Commands.parse(RequestDispatcher.ByteUtils.unboxList(subList));
                                    responses.add(g);
                                    AppLog.verbose(tag2, "抽取到一个帧数据：" + g.toString());
                                    // The frame bytes are removed only after a successful parse;
                                    // on failure the catch clears the whole buffer instead.
                                    subList.clear();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLog.verbose(tag2, "抽取到一个帧数据有误,清除所有数据");
                                    AppLog.verbose(tag2, "重新显示当前待解析数据长度:" + buffer.size() + " 内容:" + RequestDispatcher.ByteUtils.toHex(buffer));
                                    buffer.clear();
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any other exception during the pass also empties the buffer, so the next
                        // pass starts from fresh bytes.
                        e.printStackTrace();
                        AppLog.warn(tag2, e.getMessage());
                        buffer.clear();
                    } finally {
                        // Runs on every exit from the try, including early returns, so lastSize
                        // always matches what is kept for the next pass.
                        lastSize = buffer.size();
                    }
                }
            });
            transport.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    public synchronized void stop() {
        transport.stop();
    }

    /**
     * Not synchronized, so it can run while another thread holds the commander inside execute; the
     * frame goes straight out through cancelCommand.
     */
    public void cancel() throws IOException {
        cancelCommand.send(null);
        DebugLog.logVerbose(TAG, "cancel operation execute");
    }

    /**
     * Synchronized, but HostCommandExecutor calls it on the thread that already holds the
     * commander's lock through execute, and Java monitors are reentrant.
     */
    private synchronized void abort() throws IOException {
        abortCommand.send(null);
    }

    public synchronized int readRegister(BlockRegistry registry) throws IOException, TimeoutException {
        return readRegister(registry.getAddress());
    }
    /**
     * Maps the block class to its register, reads one 32-bit value and wraps it in a block of the
     * requested type.
     */
    public synchronized <T extends BlockRegistry.RegisterBlock> T readRegister(Class<T> registry) throws IOException, TimeoutException {
        BlockRegistry regPiece = BlockRegistry.forBlockType(registry);
        int data = readRegister(regPiece.getAddress());
        BlockRegistry.RegisterBlock regBlock = BlockRegistry.RegisterBlock.createByType(regPiece, data);
        T regRead = regBlock.castTo(registry);
        return regRead;
    }

    /**
     * Blocks for the HostRegResp whose address equals the requested one and decodes its data
     * little-endian. Replies for other addresses are ignored, and no matching reply within 3000 ms
     * gives TimeoutException.
     */
    public synchronized int readRegister(final int address) throws IOException, TimeoutException {
        final ChannelFactory.Channel channel = ChannelFactory.newChannel(1L);
        final ChannelFactory.Channel.Reader reader = channel.reader();
        final ChannelFactory.Channel.Writer writer = channel.writer();

        RegReadCommand executor = (RegReadCommand) transport.getExecutor(Opcode._RegRead);
        // Registering replaces any HostRegResp listener left by an earlier read, because listeners
        // are keyed by response type. Reads are serialized by synchronized, so one listener at a
        // time is enough.
        executor.register(new ResponseListener<Commands.HostRegResp>(Commands.HostRegResp.class) {
            @Override
            protected void onResponse(Commands.HostRegResp response) {
                if (address != response.getAddress())
                    return;
                final int address = response.getAddress();
                final byte[] data = response.getData();
                writer.offer(RequestDispatcher.ByteUtils.toIntLittleEndian(data));
            }
        });
        executor.sendRead(address,false);
        // A null result means the listener offered nothing before the poll gave up.
        Integer aLong = (Integer) reader.poll(3000L, null);

        if (aLong == null)
            throw new TimeoutException();

        return (int) aLong;
    }
    public synchronized Commands.HostRegResp.CommandResponse readRegisterData(BlockRegistry registry) throws IOException, TimeoutException {
        return readRegisterData(registry.getAddress());
    }
    /**
     * Same exchange as readRegister(int), but the read is sent with the expanded flag set and the
     * reply's CommandResponse is returned instead of an int.
     */
    public synchronized Commands.HostRegResp.CommandResponse readRegisterData(final int address) throws IOException, TimeoutException {
        final ChannelFactory.Channel channel = ChannelFactory.newChannel(1L);
        final ChannelFactory.Channel.Reader reader = channel.reader();
        final ChannelFactory.Channel.Writer writer = channel.writer();
        RegReadCommand executor = (RegReadCommand) transport.getExecutor(Opcode._RegRead);
        executor.register(new ResponseListener<Commands.HostRegResp>(Commands.HostRegResp.class) {
            @Override
            protected void onResponse(Commands.HostRegResp response) {
                if (address != response.getAddress())
                    return;
                final int address = response.getAddress();
                final Commands.HostRegResp.CommandResponse value = response.getResponse();
                writer.offer(value);
            }
        });
        executor.sendRead(address,true);
        Commands.HostRegResp.CommandResponse aLong = (Commands.HostRegResp.CommandResponse) reader.poll(3000L, null);

        if (aLong == null)
            throw new TimeoutException();

        return aLong;
    }

    public synchronized void writeRegister(BlockRegistry.RegisterBlock registry) throws IOException {
        writeRegister(registry.getAddress(), registry.getValue());
    }
    public synchronized void writeRegister(BlockRegistry registry, int value) throws IOException {
        writeRegister(registry.getAddress(), value);
    }
    /**
     * Returns as soon as the write frame is sent; no reply is awaited.
     */
    public synchronized void writeRegister(int address, int value) throws IOException {
        RegWriteCommand executor = (RegWriteCommand) transport.getExecutor(Opcode._RegWrite);
        executor.sendWrite(address, value);
    }

    /**
     * Reads ceil(bits/8) bytes from consecutive registers starting at the block's address. Each
     * 32-bit word supplies up to 4 bytes, lowest byte first.
     */
    public final synchronized byte[] readBits(BlockRegistry registry, int bits) throws IOException, TimeoutException {
        int address = registry.getAddress();
        int bytes = (bits + 7) / 8;
        byte[] result = new byte[bytes];

        int w = 0;
        while (bytes > 0) {
            int dw = readRegister(address++);
            int b = Math.min(bytes, 4);
            bytes -= b;
            int s = 0;
            while (b-- > 0) {
                result[w++] = (byte) ((dw >> s) & 0xff);
                s += 8;
            }
        }

        // For example, with bits = 12: bytes = 2, one register is read, result[0] = dw & 0xff and
        // result[1] = (dw >> 8) & 0xff. The mask 0xff & (0xff << 4) = 0xF0 keeps only the high
        // nibble of the last byte. With bits = 0, an empty array is returned without any read.
        if (bits % 8 != 0)
            result[w - 1] &= (0xff & (0xff << 8 - (bits % 8)));

        return result;
    }

    /**
     * The inverse of readBits: packs value into little-endian 32-bit words and writes each to the
     * next register without waiting. value must hold at least ceil(bits/8) bytes; bits = 0 writes
     * nothing.
     */
    public final synchronized void writeBits(BlockRegistry registry, int bits, byte[] value) throws IOException {
        int address = registry.getAddress();
        int bytes = (bits + 7) / 8;

        int w = 0;
        while (bytes > 0) {
            int b = Math.min(bytes, 4);
            bytes -= b;

            int dw = 0;
            int s = 0;
            while (b-- > 0) {
                dw |= (value[w++] & 0xffL) << s;
                s += 8;
            }

            // the last word keeps only the bits that belong to the value
            if (bytes == 0 && bits % 8 != 0) {
                // For example, with bits = 12: one word of 2 bytes, s = 16, and (0xffffffff << 28)
                // >>> 20 = 0x00000F00. The mask ~0x00000F00 clears the low nibble of the second
                // byte, matching the 0xF0 mask readBits applies.
                dw &= ~(0xffffffff << 32 - (8 - (bits % 8)) >>> (32 - (s - (bits % 8))));
            }

            writeRegister(address++, dw);
        }
    }

    /**
     * command must be an opcode that start() gave a HostCommandExecutor, because the cast fails
     * for the four control and register opcodes. The command runs on the calling thread while it
     * holds the lock, so other synchronized calls wait until CommandEnd, a timeout or an abort.
     */
    public synchronized void execute(Opcode command, MessageHandler outputListener) throws IOException, TimeoutException, InterruptedException, AccessException, ReaderException {
        HostCommandExecutor executor = (HostCommandExecutor) transport.getExecutor(command);
        executor.execute(outputListener);
    }

    /**
     * Uses a handler that ignores every response; a ReaderException is rethrown as
     * IllegalStateException.
     */
    public synchronized void execute(Opcode command) throws IOException, TimeoutException, InterruptedException, AccessException {
        try {
            execute(command, new MessageHandler.NullHandler());
        } catch (ReaderException e) {
            e.printStackTrace();
            throw new IllegalStateException();
        }
    }

    /**
     * Sets the OEM address register, with 0 as its second argument, and the data register before
     * running CMD_WROEM. Failures surface as AccessException from the status in CommandEnd.
     */
    public synchronized void writeOem(int address, int value) throws IOException, TimeoutException, InterruptedException, AccessException {
        writeRegister(BlockRegistry.RegisterBlock.createOemAddr(address, 0));
        writeRegister(BlockRegistry.RegisterBlock.createOemData(value));
        execute(Opcode.CMD_WROEM);
    }

    /**
     * Writes the OEM address, runs CMD_RDOEM and keeps the little-endian value of the last
     * OEMConfigRead that has this address and non-empty data. If none arrived, TimeoutException is
     * thrown even though the command ended normally.
     */
    public synchronized int readOem(final int address) throws IOException, TimeoutException, InterruptedException, AccessException{
        writeRegister(BlockRegistry.RegisterBlock.createOemAddr(address, 0));

        final AtomicReference<Integer> value = new AtomicReference<Integer>();
        try {
            execute(Opcode.CMD_RDOEM, new MessageHandler.BaseNullHandler() {
                @Override
                public void handle(Commands.OEMConfigRead response) {
                    if (address != response.getAddress())
                        return;
                    final byte[] rec = response.getData();
                    if(rec==null||rec.length==0){
                        return;
                    }
                    value.set(RequestDispatcher.ByteUtils.toIntLittleEndian(rec));
                }
                @Override
                public void handle(Commands.CommandBegin response) {
                }
                @Override
                public void handle(Commands.CommandEnd response) {
                }
            });
        } catch (ReaderException e) {
            e.printStackTrace();
            throw new IllegalStateException("此异常暂不会在此处抛出");
        }

        if (value.get() == null)
            throw new TimeoutException();

        return value.get();
    }

    public synchronized int readMacError() throws IOException, TimeoutException {
        return readRegister(BlockRegistry.Ox0005GeneralBlock_MAC_ERROR_Ro);
    }

    /**
     * Reads the same MAC error register as readMacError and converts the raw value with
     * Status.fromCodeLinear.
     */
    public synchronized Status readMacErrorCode() throws IOException, TimeoutException {
        return Status.fromCodeLinear(readRegister(BlockRegistry.Ox0005GeneralBlock_MAC_ERROR_Ro));
    }

    /**
     * Runs CMD_CLRERR as an ordinary host command, so it waits for CommandEnd and can throw
     * AccessException like any other command.
     */
    public synchronized void clearError() throws IOException, TimeoutException, InterruptedException, AccessException {
        execute(Opcode.CMD_CLRERR);
    }
}
