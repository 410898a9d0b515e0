/*
 * Talks to an RFID reader over a Connector, turning this package's setting objects into command
 * packets and decoding the replies back into them by fixed byte positions. Each public method
 * fills the one shared BaseCammand (group, command, action, CheckType, CheckLength, SendData) and
 * passes it to CommandCommunication. That method writes the packet, reads one reply, parses it and
 * records a result code in _ErrorCode. Host-mode tag commands use CommandCommunication2 instead
 * and may read a second status packet. cmd and _ErrorCode are shared and nothing here is
 * synchronised, so each command must finish before the next starts; GetLastError and
 * GetErrorMessage report the outcome.
 */
package eltalia.rfid.device1800.config;

import android.text.format.Time;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.http.util.EncodingUtils;

/**
 * 以封包指令取得與設定裝置參數的指令集。
 */
class PacketCommandSet {

	
	/**
	 * Local code, above the single-byte range the device reports. It is stored when a host-mode
	 * status packet or a multi-tag record is expected but the read parses to nothing, as in
	 * WriteTagByEPC, KillTag, LockTag, the block commands and GetMultiTagList.
	 */
	public static final int ErrorResponseTimeout   = 0x1005;
	/**
	 * Stored by CommandCommunication, or returned by CommandCommunication2, when the packet read
	 * back is not marked OPCODE_RESPONSE.
	 */
	public static final int ErrorResponseDisorder = 0x1006;
	/**
	 * Link to the device, set once by the constructor. Every command writes at least one packet to
	 * it, and most read one or more replies back with ReadBytes.
	 */
	private Connector connector;
	/**
	 * Result of the most recent method that assigns it, read by GetLastError; 0 is the code the
	 * table maps to "OK". Several paths never assign it: an unknown PMSetting,
	 * SetSystemMemoryScanner type 0, RFIDSwitch in SetScanSetting, loading defaults, KeepAlive,
	 * ReadTagByEPC and ReadTagByTID. After any of these it still shows an earlier result.
	 */
	private int _ErrorCode = 0;	
	/**
	 * Lookup from result code to English text. The constructor fills it once and afterwards it is
	 * only read.
	 */
	private Hashtable<Integer, String> message = new Hashtable<Integer, String>();
	/**
	 * Path handed to ParserAndCheck on every CommandCommunication. It stays null until SetLogPath
	 * is called, and it is not passed on the ParserOnly paths used by host-mode commands.
	 */
	private String _logfile = null;
	/**
	 * 所有指令共用的 BaseCammand 物件。
	 */
	private  BaseCammand cmd = new BaseCammand();

	/**
	 * Stores the connector without checking it and fills the message table. No packet is sent
	 * here.
	 */
	public PacketCommandSet(Connector cn) {
		this.connector = cn;

		// Codes up to 0xFF are values a device reply can carry. 0x01 to 0x04 are host-mode status
		// values, which the write, kill, lock and block methods copy from the first byte of their
		// second packet.
		message.put(0x00, "OK");
		message.put(0x01, "Host Mode Operation completed");
		message.put(0x02, "Host Mode Inventory/Read/Write/Kill/Lock operation cancelled due to time out or all retries failed");
		message.put(0x03, "Tag memory locked");
		message.put(0x04, "End of Transmission");

		message.put(0xFF, "Command is invalid");
		message.put(0xFE, "Packet length is incorrect");
		message.put(0xFD, "Parameter is incorrect");
		message.put(0xFC, "Unable to send host mode command in normal mode");
		message.put(0xFB, "Last operation is still running");
		message.put(0xFA, "The transmit buffer setting is invalid");
		message.put(0xEF, "Unable to change RFID module related settings");
		message.put(0xEE, "Unable to set the device to 'write tag memory' mode when scan mode is set to continuous mode or test mode");
		message.put(0xED, "UHF module firmware is out of date, please upgrade");
		message.put(0xDF, "Unable to set system time");
		message.put(0xDE, "Bluetooth type is incorrect");
		message.put(0xDD, "Unable to update 3610 keyboard parameters");
		// 0x1001 to 0x1006 describe problems with a received packet. Only the last two are
		// assigned in this class; the others can reach _ErrorCode here only through
		// cmd.LastError().
		message.put(0x1001, "No data returned");
		message.put(0x1002, "Error in returned data format");
		message.put(0x1003, "Data length incorrect");
		message.put(0x1004, "Checksum is incorrect");
		message.put(ErrorResponseTimeout, "Device response timeout");
		message.put(ErrorResponseDisorder, "Device response is out of order");
		// 0x2000 onward are argument and format checks. Of these, this class assigns only 0x2000
		// (short device-info reply) and 0x2003 (BT3610 interface) directly.
		message.put(0x2000, "Length of data received is incorrect");
		message.put(0x2001, "The standby parameter is out of its legal range (0 - 254)");
		message.put(0x2002, "the shutdown parameter is out of its legal range (0 - 254)");
		message.put(0x2003, "Unable to set BT3610 interface because it is read only");
		message.put(0x2004, "The pin parameter is null");
		message.put(0x2005, "The length of PIN code is out of its legal range (max. 16)");
		message.put(0x2006, "The btAddr parameter is either null or emptly");
		message.put(0x2007, "The given scan mode is not supported");
		message.put(0x2008, "The sessionTimeout parameter is out of its legal range (0 - 254)");
		message.put(0x2009, "The scanDelay parameter is out of its legal range (0 - 5)");
		message.put(0x200A, "The countLimit parameter is out of its legal range (0 - 128)");
		message.put(0x200B, "The level parameter is out of its legal range (0 - 19)");
		message.put(0x200C, "The count parameter is out of its legal range (1 - 254)");
		message.put(0x200D, "The start parameter must be greater than 2 (Writing to CRC bytes is not allowed)");
		message.put(0x200E, "The format of Protocol Control (PC) is invalid");
		message.put(0x200F, "The length of password is incorrect");
		message.put(0x2010, "The length parameter is out of its legal range (max. 32)");
		message.put(0x2011, "The data paramter is null");
		message.put(0x2012, "The binary has an odd number of digits");
		message.put(0x2013, "The LED duration is out of its legal range (1 - 254)");
		message.put(0x2014, "The vibrator curation is out of its legal range (1 - 254)");
		message.put(0x2015, "The length of the key action string is out of its legal range (max. 10)");
		message.put(0x2016, "The Q parameter is out of its legal range (0 - 15)");
		message.put(0x2017, "The index parameter is out of its legal range (0 - 5)");
		message.put(0x2018, "Duplicate include second");
		message.put(0x2019, "The inter-character delay is out of its legal range (0 - 254)");
		message.put(0x201A, "The connector parameter is null");
		message.put(0x201B, "The Connector object must be connected to the physical device before continuing");
		message.put(0x201C, "GID96 does not include a filter value");
		message.put(0x201D, "The filter value is out of its legal range");
		message.put(0x201E, "GS1 Company Prefix is invalid");
		message.put(0x201F, "is not an allowed character in ADI-var");
		message.put(0x2020, "Filtering by seiral number is not supported for USDoD");
		message.put(0x2021, "The value in the scond partition is invalid");
		message.put(0x2022, "The Individual Asset Reference is out of its legal range");
		message.put(0x2023, "The value in the second partition exceeds the partition's maximum length");
		message.put(0x2024, "The first filter pattern is empty");
		message.put(0x2025, "The length of Protocol Control (PC) is invalid");
		message.put(0x2026, "The maximum data length is 64 bytes");
		message.put(0x2027, "The Government Managed Identifier is invalid");
		message.put(0x2028, "The CAGE/DoDAAC is invalid");
		message.put(0x2029, "The General Manager Number is invalid");
		message.put(0x202A, "is not an allowed character in GIAI202");
		message.put(0x202B, "The epc parameter is null");
		message.put(0x202C, "The tid parameter is null");
		message.put(0x202D, "The retry parameter is out of its legal range (0 - 9)");
		message.put(0x202E, "The path parameter is either null or empty");
		message.put(0x202F, "Password is null");
	}

	/**
	 * 用來查詢錯誤訊息，所有的錯誤訊息存放在一個Hashtable。
	 * 
	 * @param errID
	 *            用來查詢的錯誤代碼
	 * @return 所查詢的錯誤訊息
	 */
	public String GetErrorMessage(int errID) {
		// Hashtable.get returns null for a code that was never put into the table, so callers must
		// allow for a null message.
		return message.get(errID);
	}
	public void SetLogPath(String path)
	{
		// Takes effect from the next CommandCommunication call. A null path, the initial value, is
		// passed through as is.
		_logfile = path ;
	}

	/**
	 * Runs one request/reply exchange with the shared command: serialise it, write it, read one
	 * reply, then run ParserAndCheck with the log path.
	 */
	private byte[] CommandCommunication(BaseCammand cmd) {
		
		byte[] sen;
        sen = cmd.establishPacketCommand();

        connector.Write(sen);
		byte[] rcv = connector.ReadBytes();

		// The parsed payload is kept aside; whether it is returned depends on the response type
		// checked below.
		byte[] ret = cmd.ParserAndCheck(rcv , _logfile);

		// The type is read from the field this.cmd rather than from the parameter, but every
		// caller in this class passes that same field, so both name one object. Only
		// OPCODE_RESPONSE copies LastError into _ErrorCode and returns the payload, which may
		// still be null. Any other type stores ErrorResponseDisorder and returns null. Getters
		// therefore treat null as no usable reply and leave their outputs untouched.
		if (this.cmd.getCommandResponse() == BaseCammand.OpCodeType.OPCODE_RESPONSE) {
			_ErrorCode = this.cmd.LastError();
			
		} else {
			_ErrorCode = ErrorResponseDisorder;
			return null ;
		}	
		
		
		return ret;

	}
	/**
	 * Same exchange for host-mode commands, but parsed with ParserOnly and without the log path,
	 * and only a code is returned. It never writes _ErrorCode itself, so each caller decides
	 * whether to store the result.
	 */
	private int CommandCommunication2(BaseCammand cmd)
	{
		byte[] sen;

        sen = cmd.establishPacketCommand();

        connector.Write(sen);
		byte[] rcv = connector.ReadBytes();

		// The value ParserOnly returns is discarded here; only the state it leaves in cmd, the
		// response type and LastError, is used.
		cmd.ParserOnly(rcv);

		if (this.cmd.getCommandResponse() == BaseCammand.OpCodeType.OPCODE_RESPONSE) {
			return  this.cmd.LastError();
		} else {
			return ErrorResponseDisorder ;
		}
	}
	/**
	 * 取得裝置的相關資訊。
	 * 
	 * @return 裝置的相關資訊
	 */
	public DeviceInfo GetDeviceInfo() {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x01;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		// Every command here that sets CheckType 0x02 decodes its reply using rcv.length, not a
		// fixed size; this one pairs it with CheckLength 0xFF.
		cmd.CheckType = 0x02;
		cmd.CheckLength = 0xFF;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		DeviceInfo di = new DeviceInfo();
		String[] fields;

		// A failed exchange returns an empty DeviceInfo, so the caller needs GetLastError to tell
		// it apart from a real reply.
		if (rcv != null) {
			
			// 42 bytes is the shortest reply accepted. A shorter one stores 0x2000 in place of the
			// code CommandCommunication recorded, and the empty object is returned.
			if(rcv.length < 42) {
				_ErrorCode = 0x2000 ;
				return di ;
			}
			
			// The text part is NUL-separated ASCII. The MAC bytes that follow it end up inside the
			// last split piece, which is never used. Reading fields[3], and fields[4] when
			// fields[3] is empty, needs the split to yield that many pieces.
			fields = EncodingUtils.getString(rcv, 0, rcv.length, "ASCII").split("\0");
			di.Model = fields[0];
			di.SerialNumber = fields[1];
			di.KernelVersion = fields[2];
			// An empty fourth piece, produced by two NULs in a row after the kernel version, means
			// the user version is taken from the fifth piece instead.
			if(fields[3].length() == 0)
				di.UserVersion = fields[4];
			else
				di.UserVersion = fields[3];

			byte[] byteMACAddr = new byte[6];
			// The MAC is always the last six bytes, however long the strings are; for a 48-byte
			// reply it is copied from indices 42 to 47.
			System.arraycopy(rcv, rcv.length - 6, byteMACAddr, 0, 6);
			// Each of the six bytes goes through Utility.unsignedToBytes and is formatted with
			// %02x, giving two-digit lowercase hex groups joined by colons.
			di.MacAddress = String.format("%02x:%02x:%02x:%02x:%02x:%02x", Utility.unsignedToBytes(byteMACAddr[0]), Utility.unsignedToBytes(byteMACAddr[1]), Utility.unsignedToBytes(byteMACAddr[2]),
					Utility.unsignedToBytes(byteMACAddr[3]), Utility.unsignedToBytes(byteMACAddr[4]), Utility.unsignedToBytes(byteMACAddr[5]));
		}

		return di;

	}

