package com.ralvivan;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * MAC status codes, one constant per numeric code. The high byte groups codes by subsystem, e.g.
 * 0x0302 is an RF transceiver controller code and 0x0401 a memory code. MACERR_SUCCESS (0) is the
 * only success value. Codes must stay unique so fromCode and fromCodeLinear agree.
 */
public enum Status {
	/**
	 * The Command was executed without errors.
	 */
	MACERR_SUCCESS(0x0000),
	////////////////////////////////////////////////////////////////////////////////
	// CSM (CORE SYSTEM MANAGER) ERROR CODES 各个子系统初始化问题
	// 0x0000-0x00FF
	////////////////////////////////////////////////////////////////////////////////
	CSM_ERR_UNKNOWNCMD(0x0001), // An unknown command was received.
	CSM_ERR_PREEXECPROC(0x0002), /*
									 * An error during prerequisite command
									 * processing (i.e. checking of the
									 * prerequisite conditions necessary for a
									 * command to execute) will cause this
									 * error.
									 */
	CSM_ERR_POSTEXECPROC(0x0003), /*
									 * An error during post-requisite command
									 * processing (i.e. processing done after
									 * command processing is complete) will cause
									 * this error.
									 */
	CSM_ERR_BADENGTESTSUBCMD(0x0004), // An invalid EngTest sub command was
										// received .
	CSM_ERR_MBPRDADDR(0x0005), // An invalid address accompanied the Reading
								// from the particular memory region .
	CSM_ERR_MBPWRADDR(0x0006), // An invalid address accompanied the Writing to
								// the particular memory region .
	CSM_ERR_SUBSYSINIT_CPU(0x0007), // The CPU subsystem could not be
									// initialized at device boot-up .
	CSM_ERR_SUBSYSINIT_DBG(0x0008), // The Debug subsystem could not be
									// initialized at device boot-up .
	CSM_ERR_SUBSYSINIT_CSM(0x0009), // The Core System Manager subsystem could
									// not be initialized at device boot-up .
	CSM_ERR_SUBSYSINIT_OEMCFG(0x000A), // The OEM Configuration subsystem could
										// not be initialized during device
										// boot-up .
	CSM_ERR_SUBSYSINIT_HOSTIF(0x000B), // The Host Interface subsystem could not
										// be initialized during device boot-up .
	CSM_ERR_SUBSYSINIT_TILIF(0x000C), // The Tilde Interface subsystem could not
										// be initialized during device boot-up .
	CSM_ERR_SUBSYSINIT_BIST(0x000D), // The Built-In Self Test subsystem could
										// not be initialized during device boot-up .
	CSM_ERR_SUBSYSINIT_GPIO(0x000F), // The General Purpose IO subsystem could
										// not be initialized during device boot-up .
	CSM_ERR_SUBSYSINIT_RFTC(0x0010), // The RF Transceiver Controller subsystem
										// could not be initialized during device
										// boot-up .
	CSM_ERR_SUBSYSINIT_PROT(0x0011), // The Protocol subsystem could not be
										// initialized during device boot-up .
	CSM_ERR_PROTSCHED_UNKST(0x0012), // An unknown protocol search state was
										// encountered .
	CSM_ERR_PROTSCHED_AMBANT(0x0013),
	CSM_ERR_PROTSCHED_NODESC(0x0014), /*
										 * Incorrect protocol descriptor. The protocol ID is recognized but there is no corresponding protocol descriptor for
										 * this protocol.
										 */
	CSM_ERR_PROTSCHED_PORTDEF(0x0015), // Protocol defined bad timeout .
	CSM_ERR_PROTSCHED_NOFRQCH(0x0016), // Protocol API could not configure a
										// valid channel frequency .
	CSM_ERR_PROTSCHED_BADREGION(0x0017), // A bad region was programmed for the
											// EPCC1 G2 protocol.
	CSM_ERR_PROTSCHED_BADFTIME(0x0018),
	CSM_ERR_PROTSCHED_FTUNETO(0x0019), // Filter tune timed out.
	CSM_ERR_SUBSYSINIT_OEMHWOPTS(0x001A), // The OEM HW Options subsystem could not
											// be initialized during device
											// boot-up .
	CSM_ERR_SUBSYSINIT_NVMEMUPD(0x001B), // The Non-Volatile Memory Updater
											// subsystem could not be initialized
											// during device boot-up .
	CSM_ERR_BAD_RESET_KEY(0x001C), // The wrong keycode was used during an
									// EngTest_ResetToBootLoader command .
	CSM_ERR_DEV_RESET_FAILED(0x001D),
	CSM_ERR_NVMEMUPD_ABORT_MACERRNO(0x001E),
	CSM_ERR_NVMEMUPD_INT_MEMBNDS(0x001F), // Entry key is within a protected memory
											// bounds.
	CSM_ERR_NVMEMUPD_ENTRYKEY(0x0020), // Memory key entry difference is greater
										// than the key difference limit.
	CSM_ERR_NVMEMUPD_NVFLUSH(0x0021), // The internal non-volatile memory buffer
										// could not be written to non-volatile
										// memory.
	CSM_ERR_NVMEMUPD_WRVERFAIL(0x0022), // The non-volatile memory was written but
										// it could not be verified.
	CSM_ERR_INVAL_START_CHAN(0x0023),
	CSM_ERR_PROTSCHED_UNK_ALGO(0x0024),
	CSM_ERR_INVAL_PWRMODE(0x0025),
	CSM_ERR_PWRMODE_CORRUPT(0x0026), // The most recent power configuration
										// programming was corrupted after it was
										// written to flash.
	CSM_ERR_NVMEMUPD_TXFAIL(0x0027),
	CSM_ERR_NVMEMUPD_UPD_BOUNDS(0x0028),
	CSM_ERR_NVMEMUPD_UNKNOWN(0x0029),
	CSM_ERR_NVMEMUPD_RXTO(0x002A),
	CSM_ERR_GPIO_NOTAVAIL(0x002B),
	CSM_ERR_ANT_NOTAVAIL(0x002C),
	CSM_ERR_CMDNOTAVAILABLE(0x002D),
	CSM_ERR_NOCORDICDEF(0x002E),

