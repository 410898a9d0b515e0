/*
 * Exposes an RFID reader's settings as typed getters and setters: device time, power saving,
 * notifications, operating mode, Bluetooth and USB interfaces, scanning, EPC filtering and output
 * formats. Each call goes through a PacketCommandSet built over the Connector passed to the
 * constructor. Most methods hold the instance lock while they issue one or more device commands,
 * and after each command they read the last error code, log it in hex and throw
 * ConfiguratorException with the matching message when it is nonzero. Setters that change one
 * field of a larger device structure first read that structure, change the field and write it
 * back, so the other fields keep their device values. EPC filters are converted between the
 * user-level EPCFilter and raw hex patterns with bit offsets, using a per-instance table of EPC
 * descriptors that the constructor fills.
 */
package eltalia.rfid.device1800.config;

import android.text.format.Time;

import java.math.BigInteger;
import java.util.Hashtable;

public class Configurator {
	/**<b>Configurator Constructor</b>
	 * <p>One needs to get Connector from DeviceConnection class first then use Connector to initialize Configurator.</p>
	 * <p>With Configurator can set device according to user's demand. </p>
	 * @param mConnector Connector
	 * @throws @exception {@link ConfiguratorException}
	 */
	public Configurator(Connector mConnector )throws ConfiguratorException {		
		if (mConnector == null) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x201A");
			throw new ConfiguratorException(
					_commandSet.GetErrorMessage(8218));
		}
		else if (mConnector.IsConnected() == false) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x201B");
			throw new ConfiguratorException(
					_commandSet.GetErrorMessage(8219));
		}		
		// The connector is kept and a new PacketCommandSet is built on it. Every later method
		// sends its commands through _commandSet, so the object can talk to the device only from
		// this point on.
		_connector = mConnector;
		// EPCCoding.Initial() runs before any EPCCoding partition table is referenced in the
		// entries below.
		EPCCoding.Initial();
		_commandSet = null;
		_commandSet = new PacketCommandSet(mConnector);
		
		// Each EPCBase entry stores its own key as its encoding, along with the largest filter
		// value, a partition table and the bit where part 1 starts. GetEPCFilter and SetEPCFilter
		// look up the filter's Encoding here. Every entry that has a table uses a maximum of 7, so
		// its filter value fits in 3 bits (binary 111), and a part-1 start bit of 14.
		EPC epc;
		
		epc = new EPC(48, 7, EPCCoding.SGTIN_PartitionTable , 14);
		EPCBase.put(48, epc);
		
		// Keys 48 and 54 share the SGTIN table. Likewise 50 and 57 share SGLN, 51 and 55 share
		// GRAI, and 44 and 58 share GDTI, so each pair computes identical bit and digit widths in
		// the EPC lookups.
		epc = new EPC(54, 7, EPCCoding.SGTIN_PartitionTable , 14);
		EPCBase.put(54, epc);
		
		epc = new EPC(49, 7, EPCCoding.SSCC_PartitionTable , 14);
		EPCBase.put(49, epc);
		
		epc = new EPC(50, 7, EPCCoding.SGLN_PartitionTable , 14);
		EPCBase.put(50, epc);
		
		epc = new EPC(57, 7, EPCCoding.SGLN_PartitionTable , 14);
		EPCBase.put(57, epc);
		
		epc = new EPC(51, 7, EPCCoding.GRAI_PartitionTable , 14);
		EPCBase.put(51, epc);
		
		epc = new EPC(55, 7, EPCCoding.GRAI_PartitionTable , 14);
		EPCBase.put(55, epc);
		
		// The two GIAI keys use different partition tables, so their part-2 bit and digit widths
		// come from different rows.
		epc = new EPC(52, 7, EPCCoding.GIAI96_PartitionTable , 14);
		EPCBase.put(52, epc);
		
		epc = new EPC(56, 7, EPCCoding.GIAI202_PartitionTable , 14);
		EPCBase.put(56, epc);
		
		epc = new EPC(45, 7, EPCCoding.GSRN_PartitionTable , 14);
		EPCBase.put(45, epc);
		
		epc = new EPC(44, 7, EPCCoding.GDTI_PartitionTable , 14);
		EPCBase.put(44, epc);
		
		epc = new EPC(58, 7, EPCCoding.GDTI_PartitionTable , 14);
		EPCBase.put(58, epc);
		
		// Key 53 has no table, so Part2MinLength and Part2MaxLength return -1 and PartTotalBits
		// returns 0 for it. Its maximum of -1 makes every filter value fail the range test, and
		// SetEPCFilter also refuses FilterValue for it explicitly before that test. Its part 1 is
		// placed from bit 8 instead of 14.
		epc = new EPC(53, -1, null, 8);
		EPCBase.put(53, epc);
		
		// Key 47 has no table, allows filter values 0 to 15 (4 bits) and starts part 1 at bit 12.
		// Its part 1 is handled as five characters encoded one per byte, not as digits.
		epc = new EPC(47, 15, null, 12);
		EPCBase.put(47, epc);
		
		// Key 59 has no table, allows filter values 0 to 63 (6 bits) and keeps the common part-1
		// start bit of 14. Its part-1 and part-2 values are handled as 6-bit characters.
		epc = new EPC(59, 63, null, 14);
		EPCBase.put(59, epc);		
	}
	
	/** This method gets the version of the Configurator
	 * @return Configurator version
	 */
	public String GetVersion() {
		// Returns a fixed string; nothing is read from the device.
		return "1.0.0";
	}
	
	/**
	 * Stores the path that every Logger.WriteToLogFile call in this class writes to. It is also
	 * passed on to the command set when one exists, so both write to the same file. Until this is
	 * called, the path handed to Logger is null.
	 */
	public void SetLogPath(String logFullPath) {
		_logfile = logFullPath;
		if (_commandSet != null)
			_commandSet.SetLogPath(logFullPath);
	}
	
	/** This method is designed to get device core information
	 * @return device information
	 * @throws @exception {@link ConfiguratorException}
	 */
	public DeviceInfo GetDeviceInfo()throws ConfiguratorException {
		// Locks this instance so that a command and the GetLastError read that follows it cannot
		// interleave with another thread's command on the same command set. Every device method
		// below uses the same lock, so their multi-step read-modify-write sequences also run one
		// at a time.
		synchronized(this) {
			DeviceInfo deviceInfo = _commandSet.GetDeviceInfo();
			// The command set reports failure through a last-error code rather than by throwing.
			// The code must be read right after the call, before any other command replaces it.
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetDeviceInfo] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			// This line runs only after a zero error code, so the model and versions are logged
			// only when the read succeeded.
			Logger.WriteToLogFile(_logfile, String.format("Model = %s, Kernel = %s, User = %s", deviceInfo.Model, deviceInfo.KernelVersion, deviceInfo.UserVersion));
			return deviceInfo;
		}
	}
	
	/** This method is designed to get device system time
	 * @return DeviceTime
	 * @throws @exception {@link ConfiguratorException}
	 */
	public Time GetDeviceTime()throws ConfiguratorException {
		synchronized(this) {
			Time systemTime = _commandSet.GetDeviceTime();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetDeviceTime] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			// Logs the device time as day-month-year/hours:minutes:seconds using
			// android.text.format.Time.format.
			Logger.WriteToLogFile(_logfile, String.format("System time = %s", systemTime.format("%d-%m-%Y/%H:%M:%S")));
			return systemTime;
		}
	}
	
	/** This method is designed to set device system time
	 * @param systemTime System time
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetDeviceTime(Time systemTime)throws ConfiguratorException {
		synchronized(this) {
			// The Time is forwarded as given; this method does no range checking of its own.
			_commandSet.SetDeviceTime(systemTime);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetDeviceTime] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	
	/** This method is designed to set power management
	 * <p>Standby and Shutdown values range from 0 to 254.</p>
	 * @param setting DevicePowerSaving
	 * @throws @exception {@link Exception}
	 */
	public void SetDevicePowerSavingState(DevicePowerSaving setting)throws Exception {
		synchronized(this) {
			// Both values are checked before either one is sent, so an out-of-range Shutdown does
			// not leave a new Standby on the device. The logged hex code and the decimal passed to
			// GetErrorMessage are the same number: 0x2001 is 8193. Both 0 and 254 are accepted.
			if (setting.Standby < 0 || setting.Standby > 254) {				
				Logger.WriteToLogFile(_logfile, "Error code = 0x2001");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8193));
			}
			
			// 0x2002 is 8194, the same convention as the Standby check.
			if (setting.Shutdown < 0 || setting.Shutdown > 254) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2002");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8194));
			}
			
			// Standby and Shutdown are sent as two separate commands. If the Shutdown write fails,
			// the Standby value already written stays on the device and the exception reports only
			// the second failure.
			_commandSet.SetPMSetting(PMSetting.Standby, setting.Standby);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetPMSetting] Standby Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			_commandSet.SetPMSetting(PMSetting.Shutdown, setting.Shutdown);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetPMSetting] Shutdown Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}

	/** This method is designed to get state of power management
	 * @return DevicePowerSaving
	 * @throws @exception {@link ConfiguratorException}
	 */
	public DevicePowerSaving GetDevicePowerSavingState()throws ConfiguratorException {
		synchronized(this) {
			DevicePowerSaving resultSetting = new DevicePowerSaving();
			// Two separate reads fill the result. A failure on the second read throws, and the
			// Standby value already read is discarded with the unreturned object.
			resultSetting.Standby = _commandSet.GetPMSetting(PMSetting.Standby);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetPMSetting] Standby Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			resultSetting.Shutdown = _commandSet.GetPMSetting(PMSetting.Shutdown);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetPMSetting] Shutdown Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			return resultSetting;
		}
	}

	/** This method is designed to enable or disable command Beep
	 * @param SoundEnabled
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void EnableCommandBeep(boolean SoundEnabled)throws ConfiguratorException {
		synchronized(this) {
			SystemBeeper sysBeeper = new SystemBeeper();
			// The whole beeper structure is read first, so that writing it back changes only
			// CommandBeeping. Volume, the low-voltage alarm, the good-read beep flag and the
			// multi-tag list-full flag keep their device values.
			_commandSet.GetBeeperSetting(sysBeeper);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBeeperSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// The device stores the flag as 1 or 0. The getters in this class treat any nonzero
			// byte as on.
			if (SoundEnabled)
				sysBeeper.CommandBeeping = 1;
			else
				sysBeeper.CommandBeeping = 0;
			
			_commandSet.SetBeeperSetting(sysBeeper);
			errorCode = _commandSet.GetLastError();			
			Logger.WriteToLogFile(_logfile, String.format("[GetBeeperSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to get battery rest power
	 * @return DeviceVoltageInfo
	 * @throws @exception {@link ConfiguratorException}
	 */
	public DeviceVoltageInfo GetBatteryLifePercent()throws ConfiguratorException {
		synchronized(this) {
			DeviceVoltageInfo systemVoltageInfo = new DeviceVoltageInfo();
			// The command set fills systemVoltageInfo in place, and the same object is returned
			// once the error code is zero.
			_commandSet.GetSystemVoltage(systemVoltageInfo);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBeeperSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			return systemVoltageInfo;
		}
	}
	
	/** This method is designed to get information on System Beeper, LED, Vibrator, Good Read Beeping
	 * @return DeviceNotification
	 * @throws @exception {@link ConfiguratorException}
	 */
	public DeviceNotification GetDeviceNotificationState()throws ConfiguratorException {
		synchronized(this) {
			// Builds one DeviceNotification from four separate device structures: indicator,
			// vibrator, good-read beeping and system beeper, read in that order. The first nonzero
			// error stops the sequence and nothing partial is returned.
			DeviceNotification notifyInfo = new DeviceNotification();
			GoodReadIndicator indicator = new GoodReadIndicator();
			_commandSet.GetGoodReadIndicator(indicator);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetGoodReadIndicator] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// Any nonzero Enable byte counts as enabled, not just the 1 that
			// SetDeviceNotificationState writes.
			if (indicator.Enable == 0)
				notifyInfo.LEDEnabled = false;
			else
				notifyInfo.LEDEnabled =  true;
			// The setter stores durations 0x01 to 0xFE through a (byte) cast, which turns 0xFE
			// (254) into -2. The raw byte therefore passes through Utility.unsignedToBytes before
			// it reaches the int field.
			notifyInfo.LEDDuration =  Utility.unsignedToBytes(indicator.Duration);

			GoodReadVibrator vibrator = new GoodReadVibrator();
			_commandSet.GetGoodReadVibrator(vibrator);
			Logger.WriteToLogFile(_logfile, String.format("[GetGoodReadVibrator] Error code = %x", errorCode));
			errorCode = _commandSet.GetLastError();
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			if (vibrator.Enable == 0)
				notifyInfo.VibratorEnabled = false;
			else
				notifyInfo.VibratorEnabled = true;
			notifyInfo.VibratorDuration =   Utility.unsignedToBytes(vibrator.Duration);
		
			GoodReadBeeping beeping = new GoodReadBeeping();
			_commandSet.GetGoodReadBeeping(beeping);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetGoodReadBeeping] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			// Frequency and duration come back as raw codes and are mapped to enum constants by
			// valueOf(int). SetDeviceNotificationState writes getValue() back into the same bytes.
			notifyInfo.GoodReadBeeperFrequency = BeepFrequency.valueOf(beeping.Frequency);
			notifyInfo.GoodReadBeeperDuration = BeepDuration.valueOf(beeping.Duration);

			SystemBeeper beeper = new SystemBeeper();
			_commandSet.GetBeeperSetting(beeper);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBeeperSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			if (beeper.LowVoltageAlarm == 0)
				notifyInfo.LowBatteryAlertEnabled = false;
			else
				notifyInfo.LowBatteryAlertEnabled = true;
			// Volume comes from the system beeper structure, not from the good-read beeping one.
			// The good-read beep enable flag also lives in the system beeper structure.
			notifyInfo.SystemBeeperVolume = BeepVolume.valueOf(beeper.Volume);
			if (beeper.GoodReadBeepEnable == 0)
				notifyInfo.GoodReadBeeperEnabled = false;
			else
				notifyInfo.GoodReadBeeperEnabled = true;
			return notifyInfo;
		}
	}
	
	
	/** This method is designed to set status of {@link DeviceNotification device notification} state
	 * @param notifyInfo DeviceNotification
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetDeviceNotificationState(DeviceNotification notifyInfo)throws ConfiguratorException {
		synchronized(this) {
			//LED_Duration = Range 0x01～0xFE
			if (notifyInfo.LEDDuration < 0x01 || notifyInfo.LEDDuration > 0xFE) {
				// 0x2013 is 8211. Nothing has been sent to the device yet, so a rejected LED
				// duration leaves every notification setting unchanged.
				Logger.WriteToLogFile(_logfile, "Error code = 0x2013");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8211));
			}
				
			//Vibrator_Duration = Range 0x01～0xFE
			if (notifyInfo.VibratorDuration < 0x01 || notifyInfo.VibratorDuration > 0xFE) {
				// 0x2014 is 8212. Both duration checks run before the first write.
				Logger.WriteToLogFile(_logfile, "Error code = 0x2014");
				throw new ConfiguratorException(_commandSet.GetErrorMessage(8212));
			}

			// The indicator, vibrator and good-read beeping structures are built from scratch,
			// because notifyInfo supplies every field they carry. They are written in that order,
			// and a failure leaves the earlier writes in place.
			GoodReadIndicator indicator = new GoodReadIndicator();
			if (notifyInfo.LEDEnabled == false)
				indicator.Enable = 0;
			else
				indicator.Enable = 1;
			// The (byte) cast keeps the low 8 bits. After the range check, only 1 to 254 reach it,
			// and values above 127 become negative bytes that the getter converts back.
			indicator.Duration = (byte) notifyInfo.LEDDuration;
			_commandSet.SetGoodReadIndicator(indicator);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetGoodReadIndicator] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			GoodReadVibrator vibrator = new GoodReadVibrator();
			if (notifyInfo.VibratorEnabled == false)
				vibrator.Enable = 0;
			else
				vibrator.Enable = 1;
			vibrator.Duration =  (byte) notifyInfo.VibratorDuration;
			_commandSet.SetGoodReadVibrator(vibrator);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetGoodReadVibrator] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		
			GoodReadBeeping beeping = new GoodReadBeeping();
			// Enum codes are narrowed to bytes with getValue(). GetDeviceNotificationState maps
			// them back with valueOf.
			beeping.Duration = (byte) notifyInfo.GoodReadBeeperDuration.getValue();
			beeping.Frequency =  (byte) notifyInfo.GoodReadBeeperFrequency.getValue();
			_commandSet.SetGoodReadBeeping(beeping);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetGoodReadBeeping] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		
			// The system beeper is read first, because only LowVoltageAlarm, GoodReadBeepEnable
			// and Volume come from notifyInfo. CommandBeeping and MultiTagLstFullBeep are written
			// back with their device values.
			SystemBeeper beeper = new SystemBeeper();
			_commandSet.GetBeeperSetting(beeper);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBeeperSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			if (notifyInfo.LowBatteryAlertEnabled == false)
				beeper.LowVoltageAlarm = 0;
			else
				beeper.LowVoltageAlarm = 1;
			if (notifyInfo.GoodReadBeeperEnabled == false)
				beeper.GoodReadBeepEnable =  0;
			else
				beeper.GoodReadBeepEnable = 1;
			
			beeper.Volume= (byte) notifyInfo.SystemBeeperVolume.getValue();
			_commandSet.SetBeeperSetting(beeper);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBeeperSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to get current working mode
	 * <p>Will return one of Memory and Online mode.</p>
	 * @return result OperatingMode
	 * @throws @exception {@link ConfiguratorException}
	 */
	public OperatingMode GetDeviceOperatingMode()throws ConfiguratorException {
		synchronized(this) {
			SystemMemoryScanner scannerSetting = new SystemMemoryScanner();
			_commandSet.GetSystemMemoryScanner(scannerSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetDeviceOperatingMode] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
	
			// An Enable value of exactly 1 means Memory. Zero and any other value are reported as
			// Online.
			if (scannerSetting.Enable == 1)
				return OperatingMode.Memory;
			else
				return OperatingMode.Online;
		}
	}
	
	/** This method is designed to set current working mode
	 * <p>Will set working mode of either Memory and Online mode.</p>
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetDeviceOperatingMode(OperatingMode currentMode)throws ConfiguratorException {
		synchronized(this) {
			SystemMemoryScanner scannerSetting = new SystemMemoryScanner();
			// Reads the memory-scanner structure so that Delay and the other fields are written
			// back unchanged. Only Enable is rewritten.
			_commandSet.GetSystemMemoryScanner(scannerSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetSystemMemoryScanner] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			if (currentMode == OperatingMode.Memory)
				scannerSetting.Enable = 1;
			else
				scannerSetting.Enable = 0;

			// The first argument selects what SetSystemMemoryScanner does with the structure. This
			// method uses 1, SetMemoryModeDelay uses 4 on the same structure, and
			// ClearDeviceMemoryData uses 2 with no structure, so these numbers are not
			// interchangeable.
			_commandSet.SetSystemMemoryScanner(1, scannerSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetSystemMemoryScanner] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is to check if online delay is enabled
	 * @return true or false
	 * <p>If returned true, means function is enabled, otherwise, it is not enabled.</p>
	 * @throws @exception {@link ConfiguratorException}
	 */
	public boolean IsOnlineModeDelayEnabled()throws ConfiguratorException {
		synchronized(this) {
			SystemTransmission transmissionSetting = new SystemTransmission();
			_commandSet.GetTransmissionBuffer(transmissionSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetTransmissionBuffer] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// Any nonzero TransmissionEnable byte counts as enabled.
			if (transmissionSetting.TransmissionEnable == 0)
				return false;
			else
				return true;
		}
	}
	
	/** This method is designed to enable or disable online mode delay
	 * @param enable true or false
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void EnableOnlineModeDelay(boolean enable)throws ConfiguratorException {
		synchronized(this) {
			SystemTransmission transmissionSetting = new SystemTransmission();
			// This is a read-modify-write. The TransmissionTime read here is written back
			// unchanged, so toggling the flag keeps the configured online delay.
			_commandSet.GetTransmissionBuffer(transmissionSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetTransmissionBuffer] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			if (enable)
				transmissionSetting.TransmissionEnable = 1;
			else
				transmissionSetting.TransmissionEnable = 0;

			_commandSet.SetTransmissionBuffer(transmissionSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetTransmissionBuffer] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to get online mode delay information
	 * @return TransmissionDelay
	 * @throws @exception {@link ConfiguratorException}
	 */
	public TransmissionDelay GetOnlineModeDelay()throws ConfiguratorException {
		synchronized(this) {
			SystemTransmission transmissionSetting = new SystemTransmission();
			_commandSet.GetTransmissionBuffer(transmissionSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetTransmissionBuffer] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// The raw TransmissionTime byte is mapped to a constant by TransmissionDelay.valueOf.
			// SetOnlineModeDelay writes getValue() back into the same byte.
			return TransmissionDelay.valueOf(transmissionSetting.TransmissionTime);
		}
	}
	
	/** This method is designed to set online mode delay information
	 * @param delayTime TransmissionDelay
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetOnlineModeDelay(TransmissionDelay delayTime)throws ConfiguratorException {
		synchronized(this) {
			SystemTransmission transmissionSetting = new SystemTransmission();
			_commandSet.GetTransmissionBuffer(transmissionSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetTransmissionBuffer] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// Only TransmissionTime changes. TransmissionEnable keeps its device value, so setting
			// a delay does not by itself enable the delay.
			transmissionSetting.TransmissionTime = (byte) delayTime.getValue();
			
			_commandSet.SetTransmissionBuffer(transmissionSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetTransmissionBuffer] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to get memory mode delay information
	 * @return TransmissionDelay
	 * @throws @exception {@link ConfiguratorException}
	 */
	public TransmissionDelay GetMemoryModeDelay()throws ConfiguratorException {
		synchronized(this) {
			SystemMemoryScanner m_pScannerSetting = new SystemMemoryScanner();
			_commandSet.GetSystemMemoryScanner(m_pScannerSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetSystemMemoryScanner] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// Online and memory modes share the TransmissionDelay type but are stored in different
			// places. The online delay is TransmissionTime in the transmission buffer; the memory
			// delay is Delay in the memory-scanner structure read here.
			return TransmissionDelay.valueOf(m_pScannerSetting.Delay);
		}
	}
	
	/** This method is designed to set memory mode delay information
	 * @param delayTime TransmissionDelay
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetMemoryModeDelay(TransmissionDelay delayTime)throws ConfiguratorException {
		synchronized(this) {
			SystemMemoryScanner m_pScannerSetting = new SystemMemoryScanner();
			_commandSet.GetSystemMemoryScanner(m_pScannerSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetSystemMemoryScanner] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			m_pScannerSetting.Delay = (byte) delayTime.getValue();

			// Uses selector 4, where SetDeviceOperatingMode uses 1 on the same structure. Either
			// way the structure is fully populated from the read just above, so Enable keeps its
			// device value.
			_commandSet.SetSystemMemoryScanner(4, m_pScannerSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetSystemMemoryScanner] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is to load factory default settings
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void LoadFactoryDefaultSettings()throws ConfiguratorException {
		synchronized(this) {
			// A single argument-less command. Any settings objects obtained earlier from the
			// getters may no longer match the device afterwards, so callers should read them
			// again.
			_commandSet.LoadFactorySettings();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[LoadFactorySettings] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}

	/** This method is designed to load user default settings
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void LoadUserSettings()throws ConfiguratorException {
		synchronized(this) {
			_commandSet.LoadUserSettings();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[LoadUserSettings] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to save user default settings
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SaveUserSettings()throws ConfiguratorException {
		synchronized(this) {
			_commandSet.SaveUserSettings();			
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SaveUserSettings] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to set firmware update interface
	 * @param fwUpdateMode FirmwareUpdateInterface
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetFirmwareUpdateInterface(FirmwareUpdateInterface fwUpdateMode)throws ConfiguratorException {
		synchronized(this) {
			_commandSet.SetFirmwareUpdateInterface(fwUpdateMode);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetFirmwareUpdateInterface] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to shutdown device
	 * <p>Will shutdown device.</p>
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void ShutdownDevice()throws ConfiguratorException {
		synchronized(this) {
			_commandSet.ShutdownDevice();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[ShutdownDevice] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}

	/** This method is designed to check if bluetooth power saving enabled
	 * @return true or false
	 * @throws @exception {@link ConfiguratorException}
	 */
	public boolean IsBluetoothPowerSavingEnabled()throws ConfiguratorException {
		synchronized(this) {
			InterfaceBTSetting setting = new InterfaceBTSetting();
			// SniffMode in the shared Bluetooth settings structure backs the power-saving flag.
			// Any nonzero value reads as enabled.
			_commandSet.GetBTSetting(setting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			if (setting.SniffMode == 0)
				return false;
			else
				return true;
		}
	}
	
	/** This method is to enable bluetooth power saving
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void EnableBluetoothPowerSaving(boolean isEnabled)throws ConfiguratorException {
		synchronized(this) {
			InterfaceBTSetting setting = new InterfaceBTSetting();
			// Read-modify-write on InterfaceBTSetting: only SniffMode changes. Discoverable,
			// Authentication and SPPMode are written back as read, so this call does not disturb
			// the SPP or HID connection settings.
			_commandSet.GetBTSetting(setting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			if (isEnabled == false)
				setting.SniffMode = 0;
			else
				setting.SniffMode = 1;
			
			_commandSet.SetBTSetting(setting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
		}
	}
	
	/** This method is designed to check if bluetooth secure simple pairing is enabled 
	 * @return true or false
	 * @throws @exception {@link ConfiguratorException}
	 */
	public boolean IsBluetoothSecureSimplePairingEnabled()throws ConfiguratorException {
		synchronized(this) {			
			InterfaceBTSetting setting = new InterfaceBTSetting();
			_commandSet.GetBTSetting(setting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// SPPMode in the same Bluetooth settings structure backs the secure simple pairing
			// flag. Any nonzero value reads as enabled.
			if (setting.SPPMode == 0)
				return false;
			else
				return true;
		}
	}

	/** This method is designed to enable  bluetooth secure simple pairing
	 * @param isEnabled true or false
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void EnableBluetoothSecureSimplePairing(boolean isEnabled)throws ConfiguratorException {
		synchronized(this) {
			InterfaceBTSetting setting = new InterfaceBTSetting();
			// As with power saving, the full structure is read so that only SPPMode changes when
			// it is written back.
			_commandSet.GetBTSetting(setting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			if (isEnabled == false)
				setting.SPPMode = 0;
			else
				setting.SPPMode = 1;
			
			_commandSet.SetBTSetting(setting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to obtain bluetooth interface type
	 * @return type of BluetoothInterface
	 * @throws @exception {@link ConfiguratorException}
	 */
	public BluetoothInterface GetBluetoothInterfaceType()throws ConfiguratorException {
		synchronized(this) {
			// The interface type is returned as the enum the command set produces.
			// SetBluetoothInterfaceType and both connection-interface setters write the same
			// setting.
			BluetoothInterface interfaceType = _commandSet.GetBluetoothInterfaceType();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBluetoothInterfaceType] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			return interfaceType;
		}
	}


	/** This method is designed to set bluetooth interface type
	 * <p>BT3610 cannot be set.</p>
	 * @param type BluetoothInterface
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetBluetoothInterfaceType(BluetoothInterface type)throws ConfiguratorException {
		synchronized(this) {
			// BT3610 is rejected before any command is sent, and 0x2003 is 8195. The getter can
			// still return BT3610 when the device reports it.
			if (type==BluetoothInterface.BT3610) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2003");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8195));
			}
				
			_commandSet.SetBluetoothInterfaceType(type);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBluetoothInterfaceType] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));	
		}
	}
	
	/** This method is designed to get connection interface SPP slave information	
	 * @return DeviceBTSpp, or null if the interface is not SPP slave
	 * @throws @exception {@link ConfiguratorException}
	 */
	public DeviceBTSpp GetConncetionInterfaceSppSlave()throws ConfiguratorException {
		
		synchronized(this) {
			DeviceBTSpp m_pBluetoothSPP;
			
			// The interface type is checked first. When the device is not in SPP slave mode, the
			// method returns null without issuing the settings and PIN reads.
			BluetoothInterface interfaceType = _commandSet.GetBluetoothInterfaceType();
			int typeErrorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBluetoothInterfaceType] Error code = %x", typeErrorCode));
			if (typeErrorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(typeErrorCode));
			if (interfaceType != BluetoothInterface.SPP_Slave)
				return null;
			
			InterfaceBTSetting setting = new InterfaceBTSetting();
			_commandSet.GetBTSetting(setting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// The Discoverable and Authentication bytes map to the two booleans, with any nonzero
			// value meaning true. The PIN comes from a separate command after this.
			m_pBluetoothSPP = new DeviceBTSpp();		
			if (setting.Discoverable == 0)
				m_pBluetoothSPP.BluetoothDiscover = false;
			else
				m_pBluetoothSPP.BluetoothDiscover = true;
			
			if (setting.Authentication == 0)
				m_pBluetoothSPP.BluetoothAuthentication = false;
			else
				m_pBluetoothSPP.BluetoothAuthentication = true;
			
			m_pBluetoothSPP.BluetoothPin = _commandSet.GetBluetoothPin();
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBluetoothPin] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			return m_pBluetoothSPP;
		} 
	}
	
	/** This method is designed to set connection interface SPP slave information
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetConnectionInterfaceSppSlave(DeviceBTSpp deviceBTSpp)throws ConfiguratorException {		
		synchronized(this) {			
			// A null PIN (0x2004, 8196) and a PIN longer than 16 characters (0x2005, 8197) are
			// both refused before anything is sent. An empty PIN passes both tests.
			if (deviceBTSpp.BluetoothPin == null) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2004");
				throw new ConfiguratorException(_commandSet.GetErrorMessage(8196));	
			}
			else if (deviceBTSpp.BluetoothPin.length() > 16) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2005");
				throw new ConfiguratorException(_commandSet.GetErrorMessage(8197));	
			}
			
			// The read-modify-write keeps SniffMode, SPPMode and the other Bluetooth fields, while
			// Discoverable and Authentication are replaced from deviceBTSpp.
			InterfaceBTSetting setting = new InterfaceBTSetting();
			_commandSet.GetBTSetting(setting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
	
			if (deviceBTSpp.BluetoothDiscover == false)
				setting.Discoverable = 0;
			else 
				setting.Discoverable = 1;
			
			if (deviceBTSpp.BluetoothAuthentication == false)
				setting.Authentication = 0;
			else 
				setting.Authentication = 1;
			
			_commandSet.SetBTSetting(setting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
	
			_commandSet.SetBluetoothPin(deviceBTSpp.BluetoothPin);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBluetoothPin] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// The interface type is switched to SPP slave last, only after the settings and the
			// PIN were written without error. An earlier failure therefore leaves the previous
			// interface type active.
			_commandSet.SetBluetoothInterfaceType(BluetoothInterface.SPP_Slave);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBluetoothInterfaceType] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to get connection interface HID information
	 * @return DeviceHID
	 * @throws @exception {@link ConfiguratorException}
	 */
	public DeviceHID GetConnectionInterfaceHid()throws ConfiguratorException {
		synchronized(this) {
			DeviceHID hid;
			
			// Unlike the SPP getter, this one does not check the current interface type. It always
			// builds a DeviceHID from the shared Bluetooth settings, the PIN and the HID settings,
			// whichever interface is active.
			InterfaceBTSetting setting = new InterfaceBTSetting();
			_commandSet.GetBTSetting(setting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			hid = new DeviceHID();
			if (setting.Discoverable == 0)
				hid.Visible = false;
			else
				hid.Visible = true;
			
			if (setting.Authentication == 0)
				hid.Secured = false;
			else 
				hid.Secured = true;
			
			hid.Pin = _commandSet.GetBluetoothPin();
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBluetoothPin] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			hid.hid = _commandSet.GetHIDSetting();
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetHIDSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			return hid;
		}
	}

	/** This method is designed to set connection interface HID information
	 * @param deviceHID DeviceHID
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetConnectionInterfaceHid(DeviceHID deviceHID)throws ConfiguratorException {
		synchronized(this) {
			// InterCharDelay must be 0 to 254, and 0x2019 is 8217. deviceHID.hid is read here
			// before any command is sent, so it must be set.
			if (deviceHID.hid.InterCharDelay < 0 || deviceHID.hid.InterCharDelay > 254) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2019");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8217));
			}
			
			InterfaceBTSetting setting = new InterfaceBTSetting();
			_commandSet.GetBTSetting(setting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
	
			if (deviceHID.Visible == false)
				setting.Discoverable = 0;
			else 
				setting.Discoverable = 1;
			
			if (deviceHID.Secured == false)
				setting.Authentication = 0;
			else 
				setting.Authentication = 1;
			
			_commandSet.SetBTSetting(setting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBTSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
			
			// The HID settings object is forwarded as is; apart from InterCharDelay, its fields
			// are not checked here.
			_commandSet.SetHIDSetting(deviceHID.hid);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetHIDSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			// As in the SPP setter, the interface type is switched to HID only after the Bluetooth
			// settings and HID settings were written, so an earlier failure keeps the old
			// interface.
			_commandSet.SetBluetoothInterfaceType(BluetoothInterface.HID);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBluetoothInterfaceType] Error code = %x", errorCode));	
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is  to clear data in device memory
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void ClearDeviceMemoryData()throws ConfiguratorException {
		synchronized(this) {
			
			// Selector 2 is sent with a null structure, so for this selector the command set works
			// without a settings object.
			_commandSet.SetSystemMemoryScanner(2, null);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetSystemMemoryScanner] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
		}
	}
	
	/** This method is designed to get auto load settings driver USB type
	 * @return USBDriver
	 * @throws @exception {@link ConfiguratorException}
	 */
	public USBDriver GetUSBDriver()throws ConfiguratorException {
		synchronized(this) {
			USBDriver driver = _commandSet.GetUSBDriver();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetUSBDriver] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			return driver;
		}
	}
	
	/** This method is designed to set auto load settings driver USB type
	 * @param driver USBDriver
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetUSBDriver(USBDriver driver)throws ConfiguratorException {
		synchronized(this) {
			_commandSet.SetUSBDriver(driver);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetUSBDriver] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));			
		}
	}
	
	/** This method is either to enable or disable the device trigger button
	 * @param isEnabled true or false
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void EnableDeviceTrigger(boolean isEnabled)throws ConfiguratorException {
		synchronized(this) {			
			// The Enabled scan setting is a single int written directly as 0 or 1, without reading
			// it first.
			if (isEnabled == false)
				_commandSet.SetScanSetting(RFIDScanSetting.Enabled, 0);
			else
				_commandSet.SetScanSetting(RFIDScanSetting.Enabled, 1);
			
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetScanSetting] Enabled Error code = %x", errorCode));	
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));	
		}
	}
	
	/** This method is designed to get RF switch state
	 * @return true or false<br>
	 * <p>If returned enabled, will return true, otherwise, will return false</p>
	 * @throws @exception {@link ConfiguratorException}
	 */
	public boolean GetRFIDSwitchStatus()throws ConfiguratorException {
		synchronized(this) {
			int status = _commandSet.GetScanSetting(RFIDScanSetting.RFIDSwitch);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetScanSetting] RFIDSwitch Error code = %x", errorCode));	
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			// Any nonzero RFIDSwitch value reads as on.
			if (status == 0)
				return false;
			else
				return true;
			}
	}
	
	/** This method is designed to get RFID scanning state
	 * @return scanning mode
	 * @throws @exception {@link ConfiguratorException}
	 */
	public ScanMode GetScanMode()throws ConfiguratorException {
		synchronized(this) {
			int scanSetting = _commandSet.GetScanSetting(RFIDScanSetting.Mode);						
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetScanSetting] Mode Error code = %x", errorCode));	
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			// The raw mode code is mapped back by ScanMode.valueOf. SetScanMode writes 0x06, 0x07
			// or 0x09 for SingleTag, Test and MultiTag.
			return ScanMode.valueOf(scanSetting);
		}
	}
	
	/** This method is designed to set RFID scanning state
	 * @param currentScanMode ScanMode
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetScanMode(ScanMode currentScanMode)throws ConfiguratorException {
		synchronized(this) {
			// Each supported mode maps to the device code written under RFIDScanSetting.Mode. For
			// example, MultiTag is sent as 0x09.
			switch(currentScanMode) {
				case SingleTag:
					_commandSet.SetScanSetting(RFIDScanSetting.Mode, 0x06);
					break;
				case Test:
					_commandSet.SetScanSetting(RFIDScanSetting.Mode, 0x07);
					break;
				case MultiTag:
					_commandSet.SetScanSetting(RFIDScanSetting.Mode, 0x09);
					break;
				// Any other ScanMode value logs 0x2007 and returns without sending a command or
				// throwing. The caller sees no exception and the device mode stays as it was.
				default:
					Logger.WriteToLogFile(_logfile, "Error code = 0x2007");
					return;
			}
				
			// This point is reached only after one of the three writes, so the error code read
			// here belongs to that write.
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetScanSetting] Mode Error code = %x", errorCode));
			if (errorCode !=0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}

	/** This method is designed to get session timeout for Single-Tag mode
	 * @return timeout int
	 * @throws @exception {@link ConfiguratorException}
	 */
	public int GetSingleTagModeSessionTimeout()throws ConfiguratorException {
		synchronized(this) {
			// Returned as the raw int the command set reports, with no conversion.
			int timeout = _commandSet.GetScanSetting(RFIDScanSetting.SessionTimeout);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetScanSetting] SessionTimeout Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			return timeout;
		}
	}
	
	/** This method is designed to set session timeout for Single-Tag mode
	 * @param timeout int, ranging from 0 to 254
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetSingleTagModeSessionTimeout(int timeout)throws ConfiguratorException {
		synchronized(this) {
			// 0x2008 is 8200. The range is inclusive, so both 0 and 254 are sent.
			if (timeout < 0 || timeout > 254) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2008");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8200));
			}
				
			_commandSet.SetScanSetting(RFIDScanSetting.SessionTimeout, timeout);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetScanSetting] SessionTimeout Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to get Multi-Tag mode settings
	 * @return DeviceMultiTag
	 * @throws @exception {@link ConfiguratorException}
	 */
	public DeviceMultiTag  GetMultiTagModeSettings()throws ConfiguratorException {
		synchronized(this) {
			// Combines three device reads: the scan Delay setting, the multi-tag structure for the
			// counter limit, and the system beeper for the list-full warning.
			DeviceMultiTag devMultiTag = new DeviceMultiTag();
			int delayTime = _commandSet.GetScanSetting(RFIDScanSetting.Delay);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetScanSetting] Delay Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			devMultiTag.DelayTime = ScanDelay.valueOf(delayTime);
			
			RfidMultiTag _pMultiTagSetting = new RfidMultiTag();
			_commandSet.GetMultiTag(_pMultiTagSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetMultiTag] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			// The setters accept limits up to 0x80 and store them with a (byte) cast, so 128 is
			// stored as -128. Utility.unsignedToBytes is applied to the raw byte on the way back.
			devMultiTag.CounterLimit = Utility.unsignedToBytes(_pMultiTagSetting.Count);
			SystemBeeper _pBeeperSetting = new SystemBeeper();
			_commandSet.GetBeeperSetting(_pBeeperSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBeeperSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			// MultiTagLstFullBeep lives in the system beeper structure, which EnableCommandBeep
			// and SetDeviceNotificationState also read and rewrite.
			if (_pBeeperSetting.MultiTagLstFullBeep == 0)
				devMultiTag.WarnLimitReached = false;
			else 
				devMultiTag.WarnLimitReached = true;
			
			return devMultiTag;
		}
	}
	
	/** This method is designed to set Multi-Tag mode settings
	 * @param deviceMultiTag DeviceMultiTag
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void  SetMultiTagModeSettings(DeviceMultiTag deviceMultiTag)throws ConfiguratorException {
		synchronized(this) {
			// 0x200A is 8202, and both 0 and 128 (0x80) are accepted. DelayTime needs no range
			// check here because it is an enum whose getValue() is sent.
			if (deviceMultiTag.CounterLimit < 0x00 || deviceMultiTag.CounterLimit > 0x80) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x200A");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8202));
			}
			
			// The delay is written first, then the counter, then the beeper flag. Each step is a
			// separate command, so a later failure leaves the earlier steps applied.
			_commandSet.SetScanSetting(RFIDScanSetting.Delay, deviceMultiTag.DelayTime.getValue());
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetScanSetting] Delay Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			// The read-modify-write keeps the List type while Count is replaced.
			RfidMultiTag _pMultiTagSetting = new RfidMultiTag();
			_commandSet.GetMultiTag(_pMultiTagSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetMultiTag] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			_pMultiTagSetting.Count = (byte) deviceMultiTag.CounterLimit;
			
			_commandSet.SetMultiTag(_pMultiTagSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetMultiTag] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			// The beeper read-modify-write changes only MultiTagLstFullBeep.
			SystemBeeper _pBeeperSetting = new SystemBeeper();
			_commandSet.GetBeeperSetting(_pBeeperSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetBeeperSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			if (deviceMultiTag.WarnLimitReached == false)
				_pBeeperSetting.MultiTagLstFullBeep = 0;
			else 
				_pBeeperSetting.MultiTagLstFullBeep = 1;
			
			_commandSet.SetBeeperSetting(_pBeeperSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetBeeperSetting] Error code = %x", errorCode));	
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to get Multi-Tag counter limit
	 * @return CounterLimit
	 * @throws @exception {@link ConfiguratorException}
	 */
	public int GetMultiTagModeCounterLimit()throws ConfiguratorException {
		synchronized(this) {
			RfidMultiTag _pMultiTagSetting = new RfidMultiTag();
			_commandSet.GetMultiTag(_pMultiTagSetting);						
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetMultiTag] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
			return _pMultiTagSetting.Count;
		}
	}
	
	/** This method is designed to set Multi-Tag counter limit
	 * @param counterLimit value ranging from 0 to 128
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetMultiTagModeCounterLimit(int counterLimit)throws ConfiguratorException {
		synchronized(this) {		
			if (counterLimit < 0x00 || counterLimit > 0x80) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x200A");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8202));
			}
					
			// Same limit check as SetMultiTagModeSettings. The List field is preserved by reading
			// the structure before writing Count into it.
			RfidMultiTag _pMultiTagSetting = new RfidMultiTag();
			_commandSet.GetMultiTag(_pMultiTagSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetMultiTag] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
			_pMultiTagSetting.Count = (byte)counterLimit;
			
			_commandSet.SetMultiTag(_pMultiTagSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetMultiTag] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));	
		}
	}
	
	/** This method is designed to get Multi-Tag list type
	 * @return MultiTagList Type
	 * @throws @exception {@link ConfiguratorException}
	 */
	public MultiTagListType GetMultiTagListType()throws ConfiguratorException {
		synchronized(this) {
			RfidMultiTag _pMultiTagSetting = new RfidMultiTag();
			_commandSet.GetMultiTag(_pMultiTagSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetMultiTag] Error code = %x", errorCode));	
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			// A List value of 0 means EPC; any other value is reported as TID.
			if (_pMultiTagSetting.List == 0)
				return MultiTagListType.EPC;
			else
				return MultiTagListType.TID;
		}
	}
	
	/** This method is to set Multi-Tag list type
	 * @param listType MultiTagListType 
	 * <p>Specifies the type of tag list to use in Multi-Tag Mode,
	 * it includes EPC and TID list</p> 
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetMultiTagListType(MultiTagListType listType)throws ConfiguratorException {
		synchronized(this) {
			RfidMultiTag _pMultiTagSetting = new RfidMultiTag();
			_commandSet.GetMultiTag(_pMultiTagSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetMultiTag] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
			
			// Only List changes; Count is written back as it was read.
			if (listType == MultiTagListType.EPC)
				_pMultiTagSetting.List = 0;
			else
				_pMultiTagSetting.List = 1;
			
			_commandSet.SetMultiTag(_pMultiTagSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetMultiTag] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));	
		}
	}
	
	/** This method is designed to get recognized EPC encoding
	 * @return EPCEncodingScheme
	 * @throws @exception {@link ConfiguratorException}
	 */
	public EPCEncodingScheme GetRecognizedEPCEncoding()throws ConfiguratorException {
		synchronized(this) {
			EPCEncodingScheme encodingArray = _commandSet.GetEPCEncodingScheme();			
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetEPCEncodingScheme] Error code = %x", errorCode));	
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
			return encodingArray;
		}
	}
	
	/** This method is designed to set recognized EPC encoding
	 * @param encodingSchemaArray EPCEncodingScheme
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetRecognizedEPCEncoding(EPCEncodingScheme encodingSchemaArray)throws ConfiguratorException {
			synchronized(this) {			
			// The scheme is forwarded to the device without local validation, and
			// GetRecognizedEPCEncoding returns whatever the device reports.
			_commandSet.SetEPCEncodingScheme(encodingSchemaArray);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetEPCEncodingScheme] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is designed to get EPC filter
	 * @return EPCFilter
	 * @throws @exception {@link ConfiguratorException}
	 */
	public EPCFilter GetEPCFilter()throws ConfiguratorException {
		synchronized(this) {			
			// Both the include (selected) and exclude (eliminated) filters are read from the
			// device before the method decides which one to describe.
			EPCFilter filter = new EPCFilter();
			RfidEpcFilter selectedEpcFilter = new RfidEpcFilter();
			_commandSet.GetSelectedEPC(selectedEpcFilter);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetSelectedEPC] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			RfidEpcFilter eliminateEpcFilter = new RfidEpcFilter();
			_commandSet.GetEliminatedEPC(eliminateEpcFilter);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetEliminatedEPC] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			int startBit = 0;
			int patternBitsCount = 0;
			int schemeVal = 0;
			String pattern1 = null;
			String pattern2 = null;
			

			// An Enable of 1 means pattern1 alone and 2 means pattern1 plus pattern2, matching
			// what SetEPCFilter writes. The include filter is checked first, so when both are
			// active the exclude filter is not reported.
			if (selectedEpcFilter.Enable == 1 || selectedEpcFilter.Enable == 2) {
				filter.FilterType = EPCFilterType.IncludePattern;
				filter.Enabled = true;
				// Start bit and pattern length each arrive as two bytes and are joined as MSB
				// times 256 plus LSB. For example, MSB 0 and LSB 50 give start bit 50.
				startBit = (selectedEpcFilter.Startbit_MSB << 8) + selectedEpcFilter.Startbit_LSB; 
				patternBitsCount = (selectedEpcFilter.PatternLength_MSB << 8) + selectedEpcFilter.PatternLength_LSB; 
				schemeVal = selectedEpcFilter.Scheme;
				pattern1 = selectedEpcFilter.EPCPattern1;
				pattern2 = selectedEpcFilter.EPCPattern2;
			}
			else if (eliminateEpcFilter.Enable == 1 || eliminateEpcFilter.Enable == 2) {
				filter.FilterType = EPCFilterType.ExcludePattern;
				filter.Enabled = true;
				startBit = (eliminateEpcFilter.Startbit_MSB << 8) + eliminateEpcFilter.Startbit_LSB;
				patternBitsCount = (eliminateEpcFilter.PatternLength_MSB << 8) + eliminateEpcFilter.PatternLength_LSB;
				schemeVal = eliminateEpcFilter.Scheme;
				pattern1 = eliminateEpcFilter.EPCPattern1;
				pattern2 = eliminateEpcFilter.EPCPattern2;
			}
			else {
				// When neither filter is active, the method returns a disabled filter with no
				// encoding or values filled in.
				filter.Enabled = false;
				filter.FilterType = EPCFilterType.None;
				return filter;
			}

			// A scheme byte with no EPCBase entry returns the filter with Enabled and FilterType
			// set but without Encoding or any pattern values.
			if (!EPCBase.containsKey(schemeVal))
				return filter;
			EPC epcBase = EPCBase.get(schemeVal);
			// Encoding equals the EPCBase key, because each entry stores its own key.
			filter.Encoding = epcBase.Encoding();
			// Start bit 8 marks a filter-value pattern for every key except 53, whose part 1 also
			// starts at bit 8. Trace: SetEPCFilter writes value 3 for a 3-bit field as 3<<5 = 96,
			// hex 60, with length 3. Here 0x60 is shifted right by 8 minus 3 = 5, giving 3 again.
			if (filter.Encoding != 53 && startBit == 8) {
				filter.FilterMethod = FilterMethod.FilterValue;
				int filterVal = Integer.parseInt(pattern1, 16);
				Integer.toBinaryString(filterVal);
				filter.FilterValue = filterVal >> ( Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount);							
			}
			else if (startBit == epcBase.Part1StartBit() ||
					 (filter.Encoding == 53 && startBit >= 8 && startBit <= 28)) {
				// Partition 1 is recognised by the key's own part-1 start bit, or for key 53 by
				// any start bit from 8 to 28.
				filter.FilterMethod = FilterMethod.Partition1;
				// Trace: SetEPCFilter builds 204142434445 from ABCDE. The loop below turns each
				// hex pair back into a character, and substring(1) removes the one produced by the
				// leading 20 pair.
				if (filter.Encoding == 47) {
					// the pattern holds one character per hex byte; the first character is dropped
					StringBuilder sb = new StringBuilder();
			        // SetEPCFilter always writes 12 hex digits for key 47 (2 for the prefix plus 2
			        // for each of five characters), so the pairs line up and the loop stops
			        // exactly at the end.
			        for (int i = 0; i < pattern1.length(); i+=2){
			            String str = pattern1.substring(i, i + 2);
			            sb.append((char)Integer.parseInt(str, 16));
			        }
					
					filter.Part1Value = sb.toString().substring(1);
					return filter;
				}
				
				// Key 59 part 1 is 40 bits: six 6-bit characters (36 bits) placed at the left and
				// followed by 4 zero bits.
				if (filter.Encoding == 59) {
					long parseVal = Long.parseLong(pattern1, 16);
					// Left padding to 40 restores the leading zero bits that Long.toBinaryString
					// drops, so each 6-bit group lines up with what SetEPCFilter packed.
					String bitPattern = Utility.PadLeft(Long.toBinaryString(parseVal), 40, '0');

					// six 6-bit characters; values up to 26 are letters, 32 is padding
					for (int i = 0; i < 36; i+=6) {
						// Trace: group 000001 is 1, plus 64 gives 65, which is 'A'. Group 110001
						// is 49 and stays '1'. Group 100000 is 32 and is skipped; SetEPCFilter
						// puts that group in front of a five-character value.
						int alphaToChar = Integer.parseInt(bitPattern.substring(i, i + 6), 2);
						if (alphaToChar <= 26)
							alphaToChar += 64;
						
						if (alphaToChar != 32)
							filter.Part1Value += (char) alphaToChar;
					}
					return filter;
				}
				
				
				// Numeric part 1 was shifted left to a byte boundary when written, so it is
				// shifted back right by the same gap. Trace for key 53 and value 5: 28 bits round
				// to 32, the stored hex 00000050 is 80, and 80>>4 gives 5.
				long parseVal = Long.parseLong(pattern1, 16);
				Long.toBinaryString(parseVal);
				filter.Part1Value = Long.valueOf(parseVal >> (Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount)).toString();
			}
			else {
				// Anything that is neither a filter value nor a partition-1 start is read as a
				// partition-2 filter.
				filter.FilterMethod = FilterMethod.Partition2;
				
				// A non-empty, nonzero pattern2 means the device holds a range, with pattern1 as
				// the lower bound and pattern2 as the upper one. Otherwise pattern1 is a single
				// value, and both From and To receive it.
				if (pattern2 != null && pattern2.length() != 0 && Long.parseLong(pattern2, 16) != 0L) {
					long fromValue = Long.parseLong(pattern1, 16);
					long toValue = Long.parseLong(pattern2, 16);
					String fromBits = Long.toBinaryString(fromValue);
					String toBits = Long.toBinaryString(toValue);
					
					if (filter.Encoding == 59) {
						// 6-bit characters; values up to 26 are letters
						int offset = (fromBits.length() / 6) * 6;
						// offset is the binary length rounded down to whole 6-bit groups, and only
						// that many bits are decoded. The same is done for the upper bound below.
						String bitPattern = Utility.PadLeft(fromBits, Utility.NearestMultiplesOf8(offset), '0');
						for (int i = 0; i < offset; i += 6) {
							int encodeVal = Integer.parseInt(bitPattern.substring(i, i + 6), 2);
							if (encodeVal <= 26)
								encodeVal += 64;
							filter.Part2FromValue += (char) encodeVal;
						}
						offset = (toBits.length() / 6) * 6;
						bitPattern = Utility.PadLeft(toBits, Utility.NearestMultiplesOf8(offset), '0');
						for (int i = 0; i < offset; i += 6) {
							int encodeVal = Integer.parseInt(bitPattern.substring(i, i + 6), 2);
							if (encodeVal <= 26)
								encodeVal += 64;
							filter.Part2ToValue += (char) encodeVal;
						}
					}
					else if (filter.Encoding == 56) {
						// 7-bit characters
						int offset = (fromBits.length() / 7) * 7;
						String bitPattern = Utility.PadLeft(fromBits, Utility.NearestMultiplesOf8(offset), '0');
						for (int i = 0; i < offset; i += 7) {
							// Each 7-bit group is taken as a character code directly, with no
							// letter offset. For example, 1000001 is 65, which is 'A'.
							filter.Part2FromValue += (char) Integer.parseInt(bitPattern.substring(i, i + 7), 2);
						}
						offset = (toBits.length() / 7) * 7;
						bitPattern = Utility.PadLeft(toBits, Utility.NearestMultiplesOf8(offset), '0');
						for (int i = 0; i < offset; i += 7) {
							filter.Part2ToValue += (char) Integer.parseInt(bitPattern.substring(i, i + 7), 2);
						}
					}
					else {
						// Additive operators bind tighter than >>, so the shift is the whole
						// difference between the byte-rounded width and the stored length. Trace
						// with a 20-bit length padded to 24: stored 000030 and 000070 become 48>>4
						// = 3 and 112>>4 = 7.
						filter.Part2FromValue = Long.valueOf(fromValue >> Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount).toString();
						filter.Part2ToValue = Long.valueOf(toValue >> Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount).toString();
					}
				}
				else {
					// For a single value, From and To are set to the same decoded text through the
					// same encoding-specific rules used for ranges.
					long parseVal = Long.parseLong(pattern1, 16);
					if (filter.Encoding == 59) {
						String bitPattern = Long.toBinaryString(parseVal);
						int offset = (bitPattern.length() / 6) * 6;
						bitPattern = Utility.PadLeft(bitPattern, Utility.NearestMultiplesOf8(offset), '0');
						for (int i = 0; i < offset; i += 6) {
							int encodeVal = Integer.parseInt(bitPattern.substring(i, i + 6), 2);
							if (encodeVal <= 26)
								encodeVal += 64;
							filter.Part2FromValue += (char) encodeVal;
						}
						filter.Part2ToValue = filter.Part2FromValue;
					}
					else if (filter.Encoding == 56) {
						String bitPattern = Long.toBinaryString(parseVal);
						int offset = (bitPattern.length() / 7) * 7;
						bitPattern = Utility.PadLeft(bitPattern, Utility.NearestMultiplesOf8(offset), '0');
						for (int i = 0; i < offset; i += 7) {
							filter.Part2FromValue += (char) Integer.parseInt(bitPattern.substring(i, i + 7), 2);
						}
						filter.Part2ToValue = filter.Part2FromValue;
					}
					else {
						Long value = parseVal >> Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount;
						filter.Part2FromValue = value.toString();
						filter.Part2ToValue = value.toString();
					}
				}
				
				// SetEPCFilter wrote key 56's start bit as PartTotalBits() minus the part-2 bits
				// plus 14. Removing 14 leaves a width that is looked up as a part-1 bit count, and
				// Part2MaxLength becomes 30 minus the matching part-1 digit count.
				if (filter.Encoding == 56) {
					startBit -= 14;
					filter.Part2MaxLength = 30 - epcBase.GetPart1DigitsFromBits(startBit);
				}
				else if (filter.Encoding != 53 && filter.Encoding != 59) {
					// For table-backed numeric keys, the part-2 digit count is recovered from the
					// stored pattern length. Keys 53 and 59 leave Part2MaxLength unset.
					filter.Part2MaxLength = epcBase.GetPart2DigitsFromBits(patternBitsCount);
				}
			}
		return filter;
		}	
	}

	/** This method is designed to set EPC filter
	 * @param filter EPCFilter
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetEPCFilter(EPCFilter filter)throws ConfiguratorException {
		synchronized(this) {		
			// A disabled filter skips all encoding work and clears the device by writing two newly
			// constructed filter structures in the else branch.
			if(filter.Enabled == true)
			{
				// The filter's Encoding must be an EPCBase key. FilterMethod then decides which
				// branch computes pattern1, pattern2, startBit and patternBitsCount.
				EPC epcBase = EPCBase.get(filter.Encoding);
				int scheme = epcBase.Encoding();
				
				int startBit;
				// 48 is the default pattern length. It is the value key 47's partition-1 branch
				// keeps: 12 hex digits, or 6 bytes.
				int patternBitsCount = 48;
				String pattern1 = "", pattern2 = "";
				
				if (filter.FilterMethod == FilterMethod.FilterValue) {
					if (filter.Encoding == 53) {
						Logger.WriteToLogFile(_logfile, "Error code = 0x201C");
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(8220));
					} else if (filter.FilterValue < 0 || filter.FilterValue > epcBase.FilterMaxValue()) {
						Logger.WriteToLogFile(_logfile, "Error code = 0x201D");
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(8221));
					}

					int filterValue = filter.FilterValue;
					Integer.toBinaryString(filterValue);
					// The field width is the bit length of the maximum: 7 gives 3 bits, 15 gives 4
					// and 63 gives 6.
					patternBitsCount = Integer.toBinaryString(epcBase.FilterMaxValue()).length();
					
					// The value is placed at the left of whole bytes. Trace: value 3 with width 3
					// becomes 3<<5 = 96, written as hex 60, two digits for one byte. GetEPCFilter
					// recognises start bit 8 and shifts it back.
					if(patternBitsCount % 8 != 0)
						filterValue <<= (Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount);
					pattern1 = Utility.PadLeft(Integer.toHexString(filterValue), Utility.NearestMultiplesOf8(patternBitsCount) / 4, '0');
					startBit = 8;
				}
				else if (filter.FilterMethod == FilterMethod.Partition1) {
					// A missing or empty part 1 is refused with 0x201E (8222) before any
					// encoding-specific work.
					if (filter.Part1Value == null || filter.Part1Value.length() == 0) {
						Logger.WriteToLogFile(_logfile, "Error code = 0x201E");
						throw new ConfiguratorException(_commandSet.GetErrorMessage(8222));
					}
					else if (filter.Encoding == 47) {
						// Key 47 requires exactly five characters (0x2027, 8231).
						if (filter.Part1Value.length() != 5) {
							Logger.WriteToLogFile(_logfile, "Error code = 0x2027");
							throw new ConfiguratorException(
									_commandSet.GetErrorMessage(8231));
						}
						
						startBit = epcBase.Part1StartBit();
						// Each character becomes two uppercase hex digits after the fixed 20
						// prefix. Trace: ABCDE gives 20 41 42 43 44 45, which is 12 digits and
						// matches the default 48-bit length.
						pattern1 = "20";
						for (int i = 0; i < filter.Part1Value.length(); i++) {								
							pattern1 += String.format("%02X", (int) filter.Part1Value.charAt(i));
				        }
					}
					else if (filter.Encoding == 59) {
						// Key 59 accepts five or six characters (0x2028, 8232). A five-character
						// value is preceded by 100000, the 6-bit group 32 that GetEPCFilter skips,
						// so both lengths fill 36 bits.
						if (filter.Part1Value.length() < 5 || filter.Part1Value.length() > 6) {
							Logger.WriteToLogFile(_logfile, "Error code = 0x2028");
							throw new ConfiguratorException(
									_commandSet.GetErrorMessage(8232));
						}
							
						String pattern = "";
						if (filter.Part1Value.length() == 5)
							pattern = "100000";
						
						for (int i = 0; i < filter.Part1Value.length(); i++) {							
							char tmpVal = filter.Part1Value.charAt(i);
							if ( !( (tmpVal >= '0' && tmpVal <= '9') || (tmpVal >= 'A' && tmpVal <= 'H') || (tmpVal >= 'J' && tmpVal <= 'N') ||	(tmpVal >= 'P' && tmpVal <= 'Z') ) ) {
								Logger.WriteToLogFile(_logfile, "Error code = 0x201F");
								throw new ConfiguratorException("'" + (int) tmpVal + "' " +
										_commandSet.GetErrorMessage(8223));
							}
							
							// Letters have 7-bit codes, and dropping the top bit leaves their
							// place in the alphabet: 'A' (1000001) becomes 000001. Digits already
							// have 6-bit codes and are kept whole: '0' is 110000.
							String tmp = Integer.toBinaryString(tmpVal);
							if (tmp.length() > 6) {
								pattern += Integer.toBinaryString(tmpVal).substring(1);
							}
							else {
								pattern += tmp;
							}
						}
						startBit = epcBase.Part1StartBit();
						// The 36 bits are padded on the right to 40, read as a long and written in
						// hex. Part 1 then starts at the key's start bit with a 40-bit length.
						pattern1 = String.format("%X", Long.parseLong(Utility.PadRight(pattern, 40, '0'),2));
						patternBitsCount=40;
					}
					else {
						// For numeric part 1, key 53 uses a fixed 28-bit field. Other keys look
						// the width up in their partition table from the number of digits typed,
						// so leading zeros count toward the width.
						if (filter.Encoding == 53)
							patternBitsCount = 28;
						else
							patternBitsCount = epcBase.GetPart1BitsFromDigits(filter.Part1Value.length());
						BigInteger full = Utility.TryParseInt64(filter.Part1Value);							
						// Non-numeric input is refused for every key, and keys other than 53 also
						// need 6 to 12 digits. Both cases use 0x201E.
						if (full == null || (filter.Encoding != 53 && (filter.Part1Value.length() < 6 || filter.Part1Value.length() > 12)) ) {
							Logger.WriteToLogFile(_logfile, "Error code = 0x201E");
							throw new ConfiguratorException(
									_commandSet.GetErrorMessage(8222));	
						}
							
						// pattern keeps the unshifted binary form, which key 53's 28-bit check
						// below needs.
						String pattern = full.toString(2);										

						// Places the number at the left of whole bytes. Trace for key 53 and value
						// 5: binary 101, width 28 rounds to 32, 5<<4 = 80, written as 00000050
						// (eight hex digits); GetEPCFilter shifts it back to 5.
						if(patternBitsCount % 8 !=0)
							full = full.shiftLeft(Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount);
						pattern1 = Utility.PadLeft(full.toString(16), Utility.NearestMultiplesOf8(patternBitsCount) / 4, '0');		
						
						if (filter.Encoding == 53) {
							// Key 53 refuses values needing more than 28 bits, which means
							// 268435456 and up, and places its part 1 at bit 8.
							if (pattern.length() > 28)
								throw new ConfiguratorException(
										_commandSet.GetErrorMessage(8222));
							startBit = 8;
						}
						else {
							startBit = epcBase.Part1StartBit();
						}												
					}
				}
				
				else if (filter.FilterMethod == FilterMethod.Partition2) {
					// Key 47 has no partition-2 form (0x2020, 8224).
					if (filter.Encoding == 47) {
						Logger.WriteToLogFile(_logfile, "Error code = 0x2020");
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(8224));						
					}
					
					String part2From;
					String part2To;
					// Resolves the two bounds. When the lengths differ and one side is empty, the
					// other side is used for both, so a single value is sent. For keys other than
					// 56 and 59, that value must parse as a number (0x2021, 8225).
					if (filter.Part2FromValue.length() != filter.Part2ToValue.length()) {
						if (filter.Part2ToValue == null || filter.Part2ToValue.length() == 0) {
							if (filter.Encoding != 56 && filter.Encoding != 59 && Utility.TryParseInt64(filter.Part2FromValue) == null) {
								Logger.WriteToLogFile(_logfile, "Error code = 0x2021");
								throw new ConfiguratorException(
										_commandSet.GetErrorMessage(8225));
							}
							part2From = filter.Part2FromValue;
							part2To = filter.Part2FromValue;
						}
						else if (filter.Part2FromValue == null || filter.Part2FromValue.length() == 0) {
							if (filter.Encoding != 56 && filter.Encoding != 59 && Utility.TryParseInt64(filter.Part2ToValue) == null) {
								Logger.WriteToLogFile(_logfile, "Error code = 0x2021");
								throw new ConfiguratorException(
										_commandSet.GetErrorMessage(8225));
							}
							part2From = filter.Part2ToValue;
							part2To = filter.Part2ToValue;
						}
						else {
							// Two numeric bounds of different length are both validated, and the
							// shorter one is left-padded with zeros, so From 5 and To 120 become
							// 005 and 120. Key 56 bounds are kept as typed.
							if (filter.Encoding != 56) {
								BigInteger partBase1 = Utility.TryParseInt64(filter.Part2ToValue);
								BigInteger partBase2 = Utility.TryParseInt64(filter.Part2FromValue);
								
								if (partBase1 == null || partBase2 == null) {
									throw new ConfiguratorException(
											_commandSet.GetErrorMessage(8225));
								}

								if (Math.min(filter.Part2FromValue.length(), filter.Part2ToValue.length()) == filter.Part2FromValue.length()) {
									filter.Part2FromValue = Utility.PadLeft(filter.Part2FromValue, filter.Part2ToValue.length(), '0');
								}
								else {
									filter.Part2ToValue = Utility.PadLeft(filter.Part2ToValue, filter.Part2FromValue.length(), '0');
								}
							}
							part2From = filter.Part2FromValue;
							part2To = filter.Part2ToValue;
						}
					}
					else {
						// When the lengths are equal, both bounds must be non-empty.
						if (filter.Part2FromValue == null || filter.Part2FromValue.length() == 0 || (filter.Part2ToValue == null || filter.Part2ToValue.length() == 0) ) {
							Logger.WriteToLogFile(_logfile, "Error code = 0x2021");
							throw new ConfiguratorException(
									_commandSet.GetErrorMessage(8225));
						}
						part2From = filter.Part2FromValue;
						part2To = filter.Part2ToValue;
					}
										
					if (filter.Encoding == 59) {
						String pattern = "";
						for (int i = 0; i < part2From.length(); i++) {
							char tmpVal = part2From.charAt(i);
							if (!( (tmpVal == '-') || (tmpVal == '/') || (tmpVal >= '0' && tmpVal <= '9') || (tmpVal >= 'A' && tmpVal <= 'Z') )) {
								Logger.WriteToLogFile(_logfile, "Error code = 0x201F");
								throw new ConfiguratorException("'" + (int) tmpVal + "' " +
										_commandSet.GetErrorMessage(8223));
							}
						
							String tmp = Integer.toBinaryString(tmpVal);
							if (tmp.length() > 6) {
								pattern += Integer.toBinaryString(tmpVal).substring(1);
							}
							else
							{
								pattern += tmp;
							}
						}
						
						String patternTo = "";
						if (part2From != part2To) {
							for (int i = 0; i < part2To.length(); i++) {
								char tmpVal = part2To.charAt(i);
								if (!( (tmpVal == '-') || (tmpVal == '/') || (tmpVal >= '0' && tmpVal <= '9') || (tmpVal >= 'A' && tmpVal <= 'Z') )) {
									Logger.WriteToLogFile(_logfile, "Error code = 0x201F");
									throw new ConfiguratorException(
											_commandSet.GetErrorMessage(8223));
								}
							
								String tmp = Integer.toBinaryString(tmpVal);
								if (tmp.length() > 6)
								{
									patternTo += Integer.toBinaryString(tmpVal).substring(1);
								}
								 else {
									patternTo += tmp;
								}
							}
							
							// If the lower bound packs to a larger number than the upper one, the
							// upper bound is replaced by the lower. The range then collapses to
							// one value instead of being swapped.
							if (Long.parseLong(pattern,2) > Long.parseLong(patternTo,2))
							{
								patternTo = pattern;
							}
						}
						else
						{
							patternTo = pattern;
						}
						// Both bit strings are padded on the right to whole bytes, and
						// patternBitsCount is the rounded upper-bound length. Trace: a
						// three-character value packs to 18 bits, is padded to 24 and is written
						// as six hex digits.
						patternBitsCount = Utility.NearestMultiplesOf8(patternTo.length());
						pattern = Utility.PadRight(pattern,Utility.NearestMultiplesOf8(pattern.length()), '0');
						patternTo = Utility.PadRight(patternTo,patternBitsCount, '0');
						pattern1 = Utility.PadLeft(String.format("%X", Long.parseLong(pattern, 2)), Utility.NearestMultiplesOf8(pattern.length()) / 4, '0');
						// Key 59 part 2 always starts at bit 50, whatever its length.
						startBit = 50;
						if (part2From != part2To) {						
							pattern2 = Utility.PadLeft(String.format("%X", Long.parseLong(patternTo, 2)), Utility.NearestMultiplesOf8(patternTo.length())/4 , '0');
						}
					}
					else if (filter.Encoding == 56) {						
						// Key 56 needs Part2MaxLength within its table's part-2 digit range, taken
						// from rows 0 and 6 (0x2022, 8226).
						if (filter.Part2MaxLength < epcBase.Part2MinLength() || filter.Part2MaxLength > epcBase.Part2MaxLength()) {
							Logger.WriteToLogFile(_logfile, "Error code = 0x2022");
							throw new ConfiguratorException(
									_commandSet.GetErrorMessage(8226));
						}						
						// The start bit is the table's total bits minus the part-2 width for that
						// length, plus 14. GetEPCFilter subtracts the 14 again to find the part-1
						// width.
						startBit = epcBase.PartTotalBits() - epcBase.GetPart2BitsFromDigits(filter.Part2MaxLength) + 14;
						String pattern = "";
						for (int i = 0; i < part2From.length(); i++) {
							char tmpVal = part2From.charAt(i);
							// '#' and '$' are not allowed
							if (tmpVal < '!' || tmpVal > 'z' || tmpVal == '#' || tmpVal == '$') {
								// Characters from '!' to 'z' are accepted apart from the two
								// excluded ones. 0x202A is 8234, and the message starts with the
								// rejected code.
								Logger.WriteToLogFile(_logfile, "Error code = 0x202A");
								throw new ConfiguratorException("'" + (int) tmpVal + "' " +
										_commandSet.GetErrorMessage(8234));	
							}
							// Each character adds Integer.toBinaryString of its code, with no
							// fixed width: 'A' adds 7 bits (1000001), while '!' adds 6 (100001).
							pattern += Integer.toBinaryString(tmpVal);
						}							
						String patternTo = "";									

						if (part2From != part2To) {
							for (int i = 0; i < part2To.length(); i++) {
								char tmpVal = part2To.charAt(i);
								if (tmpVal < '!' || tmpVal > 'z' || tmpVal == '#' || tmpVal == '$') {
									Logger.WriteToLogFile(_logfile, "Error code = 0x201F");
									throw new ConfiguratorException(
											_commandSet.GetErrorMessage(8223));
								}									
								patternTo += Integer.toBinaryString(tmpVal);
							}
							// As for key 59, a lower bound that packs larger than the upper bound
							// replaces the upper one.
							if (Long.parseLong(pattern, 2) > Long.parseLong(patternTo,2))
							{
								patternTo = pattern;	
							}
						}
						else {
							patternTo = pattern;								
						}								
						patternBitsCount = Utility.NearestMultiplesOf8(patternTo.length());
						pattern = Utility.PadRight(pattern,Utility.NearestMultiplesOf8(pattern.length()), '0');
						patternTo = Utility.PadRight(patternTo, patternBitsCount, '0');
						pattern1 = Utility.PadLeft(String.format("%X", Long.parseLong(pattern,2)), Utility.NearestMultiplesOf8(pattern.length()) / 4, '0');								
						if (part2From != part2To)								
							pattern2 = Utility.PadLeft(String.format("%X", Long.parseLong(patternTo,2)), Utility.NearestMultiplesOf8(patternTo.length()) / 4, '0');
					}
					else if (filter.Encoding == 53) {
						// Key 53 bounds are parsed as integers of any size and swapped if they
						// were given in descending order.
						BigInteger leftValue = new BigInteger(part2From);
						BigInteger rightValue = new BigInteger(part2To);
						if (leftValue.compareTo(rightValue) == 1) {
							leftValue = new BigInteger(part2To);
							rightValue = new BigInteger(part2From);
						}
						String leftBits = leftValue.toString(2);
						String rightBits = rightValue.toString(2);
						// The width is the longer bound's bit length, and the start bit is 60
						// minus that width, so the pattern ends at bit 60. Trace: 100 (7 bits) to
						// 300 (9 bits) gives width 9, shift 7, patterns 3200 and 9600, and start
						// bit 51.
						patternBitsCount = Math.max(leftBits.length(), rightBits.length());
						if (patternBitsCount % 8 != 0) {
							leftValue = leftValue.shiftLeft(Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount);
							rightValue = rightValue.shiftLeft(Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount);
						}
						startBit = 60 - patternBitsCount;
						pattern1 = Utility.PadLeft(leftValue.toString(16), Utility.NearestMultiplesOf8(patternBitsCount) / 4, '0');
						pattern2 = Utility.PadLeft(rightValue.toString(16), Utility.NearestMultiplesOf8(patternBitsCount) / 4, '0');
					}
					else {
						// For table-backed numeric keys, Part2MaxLength must fall within the
						// table's range (0x2022, 8226), and neither bound may have more digits
						// than it (0x2023, 8227).
						if (filter.Part2MaxLength < epcBase.Part2MinLength() || filter.Part2MaxLength > epcBase.Part2MaxLength()) {
							Logger.WriteToLogFile(_logfile, "Error code = 0x2022");
							throw new ConfiguratorException(
									_commandSet.GetErrorMessage(8226));
						}
						if (part2From.length() > filter.Part2MaxLength || part2To.length() > filter.Part2MaxLength) {
							Logger.WriteToLogFile(_logfile, "Error code = 0x2023");
							throw new ConfiguratorException(
									_commandSet.GetErrorMessage(8227));
						}
						long leftValue = Long.parseLong(part2From);
						long rightValue = Long.parseLong(part2To);
						// The width comes from the table row for Part2MaxLength digits, and the
						// start bit is the total bits minus that width plus 14, the same rule used
						// for key 56.
						patternBitsCount = epcBase.GetPart2BitsFromDigits(filter.Part2MaxLength);
						startBit = epcBase.PartTotalBits() - patternBitsCount + 14;
						// Equal bounds leave pattern2 empty, which later gives Enable 1. Different
						// bounds are put in ascending order, and pattern2 carries the upper one.
						if (leftValue == rightValue) {
							Long.toBinaryString(leftValue);
						}
						else {
							if (leftValue > rightValue) {
								long tmpValue = leftValue;
								leftValue = rightValue;
								rightValue = tmpValue;
							}
							Long.toBinaryString(leftValue);
							Long.toBinaryString(rightValue);
							// Trace with a 20-bit width padded to 24: bounds 7 and 3 are swapped
							// to 3 and 7, then 3<<4 = 48 and 7<<4 = 112 are written as 000030 and
							// 000070.
							pattern2 = Utility.PadLeft(Long.toHexString(patternBitsCount % 8 != 0
									? rightValue << Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount : rightValue),
									Utility.NearestMultiplesOf8(patternBitsCount) / 4, '0');
						}
						pattern1 = Utility.PadLeft(Long.toHexString(patternBitsCount % 8 != 0
								? leftValue << Utility.NearestMultiplesOf8(patternBitsCount) - patternBitsCount : leftValue),
								Utility.NearestMultiplesOf8(patternBitsCount) / 4, '0');
					}
				}
				else {
					// A FilterMethod outside the three handled ones sends empty patterns with
					// start bit 0 and length 0. Both patterns are then empty, so the chosen filter
					// gets Enable 0.
					startBit = 0;
					patternBitsCount = 0;
				}
				
				// Empty or null patterns decide Enable. No patterns give 0, pattern1 alone gives
				// 1, and both give 2. pattern2 without pattern1 is refused with code 8228.
				boolean isPart1Empty = (pattern1 == null || pattern1.length() == 0);
				boolean isPart2Empty = (pattern2 == null || pattern2.length() == 0);
				
				// Only the structure matching FilterType is filled, and the other stays as newly
				// constructed. Both are written, so setting an include filter also replaces
				// whatever exclude filter the device had, and the reverse.
				RfidEpcFilter selectedFilter = new RfidEpcFilter();
				RfidEpcFilter eliminateFilter = new RfidEpcFilter();
								
				if (filter.FilterType == EPCFilterType.IncludePattern) {
					if (isPart1Empty == true && isPart2Empty == true)
						selectedFilter.Enable = 0;
					else if (isPart1Empty == true && isPart2Empty != true) {
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(8228));
					}
					else if (isPart1Empty != true && isPart2Empty == true) {
						selectedFilter.EPCPattern1 = pattern1;
						selectedFilter.Enable = 1;
					}
					else if (isPart1Empty != true && isPart2Empty != true) {
						selectedFilter.EPCPattern1 = pattern1;
						selectedFilter.EPCPattern2 = pattern2;
						selectedFilter.Enable = 2;
					}

					// Scheme is the EPCBase key narrowed to a byte. The low byte of the start bit
					// and of the pattern length is taken with & 0xff, which for start bit 50 gives
					// 50.
					selectedFilter.Scheme = (byte)scheme;
					selectedFilter.Startbit_MSB = (byte) (startBit << 8); 
					selectedFilter.Startbit_LSB = (byte) (startBit & 0xff);
					selectedFilter.PatternLength_MSB = (byte) (patternBitsCount << 8);
					selectedFilter.PatternLength_LSB = (byte) (patternBitsCount & 0xff);
				}
				else if (filter.FilterType == EPCFilterType.ExcludePattern) {
					if (isPart1Empty == true && isPart2Empty == true)
						eliminateFilter.Enable = 0;
					else if (isPart1Empty == true && isPart2Empty != true) {
						throw new ConfiguratorException( _commandSet.GetErrorMessage(8228));
					}
					else if (isPart1Empty != true && isPart2Empty == true) {
						eliminateFilter.EPCPattern1 = pattern1;	
						eliminateFilter.Enable = 1;
					}
					else if (isPart1Empty != true && isPart2Empty != true) {
						eliminateFilter.EPCPattern1 = pattern1;
						eliminateFilter.EPCPattern2 = pattern2;
						eliminateFilter.Enable = 2;
					}
					eliminateFilter.Scheme = (byte)scheme;
					eliminateFilter.Startbit_MSB = (byte) (startBit << 8);
					eliminateFilter.Startbit_LSB = (byte) (startBit & 0xff);
					eliminateFilter.PatternLength_MSB = (byte) (patternBitsCount << 8);
					eliminateFilter.PatternLength_LSB = (byte) (patternBitsCount & 0xff);
				}
				
				// Include is written before exclude. If the include write fails, the exclude
				// structure is not sent.
				_commandSet.SetSelectedEPC(selectedFilter);
				int errorCode = _commandSet.GetLastError();
				Logger.WriteToLogFile(_logfile, String.format("[SetSelectedEPC] Error code = %x", errorCode));
				
				if (errorCode != 0)
					throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
								
				_commandSet.SetEliminatedEPC(eliminateFilter);
				errorCode = _commandSet.GetLastError();
				Logger.WriteToLogFile(_logfile, String.format("[SetEliminatedEPC] Error code = %x", errorCode));
				if (errorCode != 0)
					throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
			}
			else {				
				// Disabling writes an empty include structure and an empty exclude structure,
				// replacing any filter the device had in either direction.
				RfidEpcFilter selectedFilter = new RfidEpcFilter();
				RfidEpcFilter eliminateFilter = new RfidEpcFilter();
				
				_commandSet.SetSelectedEPC(selectedFilter);
				int errorCode = _commandSet.GetLastError();
				Logger.WriteToLogFile(_logfile, String.format("[SetSelectedEPC] Error code = %x", errorCode));
				if (errorCode != 0)
					throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
								
				_commandSet.SetEliminatedEPC(eliminateFilter);
				errorCode = _commandSet.GetLastError();
				Logger.WriteToLogFile(_logfile, String.format("[SetEliminatedEPC] Error code = %x", errorCode));
				if (errorCode != 0)
					throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
				
			}
		}
	}
	
	/** This method is designed to get RFID power level
	 * @return power level
	 * @throws @exception {@link ConfiguratorException}
	 */	
	public int GetRFIDPowerLevel()throws ConfiguratorException {
		synchronized(this) {
			// Unlike the other getters, this one does not log the error code, though it still
			// throws on a nonzero one.
			int currentPower = _commandSet.GetScanSetting(RFIDScanSetting.RFIDPowerLevel);
			int errorCode = _commandSet.GetLastError();
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));			
			return currentPower;
		}
	}

	
	/** This method is designed to set RFID power level
	 * <p>level value ranges from 0 to 19</p>
	 * @throws @exception {@link ConfiguratorException}
	 */	
	public void SetRFIDPowerLevel(int level)throws ConfiguratorException {
		synchronized(this) {
			// Accepted levels are 0 to 19 inclusive (0x200B, 8203).
			if (level < 0  || level > 19) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x200B");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8203));
			}

			_commandSet.SetScanSetting(RFIDScanSetting.RFIDPowerLevel, level);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetScanSetting] RFIDPowerLevel Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}		
	}


	/** This method is to set RFID state to power on or power off
	 * @throws @exception {@link ConfiguratorException}
	 */	
	public void SetRFIDMode(RFIDMode mode)throws ConfiguratorException {
		synchronized(this) {			
			_commandSet.SetRFIDMode(mode);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetRFIDMode] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}		
	}

	/** This method is designed to get RFID state of having been On or Off
	 * @throws @exception {@link ConfiguratorException}
	 */		
	public RFIDMode GetRFIDMode()throws ConfiguratorException {
		synchronized(this) {
			RFIDMode CurrentRFIDMode;
			CurrentRFIDMode = _commandSet.GetRFIDMode();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetRFIDMode] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			return CurrentRFIDMode;
		}
	}	
	
	/** This method is designed to get the selected memory bank
	 * @throws @exception {@link ConfiguratorException}
	 */
	public RFIDMemoryBank GetSelectedMemoryBank()throws ConfiguratorException {
		synchronized(this) {
			RfidAccessParameter pAccessParameter = new RfidAccessParameter();			
			_commandSet.GetAccessParameter(pAccessParameter);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetAccessParameter] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			// The raw Bank byte is mapped back to RFIDMemoryBank by valueOf. SelectMemoryBank
			// writes getValue() into the same field.
			return RFIDMemoryBank.valueOf(pAccessParameter.Bank);
		}
	}
	
	/** This method is designed to select the memory bank
	 * @throws @exception {@link ConfiguratorException}
	 */

	public void SelectMemoryBank(RFIDMemoryBank bank)throws ConfiguratorException {
		synchronized(this) {
			RfidAccessParameter pAccessParameter = new RfidAccessParameter();
			// A read-modify-write on the access parameters: only Bank changes, and the other
			// access fields are written back as read.
			_commandSet.GetAccessParameter(pAccessParameter);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetAccessParameter] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			pAccessParameter.Bank = (byte) bank.getValue();
			
			_commandSet.SetAccessParameter(pAccessParameter);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetAccessParameter] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/** This method is to get Q value
	 * @throws @exception {@link ConfiguratorException}
	 */
	public int GetQValue()throws ConfiguratorException {
		synchronized(this) {
			int qValue = _commandSet.GetQValue();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetQValue] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			return qValue;
		}
	}
	
	/** This method is to set Q value
	 * <p> Q Value ranges from 0 to 15</p>
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetQValue(int qValue)throws ConfiguratorException {
		synchronized(this) {
			// Accepted Q values are 0 to 15 inclusive (0x2016, 8214).
			if (qValue < 0 || qValue > 15) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2016");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8214));
			}

			_commandSet.SetQValue(qValue);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetQValue] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/**This method is designed to get output data format
	 * @return {@link OutputDataFormat}
	 * @throws @exception {@link ConfiguratorException}
	 */
	public OutputDataFormat GetOutputDataFormat()throws ConfiguratorException {
		synchronized(this) {
			OutputDataFormat outputDataFormat = _commandSet.GetOutputDataFormat();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetOutputDataFormat] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			return outputDataFormat;
		}
	}
	
	/**This method is designed to set output data format
	 * @param dataFormat
	 * <p>The DataFormat to be selected</p>
	 * @throws @exception {@link ConfiguratorException}
	 */
	public void SetOutputDataFormat(OutputDataFormat dataFormat)throws ConfiguratorException {
		synchronized(this) {
			_commandSet.SetOutputDataFormat(dataFormat);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetOutputDataFormat] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/**This method is designed to get counter reset options
	 * @return DeviceCounterOptions
	 * @throws @exception {@link ConfiguratorException}
	 */	
	public DeviceCounterOptions GetCounterResetOptions()throws ConfiguratorException {
		synchronized(this) {
			OutputCounterSetting counterSetting = new OutputCounterSetting();
			_commandSet.GetCounterSetting(counterSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetCounterSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// bit 0: command, bit 1: power on, bit 2: BT reconnect
			DeviceCounterOptions counterOption = new DeviceCounterOptions();
			// Each of the eight values 0 to 7 is spelled out; for example, 5 (binary 101) sets
			// command and BT reconnect. A value above 7 matches no case and returns the flags as
			// DeviceCounterOptions is constructed.
			switch (counterSetting.Event)
			{
				case 0:
					counterOption.ResetByCommand = false;
					counterOption.ResetByPowerOn = false;
					counterOption.ResetByBTreconnected = false;
					break;
				case 1:
					counterOption.ResetByCommand = true;
					counterOption.ResetByPowerOn = false;
					counterOption.ResetByBTreconnected = false;
					break;
				case 2:
					counterOption.ResetByCommand = false;
					counterOption.ResetByPowerOn = true;
					counterOption.ResetByBTreconnected = false;
					break;
				case 3:
					counterOption.ResetByCommand = true;
					counterOption.ResetByPowerOn = true;
					counterOption.ResetByBTreconnected = false;
					break;
				case 4:
					counterOption.ResetByCommand = false;
					counterOption.ResetByPowerOn = false;
					counterOption.ResetByBTreconnected = true;
					break;
				case 5:
					counterOption.ResetByCommand = true;
					counterOption.ResetByPowerOn = false;
					counterOption.ResetByBTreconnected = true;
					break;
				case 6:
					counterOption.ResetByCommand = false;
					counterOption.ResetByPowerOn = true;
					counterOption.ResetByBTreconnected = true;
					break;
				case 7:
					counterOption.ResetByCommand = true;
					counterOption.ResetByPowerOn = true;
					counterOption.ResetByBTreconnected = true;
					break;
			}
			return counterOption;
		}
	}
	
	/**This method is designed to set counter reset options
	 * @param counterOptions DeviceCounterOptions
	 * @throws @exception {@link ConfiguratorException}
	 */	
	public void SetCounterResetOptions(DeviceCounterOptions counterOptions)throws ConfiguratorException {
		synchronized(this) {
			OutputCounterSetting counterSetting = new OutputCounterSetting();
			// The counter structure is read first, so Pad and the other fields are written back
			// unchanged.
			_commandSet.GetCounterSetting(counterSetting);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetCounterSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// Event is rebuilt from scratch as a sum: command adds 1, power on adds 2 and BT
			// reconnect adds 4. Command plus BT reconnect gives 5, which the getter maps back to
			// the same two flags.
			if (counterOptions.ResetByCommand == false)
				counterSetting.Event = 0x00;
			else
				counterSetting.Event = 0x01;
			
			if (counterOptions.ResetByPowerOn == true)
				counterSetting.Event += 2;
			if (counterOptions.ResetByBTreconnected == true)
				counterSetting.Event += 4;

			_commandSet.SetCounterSetting(counterSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetCounterSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/**This method is designed to reset data counter on device
	 * @throws @exception {@link ConfiguratorException}
	 */		
	public void ResetDataCounter()throws ConfiguratorException {
		synchronized(this) {			
			_commandSet.ResetDataCounter();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[ResetDataCounter] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));	
		}
	}
	
	/**This method is designed to get output data sequence
	 * @return DeviceDataSequence
	 * @throws @exception {@link ConfiguratorException}
	 */		
	public DeviceDataSequence GetOutputDataSequence()throws ConfiguratorException {
		synchronized(this) {
			DeviceDataSequence dataSequence;
			dataSequence = _commandSet.GetOutputDataSequence();
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetOutputDataSequence] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			return dataSequence;
		}
	}
	
	/**This method is to set device output data sequence
	 * @param outputDataSequence
	 * @throws @exception {@link ConfiguratorException}
	 */	
	public void SetOutputDataSequence(DeviceDataSequence outputDataSequence)throws ConfiguratorException {
		synchronized(this) {			
			_commandSet.SetOutputDataSequence(outputDataSequence);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetOutputDataSequence] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));	
		}
	}
	
	/**
	 * Reads all six slots in order into a new array. Device slots are numbered 1 to 6, so array
	 * index i asks for slot i+1. The first failing read throws, and the partly filled array is
	 * discarded.
	 */
	public KeyActionString[] GetKeyActionString()throws ConfiguratorException {
		synchronized(this) {
			KeyActionString[] keyActionStringArray = new KeyActionString[MaxOutputString];
			for (int i = 0; i < MaxOutputString; i++) {
				keyActionStringArray[i] = _commandSet.GetKeyActionString(i+1);
				int errorCode = _commandSet.GetLastError();
				Logger.WriteToLogFile(_logfile, String.format("[GetKeyActionString] Error code = %x", errorCode));
				if (errorCode != 0)
					throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			}
			return keyActionStringArray;			
		}
	}
	
	/**
	 * Reads a single slot using a 0-based number from 0 to 5. 0x2011 is 8209, and slot
	 * functionNumber+1 is requested.
	 */
	public KeyActionString GetKeyActionString(int functionNumber)throws ConfiguratorException {
		synchronized(this) {
			
			if (functionNumber < 0 || functionNumber > MaxOutputString - 1) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2011");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8209));
			}
			
			KeyActionString keyActionString = _commandSet.GetKeyActionString(functionNumber + 1);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetKeyActionString] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			return keyActionString;			
		}
	}
	
	/**This method is to set key action string
	 * @param keyActionStringArray
	 * @throws @exception {@link ConfiguratorException}
	 */		
	public void SetKeyActionString(KeyActionString[] keyActionStringArray)throws ConfiguratorException {
		synchronized(this) {
			// Loops over exactly MaxOutputString entries, so the array needs at least six
			// elements. Each text may have at most 10 characters (0x2015, 8213).
			for (int i = 0; i < MaxOutputString; i++) {
				if (keyActionStringArray[i].text.length() > 10) {
					Logger.WriteToLogFile(_logfile, "Error code = 0x2015");
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(8213));
				}

				// Entries are validated and written one at a time. A too-long text at index 3
				// therefore throws after slots 1 to 3 have already been changed on the device.
				_commandSet.SetKeyActionString(i+1, keyActionStringArray[i]);
				int errorCode = _commandSet.GetLastError();
				Logger.WriteToLogFile(_logfile, String.format("[SetKeyActionString] Error code = %x", errorCode));				
				if (errorCode != 0)
					throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
			}
		}
	}
	
	/**This method is to set key action string
	 * @param keyActionString
	 * @throws @exception {@link ConfiguratorException}
	 */		
	public void SetKeyActionString(int functionNumber, KeyActionString keyActionString)throws ConfiguratorException {
		synchronized(this) {
			if (keyActionString.text.length() > 10) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2015");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8213));
			}
				
			// The text length check runs first. Function numbers 0 to 5 then map to device slots 1
			// to 6 (0x2017, 8215).
			if (functionNumber < 0 || functionNumber > 5) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2017");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(8215));
			}	
			_commandSet.SetKeyActionString(functionNumber + 1, keyActionString);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetKeyActionString] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
		}
	}
	
	/**This method is designed to get counter format
	 * @return DeviceCounterFormat
	 * @throws @exception {@link ConfiguratorException}
	 */		
	public DeviceCounterFormat GetCounterFormat()throws ConfiguratorException {
		synchronized(this) {
			DeviceCounterFormat dCounterFormat = new DeviceCounterFormat();
			// Prefix and suffix are fetched as byte arrays from separate data-counter slots. The
			// padding character comes from the counter structure that GetCounterResetOptions also
			// reads.
			dCounterFormat.Prefix = _commandSet.GetPrefixSuffixByteArray(PrefixSuffixType.Prefix_DataCounter);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetPrefixSuffixByteArray] Prefix_DataCounter Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			dCounterFormat.Suffix = _commandSet.GetPrefixSuffixByteArray(PrefixSuffixType.Suffix_DataCounter);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetPrefixSuffixByteArray] Suffix_DataCounter Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			OutputCounterSetting counterSetting = new OutputCounterSetting();
			_commandSet.GetCounterSetting(counterSetting);
			Logger.WriteToLogFile(_logfile, String.format("[GetCounterSetting] Error code = %x", errorCode));
			errorCode = _commandSet.GetLastError();
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			dCounterFormat.LeftPaddingChar = (char) counterSetting.Pad;

			return dCounterFormat;	
		}
	}
	
	/**This method is to set counter format
	 * @param counterFormat
	 * @throws @exception {@link ConfiguratorException}
	 */		
	
	public void SetCounterFormat(DeviceCounterFormat counterFormat)throws ConfiguratorException {
		synchronized(this) {
			// Prefix, suffix and padding are three separate writes in that order. An error stops
			// the sequence, and the earlier writes stay applied.
			_commandSet.SetPrefixSuffixByteArray(PrefixSuffixType.Prefix_DataCounter, counterFormat.Prefix);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetPrefixSuffixByteArray] Prefix_DataCounter Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
						
			_commandSet.SetPrefixSuffixByteArray(PrefixSuffixType.Suffix_DataCounter, counterFormat.Suffix);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetPrefixSuffixByteArray] Suffix_DataCounter Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			OutputCounterSetting counterSetting = new OutputCounterSetting();
			_commandSet.GetCounterSetting(counterSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetCounterSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			// The (byte) cast keeps only the low 8 bits of LeftPaddingChar. Reusing the structure
			// that was just read keeps Event, so the reset flags survive.
			counterSetting.Pad = (byte) counterFormat.LeftPaddingChar;
			
			_commandSet.SetCounterSetting(counterSetting);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetCounterSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	
	/**This method is designed to get timestamp format
	 * @return DeviceTimestampFormat
	 * @throws @exception {@link ConfiguratorException}
	 */		
	public DeviceTimestampFormat GetTimestampFormat()throws ConfiguratorException {
		synchronized(this) {
			DeviceTimestampFormat tFormat = new DeviceTimestampFormat();
			tFormat.Prefix = _commandSet.GetPrefixSuffixByteArray(PrefixSuffixType.Prefix_Timestamp);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetPrefixSuffixByteArray] Prefix_Timestamp Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			tFormat.Suffix = _commandSet.GetPrefixSuffixByteArray(PrefixSuffixType.Suffix_Timestamp);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetPrefixSuffixByteArray] Suffix_Timestamp Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			// Arrange comes from the timestamp setting command, which is separate from the prefix
			// and suffix slots.
			tFormat.Arrange = _commandSet.GetTimestampSetting();
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetTimestampSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			return tFormat;	
		}
	}
	
	/**This method is to set timestamp format
	 * @param timeStampFormat DeviceTimestampFormat
	 * @throws @exception {@link ConfiguratorException}
	 */	
	public void SetTimestampFormat(DeviceTimestampFormat timeStampFormat)throws ConfiguratorException {
		synchronized(this) {
			_commandSet.SetPrefixSuffixByteArray(PrefixSuffixType.Prefix_Timestamp, timeStampFormat.Prefix);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetPrefixSuffixByteArray] Prefix_Timestamp Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			_commandSet.SetPrefixSuffixByteArray(PrefixSuffixType.Suffix_Timestamp, timeStampFormat.Suffix);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetPrefixSuffixByteArray] Suffix_Timestamp Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			_commandSet.SetTimestampSetting(timeStampFormat.Arrange);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetTimestampSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));	
		}
	}
	
	/**This method is designed to get RFID data format
	 * @return DeviceRFIDDataFormat
	 * @throws @exception {@link ConfiguratorException}
	 */	
	public DeviceRFIDDataFormat GetRFIDDataFormat()throws ConfiguratorException {
		synchronized(this) {
			DeviceRFIDDataFormat rDataFormat = new DeviceRFIDDataFormat();
			rDataFormat.Prefix = _commandSet.GetPrefixSuffixByteArray(PrefixSuffixType.Prefix_RFIDData);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetPrefixSuffixByteArray] Prefix_RFIDData Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));

			rDataFormat.Suffix = _commandSet.GetPrefixSuffixByteArray(PrefixSuffixType.Suffix_RFIDData);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetPrefixSuffixByteArray] Suffix_RFIDData Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			// Arrange is read with GetDataSetting, the RFID-data counterpart of
			// GetTimestampSetting. SetRFIDDataFormat writes it back with SetDataSetting.
			rDataFormat.Arrange = _commandSet.GetDataSetting();
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[GetDataSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			return rDataFormat;
		}
	}
	
	/**This method is to set RFID data format
	 * @param rfidDataFormat
	 * @throws @exception {@link ConfiguratorException}
	 */		
	public void SetRFIDDataFormat(DeviceRFIDDataFormat rfidDataFormat)throws ConfiguratorException {
		synchronized(this) {
			_commandSet.SetPrefixSuffixByteArray(PrefixSuffixType.Prefix_RFIDData, rfidDataFormat.Prefix);
			int errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetPrefixSuffixByteArray] Prefix_RFIDData Error code = %x", errorCode));			
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));				
			
			_commandSet.SetPrefixSuffixByteArray(PrefixSuffixType.Suffix_RFIDData, rfidDataFormat.Suffix);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetPrefixSuffixByteArray] Suffix_RFIDData Error code = %x", errorCode));			
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
			
			_commandSet.SetDataSetting(rfidDataFormat.Arrange);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format("[SetDataSetting] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(_commandSet.GetErrorMessage(errorCode));
		}
	}
	

	/**
	 * The number of key action string slots. GetKeyActionString and both SetKeyActionString
	 * overloads use indices 0 to 5 for device slots 1 to 6.
	 */
	private static final int MaxOutputString = 6;
	/**
	 * The log path handed to every Logger.WriteToLogFile call; it is null until SetLogPath runs.
	 */
	private String _logfile = null;
	/**
	 * The channel for every device command. It is built in the constructor, and SetLogPath passes
	 * it the log path.
	 */
	private PacketCommandSet _commandSet;
	
	/**
	 * A per-instance table of EPC descriptors keyed by encoding number. The constructor fills it
	 * once, and the filter methods only read it afterwards.
	 */
	private Hashtable<Integer, EPC> EPCBase = new Hashtable<Integer, EPC>();
	/**
	 * The connector given to the constructor, kept alongside the command set built from it.
	 */
	private Connector _connector = null;
	/**
	 * Describes one EPC encoding: its filter value limit, its part-1 start bit and, for
	 * table-backed keys, the partition widths used to turn digit counts into bit widths and back.
	 */
	private class EPC {
		private int encoding;
		private int filterMaxValue;
		private EPCCoding.PartitionInfo[] partitionTable;
		private int part1StartBit;
				
		/**
		 * startBit becomes the part-1 start bit, and maxValue is the largest filter value
		 * SetEPCFilter accepts for this key.
		 */
		public EPC(int encoding, int maxValue, EPCCoding.PartitionInfo[] partitionTable, int startBit) {
			this.encoding = encoding;
			this.filterMaxValue = maxValue;
			this.partitionTable = partitionTable;
			this.part1StartBit = startBit;
		}
		
		public int Encoding() {
			return encoding;
		}
		
		public int FilterMaxValue() {
			return filterMaxValue;
		}
		
		public int Part1StartBit() {
			return part1StartBit;
		}
		
		/**
		 * Row 0 supplies the minimum part-2 digit count and row 6 the maximum, so a table must
		 * have at least seven rows. Without a table, both methods return -1.
		 */
		public int Part2MinLength() {
			if (partitionTable != null) {
				return partitionTable[0].Part2Digits();
			}
			return -1;
		}
		
		public int Part2MaxLength() {
			if (partitionTable != null) {
				return partitionTable[6].Part2Digits();
			}
			return -1;
		}
		
		/**
		 * The sum of row 0's part-1 and part-2 bits. SetEPCFilter subtracts a part-2 width from it
		 * to place part 2, and GetEPCFilter reverses that to recover the part-1 width. It returns
		 * 0 without a table.
		 */
		public int PartTotalBits() {
			if (partitionTable != null) {
				return partitionTable[0].Part1Bits() + partitionTable[0].Part2Bits();
			}
			return 0;
		}
		
		/**
		 * The four lookups scan the rows in order and return the first match, or 0 when no row
		 * matches. They read partitionTable without a null check, so a key without a table must
		 * not reach them.
		 */
		public int GetPart1BitsFromDigits(int digits) {
			for (int i = 0; i < partitionTable.length; i++) {
				EPCCoding.PartitionInfo p = partitionTable[i];
				if (p.Part1Digits() == digits) {
					return p.Part1Bits();
				}
			}
			return 0;
		}
		
		public int GetPart2BitsFromDigits(int digits) {
			for (int i = 0; i < partitionTable.length; i++) {
				EPCCoding.PartitionInfo p = partitionTable[i];
				if (p.Part2Digits() == digits) {
					return p.Part2Bits();
				}
			}
			return 0;
		}
		
		/**
		 * GetEPCFilter uses the reverse lookups: a stored bit width is matched against the table
		 * to recover the digit count that SetEPCFilter started from.
		 */
		public int GetPart1DigitsFromBits(int bits) {
			for (int i = 0; i < partitionTable.length; i++) {
				EPCCoding.PartitionInfo p = partitionTable[i];
				if (bits == p.Part1Bits()) {
					return p.Part1Digits();
				}
			}
			return 0;
		}
		
		public int GetPart2DigitsFromBits(int bits) {
			for (int i = 0; i < partitionTable.length; i++) {
				EPCCoding.PartitionInfo p = partitionTable[i];
				if (bits == p.Part2Bits()) {
					return p.Part2Digits();
				}
			}
			return 0;
		}
	}
	
}