	/**
	 * 取得裝置的時間。
	 * 
	 * @return 裝置的時間
	 */
	public Time GetDeviceTime() {

		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x02;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x06;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		// The reply is six fixed bytes: the year as an offset from 2000, a 1-based month, the day,
		// hour, minute and second. Time.month counts from 0, so device month 1 is stored as 0. On
		// failure a fresh Time is returned, so GetLastError is the only sign that the read failed.
		if (rcv != null) {
			Time t = new Time();
			t.year = 2000 + Utility.unsignedToBytes(rcv[0]);
			t.month = Utility.unsignedToBytes(rcv[1]) - 1;
			t.monthDay = Utility.unsignedToBytes(rcv[2]);
			t.hour = Utility.unsignedToBytes(rcv[3]);
			t.minute = Utility.unsignedToBytes(rcv[4]);
			t.second = Utility.unsignedToBytes(rcv[5]);

			return t;
		}
		else
			return new Time();

	}

	/**
	 * 設定裝置的時間。
	 * 
	 * @param time
	 *            要設定的時間
	 */
	public void SetDeviceTime(Time time) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x02;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[6]; // 6 bytes
		// Mirrors GetDeviceTime: the year minus 2000, and the month plus 1 because Time.month
		// counts from 0, so month 11 is sent as 12. Each byte cast keeps only the low 8 bits, so a
		// year offset of 300 would go out as 44.
		cmd.SendData[0] = (byte) (time.year - 2000);
		cmd.SendData[1] = (byte) (time.month + 1);
		cmd.SendData[2] = (byte) time.monthDay;
		cmd.SendData[3] = (byte) time.hour;
		cmd.SendData[4] = (byte) time.minute;
		cmd.SendData[5] = (byte) time.second;