	/**
	 * This is a separate code (0x002F) from CSM_ERR_SUBSYSINIT_DBG (0x0008); both constants must
	 * stay.
	 */
	CSM_ERR_SUBSYSINIT_DEBUG(0x002F),
	CSM_ERR_SUBSYSINIT_TRACE(0x0030), // The UART TRACE subsystem failed during
										// device start up.
	CSM_ERR_BUILD_TARGET_DEVICE_MISMATCH(0x0031), // Mismatch between built
													// target device and
													// hardware device.
	CSM_ERR_DIAGNOSTICS(0x0032), // Diagnostic command error.
	CSM_ERR_SUBSYSINIT_HOSTIFREGS_INIT(0x0033),
	CSM_ERR_SUBSYSINIT_HANDSHAKE(0x0034),
	CSM_ERR_NVMEMUPD_INVALID_MODE(0x0035),
	CSM_ERR_INVALID_CMD_WHILE_IN_CRIT_ERROR(0x0036),
	CSM_ERR_CRITICAL_ERROR_UNKNOWN(0x0037),

	/**
	 * Host interface codes start at 0x0101. Reserved codes keep their own constants so fromCode
	 * maps them instead of throwing.
	 */
	RESERVED_0x0101(0x0101), // RESERVED 0x0101
	HOSTIF_ERR_USBDESC(0x0102), // HOST INTERFACE ERROR
								// CODES//HOSTIF_ERR_USBDESC
	HOSTIF_ERR_USBDESCIDX(0x0103),
	HOSTIF_ERR_USBTXEP0(0x0104),
	RESERVED_0x0105(0x0105), // RESERVED
	HOSTIF_ERR_USBRXBUFFSZ(0x0106),
	HOSTIF_ERR_RXUNKNOWN(0x0107),
	HOSTIF_ERR_TXUNKNOWN(0x0108),
	HOSTIF_ERR_BADIFSTATE(0x0109),
	RESERVED_0x010A(0x010A), // RESERVED
	HOSTIF_ERR_REGADDR(0x010B),
	RESERVED_0x010C(0x010C), // RESERVED
	HOSTIF_ERR_USBDESCINIT(0x010D),
	HOSTIF_ERR_SELECTORBNDS(0x010E),
	RESERVED_0x010F(0x010F), // RESERVED
	HOSTIF_ERR_PKTALIGN(0x0110),
	HOSTIF_ERR_BADRAWMODE(0x0111),
	HOSTIF_ERR_UNKLNKSTATE(0x0112),
	HOSTIF_ERR_UNKUSBSETUP(0x0113),
	HOSTIF_ERR_UARTRXBUFFSZ(0x0114),
	HOSTIF_ERR_RAWMODECTL(0x0115),
	HOSTIF_ERR_UNKHOSTIF(0x0116),
	HOSTIF_ERR_UNKREGSTD(0x0117),
	HOSTIF_ERR_DEBUGID(0x0118),
	HOSTIF_ERR_DEBUGOVERFLOW(0x0119),
	HOSTIF_ERR_REGREADONLY(0x011A), /*
									 * Register is Read-Only Address Error.
									 */
	HOSTIF_ERR_REGWRITEONLY(0x011B), /*
									 * Register is Write-Only Address Error.
									 */
	HOSTIF_ERR_BADREGIONINITVALUES(0x011C),
	HOSTIF_ERR_INVALIDENGTESTARG(0x011D),
	HOSTIF_ERR_INVALIDSETFREQARG(0x011E), /*
											 * Invalid argument for SET_FREQ command.
											 */
	HOSTIF_ERR_INVALID_RSSI_FILTERING(0x011F), // Invalid RSSI selection Antenna
												// Config
	HOSTIF_ERR_INVALID_TAGACC_CNT(0x0120),
	HOSTIF_ERR_INVALID_BW_MODE(0x0121), // An attempt was made to program
										// incorrect classic or primary bandwidth
										// values.
	HOSTIF_ERR_OEM_MAC_REG_INIT_CTRL_ERROR(0x0122),
	HOSTIF_ERR_OEM_MAC_REG_INIT_WRITE_ERROR(0x0123),

