/*
 * Drives a UHF reader module over a serial link using a framed binary command protocol. init
 * powers the module on and creates a CommandSession that starts a RequestDispatcher on the
 * module's serial port; uninit closes that session and powers the module off. Every
 * InterrogatorApi method forwards to the current channel, so init must have succeeded before the
 * API is used. CommandSession builds request frames (header, length, address, command, payload,
 * checksum) and sends them through one executor per command. It decodes replies that
 * ResponsePicker cuts out of the incoming byte stream. Query commands block for a single
 * ResponseFrame through CommandTask, while inventory and tag-access commands send through
 * InventoryTask and report each reply frame to the listener installed just before the request.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.openapi.StUhf.AccessPassword;
import com.ralvivan.support.openapi.StUhf.Bank;
import com.ralvivan.support.openapi.StUhf.KillPassword;
import com.ralvivan.support.openapi.StUhf.UID;
import com.ralvivan.support.openapi.StUhf.UII;
import com.ralvivan.support.openapi.StUhf._StUhf_;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdEpcMatchSetting;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdErrorCode;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdFirmwareVersion;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdFrequencyPoint;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdIso18k6bLockResult;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdIso18k6bQueryLockResult;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdIso18k6bReadResult;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdIso18k6bWriteResult;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdLinkProfile;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdLockField;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdLockType;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnGetInventoryBuffer;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnIso18k6bInventory;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnIso18k6cCustomizedSessionTargetInventory;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnIso18k6cInventory;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnIso18k6cKill;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnIso18k6cLock;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnIso18k6cRead;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnIso18k6cRealTimeInventory;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnIso18k6cWrite;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdRssi;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdSession;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdTarget;
import com.ralvivan.support.util.ProtocolHelper;
import com.ralvivan.support.util.RequestDispatcher;
import com.ralvivan.support.util.RequestDispatcher.ByteUtils;

import java.io.IOException;
import java.util.List;

/**
 * Base for UHF interrogators that provides power control and the vendor model API on top of a
 * single CommandSession. init, uninit, getPower and setPower are final, so subclasses inherit the
 * power and port sequence as written here.
 */
public abstract class UhfInterrogatorBase extends AbstractInterrogator {
    
    /**
     * Current serial session. It is null until the first init, replaced on every later init, and
     * read at call time by every InterrogatorApi method.
     */
    protected CommandSession channel;
    
    /**
     * Adds power get/set and mask disabling to the inherited supported-function collection at
     * construction, before and regardless of any later init.
     */
    protected UhfInterrogatorBase() {
        mSupportedFunctions.add(StUhf.Function.GetPower);
        mSupportedFunctions.add(StUhf.Function.SetPower);
        mSupportedFunctions.add(StUhf.Function.DisableMaskSettings);
    }
    
    /**
     * Instance of an inner, non-static class, so its methods read the outer channel field as it
     * stands at each call instead of holding on to one session.
     */
    protected final InterrogatorApi api = new InterrogatorApi();
    
    /**
     * Returns false without touching power while the module reports any occupant. Otherwise it
     * powers the module on, waits 500 ms and closes any earlier session. It then builds a fresh
     * CommandSession, whose dispatcher field fetches the module's serial port during construction,
     * so the session is created only after powerOn. If opening fails, uninit powers the module
     * back down and false is returned.
     */
    @Override
    synchronized public final boolean init() {
        if (Device.getInstance().getUhfHardware().getModule().getOccupants().size() != 0)
            return false;
        
        Device.getInstance().getUhfHardware().getModule().powerOn();
        SystemClock.sleep(500);
        if (null != channel) channel.close();
        channel = new CommandSession();
        // open turns an IOException from starting the dispatcher into false instead of throwing,
        // which sends control to the cleanup below.
        if (channel.open())
            return true;
        uninit();
        return false;
    }
    
    /**
     * Acts only while the module is powered on, so a repeated call after power-off does nothing.
     * The dispatcher is stopped before the module is powered off, and the module is released last.
     */
    @Override
    synchronized public final void uninit() {
        if (Device.getInstance().getUhfHardware().getModule().isPoweredOn()) {
            channel.close();
            Device.getInstance().getUhfHardware().getModule().powerOff();
            Device.getInstance().getUhfHardware().getModule().release();
        }
    }
    
    /**
     * Delegates to the model API, which sends cmd_get_output_power and yields null when no reply
     * arrives in time or the port fails.
     */
    @Override
    synchronized final public Integer getPower() {
        return api.getOutputPower();
    }
    
    /**
     * Boolean.TRUE.equals collapses the API's three-way result into a boolean: a failure code and
     * a null (timeout, I/O error or unrecognised code) both become false.
     */
    @Override
    synchronized final public boolean setPower(int Power_value) {
        return Boolean.TRUE.equals(api.setOutputPower(Power_value));
    }
    
    /**
     * Owns one RequestDispatcher on the module serial port, one executor per supported command,
     * and the parser that splits incoming bytes into ResponseFrames. Its public methods are
     * synchronized on the session, which serialises callers. This matters because each task reuses
     * one CommandFrame whose payload is overwritten on every request.
     */
    final protected static class CommandSession {
        /**
         * Command codes of the reader protocol. The code sits at offset 3 of both request and
         * reply frames, and that byte is how a reply is mapped back to a constant.
         */
        private enum Command2 {
            cmd_reset((byte) 0x70),
            cmd_set_uart_baudrate((byte) 0x71),
            cmd_get_firmware_version((byte) 0x72),
            cmd_set_reader_address((byte) 0x73),
            cmd_set_work_antenna((byte) 0x74),
            cmd_get_work_antenna((byte) 0x75),
            cmd_set_output_power((byte) 0x76),
            cmd_get_output_power((byte) 0x77),
            cmd_set_frequency_region((byte) 0x78),
            cmd_get_frequency_region((byte) 0x79),
            cmd_set_beeper_mode((byte) 0x7A),
            cmd_get_reader_temperature((byte) 0x7B),
            cmd_read_gpio_value((byte) 0x60),
            cmd_write_gpio_value((byte) 0x61),
            cmd_set_ant_connection_detector((byte) 0x62),
            cmd_get_ant_connection_detector((byte) 0x63),
            cmd_set_temporary_output_power((byte) 0x66),
            cmd_set_reader_identifier((byte) 0x67),
            cmd_get_reader_identifier((byte) 0x68),
            cmd_set_rf_link_profile((byte) 0x69),
            cmd_get_rf_link_profile((byte) 0x6A),
            cmd_get_rf_port_return_loss((byte) 0x7E),
            cmd_inventory((byte) 0x80),
            cmd_read((byte) 0x81),
            cmd_write((byte) 0x82),
            cmd_lock((byte) 0x83),
            cmd_kill((byte) 0x84),
            cmd_set_access_epc_match((byte) 0x85),
            cmd_get_access_epc_match((byte) 0x86),
            cmd_real_time_inventory((byte) 0x89),
            cmd_fast_switch_ant_inventory((byte) 0x8A),
            cmd_customized_session_target_inventory((byte) 0x8B),
            cmd_set_impinj_fast_tid((byte) 0x8C),
            cmd_set_and_save_impinj_fast_tid((byte) 0x8D),
            cmd_get_impinj_fast_tid((byte) 0x8E),
            cmd_iso18000_6b_inventory((byte) 0xB0),
            cmd_iso18000_6b_read((byte) 0xB1),
            cmd_iso18000_6b_write((byte) 0xB2),
            cmd_iso18000_6b_lock((byte) 0xB3),
            cmd_iso18000_6b_query_lock((byte) 0xB4),
            cmd_get_inventory_buffer((byte) 0x90),
            cmd_get_and_reset_inventory_buffer((byte) 0x91),
            cmd_get_inventory_buffer_tag_count((byte) 0x92),
            cmd_reset_inventory_buffer((byte) 0x93);
            