		// The reply payload is discarded; like every setter here, the outcome is visible only
		// through GetLastError.
		CommandCommunication(cmd);

	}

	/**
	 * 取得裝置的電源管理設定。
	 * 
	 * @param emSetting
	 *            裝置的電源管理設定，由{@link eltalia.rfid.device1800.config.PMSetting}所定義。
	 * @return 在指定的電源設定項目中裝置的電源設定值
	 */
	public int GetPMSetting(PMSetting emSetting) {
		// Shutdown and Standby differ only in the command byte. Any other value returns 0 at once,
		// sends nothing and leaves _ErrorCode as it was, so a caller cannot tell this from a real
		// setting of 0.
		if (emSetting == PMSetting.Shutdown) {
			cmd.OpcodeCommand = 0x03;
		} else if (emSetting == PMSetting.Standby) {
			cmd.OpcodeCommand = 0x04;
		} else {
			return 0;
		}
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;

		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x01;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		// -1 marks a failed exchange.
		if (rcv != null) {
			return Utility.unsignedToBytes(rcv[0]);
		} else
			return -1;

	}

	/**
	 * 設定裝置的電源管理設定。
	 * 
	 * @param emSetting
	 *            裝置的電源管理設定，由{@link eltalia.rfid.device1800.config.PMSetting}所定義。
	 * @param setting
	 *            在指定的電源設定項目中裝置的電源設定值
	 */
	public void SetPMSetting(PMSetting emSetting, int setting) {
		// As in GetPMSetting, an unrecognised setting returns before anything is sent. The int is
		// cast to one byte, so 256 is sent as 0. The table texts give 0 to 254 as the range, but
		// this method does not check it.
		if (emSetting == PMSetting.Shutdown) {
			cmd.OpcodeCommand = 0x03;
		} else if (emSetting == PMSetting.Standby) {
			cmd.OpcodeCommand = 0x04;
		} else {
			return;
		}
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;

		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[1];
		cmd.SendData[0] = (byte) setting;

		CommandCommunication(cmd);

	}

	/**
	 * 送出 Keep Alive 指令，不等待裝置回應。
	 */
	public void KeepAlive() {
		// CheckType and CheckLength are not set here, so they keep whatever the previous command
		// left in cmd. No reply is read and _ErrorCode is not changed.
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x05;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;

		cmd.SendData = null;

		// No Response from device
		connector.Write(cmd.establishPacketCommand());
	}

	/**
	 * 取得裝置電池的狀態。
	 * 
	 * @param info
	 *            執行完此方法後，傳入的參數將會存有裝置電池的狀態訊息
	 */
	public void GetSystemVoltage(DeviceVoltageInfo info) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x06;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;

		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x02;

		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// The first byte is the battery percentage, and any nonzero second byte counts as
			// charging. On failure info keeps its earlier values.
			info.Percentage = Utility.unsignedToBytes(rcv[0]);
			info.ChargeStatus = (rcv[1] == 0) ? false : true;
		}


	}

	/**
	 * 取得傳送緩衝區設定。
	 * 
	 * @param buffer
	 *            執行完此方法後，存有傳送緩衝區的設定值
	 */
	public void GetTransmissionBuffer(SystemTransmission buffer) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x07;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x03;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// The getter always reads three bytes, while SetTransmissionBuffer sends the third
			// only when TransmissionEnable is 0x02.
			buffer.TransmissionEnable = rcv[0];
			buffer.TransmissionTime = rcv[1];
			buffer.TransmissionCtrl = rcv[2];
		}
	} // end of GetTransmissionBuffer

	/**
	 * 設定傳送緩衝區設定。
	 * 
	 * @param buffer
	 *            一個SystemTransmission物件，用來設定傳送緩衝區之用
	 */
	public void SetTransmissionBuffer(SystemTransmission buffer) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x07;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// TransmissionEnable 0x02 is the only value that carries TransmissionCtrl, giving a 3-byte
		// payload. Any other value sends 2 bytes, and the Ctrl field is not sent.
		if (buffer.TransmissionEnable == 0x02) {
			cmd.SendData = new byte[3];
			cmd.SendData[0] = buffer.TransmissionEnable;
			cmd.SendData[1] = buffer.TransmissionTime;
			cmd.SendData[2] = buffer.TransmissionCtrl;
		} else {
			cmd.SendData = new byte[2];
			cmd.SendData[0] = buffer.TransmissionEnable;
			cmd.SendData[1] = buffer.TransmissionTime;
		}

		this.CommandCommunication(cmd);
	} // end of SetTransmissionBuffer

	/**
	 * 取得Beep 聲相關設定。
	 * 
	 * @param beeper
	 *            執行完此方法後，存有Beep 聲相關設定值
	 */
	public void GetBeeperSetting(SystemBeeper beeper) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x08;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x06;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// The six bytes come in the same order SetBeeperSetting writes them, so a value read
			// here can be written back unchanged. On failure beeper keeps its old values.
			beeper.Volume = rcv[0];
			beeper.LowVoltageAlarm = rcv[1];
			beeper.CommandBeeping = rcv[2];
			beeper.GoodReadBeepEnable = rcv[3];
			beeper.MultiTagRptBeep = rcv[4];
			beeper.MultiTagLstFullBeep = rcv[5];
		}
	}

	/**
	 * 設定Beep 聲設定。
	 * 
	 * @param beeper
	 *            一個SystemBeeper物件，用來設定Beep 聲設定值
	 */
	public void SetBeeperSetting(SystemBeeper beeper) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x08;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[6];
		cmd.SendData[0] = beeper.Volume;
		cmd.SendData[1] = beeper.LowVoltageAlarm;
		cmd.SendData[2] = beeper.CommandBeeping;
		cmd.SendData[3] = beeper.GoodReadBeepEnable;
		cmd.SendData[4] = beeper.MultiTagRptBeep;
		cmd.SendData[5] = beeper.MultiTagLstFullBeep;

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得Good read beep所使用的頻率與長度，得到的結果會存入GoodReadBeeping物件中。
	 * 
	 * @param beeping
	 *            執行完此方法後，存有頻率與長度的訊息
	 */
	public void GetGoodReadBeeping(GoodReadBeeping beeping) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x09;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x02;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Frequency and Duration are copied raw, in the order SetGoodReadBeeping sends them.
			beeping.Frequency = rcv[0];
			beeping.Duration = rcv[1];
		}
	}

	/**
	 * 設定Good read beep所使用的頻率與長度。
	 * 
	 * @param beeping
	 *            一個GoodReadBeeping物件，用來設定此參數
	 */
	public void SetGoodReadBeeping(GoodReadBeeping beeping) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x09;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[2];
		cmd.SendData[0] = beeping.Frequency;
		cmd.SendData[1] = beeping.Duration;

		this.CommandCommunication(cmd);
	}

	/**
	 * Get the setting of the good read indicator (LED). The result is stored
	 * in the given GoodReadIndicator object.
	 * 
	 * @param indicator
	 *            執行完此方法後，存有 LED 的設定
	 */
	public void GetGoodReadIndicator(GoodReadIndicator indicator) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.OpcodeCommand = 0x0A;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x02;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Enable and Duration are copied raw, in the order SetGoodReadIndicator sends them; on
			// failure indicator is left unchanged.
			indicator.Enable = rcv[0];
			indicator.Duration = rcv[1];
		}
	}

	/**
	 * Set the setting of the good read indicator (LED).
	 * 
	 * @param indicator
	 *            一個GoodReadIndicator物件，包含 LED 的設定
	 */
	public void SetGoodReadIndicator(GoodReadIndicator indicator) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.OpcodeCommand = 0x0A;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[2];
		cmd.SendData[0] = indicator.Enable;
		cmd.SendData[1] = indicator.Duration;

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得Good Read Vibrator的狀態與長度，結果會存入GoodReadVibrator物件中。
	 * 
	 * @param vibrator
	 *            執行完此方法後，存有Good Read Vibrator的狀態訊息
	 */
	public void GetGoodReadVibrator(GoodReadVibrator vibrator) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x0B;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x02;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Same two-byte layout as the indicator: Enable first, then Duration, matching
			// SetGoodReadVibrator.
			vibrator.Enable = rcv[0];
			vibrator.Duration = rcv[1];
		}
	}

	/**
	 * 設定Good Read Vibrator的狀態與長度。
	 * 
	 * @param vibrator
	 *            一個GoodReadVibrator物件
	 */
	public void SetGoodReadVibrator(GoodReadVibrator vibrator) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x0B;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[2];
		cmd.SendData[0] = vibrator.Enable;
		cmd.SendData[1] = vibrator.Duration;

		this.CommandCommunication(cmd);
	}

	/**
	 * Get the system memory scanner setting: Enable, Delay, FSizeMSB and
	 * FSizeLSB.
	 * 
	 * @param scanner
	 *            receives the memory scanner setting
	 */
	public void GetSystemMemoryScanner (SystemMemoryScanner scanner) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x0C;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x04;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// The four bytes are copied raw in reply order; on failure scanner keeps its old
			// values.
			scanner.Enable = rcv[0];
			scanner.Delay = rcv[1];
			scanner.FSizeMSB = rcv[2];
			scanner.FSizeLSB = rcv[3];
		}
	}

	/**
	 * 設定系統記憶體掃描 (System Memory Scanner)。
	 * 
	 * @param type
	 *            0: 不送出指令; 2: 子指令 2; 3: 子指令 3; 4: 設定 Delay; 其他: 設定 Enable
	 * @param scanner
	 *            SystemMemoryScanner，提供 Enable 或 Delay 的值
	 * 
	 * @return type 為 3 時回傳 true，否則回傳 false
	 */
	public boolean SetSystemMemoryScanner(int type, SystemMemoryScanner scanner) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x0C;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// The first payload byte selects the sub-operation and the second carries its value. Types
		// 2 and 3 send 0 as the value and never read scanner, so a null scanner is only
		// dereferenced for type 4 and the default branch. Type 0 returns before sending and leaves
		// _ErrorCode unchanged.
		switch (type) {
		case 0:
			return false;
		case 2:
			cmd.SendData = new byte[2];
			cmd.SendData[0] = 2;
			cmd.SendData[1] = 0;
			break;
		case 3:
			cmd.SendData = new byte[2];
			cmd.SendData[0] = 3;
			cmd.SendData[1] = 0;
			break;
		case 4:
			cmd.SendData = new byte[2];
			cmd.SendData[0] = 4;
			cmd.SendData[1] = scanner.Delay;
			break;
		default:
			cmd.SendData = new byte[2];
			cmd.SendData[0] = 1;
			cmd.SendData[1] = scanner.Enable;
			break;
		}

		this.CommandCommunication(cmd);
		// The true result depends only on type being 3, not on the device's answer, so check
		// GetLastError for the outcome.
		if (type == 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 載入原始預設值、載入用戶預設值或儲存用戶預設值。
	 * 
	 * @param condition
	 *            LOAD_FACTORY_DEFAULT: 載入原始預設值 ; LOAD_USER_DEFAULT: 載入用戶預設值; SAVE_USER_DEFAULT: 儲存用戶預設值
	 */
	private void System_ReadSettingTable(SettingCondition condition) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x10;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// The two loads use a 2-byte payload starting with 0 and are sent with Write alone, so no
		// reply is read and _ErrorCode is untouched. Saving uses a 1-byte payload of 1 and goes
		// through CommandCommunication, which records a result.
		switch (condition) {
		case LOAD_FACTORY_DEFAULT:
			cmd.SendData = new byte[2];
			cmd.SendData[0] = 0;
			cmd.SendData[1] = 0;
			connector.Write(cmd.establishPacketCommand());
			break;
		case LOAD_USER_DEFAULT:
			cmd.SendData = new byte[2];
			cmd.SendData[0] = 0;
			cmd.SendData[1] = 1;
			connector.Write(cmd.establishPacketCommand());
			break;
		case SAVE_USER_DEFAULT:
			cmd.SendData = new byte[1];
			cmd.SendData[0] = 1;
			this.CommandCommunication(cmd);
			break;
		}
	}

	/**
	 * 設置裝置韌體更新程序所使用的介面。
	 * 
	 * @param fui
	 *            介面類型。
	 */
	public void SetFirmwareUpdateInterface(FirmwareUpdateInterface fui) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x11;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;

		cmd.SendData = new byte[1];
		// Current, Bluetooth and USB map to 0, 1 and 2. A value with no case leaves the byte at 0,
		// the same as Current.
		switch (fui) {
		case Current:
			cmd.SendData[0] = 0;
			break;
		case Bluetooth:
			cmd.SendData[0] = 1;
			break;
		case USB:
			cmd.SendData[0] = 2;
			break;
		}
		this.CommandCommunication(cmd);
	}

	/**
	 * Send the shutdown command to the device without waiting for a response.
	 */
	public void ShutdownDevice() {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x12;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// _ErrorCode is forced to 0 because no reply is awaited, so GetLastError reports success
		// whether or not the device acted.
		connector.Write(cmd.establishPacketCommand());
		// No Response from device
		_ErrorCode = 0;
	}

	/**
	 * Read the system events setting.
	 * 
	 * @param event
	 *            receives the event setting
	 */
	public void System_ReadEvent(SystemEvent event) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x20;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x03;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// The three bytes are copied raw into Event_MSB, Event_LSB and Event_USB, in the same
			// order System_WriteEvent sends them.
			event.Event_MSB = rcv[0];
			event.Event_LSB = rcv[1];
			event.Event_USB = rcv[2];
		}
	}

	/**
	 * Write the system events setting.
	 * 
	 * @param event
	 *            the event setting to write
	 */
	public void System_WriteEvent(SystemEvent event) {
		cmd.OpcodeGroup = BaseCammand.SystemCommand;
		cmd.OpcodeCommand = 0x20;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[3];
		cmd.SendData[0] = event.Event_MSB;
		cmd.SendData[1] = event.Event_LSB;
		cmd.SendData[2] = event.Event_USB;

		this.CommandCommunication(cmd);
	}

	/**
	 * Returns the device's Bluetooth interface type. SPP = Serial Port
	 * Protocol, HID = Human Interface Device.
	 * 
	 * @return the current interface type
	 */
	public BluetoothInterface GetBluetoothInterfaceType() {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x01;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x01;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Codes 0, 3 and 5 map to SPP_Slave, SPP_Master and HID, the same codes
			// SetBluetoothInterfaceType sends. Code 6, any other code and a failed exchange all
			// give BT3610, so only GetLastError separates a failure from a real BT3610 answer.
			switch (rcv[0]) {
			case 0:
				return BluetoothInterface.SPP_Slave;
			case 3:
				return BluetoothInterface.SPP_Master;
			case 5:
				return BluetoothInterface.HID;
			case 6:
				return BluetoothInterface.BT3610;
			default:
				return BluetoothInterface.BT3610;
			}
		}
		else {
			return BluetoothInterface.BT3610;
		}
	}

	/**
	 * Set the device's Bluetooth interface type. BT3610 cannot be set because
	 * it is read only.
	 * 
	 * @param bi
	 *            用於設定相對應的介面類型
	 */
	public void SetBluetoothInterfaceType(BluetoothInterface bi) {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x01;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[1];

		// BT3610 stores 0x2003 and returns before anything is sent. The other three values fill
		// the single payload byte with the codes the getter decodes.
		switch (bi) {
		case SPP_Slave:
			cmd.SendData[0] = 0;
			break;
		case SPP_Master:
			cmd.SendData[0] = 3;
			break;
		case HID:
			cmd.SendData[0] = 5;
			break;
		case BT3610:
			_ErrorCode = 0x2003; // Unable to set BT3610 interface because it is read only.
			return;
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * Get the Bluetooth parameters: Discoverable, Authentication, SniffMode
	 * and SPPMode.
	 * 
	 * @param setting
	 *            receives the Bluetooth parameters
	 */
	public void GetBTSetting(InterfaceBTSetting setting) {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x02;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x05;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// The reply is checked against five bytes, but only the first four are kept.
			setting.Discoverable = rcv[0];
			setting.Authentication = rcv[1];
			setting.SniffMode = rcv[2];
			setting.SPPMode = rcv[3];
		}

	}

	/**
	 * Set the Bluetooth parameters: Discoverable, Authentication, SniffMode
	 * and SPPMode.
	 * 
	 * @param setting
	 *            the Bluetooth parameters to set
	 */
	public void SetBTSetting(InterfaceBTSetting setting) {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x02;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// Only the four fields are sent, one byte each, in the order GetBTSetting reads them.
		cmd.SendData = new byte[4];
		cmd.SendData[0] = setting.Discoverable;
		cmd.SendData[1] = setting.Authentication;
		cmd.SendData[2] = setting.SniffMode;
		cmd.SendData[3] = setting.SPPMode;

		this.CommandCommunication(cmd);
	}

	/**
	 * Get the Bluetooth PIN as an ASCII string.
	 * 
	 * @return A String result for BT pin
	 */
	public String GetBluetoothPin() {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x03;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x02;
		cmd.CheckLength = 0x10;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Every byte of the payload becomes a character of the result, including any NULs;
			// unlike GetKeyActionString, nothing is trimmed. null means the exchange failed.
			return EncodingUtils.getString(rcv, 0, rcv.length, "ASCII");
		}

		return null;
	}

	/**
	 * Set the Bluetooth PIN. An empty string sends a single zero byte.
	 * 
	 * @param pin
	 *            The pin code to set.
	 */
	public void SetBluetoothPin(String pin) {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x03;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// A null pin throws NullPointerException at length(). A non-empty pin is encoded with
		// getBytes() in the platform default charset, and its length is not checked here.
		if (pin.length() == 0) {
			cmd.SendData = new byte[1];
			cmd.SendData[0] = 0;
		} else {
			cmd.SendData = pin.getBytes();
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * Get the current Bluetooth target.
	 * 
	 * @return 一個BluetoothTarget物件，包含目標的類型與資料
	 */
	public BluetoothTarget GetBluetoothTarget() {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x04;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x02;
		cmd.CheckLength = 0x0A;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);
		BluetoothTarget target = new BluetoothTarget();

		// Byte 0 is the type flag: 0 means SPP_Master and any other value ACL_3610. The remaining
		// bytes become Data, decoded as ASCII. On failure the new target is returned without these
		// fields assigned.
		if (rcv != null) {

			if (rcv[0] == 0)
				target.BTType = BluetoothType.SPP_Master;
			else
				target.BTType = BluetoothType.ACL_3610;

			target.Data = EncodingUtils.getString(rcv, 1, rcv.length - 1, "ASCII");

		}

		return target;
	}

	/**
	 * Set the Bluetooth target. For SPP_Master the data is a hex address,
	 * otherwise it is sent as text.
	 * 
	 * @param target
	 *            The target to set.
	 */
	public void SetBluetoothTarget(BluetoothTarget target) {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x04;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;
		byte[] tmp = null;

		// SPP_Master sends type 0 plus at most 6 bytes from Utility.StringToByteArray, in a 7-byte
		// payload. If the conversion or the copy throws, the trace is printed, 0xFD is stored and
		// nothing is sent.
		if (target.BTType == BluetoothType.SPP_Master) {
			cmd.SendData = new byte[7];

			try {
				tmp = Utility.StringToByteArray(target.Data);
				cmd.SendData[0] = 0;
				System.arraycopy(tmp, 0, cmd.SendData, 1, tmp.length);
			} catch (Exception ex) {
				ex.printStackTrace();
				_ErrorCode = 0xFD;
				return;
			}

		} else {
			// Other types send 1 followed by the text bytes in a 10-byte payload, so up to 9 bytes
			// fit and the rest stays 0. Longer text makes System.arraycopy throw
			// IndexOutOfBoundsException, which is not caught here.
			cmd.SendData = new byte[10];
			tmp = target.Data.getBytes();
			cmd.SendData[0] = 1;
			System.arraycopy(tmp, 0, cmd.SendData, 1, tmp.length);
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * 用來中斷一個已建立的Bluetooth 連線。
	 * 
	 * @param isYes
	 *            你是否想要中斷連線
	 */
	public void DisconnectBluetooth(boolean isYes) {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x05;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;
		cmd.SendData = new byte[1];
		// The flag is inverted on the wire: true sends 0 and false sends 1.
		if (isYes) {
			cmd.SendData[0] = 0;
		} else {
			cmd.SendData[0] = 1;
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得相關HID設定訊息。
	 * 
	 * @return HID 物件，包含相關HID設定訊息
	 */
	public HID GetHIDSetting() {
		// hid stays null unless a usable reply arrives, so callers must test the result before
		// using it.
		HID hid = null;

		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x07;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x0F;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			hid = new HID();

			// Keyboard Type
			switch (rcv[0]) {
			// Only bytes 0, 4, 5, 7, 8, 9, 10 and 12 of the 15-byte reply are decoded. Keyboard
			// codes run from 0x40 to 0x4D without 0x4B; an unlisted code leaves KbdType unassigned
			// by this method.
			case 0x40:
				hid.KbdType = HIDKeyboardType.PCAT_US;
				break;
			case 0x41:
				hid.KbdType = HIDKeyboardType.PCAT_French;
				break;
			case 0x42:
				hid.KbdType = HIDKeyboardType.PCAT_German;
				break;
			case 0x43:
				hid.KbdType = HIDKeyboardType.PCAT_Italy;
				break;
			case 0x44:
				hid.KbdType = HIDKeyboardType.PCAT_Swedish;
				break;
			case 0x45:
				hid.KbdType = HIDKeyboardType.PCAT_Norwegian;
				break;
			case 0x46:
				hid.KbdType = HIDKeyboardType.PCAT_UK;
				break;
			case 0x47:
				hid.KbdType = HIDKeyboardType.PCAT_Belgium;
				break;
			case 0x48:
				hid.KbdType = HIDKeyboardType.PCAT_Spanish;
				break;
			case 0x49:
				hid.KbdType = HIDKeyboardType.PCAT_Portuguese;
				break;
			case 0x4A:
				hid.KbdType = HIDKeyboardType.PS55A01_2_Japanese;
				break;
			case 0x4C:
				hid.KbdType = HIDKeyboardType.PCAT_Turkish;
				break;
			case 0x4D:
				hid.KbdType = HIDKeyboardType.PCAT_Hungarian;
				break;
			}

			// Inter-Character Delay
			hid.InterCharDelay = rcv[4];

			// 0 : Off ; 1 : On ; 2 : Auto
			switch (rcv[5]) {
			// Lock-state codes other than 0 to 2 leave LockState unassigned. The later flags at
			// bytes 7, 8 and 12 treat any nonzero value as the second option.
			case 0:
				hid.LockState = CapsLockState.Off;
				break;
			case 1:
				hid.LockState = CapsLockState.On;
				break;
			case 2:
				hid.LockState = CapsLockState.Auto;
				break;
			}

			// 1 byte - 0: Current Case; 1: Ignore Case
			if (rcv[7] == 0)
				hid.IgnoreCaseOnAlphabetsTransmission = false;
			else
				hid.IgnoreCaseOnAlphabetsTransmission = true;

			// 0 = Alphanumeric pad; 1 = Numeric pad
			if (rcv[8] == 0)
				hid.DigitsTransmissionKeypadType = KeypadType.AlphaNumericKeypad;
			else
				hid.DigitsTransmissionKeypadType = KeypadType.NumericKeypad;

			// Digits Position
			// 0 : Normal ; 1 : Lower Row ; 2 : Upper Row
			switch (rcv[9]) {
			// Only codes 0 to 2 are mapped; any other code leaves DigitsPos unassigned. The layout
			// switch below handles unknown codes the same way.
			case 0:
				hid.DigitsPos = DigitPosition.Normal;
				break;
			case 1:
				hid.DigitsPos = DigitPosition.LowerRow;
				break;
			case 2:
				hid.DigitsPos = DigitPosition.UpperRow;
				break;
			}

			// Keyboard Layout
			// 0 : Normal ; 1 : AZERTY ; 2 : QWERTZ
			switch (rcv[10]) {
			case 0:
				hid.KbdLayout = KeyboardLayout.Normal;
				break;
			case 1:
				hid.KbdLayout = KeyboardLayout.AZERTY;
				break;
			case 2:
				hid.KbdLayout = KeyboardLayout.QWERTZ;
				break;
			}

			// 1 byte - 0: Batch processing ; 1: Write by character
			if (rcv[12] == 0)
				hid.HidCharTransmitMode = HIDCharTransmitMode.BatchProcessing;
			else
				hid.HidCharTransmitMode = HIDCharTransmitMode.ByCharacter;

			return hid;
		}

		return hid;
	}

	/**
	 * Update the device's HID settings.
	 * 
	 * @param hid
	 *            新的HID設定
	 */
	public void SetHIDSetting(HID hid) {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x07;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// Bytes go to the same positions GetHIDSetting reads. Positions 1, 2, 6, 11, 13 and 14 are
		// never written and go out as 0 from the new array.
		cmd.SendData = new byte[15];

		// Keyboard Type
		switch (hid.KbdType) {
		// Inverse of the table in GetHIDSetting. A null KbdType makes this switch throw
		// NullPointerException, and so does a null LockState, DigitsPos or KbdLayout in the
		// switches below.
		case PCAT_US:
			cmd.SendData[0] = 0x40;
			break;
		case PCAT_French:
			cmd.SendData[0] = 0x41;
			break;
		case PCAT_German:
			cmd.SendData[0] = 0x42;
			break;
		case PCAT_Italy:
			cmd.SendData[0] = 0x43;
			break;
		case PCAT_Swedish:
			cmd.SendData[0] = 0x44;
			break;
		case PCAT_Norwegian:
			cmd.SendData[0] = 0x45;
			break;
		case PCAT_UK:
			cmd.SendData[0] = 0x46;
			break;
		case PCAT_Belgium:
			cmd.SendData[0] = 0x47;
			break;
		case PCAT_Spanish:
			cmd.SendData[0] = 0x48;
			break;
		case PCAT_Portuguese:
			cmd.SendData[0] = 0x49;
			break;
		case PS55A01_2_Japanese:
			cmd.SendData[0] = 0x4A;
			break;
		case PCAT_Turkish:
			cmd.SendData[0] = 0x4C;
			break;
		case PCAT_Hungarian:
			cmd.SendData[0] = 0x4D;
			break;
		}

		// Byte 3 is written explicitly, though a new array already holds 0 there.
		cmd.SendData[3] = 0;

		// Inter-Character Delay
		cmd.SendData[4] = (byte) hid.InterCharDelay;

		// 0 : Off ; 1 : On ; 2 : Auto
		switch (hid.LockState) {
		case Off:
			cmd.SendData[5] = 0;
			break;
		case On:
			cmd.SendData[5] = 1;
			break;
		case Auto:
			cmd.SendData[5] = 2;
			break;
		}

		// 1 byte - 0: Current Case; 1: Ignore Case
		if (hid.IgnoreCaseOnAlphabetsTransmission)
			cmd.SendData[7] = 1;
		else
			cmd.SendData[7] = 0;

		// 0 = Alphanumeric pad; 1 = Numeric pad
		if (hid.DigitsTransmissionKeypadType == KeypadType.AlphaNumericKeypad)
			cmd.SendData[8] = 0;
		else
			cmd.SendData[8] = 1;

		// Digits Position
		// 0 : Normal ; 1 : Lower Row ; 2 : Upper Row
		switch (hid.DigitsPos) {
		case Normal:
			cmd.SendData[9] = 0;
			break;
		case LowerRow:
			cmd.SendData[9] = 1;
			break;
		case UpperRow:
			cmd.SendData[9] = 2;
			break;
		}

		// Keyboard Layout
		// 0 : Normal ; 1 : AZERTY ; 2 : QWERTZ
		switch (hid.KbdLayout) {
		case Normal:
			cmd.SendData[10] = 0;
			break;
		case AZERTY:
			cmd.SendData[10] = 1;
			break;
		case QWERTZ:
			cmd.SendData[10] = 2;
			break;
		}

		// 1 byte - 0: Batch processing ; 1: Write by character
		if (hid.HidCharTransmitMode == HIDCharTransmitMode.BatchProcessing)
			cmd.SendData[12] = 0;
		else
			cmd.SendData[12] = 1;

		this.CommandCommunication(cmd);
	}

	/**
	 * Returns the USB driver type the device uses.
	 * 
	 * @return 用來存取USBDriver型態
	 */
	public USBDriver GetUSBDriver() {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x08;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x01;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		// Only exactly 0x7F means VCOM_CDC; every other byte, including the 0x80 that SetUSBDriver
		// sends, reads as CP210x_VCP. A failed exchange falls back to VCOM_CDC.
		if (rcv != null) {
			if (rcv[0] == 0x7F) // 01111111
			{
				return USBDriver.VCOM_CDC;
			} else {
				return USBDriver.CP210x_VCP;
			}
		}

		return USBDriver.VCOM_CDC;
	}

	/**
	 * Change the device's USB driver type.
	 * 
	 * @param driver
	 *            要設定的USBDriver
	 */
	public void SetUSBDriver(USBDriver driver) {
		cmd.OpcodeGroup = BaseCammand.InterfaceCommand;
		cmd.OpcodeCommand = 0x08;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[1];
		// Any driver other than VCOM_CDC is sent as 0x80.
		if (driver == USBDriver.VCOM_CDC) {
			cmd.SendData[0] = (byte) 0x7F;
		} else {
			cmd.SendData[0] = (byte) 0x80;
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得裝置RFID相關設定值。
	 * <p>
	 * Enabled: OpcodeCommand = 0x30
	 * <p>
	 * RFIDSwitch: OpcodeCommand = 0x01
	 * <p>
	 * Mode: OpcodeCommand = 0x02
	 * <p>
	 * SessionTimeout: OpcodeCommand = 0x03
	 * <p>
	 * Delay: OpcodeCommand = 0x04
	 * <p>
	 * RFIDPowerLevel: OpcodeCommand = 0x21
	 */
	public int GetScanSetting(RFIDScanSetting setting) {
		// read 1 byte

		switch (setting) {
		case Enabled:
			cmd.OpcodeCommand = 0x30;
			break;
		case Mode:
			cmd.OpcodeCommand = 0x02;
			break;
		case SessionTimeout:
			cmd.OpcodeCommand = 0x03;
			break;
		case Delay:
			cmd.OpcodeCommand = 0x04;
			break;
		case RFIDPowerLevel:
			cmd.OpcodeCommand = 0x21;
			break;
		case RFIDSwitch:
			cmd.OpcodeCommand = 0x01;
			break;
		}

		// Every setting shares the same one-byte reply, so only the command byte chosen above
		// differs. -1 is returned for a failed exchange.
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x01;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			return Utility.unsignedToBytes(rcv[0]);
		} else
			return -1;
	}

	/**
	 * 設定裝置RFID相關設定值。RFIDSwitch 無法設定。
	 * <p>
	 * Enabled: OpcodeCommand = 0x30
	 * <p>
	 * Mode: OpcodeCommand = 0x02
	 * <p>
	 * SessionTimeout: OpcodeCommand = 0x03
	 * <p>
	 * Delay: OpcodeCommand = 0x04
	 * <p>
	 * RFIDPowerLevel: OpcodeCommand = 0x21
	 */
	public void SetScanSetting(RFIDScanSetting setting, int value) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// For the settings other than Enabled, the int is cast to one byte, so only its low 8 bits
		// are sent; 300 goes out as 44. RFIDSwitch returns before sending and leaves _ErrorCode
		// unchanged.
		cmd.SendData = new byte[1];
		switch (setting) {
		case Enabled:
			cmd.OpcodeCommand = 0x30;
			// The value is inverted: 0 is sent as 1, anything else as 0
			if (value == 0)
				cmd.SendData[0] = 1;
			else
				cmd.SendData[0] = 0;
			break;
		case Mode:
			cmd.OpcodeCommand = 0x02;
			cmd.SendData[0] = (byte) value;
			break;
		case SessionTimeout:
			cmd.OpcodeCommand = 0x03;
			cmd.SendData[0] = (byte) value;
			break;
		case Delay:
			cmd.OpcodeCommand = 0x04;
			cmd.SendData[0] = (byte) value;
			break;
		case RFIDPowerLevel:
			cmd.OpcodeCommand = 0x21;
			cmd.SendData[0] = (byte) value;
			break;
		case RFIDSwitch:
			return;
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * Get the multi tags setting for scan mode.
	 * 
	 * @param tag
	 *            執行完此方法後，存有多標籤設定
	 */
	public void GetMultiTag(RfidMultiTag tag) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x05;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x02;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Both bytes are copied raw, in the order SetMultiTag sends them; on failure tag keeps
			// its old values.
			tag.Count = rcv[0];
			tag.List = rcv[1];
		}
	}

	/**
	 * Set the multi tags setting for scan mode.
	 * 
	 * @param tag
	 *            一個RfidMultiTag物件，包含多標籤設定
	 */
	public void SetMultiTag(RfidMultiTag tag) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x05;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[2];
		cmd.SendData[0] = tag.Count;
		cmd.SendData[1] = tag.List;

		this.CommandCommunication(cmd);
	}


	/**
	 * 取得RFID模式。
	 * 
	 * @return 一個RFIDMode物件，用來決定RFID模式
	 */
	public RFIDMode GetRFIDMode() {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x06;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x01;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Codes 0 to 2 map to Inventory, ReadTag and WriteTag. Any other code and a failed
			// exchange also give Inventory, so GetLastError is needed to tell them apart.
			switch (rcv[0]) {
			case 0x00:
				return RFIDMode.Inventory;
			case 0x01:
				return RFIDMode.ReadTag;
			case 0x02:
				return RFIDMode.WriteTag;
			default:
				return RFIDMode.Inventory;
			}
		}
		else {
			return RFIDMode.Inventory;
		}
	}

	/**
	 * 設定RFID模式。
	 * 
	 * @param mode
	 *            用來決定RFID模式
	 */
	public void SetRFIDMode(RFIDMode mode) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x06;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[1];
		// Uses the same three codes that GetRFIDMode decodes.
		switch (mode) {
		case Inventory:
			cmd.SendData[0] = 0x00;
			break;
		case ReadTag:
			cmd.SendData[0] = 0x01;
			break;
		case WriteTag:
			cmd.SendData[0] = 0x02;
			break;
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得密碼以及存取到標籤的記憶體範圍資訊。
	 * 
	 * @param parameter
	 *            執行完此方法後，存有密碼、記憶體區塊、起始位址與資料長度等資訊。
	 */
	public void GetAccessParameter(RfidAccessParameter parameter) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x07;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x09;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// The nine bytes are four password bytes copied into the existing Possword array,
			// which must hold at least four, then the bank, two start-address bytes and two
			// data-length bytes. All of them land in arrays owned by parameter.
			System.arraycopy(rcv, 0, parameter.Possword, 0, 4);
			parameter.Bank = rcv[4];
			parameter.StartAddress[0] = rcv[5];
			parameter.StartAddress[1] = rcv[6];
			parameter.DataLength[0] = rcv[7];
			parameter.DataLength[1] = rcv[8];
		}

	}

	/**
	 * 設定密碼以及存取到標籤的記憶體範圍資訊。
	 * 
	 * @param parameter
	 *            包含密碼、記憶體區塊、起始位址與資料長度等資訊。
	 */
	public void SetAccessParameter(RfidAccessParameter parameter) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x07;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[9];

		// Same nine-byte layout as GetAccessParameter, built from the caller's arrays. Possword
		// must have at least four bytes, and StartAddress and DataLength at least two each, or
		// indexing throws.
		System.arraycopy(parameter.Possword, 0, cmd.SendData, 0, 4);
		cmd.SendData[4] = parameter.Bank;
		cmd.SendData[5] = parameter.StartAddress[0];
		cmd.SendData[6] = parameter.StartAddress[1];
		cmd.SendData[7] = parameter.DataLength[0];
		cmd.SendData[8] = parameter.DataLength[1];

		this.CommandCommunication(cmd);
	}

	/**
	 * 設定寫入標籤的參數。只會送出寫入資料長度與寫入資料。
	 * 
	 * @param accessPassword
	 *            未使用
	 * @param bank
	 *            未使用
	 * @param writeData
	 *            寫入的資料
	 * @param startWord
	 *            未使用
	 * @param wordCount
	 *            寫入資料長度
	 */
	public void SetRFIDWriteTagParams(byte[] accessPassword, RFIDMemoryBank bank, byte[] writeData,
									  int startWord, int wordCount) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x08;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;

		// The payload is the word count as two bytes, high byte first, followed by writeData
		// unchanged. For example, wordCount 6 with 12 data bytes gives 14 bytes starting 0x00
		// 0x06. wordCount is not compared with writeData.length, and values above 0xFFFF lose
		// their upper bits.
		cmd.SendData = new byte[writeData.length + 2];

		System.arraycopy(writeData, 0, cmd.SendData, 2, writeData.length);
		cmd.SendData[0] = (byte) (wordCount >> 8);
		cmd.SendData[1] = (byte) (wordCount & 0xFF);

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得 Selected EPC 過濾設定。
	 * 
	 * @param filter
	 *            執行完此方法後，存有EPC過濾設定
	 */
	public void GetSelectedEPC(RfidEpcFilter filter) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x09;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x02;
		cmd.CheckLength = 0xFF;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			filter.Enable = rcv[0];
			filter.Scheme = rcv[1];
			filter.Startbit_MSB = rcv[2];
			filter.Startbit_LSB = rcv[3];
			filter.PatternLength_MSB = rcv[4];
			filter.PatternLength_LSB = rcv[5];

			// After the six header bytes, the rest is split into two halves of len bytes each,
			// whatever Enable says. A 14-byte reply gives len 4: pattern 1 comes from indices 6 to
			// 9 and, when Enable is neither 0 nor 1, pattern 2 from 10 to 13. With Enable 0, or
			// nothing after the header, the pattern fields keep their earlier values.
			int len = (rcv.length - 6) / 2;
			if ((len != 0) && (filter.Enable != 0)) {
				byte[] tmp = new byte[len];

				if (filter.Enable == 0x01) {
					System.arraycopy(rcv, 6, tmp, 0, len);
					// Pattern 1's string is built before tmp is refilled for pattern 2, so the one
					// buffer serves both.
					filter.EPCPattern1 = Utility.ByteArrayToString(tmp);
				} else {
					System.arraycopy(rcv, 6, tmp, 0, len);
					filter.EPCPattern1 = Utility.ByteArrayToString(tmp);
					System.arraycopy(rcv, len + 6, tmp, 0, len);
					filter.EPCPattern2 = Utility.ByteArrayToString(tmp);
				}
			}
		}

	}

	/**
	 * 設定 Selected EPC 過濾設定。
	 * 
	 * @param filter
	 *            一個RfidEpcFilter物件，包含EPC過濾設定
	 */
	public void SetSelectedEPC(RfidEpcFilter filter) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x09;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		byte[] pattern1 = null;
		byte[] pattern2 = null;
		// Size grows by the length of each converted pattern. A pattern that fails to convert
		// prints its stack trace, stores 0xFD and nothing is sent. With two 4-byte patterns the
		// size is 14 and pattern 2 starts at index 10.
		short size = 6;

		if (filter.EPCPattern1 != null) {
			try {
				pattern1 = Utility.StringToByteArray(filter.EPCPattern1);
				size += (short) pattern1.length;
			} catch (Exception ex) {
				ex.printStackTrace();
				_ErrorCode = 0xFD;
				return;
			}
		}
		if (filter.EPCPattern2 != null) {
			try {
				pattern2 = Utility.StringToByteArray(filter.EPCPattern2);
				size += (short) pattern2.length;
			} catch (Exception ex) {
				ex.printStackTrace();
				_ErrorCode = 0xFD;
				return;
			}
		}

		cmd.SendData = new byte[size];
		// The header goes out in the same order as the six bytes GetSelectedEPC reads back.
		cmd.SendData[0] = filter.Enable;
		cmd.SendData[1] = filter.Scheme;
		cmd.SendData[2] = filter.Startbit_MSB;
		cmd.SendData[3] = filter.Startbit_LSB;
		cmd.SendData[4] = filter.PatternLength_MSB;
		cmd.SendData[5] = filter.PatternLength_LSB;

		if (pattern1 != null) {
			System.arraycopy(pattern1, 0, cmd.SendData, 6, pattern1.length);
		}

		if (pattern2 != null) {
			System.arraycopy(pattern2, 0, cmd.SendData, 6 + pattern1.length, pattern2.length);
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得 Eliminated EPC 過濾設定。
	 * 
	 * @param filter
	 *            執行完此方法後，存有EPC過濾設定
	 */
	public void GetEliminatedEPC(RfidEpcFilter filter) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x0A;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x02;
		cmd.CheckLength = 0xFF;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			filter.Enable = rcv[0];
			filter.Scheme = rcv[1];
			filter.Startbit_MSB = rcv[2];
			filter.Startbit_LSB = rcv[3];
			filter.PatternLength_MSB = rcv[4];
			filter.PatternLength_LSB = rcv[5];

			// Same decoding and half-split rule as GetSelectedEPC, but for command 0x0A.
			int len = (rcv.length - 6) / 2;
			if ((len != 0) && (filter.Enable != 0)) {
				byte[] tmp = new byte[len];

				if (filter.Enable == 0x01) {
					System.arraycopy(rcv, 6, tmp, 0, len);
					filter.EPCPattern1 = Utility.ByteArrayToString(tmp);
				} else {
					System.arraycopy(rcv, 6, tmp, 0, len);
					filter.EPCPattern1 = Utility.ByteArrayToString(tmp);
					System.arraycopy(rcv, len + 6, tmp, 0, len);
					filter.EPCPattern2 = Utility.ByteArrayToString(tmp);
				}
			}
		}
	}

	/**
	 * 設定 Eliminated EPC 過濾設定。
	 * 
	 * @param filter
	 *            一個RfidEpcFilter物件，包含EPC過濾設定
	 */
	public void SetEliminatedEPC(RfidEpcFilter filter) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x0A;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		byte[] pattern1 = null;
		byte[] pattern2 = null;
		// Same size rule, 0xFD handling and header order as SetSelectedEPC, but for command 0x0A.
		short size = 6;

		if (filter.EPCPattern1 != null) {

			try {
				pattern1 = Utility.StringToByteArray(filter.EPCPattern1);
				size += (short) pattern1.length;
			} catch (Exception ex) {
				ex.printStackTrace();
				_ErrorCode = 0xFD;
				return;
			}
		}
		if (filter.EPCPattern2 != null) {
			try {
				pattern2 = Utility.StringToByteArray(filter.EPCPattern2);
				size += (short) pattern2.length;
			} catch (Exception ex) {
				ex.printStackTrace();
				_ErrorCode = 0xFD;
				return;
			}
		}

		cmd.SendData = new byte[size];
		cmd.SendData[0] = filter.Enable;
		cmd.SendData[1] = filter.Scheme;
		cmd.SendData[2] = filter.Startbit_MSB;
		cmd.SendData[3] = filter.Startbit_LSB;
		cmd.SendData[4] = filter.PatternLength_MSB;
		cmd.SendData[5] = filter.PatternLength_LSB;

		if (pattern1 != null) {
			System.arraycopy(pattern1, 0, cmd.SendData, 6, pattern1.length);
		}

		if (pattern2 != null) {
			System.arraycopy(pattern2, 0, cmd.SendData, 6 + pattern1.length, pattern2.length);
		}

		this.CommandCommunication(cmd);
	}

	public EPCEncodingScheme GetEPCEncodingScheme() {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x0B;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x04;
		cmd.SendData = null;
		EPCEncodingScheme epc;
		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			epc = new EPCEncodingScheme();
			
			// Bit n of byte 0 sets mask n for n from 0 to 7, and bits 0 to 6 of byte 1 set masks 8
			// to 14; bytes 0x05 0x41 set masks 0, 2, 8 and 14. Bit 7 of byte 1 and bytes 2 and 3
			// of the 4-byte reply are not read. Only setMask(..., true) is called, so clear bits
			// leave each mask as the new object starts.
			if((rcv[0] & 0x01) == 0x01 ) epc.setMask(0, true);
			if((rcv[0] & 0x02) == 0x02 ) epc.setMask(1, true);
			if((rcv[0] & 0x04) == 0x04 ) epc.setMask(2, true);
			if((rcv[0] & 0x08) == 0x08 ) epc.setMask(3, true);
			if((rcv[0] & 0x10) == 0x10 ) epc.setMask(4, true);
			if((rcv[0] & 0x20) == 0x20 ) epc.setMask(5, true);
			if((rcv[0] & 0x40) == 0x40 ) epc.setMask(6, true);
			if((rcv[0] & 0x80) == 0x80 ) epc.setMask(7, true);
			
			if((rcv[1] & 0x01) == 0x01 ) epc.setMask(8, true);
			if((rcv[1] & 0x02) == 0x02 ) epc.setMask(9, true);
			if((rcv[1] & 0x04) == 0x04 ) epc.setMask(10, true);
			if((rcv[1] & 0x08) == 0x08 ) epc.setMask(11, true);
			if((rcv[1] & 0x10) == 0x10 ) epc.setMask(12, true);
			if((rcv[1] & 0x20) == 0x20 ) epc.setMask(13, true);
			if((rcv[1] & 0x40) == 0x40 ) epc.setMask(14, true);
		} else {
			// A failed exchange returns a new scheme on which this method has set no masks.
			epc = new EPCEncodingScheme();
		}

		return epc;
	}

	public void SetEPCEncodingScheme(EPCEncodingScheme encodingScheme) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x0B;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;
		// Inverse of GetEPCEncodingScheme, OR-ing one bit per mask into a zeroed array. Masks 0
		// and 9 alone give 0x01 0x82 0xFF 0xFF, because bit 7 of byte 1 and all of bytes 2 and 3
		// are always set.
		cmd.SendData = new byte[4];

		if (encodingScheme.getMask(0))
			cmd.SendData[0] |= 0x01;

		if (encodingScheme.getMask(1))
			cmd.SendData[0] |= 0x02;

		if (encodingScheme.getMask(2))
			cmd.SendData[0] |= 0x04;

		if (encodingScheme.getMask(3))
			cmd.SendData[0] |= 0x08;

		if (encodingScheme.getMask(4))
			cmd.SendData[0] |= 0x10;

		if (encodingScheme.getMask(5))
			cmd.SendData[0] |= 0x20;

		if (encodingScheme.getMask(6))
			cmd.SendData[0] |= 0x40;

		if (encodingScheme.getMask(7))
			cmd.SendData[0] |= 0x80;

		if (encodingScheme.getMask(8))
			cmd.SendData[1] |= 0x01;

		if (encodingScheme.getMask(9))
			cmd.SendData[1] |= 0x02;

		if (encodingScheme.getMask(10))
			cmd.SendData[1] |= 0x04;

		if (encodingScheme.getMask(11))
			cmd.SendData[1] |= 0x08;

		if (encodingScheme.getMask(12))
			cmd.SendData[1] |= 0x10;

		if (encodingScheme.getMask(13))
			cmd.SendData[1] |= 0x20;

		if (encodingScheme.getMask(14))
			cmd.SendData[1] |= 0x40;

		cmd.SendData[1] |= 0x80;
		cmd.SendData[2] = (byte) 0xFF;
		cmd.SendData[3] = (byte) 0xFF;

		this.CommandCommunication(cmd);
	}


	/**
	 * 取得多標籤清單，讀取到結束封包為止。
	 * 
	 * @return 字串陣列，每一個代表一筆讀取到的標籤資料；沒有資料時回傳 null。
	 */
	public String[] GetMultiTagList() {

		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x10;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		boolean noEnter = true;
		// The first exchange answers the request itself; records then arrive as further packets,
		// each read and parsed with ParserOnly. If the first exchange fails, null is returned with
		// the code CommandCommunication stored.
		byte[] rcv = CommandCommunication(cmd);
		if (rcv != null) {
			ArrayList<String> sb = new ArrayList<String>();

			do {
				rcv = cmd.ParserOnly(connector.ReadBytes());
				if (rcv == null) {
					_ErrorCode = ErrorResponseTimeout;
					break;
				}
				// A 3-byte packet is a status. Only one whose first byte is 0x04 ends the loop,
				// and other 3-byte packets are skipped. A packet of any other length is a tag
				// record, and its bytes from index 2 onward become one list entry. The loop has no
				// count limit; only the end packet or a read that returns nothing stops it.
				if (rcv.length != 3) {
					StringBuilder str = new StringBuilder();
					for (int i = 2; i < rcv.length; i++) {
						// str.append(byte) appends each byte's signed decimal value with no
						// separator, so bytes 0x30 0x90 become "48-112".
						str.append(rcv[i]);
					}
					sb.add(str.toString());

				} else {

					// 0x04: End of Transmission
					if (rcv[0] == 0x04) {
						noEnter = false;
					}
				}

			} while (noEnter);
			// A timeout still returns the records read before it, so a non-null result does not
			// mean the end packet arrived. null means no record was collected.
			if (!sb.isEmpty()) {
				String[] arr = new String[sb.size()];
				arr = sb.toArray(arr);
				return arr;
			} else
				return null;
		}

		return null;
	}

	/**
	 * Query the Q value (1 byte).
	 * 
	 * @return Return the current Q value setting.
	 */
	public int GetQValue() {

		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x20;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x01;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Returns the raw signed byte, without the Utility.unsignedToBytes step that
			// GetScanSetting uses; Q values from 0 to 15 come through unchanged. -1 marks a failed
			// exchange.
			return rcv[0];
		} else {
			return -1;
		}
	}

	/**
	 * Set the Q value for scan mode.
	 * 
	 * @param iValue
	 *            The Q value, between 0 and 15.
	 */
	public void SetQValue(int iValue) {

		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x20;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[1];
		// No range check is made here; the cast sends only the low 8 bits.
		cmd.SendData[0] = (byte) iValue;

		this.CommandCommunication(cmd);
	}


	/**
	 * Send a Host Mode - Inventory command.
	 *
	 * @param flag
	 *            the flag byte sent with the command
	 * @return the error code of the response
	 */
	public int Inventory(int flag) {
		// Like all host-mode commands in this class, this sets only group, command and action, so
		// CheckType and CheckLength keep whatever the previous command left in cmd.
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x31;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;
		cmd.SendData = new byte[1];
		cmd.SendData[0] = (byte) flag;

		// The chained assignment both records the code for GetLastError and returns it.
		return _ErrorCode = CommandCommunication2(cmd);
	}


	/**
	 * Send a Host Mode - Read Tag by EPC command.
	 *
	 * @param memory
	 *            Please refer to the description of <code>RfidReadTagMemory</code>
	 * @return the error code of the response
	 */
	public int ReadTagByEPC(RfidReadTagMemory memory) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x32;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;

		// The payload is 4 password bytes, the identification length (high byte, then low), the
		// identification, bank, start address (2 bytes), data length (2 bytes) and retry: 12 +
		// idLen bytes in all. A 12-byte EPC gives 24 bytes, with the bank at index 18 and retry at
		// 23.
		int idLen = memory.Identification.length;
		cmd.SendData = new byte[12 + idLen];
		System.arraycopy(memory.Password, 0, cmd.SendData, 0, 4);
		cmd.SendData[4] = (byte) (idLen >> 8);
		cmd.SendData[5] = (byte) (idLen & 0x00FF);
		System.arraycopy(memory.Identification, 0, cmd.SendData, 6, idLen);
		cmd.SendData[6 + idLen] = memory.MemoryBank;
		cmd.SendData[7 + idLen] = (byte) (memory.StartingAddress >> 8);
		cmd.SendData[8 + idLen] = (byte) (memory.StartingAddress & 0x00FF);
		cmd.SendData[9 + idLen] = (byte) (memory.DataLength >> 8);
		cmd.SendData[10 + idLen] = (byte) (memory.DataLength & 0x00FF);
		cmd.SendData[11 + idLen] = memory.Retry;

		// The code is returned without being stored, so GetLastError keeps reporting the previous
		// command.
		return CommandCommunication2(cmd);
	}

	/**
	 * Send a Host Mode - Write Tag by EPC command, then wait for the host
	 * mode result.
	 *
	 * @param memory
	 *            Please refer to the description of <code>RfidWriteTagMemory</code>
	 * @return the error code of the operation
	 */
	public int WriteTagByEPC(RfidWriteTagMemory memory) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x33;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;

		int idLen = memory.Identification.length;
		int modifyDataLen = memory.ModifyData.length;

		// Like ReadTagByEPC, but the 2-byte length counts ModifyData, which follows it, and retry
		// comes last, for 12 + idLen + data length bytes. 12 EPC bytes and 4 data bytes give 28,
		// with the data at 23 to 26 and retry at 27.
		cmd.SendData = new byte[12 + idLen + modifyDataLen];
		System.arraycopy(memory.Password, 0, cmd.SendData, 0, 4);
		cmd.SendData[4] = (byte) (idLen >> 8);
		cmd.SendData[5] = (byte) (idLen & 0x00FF);
		System.arraycopy(memory.Identification, 0, cmd.SendData, 6, idLen);
		cmd.SendData[6 + idLen] = memory.MemoryBank;
		cmd.SendData[7 + idLen] = (byte) (memory.StartingAddress >> 8);
		cmd.SendData[8 + idLen] = (byte) (memory.StartingAddress & 0x00FF);
		cmd.SendData[9 + idLen] = (byte) (modifyDataLen >> 8);
		cmd.SendData[10 + idLen] = (byte) (modifyDataLen & 0x00FF);
		System.arraycopy(memory.ModifyData, 0, cmd.SendData, 11 + idLen,
				modifyDataLen);
		cmd.SendData[11 + idLen + modifyDataLen] = memory.Retry;
		_ErrorCode = CommandCommunication2(cmd);
		// A second packet is read only when the command was accepted with code 0. After a 300 ms
		// pause it is parsed with ParserOnly. If it is a host packet, its first byte becomes the
		// code, such as 0x01 for operation completed or 0x02 for timeout or failed retries. A host
		// packet with no payload gives ErrorResponseTimeout, and any other packet type leaves the
		// code at 0.
		if (_ErrorCode == 0) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				// Restores the interrupt flag that Thread.sleep cleared, then goes on to the read.
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
            byte[] response =  cmd.ParserOnly(connector.ReadBytes());
            if(cmd.getCommandResponse() == BaseCammand.OpCodeType.OPCODE_HOST) {
            	if(response != null)
            		_ErrorCode = response[0];
            	else
                	_ErrorCode  = ErrorResponseTimeout;
            } 
			
		}
		return _ErrorCode;
	}

	/**
	 * Send a Host Mode - Kill Tag command, then wait for the host mode result.
	 *
	 * @param tag
	 *            Please refer to the description of <code>RfidKillTag</code>
	 * @return the error code of the operation
	 */
	public int KillTag(RfidKillTag tag) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x34;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;

		int epcLen = tag.EPCData.length;
		// The payload is 4 password bytes, the EPC length (2 bytes, high first), the EPC and
		// retry: 7 + epcLen bytes. A 12-byte EPC gives 19 bytes with retry at 18.
		cmd.SendData = new byte[7 + epcLen];
		System.arraycopy(tag.Password, 0, cmd.SendData, 0, 4);
		cmd.SendData[4] = (byte) (epcLen >> 8);
		cmd.SendData[5] = (byte) (epcLen & 0x00FF);
		System.arraycopy(tag.EPCData, 0, cmd.SendData, 6, epcLen);
		cmd.SendData[6 + epcLen] = tag.Retry;

		_ErrorCode = CommandCommunication2(cmd);
		// Same second-packet handling as WriteTagByEPC, but the packet is read at once, with no
		// pause.
		if (_ErrorCode == 0) {
            byte[] response =  cmd.ParserOnly(connector.ReadBytes());
            if(cmd.getCommandResponse() == BaseCammand.OpCodeType.OPCODE_HOST) {
            	if(response != null)
            		_ErrorCode = response[0];
            	else
                	_ErrorCode  = ErrorResponseTimeout;
            } 
			
		}
		return _ErrorCode;
	}

	/**
	 * Send a Host Mode - Lock Tag command, then wait for the host mode result.
	 *
	 * @param tag
	 *            Please refer to the description of <code>RfidLockTag</code>
	 * @return the error code of the operation
	 */
	public int LockTag(RfidLockTag tag) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x35;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;

		int epcLen = tag.EPCData.length;
		// Adds the bank and lock setting before retry, for 9 + epcLen bytes. A 12-byte EPC puts
		// the bank at 18, the lock setting at 19 and retry at 20.
		cmd.SendData = new byte[9 + epcLen];
		System.arraycopy(tag.Password, 0, cmd.SendData, 0, 4);
		cmd.SendData[4] = (byte) (epcLen >> 8);
		cmd.SendData[5] = (byte) (epcLen & 0x00FF);
		System.arraycopy(tag.EPCData, 0, cmd.SendData, 6, epcLen);
		cmd.SendData[6 + epcLen] = tag.MemoryBank;
		cmd.SendData[7 + epcLen] = tag.LockSetting;
		cmd.SendData[8 + epcLen] = tag.Retry;

		_ErrorCode = CommandCommunication2(cmd);
		// The second packet is handled as in KillTag, with no pause before the read.
		if (_ErrorCode == 0) {
            byte[] response =  cmd.ParserOnly(connector.ReadBytes());
            if(cmd.getCommandResponse() == BaseCammand.OpCodeType.OPCODE_HOST) {
            	if(response != null)
            		_ErrorCode = response[0];
            	else
                	_ErrorCode  = ErrorResponseTimeout;
            } 
			
		}
		return _ErrorCode;
	}

	/**
	 * Send a Host Mode - Inventory (EPC and TID) command.
	 *
	 * @param flag
	 *            the flag byte sent with the command
	 * @return the error code of the response
	 */
	public int InventoryBoth(int flag) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x36;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;

		// Like Inventory, this stores and returns only the code of the immediate reply.
		cmd.SendData = new byte[1];
		cmd.SendData[0] = (byte) flag;

		return _ErrorCode = CommandCommunication2(cmd);
	}

	/**
	 * Send a Host Mode - Read Tag by TID command.
	 *
	 * @param memory
	 *            Please refer to the description of <code>RfidReadTagMemory</code>
	 * @return the error code of the response
	 */
	public int ReadTagByTID(RfidReadTagMemory memory) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x37;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;

		int tidLen = memory.Identification.length;
		// Same layout as ReadTagByEPC with the TID as identification. The result is likewise
		// returned without being stored in _ErrorCode.
		cmd.SendData = new byte[12 + tidLen];
		System.arraycopy(memory.Password, 0, cmd.SendData, 0, 4);
		cmd.SendData[4] = (byte) (tidLen >> 8);
		cmd.SendData[5] = (byte) (tidLen & 0x00FF);
		System.arraycopy(memory.Identification, 0, cmd.SendData, 6, tidLen);
		cmd.SendData[6 + tidLen] = memory.MemoryBank;
		cmd.SendData[7 + tidLen] = (byte) (memory.StartingAddress >> 8);
		cmd.SendData[8 + tidLen] = (byte) (memory.StartingAddress & 0x00FF);
		cmd.SendData[9 + tidLen] = (byte) (memory.DataLength >> 8);
		cmd.SendData[10 + tidLen] = (byte) (memory.DataLength & 0x00FF);
		cmd.SendData[11 + tidLen] = memory.Retry;

		return CommandCommunication2(cmd);
	}

	/**
	 * Send a Host Mode - Write Tag by TID command, then wait for the host
	 * mode result.
	 *
	 * @param memory please refer to the description of <code>RfidWriteTagMemory</code>
	 * @return the error code of the operation
	 */
	public int WriteTagByTID(RfidWriteTagMemory memory) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x38;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;

		int idLen = memory.Identification.length;
		int modifyDataLen = memory.ModifyData.length;

		// Same layout and 300 ms second-packet read as WriteTagByEPC, but for command 0x38.
		cmd.SendData = new byte[12 + idLen + modifyDataLen];
		System.arraycopy(memory.Password, 0, cmd.SendData, 0, 4);
		cmd.SendData[4] = (byte) (idLen >> 8);
		cmd.SendData[5] = (byte) (idLen & 0x00FF);
		System.arraycopy(memory.Identification, 0, cmd.SendData, 6, idLen);
		cmd.SendData[6 + idLen] = memory.MemoryBank;
		cmd.SendData[7 + idLen] = (byte) (memory.StartingAddress >> 8);
		cmd.SendData[8 + idLen] = (byte) (memory.StartingAddress & 0x00FF);
		cmd.SendData[9 + idLen] = (byte) (modifyDataLen >> 8);
		cmd.SendData[10 + idLen] = (byte) (modifyDataLen & 0x00FF);
		System.arraycopy(memory.ModifyData, 0, cmd.SendData, 11 + idLen,
				modifyDataLen);
		cmd.SendData[11 + idLen + modifyDataLen] = memory.Retry;

		_ErrorCode = CommandCommunication2(cmd);
		if (_ErrorCode == 0) {			
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
            byte[] response =  cmd.ParserOnly(connector.ReadBytes());
            if(cmd.getCommandResponse() == BaseCammand.OpCodeType.OPCODE_HOST) {
            	if(response != null)
            		_ErrorCode = response[0];
            	else
                	_ErrorCode  = ErrorResponseTimeout;
            } 
			
		}
		return _ErrorCode;
	}

	/**
	 * Send a Host Mode - Block Write command, then wait for the host mode
	 * result.
	 *
	 * @param memory
	 *            Please refer to the description of <code>RfidWriteTagMemory</code>
	 * @return the error code of the operation
	 */
	public int BlockWrite(RfidWriteTagMemory memory) {
		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x39;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;

		int epcLen = memory.Identification.length;
		int modifyDataLen = memory.ModifyData.length;

		// Same payload layout as WriteTagByEPC. The second packet is read without the pause.
		cmd.SendData = new byte[12 + epcLen + modifyDataLen];
		System.arraycopy(memory.Password, 0, cmd.SendData, 0, 4);
		cmd.SendData[4] = (byte) (epcLen >> 8);
		cmd.SendData[5] = (byte) (epcLen & 0x00FF);
		System.arraycopy(memory.Identification, 0, cmd.SendData, 6, epcLen);
		cmd.SendData[6 + epcLen] = memory.MemoryBank;
		cmd.SendData[7 + epcLen] = (byte) (memory.StartingAddress >> 8);
		cmd.SendData[8 + epcLen] = (byte) (memory.StartingAddress & 0x00FF);
		cmd.SendData[9 + epcLen] = (byte) (modifyDataLen >> 8);
		cmd.SendData[10 + epcLen] = (byte) (modifyDataLen & 0x00FF);
		System.arraycopy(memory.ModifyData, 0, cmd.SendData, 11 + epcLen,
				modifyDataLen);
		cmd.SendData[11 + epcLen + modifyDataLen] = memory.Retry;

		_ErrorCode = CommandCommunication2(cmd);
		if (_ErrorCode == 0) {
            byte[] response =  cmd.ParserOnly(connector.ReadBytes());
            if(cmd.getCommandResponse() == BaseCammand.OpCodeType.OPCODE_HOST) {
            	if(response != null)
            		_ErrorCode = response[0];
            	else
                	_ErrorCode  = ErrorResponseTimeout;
            } 
			
		}
		return _ErrorCode;
	}

	/**
	 * Send a Host Mode - Block Erase command, then wait for the host mode
	 * result.
	 *
	 * @param memory
	 *            Please refer to the description of <code>RfidWriteTagMemory</code>
	 * @return the error code of the operation
	 */
	public int BlockErase(RfidWriteTagMemory memory) {

		cmd.OpcodeGroup = BaseCammand.RFIDCommand;
		cmd.OpcodeCommand = 0x3A;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.SendData = null;

		int epcLen = memory.Identification.length;
		int modifyDataLen = memory.ModifyData.length;

		// Same layout as BlockWrite: ModifyData is included in the payload and its length fills
		// the 2-byte length field. The second packet is read without a pause.
		cmd.SendData = new byte[12 + epcLen + modifyDataLen];
		System.arraycopy(memory.Password, 0, cmd.SendData, 0, 4);
		cmd.SendData[4] = (byte) (epcLen >> 8);
		cmd.SendData[5] = (byte) (epcLen & 0x00FF);
		System.arraycopy(memory.Identification, 0, cmd.SendData, 6, epcLen);
		cmd.SendData[6 + epcLen] = memory.MemoryBank;
		cmd.SendData[7 + epcLen] = (byte) (memory.StartingAddress >> 8);
		cmd.SendData[8 + epcLen] = (byte) (memory.StartingAddress & 0x00FF);
		cmd.SendData[9 + epcLen] = (byte) (modifyDataLen >> 8);
		cmd.SendData[10 + epcLen] = (byte) (modifyDataLen & 0x00FF);
		System.arraycopy(memory.ModifyData, 0, cmd.SendData, 11 + epcLen,
				modifyDataLen);
		cmd.SendData[11 + epcLen + modifyDataLen] = memory.Retry;

		_ErrorCode = CommandCommunication2(cmd);
		if (_ErrorCode == 0) {
            byte[] response =  cmd.ParserOnly(connector.ReadBytes());
            if(cmd.getCommandResponse() == BaseCammand.OpCodeType.OPCODE_HOST) {
            	if(response != null)
            		_ErrorCode = response[0];
            	else
                	_ErrorCode  = ErrorResponseTimeout;
            } 
			
		}
		return _ErrorCode;
	}

	/**
	 * 取得資料輸出格式。
	 * 
	 * @return 資料輸出格式
	 */
	public OutputDataFormat GetOutputDataFormat() {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x01;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x01;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Codes 0 to 2 map to PacketData, Hexadecimal and RawData. Other codes and a failed
			// exchange give PacketData.
			switch (rcv[0]) {
			case 0x00:
				return OutputDataFormat.PacketData;
			case 0x01:
				return OutputDataFormat.Hexadecimal;
			case 0x02:
				return OutputDataFormat.RawData;
			default:
				return OutputDataFormat.PacketData;
			}
		}

		return OutputDataFormat.PacketData;
	}

	/**
	 * 設定資料輸出格式。
	 * 
	 * @param dataFormat
	 *            資料輸出格式
	 */
	public void SetOutputDataFormat(OutputDataFormat dataFormat) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x01;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[1];
		// Uses the same three codes the getter decodes.
		switch (dataFormat) {
		case PacketData:
			cmd.SendData[0] = 0x00;
			break;
		case Hexadecimal:
			cmd.SendData[0] = 0x01;
			break;
		case RawData:
			cmd.SendData[0] = 0x02;
			break;
		}

		CommandCommunication(cmd);
	}

	/**
	 * 取得裝置的輸出資料順序。
	 * 
	 * @see eltalia.rfid.device1800.config.DeviceDataSequence
	 * @return 裝置的輸出資料順序設定
	 */
	public DeviceDataSequence GetOutputDataSequence() {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x02;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x03;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			DeviceDataSequence dds = new DeviceDataSequence();

			// Each of the three bytes maps 0 to 3 onto NotUsed, Count, Timestamp and Data. An
			// unknown code leaves that section unassigned by this method, and a failed exchange
			// returns a new DeviceDataSequence.
			switch (rcv[0]) {
			case 0x00:
				dds.section1 = DataSequenceSection.NotUsed;
				break;
			case 0x01:
				dds.section1 = DataSequenceSection.Count;
				break;
			case 0x02:
				dds.section1 = DataSequenceSection.Timestamp;
				break;
			case 0x03:
				dds.section1 = DataSequenceSection.Data;
				break;
			}

			switch (rcv[1]) {
			case 0x00:
				dds.section2 = DataSequenceSection.NotUsed;
				break;
			case 0x01:
				dds.section2 = DataSequenceSection.Count;
				break;
			case 0x02:
				dds.section2 = DataSequenceSection.Timestamp;
				break;
			case 0x03:
				dds.section2 = DataSequenceSection.Data;
				break;
			}

			switch (rcv[2]) {
			case 0x00:
				dds.section3 = DataSequenceSection.NotUsed;
				break;
			case 0x01:
				dds.section3 = DataSequenceSection.Count;
				break;
			case 0x02:
				dds.section3 = DataSequenceSection.Timestamp;
				break;
			case 0x03:
				dds.section3 = DataSequenceSection.Data;
				break;
			}

			return dds;
		}

		return new DeviceDataSequence();
	}

	/**
	 * 用來設定裝置的輸出資料順序。
	 * 
	 * @see eltalia.rfid.device1800.config.DeviceDataSequence
	 * @param dds
	 *            一個DeviceDataSequence物件
	 */
	public void SetOutputDataSequence(DeviceDataSequence dds) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x02;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[3];

		// Each section is encoded with the getter's codes; a null section makes its switch throw
		// NullPointerException.
		switch (dds.section1) {
		case NotUsed:
			cmd.SendData[0] = (byte) 0x00;
			break;
		case Count:
			cmd.SendData[0] = (byte) 0x01;
			break;
		case Timestamp:
			cmd.SendData[0] = (byte) 0x02;
			break;
		case Data:
			cmd.SendData[0] = (byte) 0x03;
			break;
		}

		switch (dds.section2) {
		case NotUsed:
			cmd.SendData[1] = (byte) 0x00;
			break;
		case Count:
			cmd.SendData[1] = (byte) 0x01;
			break;
		case Timestamp:
			cmd.SendData[1] = (byte) 0x02;
			break;
		case Data:
			cmd.SendData[1] = (byte) 0x03;
			break;
		}

		switch (dds.section3) {
		case NotUsed:
			cmd.SendData[2] = (byte) 0x00;
			break;
		case Count:
			cmd.SendData[2] = (byte) 0x01;
			break;
		case Timestamp:
			cmd.SendData[2] = (byte) 0x02;
			break;
		case Data:
			cmd.SendData[2] = (byte) 0x03;
			break;
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得計數器設定值。
	 * 
	 * @param setting
	 *            執行完此方法後，存有 pad 與 event 的計數設定值
	 */
	public void GetCounterSetting(OutputCounterSetting setting) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x03;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x02;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// Pad and Event are copied raw, in the order SetCounterSetting sends them; on failure
			// setting is left unchanged.
			setting.Pad = rcv[0];
			setting.Event = rcv[1];
		}
	}

	/**
	 * 設定計數器的設定值。
	 * 
	 * @param setting
	 *            包含 pad 與 event 的計數設定值
	 */
	public void SetCounterSetting(OutputCounterSetting setting) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x03;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[2];
		cmd.SendData[0] = setting.Pad;
		cmd.SendData[1] = setting.Event;

		this.CommandCommunication(cmd);
	}

	/**
	 * 重設資料計數器。
	 */
	public void ResetDataCounter() {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x04;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// No payload is sent; only the result code is recorded.
		this.CommandCommunication(cmd);
	}

	/**
	 * 取得時戳設定。
	 * 
	 * @return Timestamp 物件，包含時戳的設定值
	 */
	public Timestamp GetTimestampSetting() {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x05;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x0F;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);
		// Timestamp(7) is built before the reply is checked and is returned even on failure, so a
		// failed read gives its initial fields.
		Timestamp tmp = new Timestamp(7);

		if (rcv != null) {

			// The 15-byte reply holds seven field codes (0 to 6), six separator bytes (7 to 12),
			// the year-format flag (13) and the millisecond flag (14). Code 7 picks Second or
			// SecondWithMillisecond from byte 14, so every field with code 7 gets the same choice.
			// Codes above 7 leave that field unassigned.
			for (int i = 0; i < 7; i++) {
				switch (rcv[i]) {
				case 0x00:
					tmp.Field[i] = TimestampField.NotUsed;
					break;
				case 0x01:
					tmp.Field[i] = TimestampField.Year;
					break;
				case 0x02:
					tmp.Field[i] = TimestampField.Month;
					break;
				case 0x03:
					tmp.Field[i] = TimestampField.Day;
					break;
				case 0x04:
					tmp.Field[i] = TimestampField.DayOfWeek;
					break;
				case 0x05:
					tmp.Field[i] = TimestampField.Hour;
					break;
				case 0x06:
					tmp.Field[i] = TimestampField.Minute;
					break;
				case 0x07:
					if (rcv[14] == 0x00)
						tmp.Field[i] = TimestampField.Second;
					else
						tmp.Field[i] = TimestampField.SecondWithMillisecond;
				}
			}

			// Each separator byte is cast straight to char, so bytes above 0x7F become chars from
			// 0xFF80 upward rather than 0x80 to 0xFF.
			for (int i = 0; i < 6; i++)
				tmp.Separator[i] = (char) rcv[i + 7];

			// 0 : 2 digits ; 1 : 4 digits
			if (rcv[13] == 0x00)
				tmp.FormatOfYear = YearFormat.TwoDigits;
			else
				tmp.FormatOfYear = YearFormat.FourDigits;

		}

		return tmp;
	}

	/**
	 * 設定時戳設定。
	 * 
	 * @param timestamp
	 *            時戳的設定值
	 */
	public void SetTimestampSetting(Timestamp timestamp) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x05;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[15];
		// Byte 14 is set by whichever Second or SecondWithMillisecond field comes last in the
		// loop; with neither present it stays 0. Separators are narrowed from char to byte,
		// keeping only the low 8 bits, and byte 13 is 1 only for FourDigits.
		for (int i = 0; i < 7; i++) {
			switch (timestamp.Field[i]) {
			case NotUsed:
				cmd.SendData[i] = 0x00;
				break;
			case Year:
				cmd.SendData[i] = 0x01;
				break;
			case Month:
				cmd.SendData[i] = 0x02;
				break;
			case Day:
				cmd.SendData[i] = 0x03;
				break;
			case DayOfWeek:
				cmd.SendData[i] = 0x04;
				break;
			case Hour:
				cmd.SendData[i] = 0x05;
				break;
			case Minute:
				cmd.SendData[i] = 0x06;
				break;
			case Second:
				cmd.SendData[i] = 0x07;
				cmd.SendData[14] = 0x00;
				break;
			case SecondWithMillisecond:
				cmd.SendData[i] = 0x07;
				cmd.SendData[14] = 0x01;
				break;
			}
		}
		for (int i = 0; i < 6; i++)

			cmd.SendData[i + 7] = (byte) timestamp.Separator[i];

		if (timestamp.FormatOfYear == YearFormat.FourDigits)
			cmd.SendData[13] = 0x01;
		else
			cmd.SendData[13] = 0x00;

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得RFID 資料設定。
	 * 
	 * @return RFIDData物件，包含RFID 資料設定
	 */
	public RFIDData GetDataSetting() {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x06;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x0A;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);
		RFIDData rfidData = new RFIDData(5);

		if (rcv != null) {

			// The 10-byte reply holds five field codes (0 to 4) and four separator bytes (5 to 8);
			// byte 9 is not read. Codes 0 to 5 map to RFIDDataField values and others leave the
			// field unassigned. On failure the new RFIDData(5) is returned as built.
			for (int i = 0; i < 5; i++) {
				switch (rcv[i]) {
				case 0x00:
					rfidData.Field[i] = RFIDDataField.NotUsed;
					break;
				case 0x01:
					rfidData.Field[i] = RFIDDataField.CRC;
					break;
				case 0x02:
					rfidData.Field[i] = RFIDDataField.PC;
					break;
				case 0x03:
					rfidData.Field[i] = RFIDDataField.EPC;
					break;
				case 0x04:
					rfidData.Field[i] = RFIDDataField.MemoryData;
					break;
				case 0x05:
					rfidData.Field[i] = RFIDDataField.DataLength;
					break;
				}

			}

			for (int i = 0; i < 4; i++)

				rfidData.Separator[i] = (char) rcv[i + 5];

		}

		return rfidData;
	}

	/**
	 * 設定RFID 資料設定。
	 * 
	 * @param rfidData
	 *            RFIDData物件，用來設定RFID 資料用
	 */
	public void SetDataSetting(RFIDData rfidData) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x06;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;
		cmd.SendData = new byte[10];

		// Same layout as GetDataSetting, with byte 9 written as 0.
		for (int i = 0; i < 5; i++) {
			switch (rfidData.Field[i]) {
			case NotUsed:
				cmd.SendData[i] = 0x00;
				break;
			case CRC:
				cmd.SendData[i] = 0x01;
				break;
			case PC:
				cmd.SendData[i] = 0x02;
				break;
			case EPC:
				cmd.SendData[i] = 0x03;
				break;
			case MemoryData:
				cmd.SendData[i] = 0x04;
				break;
			case DataLength:
				cmd.SendData[i] = 0x05;
				break;
			}
		}

		for (int i = 0; i < 4; i++)

			cmd.SendData[i + 5] = (byte) rfidData.Separator[i];

		cmd.SendData[9] = 0x00;
		cmd.SendData = cmd.SendData;
		this.CommandCommunication(cmd);
	}

	/**
	 * 取得前置字串/後置字串。
	 * 
	 * @param ps
	 *            前置字串/後置字串的型態
	 * @return 所查詢的前置字串/後置字串
	 */
	public byte[] GetPrefixSuffixByteArray(PrefixSuffixType ps) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x02;
		cmd.CheckLength = 0x08;
		cmd.SendData = null;

		cmd.SendData = new byte[1];

		// Prefixes use command 0x07 and suffixes 0x08, and payload byte 1, 2 or 3 selects the data
		// counter, timestamp or RFID data. The other three prefix/suffix methods repeat this
		// mapping.
		switch (ps) {
		case Prefix_DataCounter:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 1;
			break;
		case Prefix_Timestamp:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 2;
			break;
		case Prefix_RFIDData:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 3;
			break;
		case Suffix_DataCounter:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 1;
			break;
		case Suffix_Timestamp:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 2;
			break;
		case Suffix_RFIDData:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 3;
			break;
		}

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// A one-byte reply of 0 means no string is set and returns null, as does a failed
			// exchange. Any other reply is returned as received.
			if (rcv.length == 1) {
				if (rcv[0] == 0)
					return null;
			}
			return rcv;
		}

		return null;
	}

	/**
	 * 取得前置字串/後置字串。
	 * 
	 * @param ps
	 *            前置字串/後置字串的型態
	 * @return 所查詢的前置字串/後置字串
	 */
	public String GetPrefixSuffix(PrefixSuffixType ps) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x02;
		cmd.CheckLength = 0x08;
		cmd.SendData = null;

		cmd.SendData = new byte[1];

		switch (ps) {
		case Prefix_DataCounter:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 1;
			break;
		case Prefix_Timestamp:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 2;
			break;
		case Prefix_RFIDData:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 3;
			break;
		case Suffix_DataCounter:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 1;
			break;
		case Suffix_Timestamp:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 2;
			break;
		case Suffix_RFIDData:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 3;
			break;
		}

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			if (rcv.length == 1) {
				if (rcv[0] == 0) {
					return null;
				}
			}
			// Same request and null cases as GetPrefixSuffixByteArray, with the bytes decoded as
			// ASCII.
			return EncodingUtils.getString(rcv, 0, rcv.length, "ASCII");

		}

		return null;
	}

	/**
	 * 設定前置字串/後置字串。
	 * 
	 * @param ps
	 *            前置字串/後置字串的型態
	 * @param setting
	 *            設定的前置字串/後置字串
	 */
	public void SetPrefixSuffixByteArray(PrefixSuffixType ps, byte[] setting) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// The payload is the selector byte followed by the setting bytes, so {0x41, 0x42} for
		// Suffix_Timestamp becomes 2, 0x41, 0x42. null sends the selector and a single 0 to clear
		// the string. An empty array sends the selector alone, unlike SetPrefixSuffix, which
		// treats an empty string like null.
		if (setting != null)
			cmd.SendData = new byte[setting.length + 1];
		else
			cmd.SendData = new byte[2];

		switch (ps) {
		case Prefix_DataCounter:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 1;
			break;
		case Prefix_Timestamp:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 2;
			break;
		case Prefix_RFIDData:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 3;
			break;
		case Suffix_DataCounter:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 1;
			break;
		case Suffix_Timestamp:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 2;
			break;
		case Suffix_RFIDData:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 3;
			break;
		}

		if (setting != null) {
			System.arraycopy(setting, 0, cmd.SendData, 1, setting.length);
		} else
			cmd.SendData[1] = 0;

		this.CommandCommunication(cmd);
	}

	/**
	 * 設定前置字串/後置字串。
	 * 
	 * @param ps
	 *            前置字串/後置字串的型態
	 * @param setting
	 *            設定的前置字串/後置字串
	 */
	public void SetPrefixSuffix(PrefixSuffixType ps, String setting) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		byte[] convert = null;
		short size = 2;
		// A null or empty string gets the 2-byte clearing payload. Otherwise getBytes() in the
		// platform default charset fills bytes 1 onward, so "AB" gives a 3-byte payload.
		if ((setting != null) && (setting.length() != 0)) {
			convert = setting.getBytes();
			size = (short) (convert.length + 1);
		}

		cmd.SendData = new byte[size];

		switch (ps) {
		case Prefix_DataCounter:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 1;
			break;
		case Prefix_Timestamp:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 2;
			break;
		case Prefix_RFIDData:
			cmd.OpcodeCommand = 0x07;
			cmd.SendData[0] = 3;
			break;
		case Suffix_DataCounter:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 1;
			break;
		case Suffix_Timestamp:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 2;
			break;
		case Suffix_RFIDData:
			cmd.OpcodeCommand = 0x08;
			cmd.SendData[0] = 3;
			break;
		}

		if ((setting != null) && (setting.length() != 0)) {

			System.arraycopy(convert, 0, cmd.SendData, 1, convert.length);
		} else
			cmd.SendData[1] = 0;

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得按鍵動作字串。
	 * 
	 * @param keyNum
	 *            按鍵索引
	 * @return 一個KeyActionString物件，包含在 keyNum 所找到的按鍵動作與字串。
	 */
	public KeyActionString GetKeyActionString(int keyNum) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x09;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x02;
		cmd.CheckLength = 0x0B;
		cmd.SendData = null;

		cmd.SendData = new byte[1];
		cmd.SendData[0] = (byte) keyNum;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			KeyActionString kas = new KeyActionString();

			// Byte 0 is the action code 0 to 8, and the rest is the text, decoded as ASCII. trim()
			// drops leading and trailing characters up to space, such as the 0x0D the setter
			// appends. An unknown action code leaves kas.action unassigned, and a failed exchange
			// returns a new KeyActionString.
			switch (rcv[0]) {
			case 0:
				kas.action = KeyAction.None;
				break;
			case 1:
				kas.action = KeyAction.TriggerDown;
				break;
			case 2:
				kas.action = KeyAction.TriggerUp;
				break;
			case 3:
				kas.action = KeyAction.F1Down;
				break;
			case 4:
				kas.action = KeyAction.F1Up;
				break;
			case 5:
				kas.action = KeyAction.F2Down;
				break;
			case 6:
				kas.action = KeyAction.F2Up;
				break;
			case 7:
				kas.action = KeyAction.TriggerF1Down;
				break;
			case 8:
				kas.action = KeyAction.TriggerF2Down;
				break;
			}

			byte[] temp = new byte[rcv.length - 1];
			System.arraycopy(rcv, 1, temp, 0, temp.length);

			kas.text = EncodingUtils.getString(temp, 0, temp.length, "ASCII").trim();

			return kas;
		}

		return new KeyActionString();
	}

	/**
	 * 設定按鍵動作字串。
	 * 
	 * @param keyNum
	 *            按鍵索引
	 * @param kas
	 *            一個KeyActionString物件，用來定義要在 keyNum 設定的按鍵動作與字串
	 */
	public void SetKeyActionString(int keyNum , KeyActionString kas) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x09;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		// With text, the payload is key number, action code, text bytes and a closing 0x0D, so
		// "AB" gives 5 bytes. Null or empty text gives key number, action and a 0 byte. The action
		// byte is filled after the array is sized, and a null action makes the switch throw
		// NullPointerException.
		if ((kas.text != null) && (kas.text.length() != 0)) {
			byte[] text = kas.text.getBytes();

			cmd.SendData = new byte[3 + text.length];
			cmd.SendData[0] = (byte) keyNum;
			cmd.SendData[cmd.SendData.length - 1] = (byte) 0x0D; // Carriage return at the end

			System.arraycopy(text, 0, cmd.SendData, 2, text.length);
		} else {
			cmd.SendData = new byte[3];
			cmd.SendData[0] = (byte) keyNum;
			cmd.SendData[2] = (byte) 0x00;
		}

		switch (kas.action) {
		case None:
			cmd.SendData[1] = 0;
			break;
		case TriggerDown:
			cmd.SendData[1] = 1;
			break;
		case TriggerUp:
			cmd.SendData[1] = 2;
			break;
		case F1Down:
			cmd.SendData[1] = 3;
			break;
		case F1Up:
			cmd.SendData[1] = 4;
			break;
		case F2Down:
			cmd.SendData[1] = 5;
			break;
		case F2Up:
			cmd.SendData[1] = 6;
			break;
		case TriggerF1Down:
			cmd.SendData[1] = 7;
			break;
		case TriggerF2Down:
			cmd.SendData[1] = 8;
			break;
		}

		this.CommandCommunication(cmd);
	}

	/**
	 * 取得資料輸出裝置。
	 * 
	 * @return 資料輸出裝置
	 */
	public DataPortal GetDataPortal() {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x0A;
		cmd.OpcodeAction = BaseCammand.ACTION_GET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x01;
		cmd.SendData = null;

		byte[] rcv = CommandCommunication(cmd);

		if (rcv != null) {
			// 0 means Bluetooth and any other byte means USB. A failed exchange also gives
			// Bluetooth.
			if (rcv[0] == 0x00)
				return DataPortal.Bluetooth;
			else
				return DataPortal.USB;
		}
		return DataPortal.Bluetooth;
	}

	/**
	 * 設定資料輸出裝置。
	 * 
	 * @param dataPortal
	 *            資料輸出裝置
	 */
	public void SetDataPortal(DataPortal dataPortal) {
		cmd.OpcodeGroup = BaseCammand.OutputCommand;
		cmd.OpcodeCommand = 0x0A;
		cmd.OpcodeAction = BaseCammand.ACTION_SET;
		cmd.CheckType = 0x01;
		cmd.CheckLength = 0x00;
		cmd.SendData = null;

		cmd.SendData = new byte[1];
		// Any portal other than Bluetooth is sent as 1.
		if (dataPortal == DataPortal.Bluetooth)
			cmd.SendData[0] = 0x00;
		else
			cmd.SendData[0] = 0x01;

		this.CommandCommunication(cmd);
	}

	/**
	 * 載入原始預設設定值。
	 */
	public void LoadFactorySettings() {
		// No reply is read and GetLastError is not updated.
		System_ReadSettingTable(SettingCondition.LOAD_FACTORY_DEFAULT);
	}

	/**
	 * 載入用戶定義的設定值。
	 */
	public void LoadUserSettings() {
		// As with LoadFactorySettings, the packet is only written and _ErrorCode keeps its earlier
		// value.
		System_ReadSettingTable(SettingCondition.LOAD_USER_DEFAULT);
	}

	/**
	 * 儲存用戶定義的設定值。
	 */
	public void SaveUserSettings() {
		// Unlike the two loads, this waits for a reply and records its code.
		System_ReadSettingTable(SettingCondition.SAVE_USER_DEFAULT);
	}

	/**
	 * Gets the error number of the last error.
	 * 
	 * @return 一個整數代表錯誤碼
	 */
	public int GetLastError() {
		// Returns the value left by the most recent method that assigns _ErrorCode;
		// GetErrorMessage turns it into text.
		return _ErrorCode;
	}

}