	/**
	 * Protocol codes use 0x02xx; RF transceiver controller codes follow from 0x0300.
	 */
	PROTOCOL_ERR_TRUNCATION_UNSUPPORTED(0x0200), // PROTOCOL ERROR CODES//Tag
													// truncation not supported

	RFTC_ERR_BADFRQCHAN(0x0300), // RF TRANSCEIVER CONTROLLER ERROR CODES//The
									// module's operating frequency is incorrect
	RFTC_ERR_BADHOPMODE(0x0301), // An invalid frequency hop mode was selected
	RFTC_ERR_PLLFAILEDTOLOCK(0x0302), // The frequency synthesizer PLL is not
										// locked.
	RFTC_ERR_XCVRADC_TIMEDOUT(0x0303), // The transceiver ADC failed to return a
										// result in the allotted time
	RFTC_ERR_FILTTUNE_TIMEOUT(0x0304),
	RFTC_ERR_AMBIENTTEMPTOOHOT(0x0305), /*
											 * Ambient temperature too hot to operate transmitter.
											 */
	RFTC_ERR_XCVRTEMPTOOHOT(0x0306),
	RFTC_ERR_PATEMPTOOHOT(0x0307), /*
									 * PA thermistor too hot.
									 */
	RFTC_ERR_PADELTATEMPTOOBIG(0x0308), /*
										 * PA delta temperature too large.
										 */
	RFTC_ERR_REVPWRLEVTOOHIGH(0x0309), /*
										 * Reverse power too high.
										 */
	RFTC_ERR_BADIFLNAGAIN(0x030A), // IF LNA gain too high or too low for
									// requested operation.
	RFTC_ERR_TXRF_BIT_FAILED(0x030B), // TX TEST - RF BIT failure
	RFTC_ERR_TXRF_BYTE_FAILED(0x030C), // TX TEST - RF BYTE failure
	RFTC_ERR_TXRF_EOT_FAILED(0x030D), // TX TEST - RF EOT failure
	RFTC_ERR_TXRF_PREAM_FAILED(0x030E), // TX TEST - RF PREAM failure
	RFTC_ERR_TXRF_FSYNC_FAILED(0x030F), // TX TEST - RF FSYNC failure
	RFTC_ERR_RXRF_ISR_TIMEOUT(0x0310), /*
										 * Receive timeout expired.
										 */
	RFTC_ERR_INVALIDLINKPARMS(0x0311), // Cannot compute transmit/receive frame
										// delays for given link parameters
	RFTC_ERR_RXRF_INTERPKTTIMEOUT(0x0312), /*
											 * Received packet inter-packet timeout expired.
											 */
	RFTC_ERR_NO_LINKPROFHDR(0x0313), // Link profile header not in Config Area
										// 1
	RFTC_ERR_PROFILE_INVALID(0x0314), /*
										 * Invalid link profile.
										 */
	RFTC_ERR_DBMVALOUTOFRANGE(0x0315), // Tx power level value in dBm is out of
										// range.
	RFTC_ERR_FWDPWRLEVTOOHIGH(0x0316), // Power being delivered to the antenna
										// over allowable limit.
	RFTC_ERR_NO_GROSSPWRENTRY(0x0317),
	RFTC_ERR_TARGETPWRTOOHIGH(0x0318),
	/**
	 * This constant holds 0x0319, not the code in its name; fromCode(0x0318) returns
	 * RFTC_ERR_TARGETPWRTOOHIGH.
	 */
	RESERVED_0x0318(0x0319), // RESERVED
	RFTC_ERR_ANTENNADISCONNECTED(0x031A), /*
											 * Antenna disconnected from device.
											 */
	RFTC_ERR_UNREC_HWOPTFORMAT(0x031B), /*
											 * Unrecognized format for hardware option memory.
											 */
	RFTC_ERR_HWOPT_BADFWDPWROPT(0x031C), /*
											 * Bad hardware option forward power info.
											 */
	RFTC_ERR_HWOPT_BADREVPWROPT(0x031D), // Bad hardware option reverse power info
	RFTC_ERR_HWOPT_BADDRMFILTOPT(0x031E), // Bad hardware options DRM filter info
	RFTC_ERR_HWOPT_BADAMBTEMPOPT(0x031F), // Bad hardware options ambient temp info
	RFTC_ERR_HWOPT_BADPATEMPOPT(0x0320), // Bad hardware options PA temp info
	RFTC_ERR_HWOPT_BADXCVRTEMPOPT(0x0321), // Bad hardware options xcvr temp info
	RFTC_ERR_HWOPT_BADANTSENSOPT(0x0322), // Bad hardware options antenna sense info
	RFTC_ERR_BADIFLNAAGCRANGE(0x0323), // IF LNA AGC range too high or too low for
										// requested operation.
	RFTC_ERR_LPROFBADSELECTOR(0x0324), // Link profile selector value invalid
	RFTC_ERR_BADXCVRADDR(0x0325), // Transceiver address too high or low for
									// requested operation.
	RFTC_ERR_XCVRADDRNOTINLIST(0x0326), /* Transceiver address not in the list of valid addresses for Target Access operations. */
	RFTC_ERR_BAD_RFLNA_GAIN_REQ(0x0327), /* The requested RF LNA gain setting is not supported. */
	RFTC_ERR_BAD_IFLNA_GAIN_REQ(0x0328), /* The requested IF LNA gain setting is not supported. */
	RFTC_ERR_BAD_AGCMIX_GAIN_REQ(0x0329), /* The requested MIX LNA gain setting is not supported. */
	RFTC_ERR_HWOPT_BADFWDPWRCOMPOPT(0x032A), /* An attempt was made to program incorrect forward power compensation information in the custom profile */
	/**
	 * 0x32B is the same value as 0x032B, so the sequence runs unbroken from 0x032A to 0x032C.
	 */
	RFTC_ERR_INVALID_PLL_DIVIDER_VALUE(0x32B), /* An attempt was made to program an invalid PLL divider value */
	RFTC_ERR_SJC_EXTERNALLOTOOLOW(0x032C), /* An attempt was made to execute SJC (Self Jammer Cancellation) but LO pwr was below the required level. */
	RFTC_ERR_SJC_EXTERNALLONOTSELECTED(0x032D), /* An attempt was made to execute SJC (Self Jammer Cancellation) but External LO was not selected. */
	RFTC_ERR_BADLOSOURCE(0x032E), /* LO source not expected. */
	RFTC_ERR_GENERALRANDOMDATA(0x032F),
	RFTC_ERR_XVCR_HEALTH_CHECK_FAIL(0x0330), /* Transceiver health check failed. */
	RFTC_ERR_INVALID_OEM_PROFILE_HEADER(0x0331), /* no oem regions detected or found invalid at boot time. Link Profile is invalid. */
	/**
	 * An uppercase X is the same hex notation; 0X0332 equals 0x0332.
	 */
	RFTC_ERR_AUTO_READ_RX_FIFO(0X0332), /* automatic read Rx FIFO error */