            private final byte code;
            
            /**
             * The constructor takes an int and narrows it back to a byte, so codes above 0x7F,
             * such as 0xB0, are stored as negative bytes.
             */
            Command2(int code) {
                this.code = (byte) code;
            }
            
            public byte getCode() {
                return code;
            }
            
            /**
             * Linear search over all constants by code that returns null for an unknown code,
             * which ResponseFrame then rejects. The stored byte is sign-extended for the
             * comparison, so callers must pass the signed byte as read from a frame. The byte
             * (byte) 0xB0 finds cmd_iso18000_6b_inventory, while the int 176 finds nothing.
             */
            static public Command2 fromCode(int code) {
                Command2 commands[] = Command2.values();
                for (int i = 0; i < commands.length; ++i) {
                    if (commands[i].getCode() == code)
                        return commands[i];
                }
                return null;
            }
        }
        
        /**
         * Dispatcher created against the module serial port when the session is constructed, with
         * 115200 passed alongside it. Executors are registered on it in the constructor, open
         * starts it and close stops it.
         */
        private final RequestDispatcher<Command2, Command2, ResponseFrame> port = RequestDispatcher.create(Device.getInstance().getUhfHardware().getModule().getSerialPort(), 115200);
        /**
         * Single parser instance, installed on the dispatcher at the end of the constructor.
         */
        private final ResponsePicker picker = new ResponsePicker();
        
        /**
         * First byte of every request and reply frame. CommandFrame writes it, and both
         * ResponseFrame and ResponsePicker check for it.
         */
        private static final byte frameHeader = (byte) 0xa0;
        
