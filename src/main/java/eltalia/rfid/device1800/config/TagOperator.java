/*
 * Wraps a connected reader's command set with argument checks, logging and error translation for
 * tag operations. The constructor requires a connected Connector and builds a PacketCommandSet
 * around it. Each operation then validates its arguments, packs them into a request object, sends
 * it through that command set and logs the resulting error code. A nonzero code becomes a
 * ConfiguratorException carrying the command set's message, except in the write, kill and lock
 * calls, which turn a few codes into DeviceResponse values. The tag operations synchronize on the
 * instance, and the cancel call relies on the inventory kind stored by the last start call.
 */
package eltalia.rfid.device1800.config;

public class TagOperator {
	private Connector _connector;

	/**
	 * Kind of the last started inventory round; RFIDDirectCancelInventoryRound reads it to choose
	 * which command to send with round 0. It stays null until a round has been started.
	 */
	private InventoryType _inventory;

	/**
	 * All device traffic and error-message lookups go through this command set, which is created
	 * once in the constructor.
	 */
	private PacketCommandSet _commandSet;

	/**
	 * Log destination handed to Logger on every call; it stays null until SetLogPath is called.
	 */
	private String _logfile = null;

	/**
	 * Rejects a null or disconnected connector before any field is set, so a constructed instance
	 * always holds a connected connector and a command set.
	 */
	public TagOperator(Connector connector) throws ConfiguratorException {
		if (connector == null) {
			Logger.WriteToLogFile(null, "Error code = 0x201A");
			throw new ConfiguratorException(_commandSet.GetErrorMessage(0x201A));
		}

		if (!connector.IsConnected()) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x201B");
			throw new ConfiguratorException(_commandSet.GetErrorMessage(0x201B));
		}