	RFTC_ERR_DC_OFFSET_CALIBRATION(0X0333), /* DC offset calibration failed */

	RFTC_ERR_LBT_RSSI_CALIBRATION(0X0334), /* LBT RSSI calibration failed */

	RFTC_ERR_PA_BIAS_CAL_CONFIG(0x0335),

	RFTC_ERR_FWDPWRLEVERROR(0X0336), /* forward power ADC power level detection error */

	RFTC_ERR_HWOPT_BADPABIASDACCTL(0x0337), /* bad bias dac control C */

	RFTC_ERR_PA_BIAS_CAL_MEASUREMENT(0x0338),

	RFTC_ERR_PA_BIAS_CAL_NOT_FOUND(0x0339), /* no PA_BIAS_DAC_CONTROL_C supplied in link profile */

	RFTC_ERR_GROSSGAIN_CONFIG_INVALID(0x033A), /* Grossgain config invalid in link profile */

	RFTC_ERR_SJC_NOT_AVAILABLE_R500(0x033B),

	RFTC_ERR_GROSSGAIN_CALIBRATION(0x033C),

	/**
	 * Memory and configuration storage codes use 0x04xx.
	 */
	IO_INVAL_RDMASK(0x0401), // NON-VOLATILE, FLASH, EEPROM, AND OTHER
								// MEMORY ERROR CODES
	IO_INVAL_WRMASK(0x0402),
	IO_INVAL_PTR_RAM(0x0403),
	IO_INVAL_PTR_NV(0x0404),
	IO_INVAL_PTR_NV_ALIGN(0x0405),
	IO_NV_LOCK_ERR(0x0406),
	IO_NV_PROG_ERR(0x0407),
	IO_OEMCFG_ADDR_BOUNDS(0x0408),
	IO_OEMCFG_NV_BOUNDS(0x0409),
	IO_OEMCFG_FMT_KEY(0x040A),
	IO_OEMCFG_FLUSH(0x040B),
	IO_OEMCFG_FORMAT(0x040C),
	IO_INVAL_IORSVD(0x040D),
	IO_OEMCFG_STRING_TYPE(0x040E), // Invalid type or size of string
	IO_OEMCFG_STRING_LENGTH(0x040F),
	IO_OEMCFG_STRING_CHARACTER(0x0410),
	IO_OEMCFG_STRING_CURRENT_INVALID(0x0411), // Current string found is not
												// valid
	IO_OEMCFG_FORMAT_KEY_INVALID(0x0412), // The key found in the front of Oem
											// configration is invalid
	IO_OEMCFG_FORMAT_CONFIGURATION_INVALID(0x0413), // The configuration found in
													// oem is invalid
	IO_INVAL_NV_SECTOR(0x0414),