        /**
         * Starts the dispatcher. An IOException is printed and reported as false, which init
         * answers by powering down.
         */
        synchronized public boolean open() {
            try {
                port.start3();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        
        /**
         * Stops the dispatcher. init calls this on a previous session before replacing it, and
         * uninit calls it before powering off.
         */
        synchronized public void close() {
            port.stop();
        }
        
        /**
         * Wires each supported command to an executor. CommandTask is used for commands answered
         * by a single reply awaited with a timeout: 200 ms for reset, 4000 ms for the rest.
         * InventoryTask is used for commands whose reply frames are forwarded to a listener as
         * they arrive. The session methods below look up their task by the same Command2 key used
         * here.
         */
        public CommandSession() {
            port.registerExecutor(Command2.cmd_reset, new CommandTask(200, Command2.cmd_reset));
            port.registerExecutor(Command2.cmd_get_firmware_version, new CommandTask(Command2.cmd_get_firmware_version));
            port.registerExecutor(Command2.cmd_set_work_antenna, new CommandTask(Command2.cmd_set_work_antenna));
            port.registerExecutor(Command2.cmd_get_work_antenna, new CommandTask(Command2.cmd_get_work_antenna));
            port.registerExecutor(Command2.cmd_set_output_power, new CommandTask(Command2.cmd_set_output_power));
            port.registerExecutor(Command2.cmd_get_output_power, new CommandTask(Command2.cmd_get_output_power));
            port.registerExecutor(Command2.cmd_set_frequency_region, new CommandTask(Command2.cmd_set_frequency_region));
            port.registerExecutor(Command2.cmd_get_frequency_region, new CommandTask(Command2.cmd_get_frequency_region));
            port.registerExecutor(Command2.cmd_set_beeper_mode, new CommandTask(Command2.cmd_set_beeper_mode));
            port.registerExecutor(Command2.cmd_get_reader_temperature, new CommandTask(Command2.cmd_get_reader_temperature));
            port.registerExecutor(Command2.cmd_set_ant_connection_detector, new CommandTask(Command2.cmd_set_ant_connection_detector));
            port.registerExecutor(Command2.cmd_get_ant_connection_detector, new CommandTask(Command2.cmd_get_ant_connection_detector));
            port.registerExecutor(Command2.cmd_set_temporary_output_power, new CommandTask(Command2.cmd_set_temporary_output_power));
            port.registerExecutor(Command2.cmd_set_rf_link_profile, new CommandTask(Command2.cmd_set_rf_link_profile));
            port.registerExecutor(Command2.cmd_get_rf_link_profile, new CommandTask(Command2.cmd_get_rf_link_profile));
            port.registerExecutor(Command2.cmd_get_rf_port_return_loss, new CommandTask(Command2.cmd_get_rf_port_return_loss));
            port.registerExecutor(Command2.cmd_inventory, new InventoryTask(Command2.cmd_inventory));
            port.registerExecutor(Command2.cmd_read, new InventoryTask(Command2.cmd_read));
            port.registerExecutor(Command2.cmd_write, new InventoryTask(Command2.cmd_write));
            port.registerExecutor(Command2.cmd_lock, new InventoryTask(Command2.cmd_lock));
            port.registerExecutor(Command2.cmd_kill, new InventoryTask(Command2.cmd_kill));
            port.registerExecutor(Command2.cmd_set_access_epc_match, new CommandTask(Command2.cmd_set_access_epc_match));
            port.registerExecutor(Command2.cmd_get_access_epc_match, new CommandTask(Command2.cmd_get_access_epc_match));
            port.registerExecutor(Command2.cmd_real_time_inventory, new InventoryTask(Command2.cmd_real_time_inventory));
            port.registerExecutor(Command2.cmd_customized_session_target_inventory, new InventoryTask(Command2.cmd_customized_session_target_inventory));
            port.registerExecutor(Command2.cmd_set_impinj_fast_tid, new CommandTask(Command2.cmd_set_impinj_fast_tid));
            port.registerExecutor(Command2.cmd_get_impinj_fast_tid, new CommandTask(Command2.cmd_get_impinj_fast_tid));
            port.registerExecutor(Command2.cmd_set_and_save_impinj_fast_tid, new CommandTask(Command2.cmd_set_and_save_impinj_fast_tid));
            port.registerExecutor(Command2.cmd_iso18000_6b_inventory, new InventoryTask(Command2.cmd_iso18000_6b_inventory));
            port.registerExecutor(Command2.cmd_iso18000_6b_read, new CommandTask(Command2.cmd_iso18000_6b_read));
            port.registerExecutor(Command2.cmd_iso18000_6b_write, new CommandTask(Command2.cmd_iso18000_6b_write));
            port.registerExecutor(Command2.cmd_iso18000_6b_lock, new CommandTask(Command2.cmd_iso18000_6b_lock));
            port.registerExecutor(Command2.cmd_iso18000_6b_query_lock, new CommandTask(Command2.cmd_iso18000_6b_query_lock));
            port.registerExecutor(Command2.cmd_get_inventory_buffer, new InventoryTask(Command2.cmd_get_inventory_buffer));
            port.registerExecutor(Command2.cmd_get_and_reset_inventory_buffer, new InventoryTask(Command2.cmd_get_and_reset_inventory_buffer));
            port.registerExecutor(Command2.cmd_get_inventory_buffer_tag_count, new CommandTask(Command2.cmd_get_inventory_buffer_tag_count));
            port.registerExecutor(Command2.cmd_reset_inventory_buffer, new CommandTask(Command2.cmd_reset_inventory_buffer));
            
            // The parser is installed after all executors are registered. It turns the raw byte
            // stream into ResponseFrames for the dispatcher.
            port.setResponseParser(picker);
        }
        
        /**
         * Sends reset with an empty payload on the 200 ms task. It returns true when nothing comes
         * back, false when any frame arrives within the timeout, and null on an I/O error.
         */
        synchronized public Boolean reset2() {
            
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_reset);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                // no answer within the short reset timeout counts as success
                if (null == res) {
                    return true;
                }
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubD() {
            return null;
        }
        
        /**
         * Returns null on timeout or I/O error. It also returns null when the reply carries a
         * single data byte, the shape the other handlers here read as an error code. Otherwise the
         * first two data bytes build the version.
         */
        synchronized public UmdFirmwareVersion getFirmwareVersion2() {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_get_firmware_version);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                if (null == res) {
                    return null;
                }
                if (res.getData().length == 1) {
                    return null;
                }
                return _StUhf_._InterrogatorModelDs_.newUmdFirmwareVersion(res.getData()[0], res.getData()[1]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubF() {
            return null;
        }
        
        /**
         * Sends the antenna number narrowed to one byte. The result is whether the first reply
         * byte equals command_success; unlike isCommandSuccess, this does not check how many data
         * bytes arrived.
         */
        @Deprecated
        synchronized public Boolean setWorkAntenna(int ant) {
            byte data = (byte) ant;
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_set_work_antenna);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(new byte[]{data});
                if (null == res) {
                    return null;
                }
                byte code = res.getData()[0];
                return code == UmdErrorCode.command_success.getErrorCodeAsByte();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Returns the first data byte as a signed int, or null on timeout or I/O error.
         */
        @Deprecated
        synchronized public Integer getWorkAntenna() {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_get_work_antenna);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                if (null == res) {
                    return null;
                }
                return (int) res.getData()[0];
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Sends the power as one byte. The reply is decoded by isCommandSuccess, which yields null
         * for an unrecognised code and throws IllegalStateException if the reply has more than one
         * data byte.
         */
        synchronized public Boolean setOutputPower2(int power) {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_set_output_power);
            byte data = (byte) power;
            try {
                ResponseFrame res = (ResponseFrame) task.execute(new byte[]{data});
                if (null == res) {
                    return null;
                }
                return res.isCommandSuccess();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * @return null for executing failed
         */
        synchronized public Integer getOutputPower2() {
            // The (int) cast sign-extends the byte: a reply byte of 0x1E gives 30.
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_get_output_power);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                if (null == res) {
                    return null;
                }
                return (int) res.getData()[0];
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubI() {
            return null;
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubJ() {
            return null;
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubK() {
            return null;
        }
        
        /**
         * Decodes a two-byte reply in which data[0] is a sign flag, 0x00 meaning negative, and
         * data[1] is the magnitude. For example {0x00, 0x05} gives -5 and {0x01, 0x05} gives 5. A
         * one-byte reply is treated as an error and gives null.
         */
        synchronized public Integer getReaderTemperature() {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_get_reader_temperature);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                if (null == res) {
                    return null;
                }
                byte[] data = res.getData();
                if (data.length == 1) {
                    return null;
                }
                // The & 0xff mask keeps magnitudes 128 to 255 positive: byte 0x96 gives 150, not
                // -106.
                int temp = data[1] & 0xff;
                if (data[0] == 0x00) {
                    temp = 0 - temp;
                }
                return temp;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubM() {
            return null;
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubN() {
            return null;
        }
        
        /**
         * Sends a one-byte setting and reports the reply through isCommandSuccess, as
         * setOutputPower2 does.
         */
        @Deprecated
        synchronized public Boolean setAntConnectionDetector(int value) {
            byte data = (byte) value;
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_set_ant_connection_detector);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(new byte[]{data});
                if (null == res) {
                    return null;
                }
                return res.isCommandSuccess();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Returns the first data byte converted by ByteUtils.toInt, or null on timeout or I/O
         * error.
         */
        @Deprecated
        synchronized public Integer getAntConnectionDetector() {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_get_ant_connection_detector);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                if (null == res) {
                    return null;
                }
                return ByteUtils.toInt(new byte[]{res.getData()[0]});
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Checks the range 0 to 33 before any I/O and throws IllegalArgumentException for values
         * such as 34 or -1. In-range values fit in one byte unchanged.
         */
        synchronized public Boolean setOutputPowerTemporarily2(int power /* 0~33 */) {
            if (power < 0 || power > 33) {
                throw new IllegalArgumentException("power shuld be in [0,33]");
            }
            
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_set_temporary_output_power);
            byte data = (byte) power;
            try {
                ResponseFrame res = (ResponseFrame) task.execute(new byte[]{data});
                if (null == res) {
                    return null;
                }
                return res.isCommandSuccess();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubP() {
            return null;
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubQ() {
            return null;
        }
        
        /**
         * The profile's byte is the whole payload. A null linkProfile throws NullPointerException
         * before any frame is sent.
         */
        synchronized public Boolean setLinkProfile2(UmdLinkProfile linkProfile) {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_set_rf_link_profile);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(new byte[]{linkProfile.getByte()});
                if (null == res) {
                    return null;
                }
                return res.isCommandSuccess();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Maps the first reply byte back through UmdLinkProfile.ValueOf and passes on whatever
         * that returns for an unrecognised byte.
         */
        synchronized public UmdLinkProfile getLinkProfile2() {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_get_rf_link_profile);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                if (null == res) {
                    return null;
                }
                return UmdLinkProfile.ValueOf(res.getData()[0]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Sends the frequency point's byte and returns the first reply byte as a number only when
         * UmdErrorCode.ValueOf does not recognise it. A recognised code gives null, as do a
         * timeout and an I/O error.
         */
        synchronized public Integer getSwr2(UmdFrequencyPoint fp) {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_get_rf_port_return_loss);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(new byte[]{fp.getByte()});
                if (null == res) {
                    return null;
                }
                byte[] data = res.getData();
                UmdErrorCode err = UmdErrorCode.ValueOf(data[0]);
                if (err == null)
                    return ByteUtils.toInt(new byte[]{data[0]});
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Installs a new listener on the inventory task before sending, so replies that arrive
         * after the request are decoded by it. The method returns as soon as the frame is sent,
         * and results arrive only through the callback. I/O errors are printed and produce no
         * callback.
         */
        synchronized public void iso18k6cInventory2(final UmdOnIso18k6cInventory inventory) {
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_inventory);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                
                @Override
                protected void onResponse(ResponseFrame item) {
                    // A one-byte reply is an error code. Otherwise the first nine bytes are read
                    // as one byte, two two-byte values and a four-byte long, in that order.
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        inventory.onFailed(UmdErrorCode.ValueOf(data[0]));
                        return;
                    }
                    
                    inventory.onSuccessed(
                            ByteUtils.toInt(new byte[]{data[0]}),
                            ByteUtils.toInt(new byte[]{data[1], data[2]}),
                            ByteUtils.toInt(new byte[]{data[3], data[4]}),
                            ByteUtils.toLongBoxed(data[5], data[6], data[7], data[8])
                    );
                }
            });
            try {
                // The payload is the single byte 1.
                task.request(new byte[]{1});
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Packs bank, start word, word count and access password, in that order, and streams each
         * reply to the listener. Start and count are narrowed to one byte each, so 300 becomes 44;
         * callers must keep them within 0 to 255.
         */
        synchronized public void iso18k6cRead2(
                Bank bank,
                int startWord,
                int wordCount,
                AccessPassword password,
                final UmdOnIso18k6cRead read
        ) {
            
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_read);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                @Override
                protected void onResponse(ResponseFrame item) {
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        read.onFailed(UmdErrorCode.ValueOf(data[0]));
                        return;
                    }
                    
                    // Reply layout: a two-byte record number, a byte at index 2 that this handler
                    // does not read, the UII from index 3, and the tag data after the UII. The
                    // frequency/antenna byte is second to last and the RSSI byte is last.
                    int recordNum = ByteUtils.toInt(new byte[]{data[0], data[1]});
                    UII uii = UII.getNewInstanceByBytes(data, 3);
                    int pdataStartIndexOf = 5 + uii.getUiiLength();
                    byte[] pdata = ByteUtils.copyRange(data, pdataStartIndexOf, data.length - 3);
                    UmdFrequencyPoint fp = null;
                    int ant;
                    // The frequency point and the antenna id are both extracted from the same byte
                    // by the model's decoders.
                    fp = _StUhf_._InterrogatorModelDs_.ValueOfUmdFrequencyPointByFreAntByte(data[data.length - 2]);
                    ant = _StUhf_._InterrogatorModelDs_.ValueOfAntennaIdByFreAntByte(data[data.length - 2]);
                    int rssi = ByteUtils.toInt(new byte[]{data[data.length - 1]});
                    read.onTagRead(
                            recordNum,
                            uii,
                            pdata,
                            fp,
                            ant,
                            rssi
                    );
                }
            });
            try {
                byte[] pack = ByteUtils.newMapperBuilder()
                        .append(bank.getByte()) //1
                        .append((byte) startWord) //1
                        .append((byte) wordCount) //1
                        .append(password.getBytes())
                        .build();
                
                task.request(pack);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Packs the password first, then bank, start word, word count and data; this order differs
         * from the read frame, where the password comes last. The word count is data.length / 2,
         * so data should hold whole 16-bit words: 6 bytes give a count of 3.
         */
        synchronized public void iso18k6cWrite2(
                AccessPassword password,
                Bank bank,
                int startWord,
                byte[] data,
                final UmdOnIso18k6cWrite write
        ) {
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_write);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                @Override
                protected void onResponse(ResponseFrame item) {
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        write.onFailed(UmdErrorCode.ValueOf(data[0]));
                        return;
                    }
                    // Fields after the UII are located from the length byte at index 2. With
                    // uiiLength 14, the result code is at 17, the frequency/antenna byte at 18 and
                    // RSSI at 19.
                    int recordNum = ByteUtils.toInt(new byte[]{data[0], data[1]});
                    int uiiLength = ByteUtils.toInt(new byte[]{data[2]});
                    UII uii = UII.getNewInstanceByBytes(data, 3);
                    UmdErrorCode err = UmdErrorCode.ValueOf(data[3 + uiiLength]);
                    
                    UmdFrequencyPoint fp = _StUhf_._InterrogatorModelDs_.ValueOfUmdFrequencyPointByFreAntByte(data[3 + uiiLength + 1]);
                    int ant = _StUhf_._InterrogatorModelDs_.ValueOfAntennaIdByFreAntByte(data[3 + uiiLength + 1]);
                    int rssi = ByteUtils.toInt(new byte[]{data[3 + uiiLength + 2]});
                    write.onTagWrite(
                            recordNum,
                            uii,
                            err,
                            fp,
                            ant,
                            rssi
                    );
                }
            });
            try {
                byte[] pack = ByteUtils.newMapperBuilder()
                        .append(password.getBytes())
                        .append(bank.getByte()) //1
                        .append((byte) startWord) //1
                        .append((byte) (data.length / 2))
                        .append(data)
                        .build();
                
                task.request(pack);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * The payload is access password, lock field byte and lock type byte. Replies share the
         * record-number, UII-length and UII prefix with write and kill, and the result code
         * follows at 3 + uiiLength.
         */
        synchronized public void iso18k6cLock2(
                AccessPassword password,
                final UmdLockField part,
                final UmdLockType lock,
                final UmdOnIso18k6cLock listener
        ) {
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_lock);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                @Override
                protected void onResponse(ResponseFrame item) {
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        listener.onFailed(UmdErrorCode.ValueOf(data[0]));
                        return;
                    }
                    int recordNum = ByteUtils.toInt(new byte[]{data[0], data[1]});
                    int uiiLength = ByteUtils.toInt(new byte[]{data[2]});
                    UII uii = UII.getNewInstanceByBytes(data, 3);
                    UmdErrorCode err = UmdErrorCode.ValueOf(data[3 + uiiLength]);
                    
                    UmdFrequencyPoint fp = _StUhf_._InterrogatorModelDs_.ValueOfUmdFrequencyPointByFreAntByte(data[data.length - 2]);
                    int ant = _StUhf_._InterrogatorModelDs_.ValueOfAntennaIdByFreAntByte(data[data.length - 2]);
                    int rssi = ByteUtils.toInt(new byte[]{data[uii.getUiiLength() + 7]});
                    
                    listener.onTagLock(
                            recordNum,
                            uii,
                            err,
                            fp,
                            ant,
                            rssi
                    );
                }
            });
            try {
                byte[] pack = ByteUtils.newMapperBuilder()
                        .append(password.getBytes())
                        .append(part.getByte())
                        .append(lock.getByte()) //1
                        .build();
                
                task.request(pack);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * The payload is only the kill password. Replies are decoded at the same offsets as write:
         * uiiLength 12 puts the result code at 15, the frequency/antenna byte at 16 and RSSI at
         * 17.
         */
        synchronized public void iso18k6cKill2(
                KillPassword password,
                final UmdOnIso18k6cKill listener
        ) {
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_kill);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                @Override
                protected void onResponse(ResponseFrame item) {
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        listener.onFailed(UmdErrorCode.ValueOf(data[0]));
                        return;
                    }
                    int recordNum = ByteUtils.toInt(new byte[]{data[0], data[1]});
                    int uiiLength = ByteUtils.toInt(new byte[]{data[2]});
                    UII uii = UII.getNewInstanceByBytes(data, 3);
                    UmdErrorCode err = UmdErrorCode.ValueOf(data[3 + uiiLength]);
    
                    UmdFrequencyPoint fp = _StUhf_._InterrogatorModelDs_.ValueOfUmdFrequencyPointByFreAntByte(data[3 + uiiLength + 1]);
                    int ant = _StUhf_._InterrogatorModelDs_.ValueOfAntennaIdByFreAntByte(data[3 + uiiLength + 1]);
                    int rssi = ByteUtils.toInt(new byte[]{data[3 + uiiLength + 2]});
                    
                    listener.onTagKill(
                            recordNum,
                            uii,
                            err,
                            fp,
                            ant,
                            rssi
                    );
                }
            });
            try {
                byte[] pack = ByteUtils.newMapperBuilder()
                        .append(password.getBytes())
                        .build();
                
                task.request(pack);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Disabled matching sends the single byte 1. Enabled matching sends 0, the EPC length as
         * one byte and the EPC bytes, so a 12-byte EPC gives a 14-byte payload.
         */
        synchronized public Boolean setAccessEpcMatch(UmdEpcMatchSetting setting) {
            byte[] pack;
            if (!setting.isEpcMatchEnabled()) {
                pack = new byte[]{1};
            } else {
                pack = ByteUtils.newMapperBuilder()
                        .append(new byte[]{0})
                        .append((byte) setting.getEpc().getBytesLength())
                        .append(setting.getEpc().getBytes())
                        .build();
            }
            
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_set_access_epc_match);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(pack);
                if (null == res) {
                    return null;
                }
                return res.isCommandSuccess();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Any one-byte reply is returned as a disabled setting. A longer reply has its first two
         * bytes skipped, and the rest is used as the EPC to match: a 14-byte reply yields the 12
         * bytes from index 2.
         */
        synchronized public UmdEpcMatchSetting getAccessEpcMatch() {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_get_access_epc_match);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                if (null == res) {
                    return null;
                }
                byte[] data = res.getData();
                if (data.length == 1) {
                    return UmdEpcMatchSetting.newInstanceOfDisable();
                }
                byte[] uii = ByteUtils.copyRange(data, 2, data.length);
                return UmdEpcMatchSetting.newInstanceOfMatchingEpcFieldInUii(uii);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            
        }
        