		_connector = connector;
		_commandSet = new PacketCommandSet(connector);
	}

	/**
	 * Gives the same path to this class and to the command set, so both are configured with one
	 * log destination.
	 */
	public void SetLogPath(String logfile) {
		_logfile = logfile;
		_commandSet.SetLogPath(logfile);
	}

	/**
	 * Configures a read but returns no tag data. It stores the access parameters on the command
	 * set, then switches the RFID mode to ReadTag, and throws at the first step whose GetLastError
	 * is nonzero.
	 */
	public void RFIDReadTagMassive(byte[] password, RFIDMemoryBank bank,
			int startingAddress, int dataLength) throws ConfiguratorException {
		synchronized (this) {

			int errorCode = 0;

			RfidAccessParameter rfidAccessParameter = new RfidAccessParameter();
			// The password is padded to four bytes, and a longer one throws before anything is
			// sent.
			rfidAccessParameter.Possword = CheckPasswordParameter(password);

			rfidAccessParameter.Bank = (byte) bank.getValue();

			// Address and length are each split big-endian into two bytes. For example,
			// startingAddress 300 (0x012C) gives {0x01, 0x2C}, and bits above the low 16 are
			// dropped by the byte casts.
			rfidAccessParameter.StartAddress[0] = (byte) (startingAddress >> 8);
			rfidAccessParameter.StartAddress[1] = (byte) (startingAddress & 0xFF);

			rfidAccessParameter.DataLength[0] = (byte) (dataLength >> 8);
			rfidAccessParameter.DataLength[1] = (byte) (dataLength & 0xFF);

			// Access parameters must be set before the mode switch. GetLastError is read right
			// after each call while the lock is held, so the code belongs to that call.
			_commandSet.SetAccessParameter(rfidAccessParameter);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format(
					"[SetAccessParameter] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(errorCode));

			_commandSet.SetRFIDMode(RFIDMode.ReadTag);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format(
					"[SetRFIDMode] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(errorCode));
		}
	}

	/**
	 * Validates data and addressing, then sends three steps in order: access parameters, write
	 * parameters and the WriteTag mode switch. Any step with a nonzero last error throws, and the
	 * later steps are not sent.
	 */
	public void RFIDWriteTagMassive(byte[] password, RFIDMemoryBank bank,
			byte[] data, int startingAddress, int dataLength)
			throws ConfiguratorException {
		synchronized (this) {
			// This runs first, so data is known to be non-null, non-empty, of even length and at
			// most 64 bytes before the EPC-bank checks index into it.
			CheckDataParameter(data);
			// In the EPC bank, addresses below 2 are refused with 0x200D and address 3 with
			// 0x200E. Address 2 is allowed only when the first two data bytes are not both zero,
			// so {0x00, 0x00, ...} is refused while {0x30, 0x00, ...} passes. Addresses of 4 and
			// above are not checked here.
			if (bank == RFIDMemoryBank.EPC) {
				if (startingAddress < 2) {
					Logger.WriteToLogFile(_logfile, "Error code = 0x200D");
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(0x200D));
				} else if (startingAddress == 2) {
					if (data.length < 2) {
						Logger.WriteToLogFile(_logfile, "Error code = 0x200E");
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(0x200E));
					} else if (data[0] == 0 && data[1] == 0) {
						Logger.WriteToLogFile(_logfile, "Error code = 0x200E");
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(0x200E));
					}
				} else if (startingAddress == 3) {
					Logger.WriteToLogFile(_logfile, "Error code = 0x200E");
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(0x200E));
				}
			}

			// dataLength is limited on its own terms, separately from data.length: 32 passes and
			// 33 throws 0x2010. The two values are never compared with each other.
			if (dataLength > 32) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2010");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(0x2010));
			}

			if (data == null) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x2011");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(0x2011));
			}

			int errorCode = 0;

			RfidAccessParameter rfidAccessParameter = new RfidAccessParameter();
			rfidAccessParameter.Possword = CheckPasswordParameter(password);

			rfidAccessParameter.Bank = (byte) bank.getValue();

			rfidAccessParameter.StartAddress[0] = (byte) (startingAddress >> 8);
			rfidAccessParameter.StartAddress[1] = (byte) (startingAddress & 0xFF);

			rfidAccessParameter.DataLength[0] = (byte) (dataLength >> 8);
			rfidAccessParameter.DataLength[1] = (byte) (dataLength & 0xFF);

			_commandSet.SetAccessParameter(rfidAccessParameter);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format(
					"[SetAccessParameter] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(errorCode));

			// The write parameters receive the caller's password array and the original arguments,
			// not the padded copy placed in the access parameters.
			_commandSet.SetRFIDWriteTagParams(password, bank, data,
					startingAddress, dataLength);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format(
					"[SetRFIDWriteTagParams] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(errorCode));

			_commandSet.SetRFIDMode(RFIDMode.WriteTag);
			errorCode = _commandSet.GetLastError();
			Logger.WriteToLogFile(_logfile, String.format(
					"[SetRFIDMode] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(errorCode));
		}
	}

	/**
	 * The round number must lie in 1..254, checked before the lock is taken; 0 and 255 both throw
	 * 0x200C.
	 */
	public void RFIDDirectStartInventoryRound(InventoryType kind,
			int inventoryRoundNumber) throws ConfiguratorException {

		if (inventoryRoundNumber > 254 || inventoryRoundNumber < 1) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x200C");
			throw new ConfiguratorException(_commandSet.GetErrorMessage(0x200C));
		}

		synchronized (this) {
			int errorCode = 0;
			// The kind is recorded even when it is neither EPC nor EPC_AND_TID. In that case no
			// command is sent, errorCode stays 0 and the call returns normally.
			_inventory = kind;
			if (kind == InventoryType.EPC)
				errorCode = _commandSet.Inventory(inventoryRoundNumber);
			else if (kind == InventoryType.EPC_AND_TID) {
				errorCode = _commandSet.InventoryBoth(inventoryRoundNumber);
			}
			Logger.WriteToLogFile(_logfile, String.format(
					"[Inventory] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(errorCode));
		}
	}

	/**
	 * Sends the command matching the last started kind with round number 0, a value the start
	 * method never accepts from callers. If no round was started, _inventory is null, so nothing
	 * is sent and the call logs code 0 and returns.
	 */
	public void RFIDDirectCancelInventoryRound() throws ConfiguratorException {
		synchronized (this) {
			int errorCode = 0;
			if (_inventory == InventoryType.EPC)
				errorCode = _commandSet.Inventory(0);
			else if (_inventory == InventoryType.EPC_AND_TID)
				errorCode = _commandSet.InventoryBoth(0);
			Logger.WriteToLogFile(_logfile, String.format(
					"[Inventory] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(errorCode));
		}
	}

	/**
	 * Builds a read request addressed by EPC and sends it with ReadTagByEPC. The method returns
	 * nothing, and any nonzero code throws.
	 */
	public void RFIDDirectReadTagByEPC(byte[] password, byte[] epc,
			RFIDMemoryBank bank, int startingAddress, int length, int retry)
			throws ConfiguratorException {

		synchronized (this) {
			CheckEPCParameter(epc);
			// retry is capped at 9, so 10 throws 0x202D. Only the upper bound is checked before
			// the byte cast.
			if (retry > 9) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x202D");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(0x202D));
			}

			RfidReadTagMemory rfidReadTagMemory = new RfidReadTagMemory();
			rfidReadTagMemory.Password = CheckPasswordParameter(password);

			// The EPC is copied, so later changes to the caller's array cannot alter the request.
			rfidReadTagMemory.Identification = new byte[epc.length];
			System.arraycopy(epc, 0, rfidReadTagMemory.Identification, 0,
					epc.length);

			// Bank codes are fixed here as Reserved 0, EPC 1, TID 2 and User 3 rather than taken
			// from bank.getValue(). A null bank makes the enum switch throw NullPointerException.
			switch (bank) {
			case Reserved:
				rfidReadTagMemory.MemoryBank = 0;
				break;
			case EPC:
				rfidReadTagMemory.MemoryBank = 1;
				break;
			case TID:
				rfidReadTagMemory.MemoryBank = 2;
				break;
			case User:
				rfidReadTagMemory.MemoryBank = 3;
				break;
			}
			// The short casts keep only the low 16 bits, so an address of 70000 would be sent as
			// 4464.
			rfidReadTagMemory.StartingAddress = (short) startingAddress;
			rfidReadTagMemory.DataLength = (short) length;
			rfidReadTagMemory.Retry = (byte) retry;

			// The code comes back as the return value here, unlike the massive calls, which read
			// GetLastError after each step.
			int errorCode = _commandSet.ReadTagByEPC(rfidReadTagMemory);

			Logger.WriteToLogFile(_logfile, String.format(
					"[ReadTagByEPC] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(errorCode));
		}
	}

	/**
	 * Returns OperationSuccess for code 0 and maps codes 1, 2, 3 and 0x1005 to OperationFinish,
	 * OperationFail, TagLock and DeviceTimeOut without throwing. Any other nonzero code throws
	 * with the command set's message.
	 */
	public DeviceResponse RFIDDirectWriteTagByEPC(byte[] password, byte[] epc,
			RFIDMemoryBank bank, int startingAddress, int retry, byte[] data)
			throws ConfiguratorException {
		synchronized (this) {
			// These checks run before the retry limit, so a null EPC or bad data is reported ahead
			// of a bad retry count.
			CheckEPCParameter(epc);
			CheckDataParameter(data);

			if (retry > 9) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x202D");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(0x202D));
			}

			// These are the same EPC-bank address rules as in RFIDWriteTagMassive. They apply to
			// the bank being written, independent of the EPC used to address the tag.
			if (bank == RFIDMemoryBank.EPC) {
				if (startingAddress < 2) {
					Logger.WriteToLogFile(_logfile, "Error code = 0x200D");
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(0x200D));
				} else if (startingAddress == 2) {
					if (data.length < 2) {
						Logger.WriteToLogFile(_logfile, "Error code = 0x200E");
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(0x200E));
					} else if (data[0] == 0 && data[1] == 0) {
						Logger.WriteToLogFile(_logfile, "Error code = 0x200E");
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(0x200E));
					}
				} else if (startingAddress == 3) {
					Logger.WriteToLogFile(_logfile, "Error code = 0x200E");
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(0x200E));
				}
			}

			RfidWriteTagMemory rfidWriteTagMemory = new RfidWriteTagMemory();
			rfidWriteTagMemory.Password = CheckPasswordParameter(password);

			rfidWriteTagMemory.Identification = new byte[epc.length];
			System.arraycopy(epc, 0, rfidWriteTagMemory.Identification, 0,
					epc.length);

			switch (bank) {
			case Reserved:
				rfidWriteTagMemory.MemoryBank = 0;
				break;
			case EPC:
				rfidWriteTagMemory.MemoryBank = 1;
				break;
			case TID:
				rfidWriteTagMemory.MemoryBank = 2;
				break;
			case User:
				rfidWriteTagMemory.MemoryBank = 3;
				break;
			}
			rfidWriteTagMemory.StartingAddress = (short) startingAddress;
			rfidWriteTagMemory.ModifyData = new byte[data.length];
			System.arraycopy(data, 0, rfidWriteTagMemory.ModifyData, 0,
					data.length);
			rfidWriteTagMemory.Retry = (byte) retry;

			int errorCode = _commandSet.WriteTagByEPC(rfidWriteTagMemory);

			Logger.WriteToLogFile(_logfile, String.format(
					"[WriteTagByEPC] Error code = %x", errorCode));
			// Codes 1 to 3 and 0x1005 come back as results rather than exceptions, so callers must
			// inspect the returned value.
			if (errorCode != 0) {
				switch (errorCode) {
				case 1:
					return DeviceResponse.OperationFinish;
				case 2:
					return DeviceResponse.OperationFail;
				case 3:
					return DeviceResponse.TagLock;
				case 0x1005:
					return DeviceResponse.DeviceTimeOut;
				default:
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(errorCode));
				}
			}
			return DeviceResponse.OperationSuccess;
		}
	}

	/**
	 * Works like RFIDDirectReadTagByEPC, except that the tag is addressed by its TID and the
	 * request is sent with ReadTagByTID.
	 */
	public void RFIDDirectReadTagByTID(byte[] password, byte[] tid,
			RFIDMemoryBank bank, int startingAddress, int length, int retry)
			throws ConfiguratorException {

		synchronized (this) {
			CheckTIDParameter(tid);
			if (retry > 9) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x202D");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(0x202D));
			}
			RfidReadTagMemory rfidReadTagMemory = new RfidReadTagMemory();
			rfidReadTagMemory.Password = CheckPasswordParameter(password);

			rfidReadTagMemory.Identification = new byte[tid.length];
			System.arraycopy(tid, 0, rfidReadTagMemory.Identification, 0,
					tid.length);

			switch (bank) {
			case Reserved:
				rfidReadTagMemory.MemoryBank = 0;
				break;
			case EPC:
				rfidReadTagMemory.MemoryBank = 1;
				break;
			case TID:
				rfidReadTagMemory.MemoryBank = 2;
				break;
			case User:
				rfidReadTagMemory.MemoryBank = 3;
				break;
			}
			rfidReadTagMemory.StartingAddress = (short) startingAddress;
			rfidReadTagMemory.DataLength = (short) length;
			rfidReadTagMemory.Retry = (byte) retry;

			int errorCode = _commandSet.ReadTagByTID(rfidReadTagMemory);

			Logger.WriteToLogFile(_logfile, String.format(
					"[ReadTagByTID] Error code = %x", errorCode));
			if (errorCode != 0)
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(errorCode));
		}
	}

	/**
	 * Mirrors RFIDDirectWriteTagByEPC, with the tag addressed by TID and the request sent through
	 * WriteTagByTID. The DeviceResponse mapping is the same.
	 */
	public DeviceResponse RFIDDirectWriteTagByTID(byte[] password, byte[] tid,
			RFIDMemoryBank bank, int startingAddress, int retry, byte[] data)
			throws ConfiguratorException {
		synchronized (this) {
			CheckTIDParameter(tid);
			CheckDataParameter(data);

			if (retry > 9) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x202D");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(0x202D));
			}

			// The EPC-bank address rules are the same as above, but these rejections throw without
			// first writing the error code to the log.
			if (bank == RFIDMemoryBank.EPC) {
				if (startingAddress < 2)
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(0x200D));
				else if (startingAddress == 2) {
					if (data.length < 2)
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(0x200E));
					else if (data[0] == 0 && data[1] == 0)
						throw new ConfiguratorException(
								_commandSet.GetErrorMessage(0x200E));
				} else if (startingAddress == 3)
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(0x200E));

			}

			RfidWriteTagMemory rfidWriteTagMemory = new RfidWriteTagMemory();

			rfidWriteTagMemory.Password = CheckPasswordParameter(password);

			rfidWriteTagMemory.Identification = new byte[tid.length];
			System.arraycopy(tid, 0, rfidWriteTagMemory.Identification, 0,
					tid.length);

			switch (bank) {
			case Reserved:
				rfidWriteTagMemory.MemoryBank = 0;
				break;
			case EPC:
				rfidWriteTagMemory.MemoryBank = 1;
				break;
			case TID:
				rfidWriteTagMemory.MemoryBank = 2;
				break;
			case User:
				rfidWriteTagMemory.MemoryBank = 3;
				break;
			}

			rfidWriteTagMemory.StartingAddress = (short) startingAddress;
			rfidWriteTagMemory.ModifyData = new byte[data.length];
			System.arraycopy(data, 0, rfidWriteTagMemory.ModifyData, 0,
					data.length);
			rfidWriteTagMemory.Retry = (byte) retry;

			int errorCode = _commandSet.WriteTagByTID(rfidWriteTagMemory);

			Logger.WriteToLogFile(_logfile, String.format(
					"[WriteTagByTID] Error code = %x", errorCode));
			if (errorCode != 0) {
				switch (errorCode) {
				case 1:
					return DeviceResponse.OperationFinish;
				case 2:
					return DeviceResponse.OperationFail;
				case 3:
					return DeviceResponse.TagLock;
				case 0x1005:
					return DeviceResponse.DeviceTimeOut;
				default:
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(errorCode));
				}
			}
			return DeviceResponse.OperationSuccess;
		}
	}

	/**
	 * Sends a kill request built from the padded password and a copy of the EPC. Result codes map
	 * to DeviceResponse values as in the write methods.
	 */
	public DeviceResponse RFIDDirectKillTag(byte[] password, byte[] epc)
			throws ConfiguratorException {
		synchronized (this) {
			CheckEPCParameter(epc);

			RfidKillTag rfidKillTag = new RfidKillTag();

			rfidKillTag.Password = CheckPasswordParameter(password);

			rfidKillTag.EPCData = new byte[epc.length];
			System.arraycopy(epc, 0, rfidKillTag.EPCData, 0, epc.length);

			int errorCode = _commandSet.KillTag(rfidKillTag);
			Logger.WriteToLogFile(_logfile, String.format(
					"[KillTag] Error code = %x", errorCode));
			if (errorCode != 0) {
				switch (errorCode) {
				case 1:
					return DeviceResponse.OperationFinish;
				case 2:
					return DeviceResponse.OperationFail;
				case 3:
					return DeviceResponse.TagLock;
				case 0x1005:
					return DeviceResponse.DeviceTimeOut;
				default:
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(errorCode));
				}
			}
			return DeviceResponse.OperationSuccess;
		}
	}

	/**
	 * Unlock, lock and permanent lock differ only in the LockSetting passed to the private
	 * overload.
	 */
	public DeviceResponse RFIDDirectUnlockTag(byte[] password, byte[] epc,
			LockTarget target) throws ConfiguratorException {
		return RFIDDirectLockTag(password, epc, target, LockSetting.Unlock);
	}

	public DeviceResponse RFIDDirectLockTag(byte[] password, byte[] epc,
			LockTarget target) throws ConfiguratorException {
		return RFIDDirectLockTag(password, epc, target,
				LockSetting.PasswordAccess);
	}

	public DeviceResponse RFIDDirectPermanentLockTag(byte[] password,
			byte[] epc, LockTarget target) throws ConfiguratorException {
		return RFIDDirectLockTag(password, epc, target,
				LockSetting.PermanentLock);
	}

	/**
	 * This is the shared lock path. The target's value selects the memory area and the setting's
	 * value the lock action, and both are narrowed to a byte.
	 */
	private DeviceResponse RFIDDirectLockTag(byte[] password, byte[] epc,
			LockTarget target, LockSetting setting)
			throws ConfiguratorException {
		synchronized (this) {
			CheckEPCParameter(epc);

			RfidLockTag rfidLockTag = new RfidLockTag();
			rfidLockTag.Password = CheckPasswordParameter(password);

			rfidLockTag.EPCData = new byte[epc.length];
			System.arraycopy(epc, 0, rfidLockTag.EPCData, 0, epc.length);

			rfidLockTag.MemoryBank = (byte) target.getValue();
			rfidLockTag.LockSetting = (byte) setting.getValue();

			int errorCode = _commandSet.LockTag(rfidLockTag);
			Logger.WriteToLogFile(_logfile, String.format(
					"[LockTag] Error code = %x", errorCode));
			if (errorCode != 0) {
				switch (errorCode) {
				case 1:
					return DeviceResponse.OperationFinish;
				case 2:
					return DeviceResponse.OperationFail;
				case 3:
					return DeviceResponse.TagLock;
				case 0x1005:
					return DeviceResponse.DeviceTimeOut;
				default:
					throw new ConfiguratorException(
							_commandSet.GetErrorMessage(errorCode));
				}
			}
			return DeviceResponse.OperationSuccess;
		}
	}

	/**
	 * Accepts only non-empty, even-length arrays of at most 64 bytes. Null and empty throw 0x2011,
	 * more than 64 bytes throws 0x2026 and an odd length throws 0x2012. The size test comes first,
	 * so 65 bytes reports 0x2026. Accepted data is written to the log.
	 */
	private void CheckDataParameter(byte[] data) throws ConfiguratorException {
		if (data == null) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x2011");
			throw new ConfiguratorException(_commandSet.GetErrorMessage(0x2011));
		}
		if (data.length == 0) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x2011");
			throw new ConfiguratorException(_commandSet.GetErrorMessage(0x2011));
		}
		if (data.length > 64) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x2026");
			throw new ConfiguratorException(_commandSet.GetErrorMessage(0x2026));
		}
		if (data.length % 2 == 1) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x2012");
			throw new ConfiguratorException(_commandSet.GetErrorMessage(0x2012));
		}
		Logger.WriteToLogFile(_logfile,
				String.format("[data] %s", Utility.ByteArrayToString(data)));
	}

	/**
	 * Rejects only null, with 0x202B; any length, including empty, passes and is logged.
	 */
	private void CheckEPCParameter(byte[] epc) throws ConfiguratorException {
		if (epc == null) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x202B");
			throw new ConfiguratorException(_commandSet.GetErrorMessage(0x202B));
		}
		Logger.WriteToLogFile(_logfile,
				String.format("[epc] %s", Utility.ByteArrayToString(epc)));
	}

	/**
	 * Behaves like CheckEPCParameter but uses code 0x202C and a tid log label.
	 */
	private void CheckTIDParameter(byte[] tid) throws ConfiguratorException {
		if (tid == null) {
			Logger.WriteToLogFile(_logfile, "Error code = 0x202C");
			throw new ConfiguratorException(_commandSet.GetErrorMessage(0x202C));
		}

		Logger.WriteToLogFile(_logfile,
				String.format("[tid] %s", Utility.ByteArrayToString(tid)));
	}

	// Returns the password padded to 4 bytes; a null password becomes all zeros.
	private byte[] CheckPasswordParameter(byte[] password)
			throws ConfiguratorException {

		byte[] result = new byte[4];
		if (password != null) {
			if (password.length > 4) {
				Logger.WriteToLogFile(_logfile, "Error code = 0x200F");
				throw new ConfiguratorException(
						_commandSet.GetErrorMessage(0x200F));
			}
			// Shorter passwords are left-aligned with zero fill, so {0x12, 0x34} becomes {0x12,
			// 0x34, 0x00, 0x00}, and an empty array yields four zero bytes.
			System.arraycopy(password, 0, result, 0, password.length);
		} else {
			result[3] = 0x00;
			result[2] = 0x00;
			result[1] = 0x00;
			result[0] = 0x00;
		}
		// Only a fixed mask is logged, never the password bytes.
		Logger.WriteToLogFile(_logfile, "[password] **,**,**,**");
		return result;
	}

}