	/**
	 * Tilde interface codes use 0x06xx.
	 */
	TILDENIF_ERR_ADDRMISMAT(0x0601),
	TILDENIF_ERR_RDFAILSAFE(0x0602),
	TILDENIF_ERR_INVALPWRST(0x0603),
	TILDENIF_ERR_INVALID_SETTING_R500(0x0604),

	/**
	 * BIST codes use 0x07xx.
	 */
	BIST_ERR_RF_IO_REG_CHK(0x0701), // BIST RF REGISTER CHECK FAILURE CODES
	BIST_ERR_RF_REG_BITS(0x0702),
	/**
	 * This semicolon ends the constant list; fields and methods must come after it.
	 */
	;

	/**
	 * Built in a static initializer, which runs after every constant exists, so values() is
	 * complete here. The map could not be filled from the enum constructor, because this static
	 * field is still null while the constants are being created.
	 */
	private static final Map<Integer, Status> codeMap = new Callable<Map<Integer, Status>>() {

		@Override
		public Map<Integer, Status> call() throws Exception {
			return buildCodeMap();
		}

		// If two constants ever shared a code, put would keep the later one while fromCodeLinear
		// returns the first. The map is wrapped read-only so lookups cannot change after class
		// initialization.
		public Map<Integer, Status> buildCodeMap() {
			HashMap<Integer, Status> map = new HashMap<>();
			for (Status x : Status.values()) {
				map.put(x.code, x);
			}
			return Collections.unmodifiableMap(map);
		}
	}.buildCodeMap();

	/**
	 * errorCode is stored as given; no range or uniqueness check is made here.
	 */
	private Status(int errorCode) {
		this.code = errorCode;
	}

	/**
	 * a error code
	 */
	private final int code;

	public int getCode() {
		return code;
	}

	/**
	 * from error code to status
	 * 
	 * @param errorCode
	 *            error code
	 * @return
	 */
	public static final Status fromCodeLinear(int errorCode) {
		// Scans every constant on each call, so cost grows with the list. Unknown codes throw
		// IllegalArgumentException, e.g. 0x000E, which no constant carries.
		Status[] enumStatus = values();

		for (int i = 0; i < enumStatus.length; i++) {
			if (enumStatus[i].getCode() == errorCode)
				return enumStatus[i];
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Constant-time lookup with the int boxed to an Integer key. An unmatched code throws
	 * IllegalArgumentException rather than returning null, so callers must handle codes outside
	 * this list.
	 */
	public static final Status fromCode(final int errorCode) {
		Status x = codeMap.get(errorCode);

		if (x == null)
			throw new IllegalArgumentException();
		else
			return x;
	}

}