        /**
         * Streams real-time inventory for queryRound rounds, narrowed to one byte. Three reply
         * shapes share one listener: a one-byte error ends the run, a frame whose length byte is
         * 10 ends it with totals, and every other frame reports one tag.
         */
        synchronized public void iso18k6cRealTimeInventory2(int queryRound, final UmdOnIso18k6cRealTimeInventory listener) {
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_real_time_inventory);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                
                @Override
                protected void onResponse(ResponseFrame item) {
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        listener.onFinishedWithError(UmdErrorCode.ValueOf(data[0]));
                        return;
                    }
                    
                    byte[] finishData = item.getData();
                    // getLength returns the raw length byte, which also counts address, command
                    // and checksum. A value of 10 therefore means seven data bytes: one for
                    // rounds, two for the tag count and four for elapsed time.
                    if (item.getLength() == 10) {
                        int roundsFinished = ByteUtils.toInt(new byte[]{finishData[0]});
                        int tagCount = ByteUtils.toInt(new byte[]{finishData[1], finishData[2]});
                        int timeCosts = ByteUtils.toInt(finishData[3], finishData[4], finishData[5], finishData[6]);
                        listener.onFinishedSuccessfully(
                                roundsFinished,
                                tagCount,
                                timeCosts
                        );
                    } else {
                        // Tag frames carry the frequency/antenna byte first, the UII from index 1,
                        // and the RSSI id in the last byte.
                        UmdFrequencyPoint fp = _StUhf_._InterrogatorModelDs_.ValueOfUmdFrequencyPointByFreAntByte(finishData[0]);
                        Integer ant = _StUhf_._InterrogatorModelDs_.ValueOfAntennaIdByFreAntByte(finishData[0]);
                        UII uii = UII.getNewInstanceByBytes(finishData, 1);
                        UmdRssi rssi = _StUhf_._InterrogatorModelDs_._UmdRssi_.ValueOfId(finishData[finishData.length - 1]);
                        
                        listener.onTagInventory(
                                uii,
                                fp,
                                ant,
                                rssi
                        );
                    }
                }
            });
            
            
            try {
                byte[] pack = new byte[]{(byte) queryRound};
                task.request(pack);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubT() {
            return null;
        }
        
        /**
         * Reply handling matches the real-time inventory. The payload is the session byte, the
         * target byte and a fixed third byte of 1.
         */
        synchronized public void iso18k6cCustomizedSessionTargetInventory2(
                UmdSession session,
                UmdTarget target,
                final UmdOnIso18k6cCustomizedSessionTargetInventory listener
        ) {
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_customized_session_target_inventory);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                
                @Override
                protected void onResponse(ResponseFrame item) {
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        listener.onFinishedWithError(UmdErrorCode.ValueOf(data[0]));
                        return;
                    }
                    
                    byte[] finishData = item.getData();
                    if (item.getLength() == 10) {
                        int roundsFinished = ByteUtils.toInt(new byte[]{finishData[0]});
                        int tagCount = ByteUtils.toInt(new byte[]{finishData[1], finishData[2]});
                        int timeCosts = ByteUtils.toInt(finishData[3], finishData[4], finishData[5], finishData[6]);
                        listener.onFinishedSuccessfully(
                                roundsFinished,
                                tagCount,
                                timeCosts
                        );
                    } else {
                        UmdFrequencyPoint fp = _StUhf_._InterrogatorModelDs_.ValueOfUmdFrequencyPointByFreAntByte(finishData[0]);
                        int ant = _StUhf_._InterrogatorModelDs_.ValueOfAntennaIdByFreAntByte(finishData[0]);
                        UII uii = UII.getNewInstanceByBytes(finishData, 1);
                        UmdRssi rssi = _StUhf_._InterrogatorModelDs_._UmdRssi_.ValueOfId(finishData[finishData.length - 1]);
                        
                        listener.onTagInventory(
                                uii,
                                fp,
                                ant,
                                rssi
                        );
                    }
                }
            });
            try {
                byte[] pack = ByteUtils.newMapperBuilder()
                        .append(session.getByte())
                        .append(target.getByte())
                        .append((byte) 1).build();
                
                task.request(pack);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubU() {
            return null;
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubV() {
            return null;
        }
        
        @Deprecated
        synchronized public ResponseFrame unusedStubW() {
            return null;
        }
        
        /**
         * Sends an empty payload, since null becomes a zero-length payload in CommandFrame. The
         * reply shape is chosen by data length: one byte is an error, two bytes are rounds and tag
         * count, and anything longer carries a tag.
         */
        synchronized public void iso18k6bInventory2(final UmdOnIso18k6bInventory listener) {
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_iso18000_6b_inventory);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                
                @Override
                protected void onResponse(ResponseFrame item) {
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        listener.onFinishedWithError(UmdErrorCode.ValueOf(data[0]));
                    } else if (data.length == 2) {
                        int roundsFinished = ByteUtils.toInt(new byte[]{data[0]});
                        int tagCount = ByteUtils.toInt(new byte[]{data[1]});
                        listener.onFinishedSuccessfully(
                                roundsFinished,
                                tagCount
                        );
                    } else {
                        // The UID is copied starting at index 1; index 0 is not read in this
                        // branch.
                        UID uid = UID.newUidInstance(ByteUtils.copyRange(data, 1, 9));
                        listener.onTagInventory(
                                _StUhf_._InterrogatorModelDs_.newIso18k6bInventoryResult(uid),
                                0
                        );
                    }
                }
            });
            try {
                byte[] pack = null;
                task.request(pack);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Sends the UID, the start word and the word count, each number narrowed to a byte, and
         * waits for one reply. A one-byte reply becomes an error result; otherwise data[0] and the
         * remaining bytes go to the success factory. Null means no reply within 4000 ms or an I/O
         * error.
         */
        synchronized public UmdIso18k6bReadResult iso18k6bRead2(UID uid, int word_start, int word_num) {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_iso18000_6b_read);
            try {
                byte[] pack = ByteUtils.newMapperBuilder()
                        .append(uid.getBytes())
                        .append((byte) word_start)
                        .append((byte) word_num)
                        .build();
                ResponseFrame res = (ResponseFrame) task.execute(pack);
                if (null == res) {
                    return null;
                }
                byte[] data = res.getData();
                if (data.length == 1) {
                    return _StUhf_._InterrogatorModelDs_.newUmdIso18k6bReadResult(
                            UmdErrorCode.ValueOf(data[0])
                    );
                } else {
                    return _StUhf_._InterrogatorModelDs_.newUmdIso18k6bReadResult(
                            data[0],
                            ByteUtils.copyRange(data, 1, data.length)
                    );
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Unlike the 6C write, the count byte here is bytes.length itself rather than a word
         * count, so 4 bytes send a count of 4. Success replies carry two one-byte numbers.
         */
        synchronized public UmdIso18k6bWriteResult iso18k6bWrite2(UID uid, int word_start, byte[] bytes) {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_iso18000_6b_write);
            try {
                byte[] pack = ByteUtils.newMapperBuilder()
                        .append(uid.getBytes())
                        .append((byte) word_start)
                        .append((byte) bytes.length)
                        .append(bytes)
                        .build();
                ResponseFrame res = (ResponseFrame) task.execute(pack);
                if (null == res) {
                    return null;
                }
                byte[] data = res.getData();
                if (data.length == 1) {
                    return _StUhf_._InterrogatorModelDs_.newUmdIso18k6bWriteResult(
                            UmdErrorCode.ValueOf(data[0])
                    );
                } else {
                    return _StUhf_._InterrogatorModelDs_.newUmdIso18k6bWriteResult(
                            ByteUtils.toInt(new byte[] {data[0]}),
                            ByteUtils.toInt(new byte[] {data[1]}));
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Success replies give a one-byte number and a status byte mapped through
         * LockResultStatus.ValueOf.
         */
        synchronized public UmdIso18k6bLockResult iso18k6bLock2(UID uid, int word_start) {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_iso18000_6b_lock);
            try {
                byte[] pack = ByteUtils.newMapperBuilder()
                        .append(uid.getBytes())
                        .append((byte) word_start)
                        .build();
                
                ResponseFrame res = (ResponseFrame) task.execute(pack);
                if (null == res) {
                    return null;
                }
                byte[] data = res.getData();
                if (data.length == 1) {
                    return _StUhf_._InterrogatorModelDs_.newUmdIso18k6bLockResult(
                            UmdErrorCode.ValueOf(data[0])
                    );
                } else {
                    return _StUhf_._InterrogatorModelDs_.newUmdIso18k6bLockResult(
                            ByteUtils.toInt(new byte[]{data[0]}),
                            UmdIso18k6bLockResult.LockResultStatus.ValueOf(data[1])
                    );
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Uses the same request frame as lock; the second reply byte is mapped through
         * AddressLockStatus.ValueOf.
         */
        synchronized public UmdIso18k6bQueryLockResult iso18k6bQueryLock2(UID uid, int word_start) {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_iso18000_6b_query_lock);
            try {
                byte[] pack = ByteUtils.newMapperBuilder()
                        .append(uid.getBytes())
                        .append((byte) word_start)
                        .build();
                
                ResponseFrame res = (ResponseFrame) task.execute(pack);
                if (null == res) {
                    return null;
                }
                byte[] data = res.getData();
                if (data.length == 1) {
                    return _StUhf_._InterrogatorModelDs_.newUmdIso18k6bQueryLockResult(
                            UmdErrorCode.ValueOf(data[0])
                    );
                } else {
                    return _StUhf_._InterrogatorModelDs_.newUmdIso18k6bQueryLockResult(
                            ByteUtils.toInt(new byte[]{data[0]}),
                            UmdIso18k6bQueryLockResult.AddressLockStatus.ValueOf(data[1])
                    );
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Forwards each buffered-tag reply to the listener. The record number is the first two
         * bytes, the UII starts at index 3 and the read count is taken from the last byte.
         */
        synchronized public void inventoryBufferGet2(final UmdOnGetInventoryBuffer listener) {
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_get_inventory_buffer);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                
                @Override
                protected void onResponse(ResponseFrame item) {
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        listener.onFailed(UmdErrorCode.ValueOf(data[0]));
                        return;
                    }
                    int recordNum = ByteUtils.toInt(new byte[]{data[0], data[1]});
                    int uiiLength = ByteUtils.toInt(new byte[]{data[2]});
                    UII uii = UII.getNewInstanceByBytes(data, 3);
                    UmdRssi rssi = _StUhf_._InterrogatorModelDs_._UmdRssi_.ValueOfId(data[uiiLength + 1]);
                    UmdFrequencyPoint fp = _StUhf_._InterrogatorModelDs_.ValueOfUmdFrequencyPointByFreAntByte(data[uiiLength + 2]);
                    int ant = _StUhf_._InterrogatorModelDs_.ValueOfAntennaIdByFreAntByte(data[uiiLength + 2]);
                    int readcount = ByteUtils.toInt(new byte[]{data[data.length - 1]});
    
                    listener.onTagReceived(recordNum, uii, rssi, fp, ant, readcount);
                }
            });
            try {
                task.request(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Follows the same flow as inventoryBufferGet2 but under the get-and-reset command, and it
         * splits the frequency/antenna byte with bit arithmetic instead of the model's decoders.
         */
        synchronized public void inventoryBufferGetAndReset2(final UmdOnGetInventoryBuffer listener) {
            InventoryTask task = (InventoryTask) port.getExecutor(Command2.cmd_get_and_reset_inventory_buffer);
            task.setDataConnection(new ProtocolHelper.ForwardingExecutor.ResponseListener<ResponseFrame>() {
                
                @Override
                protected void onResponse(ResponseFrame item) {
                    byte[] data = item.getData();
                    if (data.length == 1) {
                        listener.onFailed(UmdErrorCode.ValueOf(data[0]));
                        return;
                    }
                    int recordNum = ByteUtils.toInt(new byte[]{data[0], data[1]});
                    int uiiLength = ByteUtils.toInt(new byte[]{data[2]});
                    UII uii = UII.getNewInstanceByBytes(data, 3);
                    UmdRssi rssi = _StUhf_._InterrogatorModelDs_._UmdRssi_.ValueOfId(data[uiiLength + 1]);
                    //频点
                    int fp_data = data[uiiLength + 2];
                    // The upper six bits give the frequency-point id and the low two bits the
                    // antenna, so 0x1D (0001 1101) gives id 7 and antenna 1. The & 0x3F mask
                    // removes the sign-extension bits of the int copy, so 0xFD still yields 63.
                    UmdFrequencyPoint fp = _StUhf_._InterrogatorModelDs_._UmdFrequencyPoint_.ValueOfId((byte) ((fp_data >> 2) & 0x3F));
                    int ant = ByteUtils.toInt(new byte[]{data[uiiLength + 2]}) & 0x03;
                    int readcount = ByteUtils.toInt(new byte[]{data[data.length - 1]});
    
                    listener.onTagReceived(recordNum, uii, rssi, fp, ant, readcount);
                }
            });
            try {
                task.request(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Returns the first two reply bytes combined by ByteUtils.toInt, or null on timeout or I/O
         * error.
         */
        synchronized public Integer inventoryBufferGetCount2() {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_get_inventory_buffer_tag_count);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                if (null == res) {
                    return null;
                }
                byte[] data = res.getData();
                return (int) ByteUtils.toInt(new byte[]{data[0], data[1]});
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Returns true only when the first reply byte maps to command_success; any other code
         * gives false.
         */
        synchronized public Boolean inventoryBufferReset2() {
            CommandTask task = (CommandTask) port.getExecutor(Command2.cmd_reset_inventory_buffer);
            try {
                ResponseFrame res = (ResponseFrame) task.execute(null);
                if (null == res) {
                    return null;
                }
                byte[] data = res.getData();
                return UmdErrorCode.ValueOf(data[0]) == UmdErrorCode.command_success;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        /**
         * Encodes one request as header, length byte, address, command code, payload and checksum.
         * An empty payload yields a five-byte frame.
         */
        final static private class CommandFrame extends RequestDispatcher.RawCommand {
            private byte[] payload;
            /**
             * Address byte 0xFF, written as -1, placed in every request.
             */
            final private static byte defaultAddress = -1;
            final private byte command;
            
            public CommandFrame(Command2 command) {
                payload = new byte[]{};
                this.command = command.getCode();
            }
            
            /**
             * A null payload is stored as an empty array, so toBytes always has an array to copy.
             * A non-null array is kept by reference.
             */
            public void setPayload(byte[] payload) {
                if (payload != null)
                    this.payload = payload;
                else
                    this.payload = new byte[]{};
            }
            
            @Override
            public byte[] toBytes() {
                // Example: cmd_get_firmware_version with no payload gives A0 03 FF 72 followed by
                // the checksum EC. The bytes sum to 0x214, the low byte is 0x14, and the
                // two's-complement negation of 0x14 is 0xEC.
                byte[] raw = new byte[payload.length + 5];
                raw[0] = frameHeader;
                // The length byte counts address, command, payload and checksum, but not the
                // header or itself.
                raw[1] = (byte) (payload.length + 3);
                raw[2] = defaultAddress;
                raw[3] = command;
                for (int i = 0; i < payload.length; ++i) {
                    raw[i + 4] = payload[i];
                }
                int idx = raw.length - 1;
                raw[idx] = checksum(raw, idx);
                return raw;
            }
            
            /**
             * Sums the bytes before index len, letting the byte wrap, then negates the sum. As a
             * result, all bytes of a valid frame, checksum included, add up to zero modulo 256.
             */
            private static byte checksum(byte[] buff, int len) {
                int i = 0;
                byte sum = 0;
                while (i < len) {
                    sum += buff[i++];
                }
                return (byte) (~sum + 1);
            }
        }
        
        /**
         * Blocking executor. buildRequest wraps the payload in this command's frame, and the reply
         * frame is returned unchanged. It is constructed with a 4000 ms timeout by default and
         * with the given timeout in the second constructor, which only reset uses (200 ms).
         */
        final static private class CommandTask extends ProtocolHelper.TimedResponseExecutor {
            CommandFrame frame;
            
            public CommandTask(Command2 command) {
                super(4000, ProtocolHelper.Executor.AbortMode.Unabort, ProtocolHelper.Executor.AbortPolicy.Unabortable, new Command2[]{command});
                frame = new CommandFrame(command);
            }
            
            public CommandTask(long timeoutms, Command2 command) {
                super(timeoutms, ProtocolHelper.Executor.AbortMode.Unabort, ProtocolHelper.Executor.AbortPolicy.Unabortable, new Command2[]{command});
                frame = new CommandFrame(command);
            }
            
            @Override
            protected byte[] buildRequest(Object o) {
                // The execute argument must be a byte[] or null; any other type fails this cast
                // with ClassCastException.
                return encodeFrame((byte[]) o);
            }
            
            protected byte[] encodeFrame(byte[] payload) {
                frame.setPayload(payload);
                return frame.toBytes();
            }
            
            @Override
            protected ResponseFrame parseResponse(RequestDispatcher.Response2 res) {
                return passResponse((ResponseFrame) res);
            }
            
            protected ResponseFrame passResponse(ResponseFrame res) {
                return res;
            }
        }
        
        /**
         * Forwarding executor for streamed replies. request only sends the frame and returns null,
         * and replies reach the listener that the session installed with setDataConnection.
         */
        final static private class InventoryTask extends ProtocolHelper.ForwardingExecutor<Command2, ResponseFrame, byte[], RequestDispatcher.Constants2> {
            CommandFrame frame;
            
            public InventoryTask(Command2 command) {
                super(new Command2[]{command});
                frame = new CommandFrame(command);
            }
            
            @Override
            public RequestDispatcher.Constants2 request(byte[] requestMode) throws IOException {
                // prepare runs before the frame is built and sent. The payload is then set, with
                // null meaning empty.
                prepare();
                frame.setPayload(requestMode);
                byte[] data = frame.toBytes();
                send(data);
                return null;
            }
        }
        
        /**
         * Decoded reply frame. The constructor checks the header, that the length byte plus 2
         * equals the raw size, the checksum and a known command code, and throws on any mismatch.
         * The data is the length - 3 bytes that follow the command byte.
         */
        final static class ResponseFrame extends RequestDispatcher.Response2 {
            final private int length;
            /**
             * getType exposes the decoded Command2, the same value each executor is constructed
             * and registered with.
             */
            @Override
            public Object getType() {
                return this.getCommand();
            }
            final private Command2 command;
            final private byte[] data;
            
            public ResponseFrame(byte[] raw) {
                if (raw == null) throw new NullPointerException();
                if (raw[0] != frameHeader) throw new IllegalArgumentException();
                length = raw[1] & 0xff;
                // Example: raw A0 04 FF 76 10 cs has a length byte of 4 and six bytes in all, so
                // it passes this check, and its data is the single byte 0x10.
                if (length + 2 != raw.length) throw new IllegalArgumentException();
                if (checksum(raw, 0, raw.length - 1) != raw[raw.length - 1])
                    throw new IllegalArgumentException("check sum incorrect");
                // raw[3] is passed as a signed byte, matching how Command2.fromCode compares its
                // stored codes.
                command = Command2.fromCode(raw[3]);
                if (command == null) throw new IllegalArgumentException();
                data = new byte[length - 3];
                for (int i = 0; i < data.length; ++i) {
                    data[i] = raw[i + 4];
                }
            }
            
            public int getLength() {
                return length;
            }
            
            public Command2 getCommand() {
                return command;
            }
            
            /**
             * Returns a copy, so callers that modify the array do not alter the frame.
             */
            public byte[] getData() {
                return data.clone();
            }
            
            /**
             * Valid only for one-byte replies. Longer data throws IllegalStateException, so
             * callers must check the reply shape before using this.
             */
            public UmdErrorCode getErrorCode() {
                if (data.length != 1) throw new IllegalStateException();
                return UmdErrorCode.ValueOf(data[0]);
            }
            
            /**
             * Returns null when the byte is not a recognised error code, and otherwise whether it
             * is command_success.
             */
            public Boolean isCommandSuccess() {
                final UmdErrorCode errorCode = this.getErrorCode();
                if (errorCode == null) return null;
                return errorCode == UmdErrorCode.command_success;
            }
            
            /**
             * Adds the bytes from start up to but not including to. Narrowing the total to a byte
             * keeps only its low eight bits, so the result matches CommandFrame.checksum whether
             * toInt reads each byte as signed or unsigned.
             */
            public byte checksum(byte[] raw, int start, int to) {
                Integer sum = 0;
                int i = start;
                while (i < to) {
                    sum += ByteUtils.toInt(new byte[]{raw[i++]});
                }
                return (byte) (~sum + 1);
            }
        }
        
        /**
         * Called with the dispatcher's accumulated bytes. It removes complete frames from the
         * front of source into container and leaves a partial frame in place for the next call.
         */
        final static class ResponsePicker extends RequestDispatcher.ResponseParser<ResponseFrame> {
            private final static String logTag = "UhfModelD0Abstract.CommonCommander.ResponsePicker";
            @Override
            public void parse(List<Byte> source, List<ResponseFrame> container) {
                RequestDispatcher.LogHelper.BytesLog.logError(logTag, "当前缓冲区字节：", source);
                // Each pass drops bytes up to a header, then returns to wait for more input if
                // fewer than five bytes remain or the declared frame is incomplete. Otherwise it
                // removes exactly msglen + 2 bytes. The loop exits only through those returns.
                while (true) {
                    while (source.size() > 0) {
                        // Bytes before a header are dropped one at a time, which skips stray noise
                        // between frames.
                        if (source.get(0) != frameHeader) {
                            RequestDispatcher.LogHelper.BytesLog.logError(logTag, "舍弃一个不成帧的字节：", new byte[]{source.get(0)});
                            source.remove(0);
                            continue;
                        }
                        
                        break; // reach here means head == frameHeader
                    }
                    
                    // Five bytes is the size of a frame with no data, the smallest frame possible.
                    if (source.size() < 5)  // not enough for atleast one frame
                        return;
                    
                    int msglen = source.get(1) & 0xff;
                    // Example: A0 05 FF 72 01 02 with its checksum not yet received is six of
                    // seven bytes, so parsing stops here and resumes on the next call.
                    if (source.size() < msglen + 2)  // not enough for current frame
                        return;
                    
                    byte[] buff = new byte[msglen + 2];
                    for (int i = 0; i < buff.length; ++i) {
                        // Removing from the front shifts the list each time, so get(0) always
                        // reads the frame's next byte.
                        buff[i] = source.get(0);
                        source.remove(0);
                    }
                    
                    // A frame that fails validation is logged and dropped. Its bytes are already
                    // removed, so scanning resumes at the next header instead of retrying the same
                    // bytes.
                    try {
                        container.add(new ResponseFrame(buff));
                        RequestDispatcher.LogHelper.BytesLog.logError(logTag, "成帧：", buff);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        RequestDispatcher.LogHelper.BytesLog.logError(logTag, "舍弃一个异常的帧：", buff);
                    }
                }
            }
        }
    }
    
    /**
     * Maps the model API one to one onto the session methods. Every call reads channel at that
     * moment, so init must have created a session first.
     */
    protected final class InterrogatorApi extends _StUhf_._InterrogatorModelD2_ {
        public InterrogatorApi() {
        }
        
        @Override
        public Boolean reset() {
            return channel.reset2();
        }
        
        @Override
        public UmdFirmwareVersion getFirmwareVersion() {
            return channel.getFirmwareVersion2();
        }
        
        @Override
        public Integer getOutputPower() {
            return channel.getOutputPower2();
        }
        
        @Override
        public Boolean setOutputPower(int power) {
            return channel.setOutputPower2(power);
        }
        
        @Override
        public void iso18k6cInventory(UmdOnIso18k6cInventory inventory) {
            channel.iso18k6cInventory2(inventory);
        }
        
        @Override
        public Boolean iso18k6cSetAccessEpcMatch(UmdEpcMatchSetting setting) {
            return channel.setAccessEpcMatch(setting);
        }
        
        @Override
        public UmdEpcMatchSetting iso18k6cGetAccessEpcMatch() {
            return channel.getAccessEpcMatch();
        }
        
        @Override
        public void iso18k6bInventory(UmdOnIso18k6bInventory inventory) {
            channel.iso18k6bInventory2(inventory);
        }
        
        @Override
        public UmdIso18k6bReadResult iso18k6bRead(UID uid, int word_start, int word_num) {
            return channel.iso18k6bRead2(uid, word_start, word_num);
        }
        
        @Override
        public UmdIso18k6bWriteResult iso18k6bWrite(UID uid, int word_start, byte[] bytes) {
            return channel.iso18k6bWrite2(uid, word_start, bytes);
        }
        
        @Override
        public UmdIso18k6bLockResult iso18k6bLock(UID uid, int word_start) {
            return channel.iso18k6bLock2(uid, word_start);
        }
        
        @Override
        public UmdIso18k6bQueryLockResult iso18k6bQueryLock(UID uid, int word_start) {
            return channel.iso18k6bQueryLock2(uid, word_start);
        }
        
        @Override
        public Boolean setOutputPowerTemporarily(int power) {
            return channel.setOutputPowerTemporarily2(power);
        }
        
        @Override
        public Integer getReadersTemperature() {
            return channel.getReaderTemperature();
        }
        
        @Override
        public void iso18k6cRead(AccessPassword password, Bank bank, int startWord, int wordCount,
                UmdOnIso18k6cRead read) {
            // The arguments are reordered here, because the session method takes bank, start and
            // count before the password.
            channel.iso18k6cRead2(bank, startWord, wordCount, password, read);
        }
        
        @Override
        public void iso18k6cWrite(AccessPassword password, Bank bank, int startWord, byte[] data,
                UmdOnIso18k6cWrite write) {
            channel.iso18k6cWrite2(password, bank, startWord, data, write);
        }
        
        @Override
        public void iso18k6cLock(AccessPassword password, UmdLockField part, UmdLockType lock,
                UmdOnIso18k6cLock listener) {
            channel.iso18k6cLock2(password, part, lock, listener);
        }
        
        @Override
        public void iso18k6cKill(KillPassword password, UmdOnIso18k6cKill listener) {
            channel.iso18k6cKill2(password, listener);
        }
        
        @Override
        public void iso18k6cRealTimeInventory(int queryRound, UmdOnIso18k6cRealTimeInventory listener) {
            channel.iso18k6cRealTimeInventory2(queryRound, listener);
        }
        
        @Override
        public void iso18k6cCustomizedSessionTargetInventory(UmdSession session, UmdTarget target,
                UmdOnIso18k6cCustomizedSessionTargetInventory listener) {
            channel.iso18k6cCustomizedSessionTargetInventory2(session, target, listener);
        }
        
        @Override
        public void inventoryBufferGet(UmdOnGetInventoryBuffer listener) {
            channel.inventoryBufferGet2(listener);
        }
        
        @Override
        public void inventoryBufferGetAndReset(UmdOnGetInventoryBuffer listener) {
            channel.inventoryBufferGetAndReset2(listener);
        }
        
        @Override
        public Integer inventoryBufferGetCount() {
            return channel.inventoryBufferGetCount2();
        }
        
        @Override
        public Boolean inventoryBufferReset() {
            return channel.inventoryBufferReset2();
        }
        
        @Override
        public Integer getSwr(UmdFrequencyPoint fp) {
            return channel.getSwr2(fp);
        }
        
        @Override
        public UmdLinkProfile getLinkProfile() {
            return channel.getLinkProfile2();
        }
        
        @Override
        public Boolean setLinkProfile(UmdLinkProfile linkProfile) {
            return channel.setLinkProfile2(linkProfile);
        }
    }
}
