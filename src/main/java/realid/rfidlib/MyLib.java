/*
 * Adapts a serial UHF RFID driver to the UHFManager interface, turning the driver's string and
 * integer replies into booleans, ints and parsed arrays. powerOn must run first: it opens the
 * serial port named by the inherited key info and resets per-session state, which powerOff clears
 * again before closing the port. readTagFromBuffer splits each raw buffered record into fields
 * and, under a customization flag, stamps first-seen times and drops repeated records using three
 * maps shared with the power methods. Replies of -1000 or -1020 are treated as errors, while the
 * success code differs from one driver call to the next.
 */
package realid.rfidlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.example.rfid.driver.Driver;
import cn.com.example.rfid.driver.RfidDriver;

import com.uhf.base.UHFManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyLib extends UHFManager {
	private Driver driver = new RfidDriver();
	public final int RESERVED = 0x00;
	public final int EPC = 0x01;
	public final int TID = 0x02;
	public final int USR = 0x03;
	/**
	 * dataMap records values already returned for deduplication; epcTimeMap and tidTimeMap keep
	 * one first-seen timestamp per key. All three live for one power session and are cleared by
	 * powerOn and powerOff.
	 */
	private Map<String, Integer> dataMap = new HashMap<>();
	private Map<String, String> epcTimeMap = new HashMap<>();
	private Map<String, String> tidTimeMap = new HashMap<>();
	private boolean ifRemoveDuplicates = false;
	/**
	 * Copied unchanged into slot 4 of each customized read result; reset to "0" at power-on.
	 */
	private String ifFasTidMode = "0";
	private boolean ifSFXBGCustomization = false;

	public MyLib() {
	}
	public MyLib(Context c) {
		// Keeps the application context in the inherited con field rather than the caller's own
		// context.
		con = c.getApplicationContext();
	}
	@Override
	public boolean powerOn() {
		// Both super.powerOn and the port open run whatever the other returns; the result is true
		// only if both succeed.
		boolean powerOnFlag = super.powerOn();
		// The driver reports a successful open with 1000, and any other code counts as failure.
		boolean init = openSerialPort(mKeyInfo.getSerialPortName(), 115200);
		dataMap.clear();
		epcTimeMap.clear();
		tidTimeMap.clear();
		// Only the local copies of fast-TID mode and the dedupe flag are reset; no driver call is
		// made for them here.
		ifFasTidMode = "0";
		ifRemoveDuplicates = false;
		Log.e("UHFSDK", "init = " + init + " flag = " + powerOnFlag + " portName = " + mKeyInfo.getSerialPortName());
		return powerOnFlag && init;
	}

	@Override
	public boolean powerOff() {
		dataMap.clear();
		epcTimeMap.clear();
		tidTimeMap.clear();
		// The non-short-circuit & makes free() close the port even when super.powerOff()
		// returns false.
		return super.powerOff()&free();
	}

	private boolean openSerialPort(String serialPortName, int baudrate) {
		int ret = driver.initRFID(serialPortName, baudrate);
		return 1000 == ret;
	}

	private boolean free() {
		// Close_Com signals success with 0, unlike initRFID's 1000.
		int ret = driver.Close_Com();
		return ret == 0;
	}

	/**
	 * powerGet
	 * 
	 * @return
	 */
	@Override
	public int powerGet() {
		String s = driver.GetTxPower();
		// These two replies are the driver's error strings and are mapped to -1.
		if ("-1000".equals(s) || "-1020".equals(s)) {
			Log.e("UHFSDK", "powerGet: " + s);
			return -1;
		}

		// The reply is split at ':' and then at ','; the first value after the colon is the power,
		// e.g. "P:30,30" gives 30.
		String parts[] = s.split(":");

		String values[] = parts[1].split(",");

		return Integer.valueOf(values[0]);
	}


	/**
	 * powerSet
	 * 
	 * @param power
	 * @return
	 */
	@Override
	public boolean powerSet(int power) {
		// The same power goes into both power arguments; the driver signals success with 1.
		return driver.SetTxPower(power, power, 1, 1) == 1;
	}

	/**
	 * 频率模型设置
	 * 
	 * @return
	 */
	@Override
	public boolean frequencyModeSet(int n) {
		// Maps the interface mode index to a driver region code: 0→1, 1→2, 2→4, 3→8, 4→0x16,
		// 5→255. Any other n is passed to SetRegion unchanged.
		switch (n) {
		case 0:
			n = 1;
			break;
		case 1:
			n = 2;
			break;
		case 2:
			n = 4;
			break;
		case 3:
			n = 8;
			break;
		case 5:
			n = 255;
			break;
		case 4:
			n = 0x16;
			break;
		}
		int i = driver.SetRegion(n);
		return i == 1;
	}

	/**
	 * 获取频率模型
	 * 
	 * @return
	 */
	@Override
	public int frequencyModeGet() {
		String str = driver.GetFreqTable();
		// Expects the text after the first '}' to be a single integer; 3 there is reported as mode
		// 4, and any other value sends the lookup to the region code.
		String modeStr = str.substring(str.indexOf("}")+1);

		int i = Integer.valueOf(modeStr);
		if (3 == i) {
			i = 4;
		} else {
			i = frequencyModeGetNotFixedFreq();
		}
		return i;
	}

	/**
	 * 获取频率数据(根据频率表)
	 * 
	 * @return
	 */
	@Override
	public int frequencyModeGetNotFixedFreq() {
		String s = driver.getRegion();
		if ("-1000".equals(s) || "-1020".equals(s)) {
			return -1;
		}
		// Replies too short to hold the two region hex digits count as failure instead of
		// throwing.
		if (s.length() < 4) {
			return -1;
		}
		// 区域码取第2~4位（十六进制）
		switch (Integer.parseInt(s.substring(2, 4), 16)) {
		case 1:
			return 0;
		case 2:
			return 1;
		case 4:
			return 2;
		case 8:
			return 3;
		case 0xFF:
			return 5;
		}
		return -1;
	}

	/**
	 * 启动盘存
	 * 
	 * @return
	 */
	@Override
	public boolean startInventoryTag() {
		// readMore(0) starts continuous reading, and 1020 is its success code; records are then
		// pulled with readTagFromBuffer until stopInventory.
		int i = driver.readMore(0);
		return 1020 == i;

	}

	/**
	 * 停止盘存
	 * 
	 * @return 停止标签
	 */
	@Override
	public boolean stopInventory() {
		// The driver's reply is not checked; this returns true in every case.
		driver.stopRead();

		return true;

	}

	/**
	 * 从缓冲区读取标签数据
	 * 
	 * @return 标签数据，无数据时返回null
	 */

	@Override
	public String[] readTagFromBuffer() {

		String bufData = driver.GetBufData();
		Log.e("UHFSDK", "buf = " + bufData);
		// An empty buffer or -1000 means no record; temperature records starting with "Temp:" are
		// skipped as well.
		if (TextUtils.isEmpty(bufData) || bufData.equals("-1000")) {
			return null;
		}
		if (bufData.startsWith("Temp:")) {
			return null;
		}
		// Five slots; slots 3 and 4 are filled only under ifSFXBGCustomization and otherwise stay
		// null.
		String epcList[] = new String[5];
		String s = bufData.substring(4);
		// The first two hex chars give a length: value/8*4 hex chars at the start of s form the
		// leading field. E.g. "30" → 48/8*4 = 24; with s 30 chars long, epcList[1] gets s[0..24),
		// epcList[0] the empty range up to length-6, and epcList[2] gets s[24..28), with the last
		// two chars dropped.
		int tempInt = Integer.parseInt(bufData.substring(0, 2), 16) / 8 * 4;
		// A record too short for its declared length plus the six-char tail is discarded before
		// any substring call can throw.
		if (tempInt > s.length() - 6) {
			return null;
		}
		epcList[0] = s.substring(tempInt, s.length() - 6);
		epcList[1] = s.substring(0, tempInt);
		Log.e("UHFSDK", "buf.len = " + bufData.length() + " epc = " + epcList[1] + "text =" + s);
		epcList[2] = s.substring(s.length() - 6, s.length() - 2);
		if(ifSFXBGCustomization) {
			// When epcList[0] is empty, the first-seen time is keyed by epcList[1], otherwise by
			// epcList[0]; it is stored once as yyyyMMddHHmmss, and the same stamp is returned on
			// later reads until the maps are cleared.
			if(TextUtils.isEmpty(epcList[0])){
				String firstSeenTime = epcTimeMap.get(epcList[1]);
				if(firstSeenTime==null){
					Date dt = new Date();
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					firstSeenTime = simpleDateFormat.format(dt);
					epcTimeMap.put(epcList[1], firstSeenTime);
					epcList[3] = firstSeenTime;
				}else {
					epcList[3] = firstSeenTime;
				}

			}else {
				String firstSeenTime = tidTimeMap.get(epcList[0]);
				if(firstSeenTime==null){
					Date dt = new Date();
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					firstSeenTime = simpleDateFormat.format(dt);
					tidTimeMap.put(epcList[0], firstSeenTime);
					epcList[3] = firstSeenTime;
				}else {
					epcList[3] = firstSeenTime;
				}
			}
			epcList[4] = ifFasTidMode;
			// Dedupe applies only to records with a non-empty epcList[0]: the first is returned
			// and recorded, and later ones with the same value return null until powerOn or
			// powerOff clears dataMap.
			if (ifRemoveDuplicates) {
				if(!TextUtils.isEmpty(epcList[0])) {
					Integer tidInt = dataMap.get(epcList[0]);
					if(tidInt!=null){
						return null;
					}else{
						dataMap.put(epcList[0],1);
					}
				}
			}
		}
		return epcList;
	}

	/**
	 * filterSet
	 * 
	 * @return
	 */
	@Override
	public boolean filterSet(int flag, int bank, int oft, String pwd, int size) {
		// Set_Filter_Data signals success with 1, while lock, unlock, write and kill below use 0.
		int setData = driver.Set_Filter_Data(flag, bank, oft, pwd, size);
		return 1 == setData;

	}
	@Override
	public boolean filterSetGB(int flag,String fiterSetGB) {
		// The GB variants here return false or null without calling the driver.
		return false;
	}
	/**
	 * 锁/解锁内存Mask化
	 * 
	 * @param pwd
	 * @param memBank
	 * @param oft
	 * @param userOlt
	 * @param userMem
	 * @param userTid
	 * @param area
	 * @return
	 */
	@Override
	public boolean lockMen(String pwd, int memBank, int oft, int userOlt, String userMem, int userTid, int area) {
		int setData = driver.Lock_Tag_Data(pwd, memBank, oft, userOlt, userMem, userTid, area);
		return setData == 0;

	}
	
	@Override
	public boolean lockGBTag(String pwd, int memBank, int oft, int userOlt, String userMem, int userTid, int area,int flagLock) {
		
		return false;

	}

	/**
	 * 锁/解锁内存Mask化
	 * 
	 * @param pwd
	 * @param memBank
	 * @param oft
	 * @param userOlt
	 * @param userMem
	 * @param userTid
	 * @param area
	 * @return
	 */
	@Override
	public boolean unlockMen(String pwd, int memBank, int oft, int userOlt, String userMem, int userTid, int area) {
		int setData = driver.unLock_Tag_Data(pwd, memBank, oft, userOlt, userMem, userTid, area);
		return setData == 0;

	}

	/**
	 * 写数据到EPC范围内
	 * 
	 * @param input_pwd
	 * @param oft
	 * @param input_len
	 * @param input_data
	 * @return
	 */
	@Override
	public boolean writeDataToEpc(String input_pwd, int oft, int input_len, String input_data) {
		// Fixed arguments: area, timeout and tag length are 0, the access string is empty and
		// aotFlag is 1; oft goes into the fileType position and input_len into len.
		int strData = driver.Write_Data_Tag(input_pwd, 0, 0, 0, "", 1, oft, input_len, input_data);
		return strData == 0;
	}

	/**
	 * 写标签数据
	 * 
	 * @return 成功：true 失败：false
	 */
	@Override
	public boolean writeTag(String inputPwd, int area, int accessTimeOut, int tagLen, String tagAot, int aotFlag,
			int fileType, int len, String dataStr) {
		int strData = driver.Write_Data_Tag(inputPwd, area, accessTimeOut, tagLen, tagAot, aotFlag, fileType, len, dataStr);
		return strData == 0;
	}

	@Override
	public boolean writeGBTag(String inputPwd, int area, int accessTimeOut, int tagLen, String tagAot, int aotFlag,
			int fileType, int len, String dataStr) {
		return false;
	}

	/**
	 * 读标签数据
	 * 
	 * @return 标签数据
	 */
	@Override
	public String readTag(String inputPwd, int area, int olt, int tagLen, String aot, int offset, int fileType,
			int aptLen) {

		// The driver's reply is returned unparsed, so error codes reach the caller as strings.
		return driver.Read_Data_Tag(inputPwd, area, olt, tagLen, aot, offset, fileType, aptLen);
	}

	@Override
	public String readGBTag(String inputPwd, int area, int olt, int tagLen, String aot, int offset, int fileType,
							int aptLen) {
		return null;
	}

	/**
	 * 销毁标签
	 * 
	 * @param pwd
	 * @param memBank
	 * @param oft
	 * @param passwordLength
	 * @param killPassword
	 * @return
	 */
	@Override
	public boolean killTag(String pwd, int memBank, int oft, int passwordLength, String killPassword) {

		int setData = driver.Kill_Tag(pwd, memBank, oft, passwordLength, killPassword);
		return setData == 0;
	}

	@Override
	public boolean killGBTag(String pwd, int memBank, int oft, int passwordLength, String killPassword) {

		return false;
	}

	/**
	 * 获取模块硬件版本号
	 * 
	 * @return
	 */
	@Override
	public String hardwareVerGet() {
		// Error replies become an empty string; other replies are formatted as three dotted
		// numbers.
		String s = driver.readUM7hwOnce();
		if("-1000".equals(s)||"-1020".equals(s)){
			return "";
		}
		return getDesignatedDecimalData(s);
	}

	@Override
	public String firmwareVerGet() {
		String s = driver.readUM7fwOnce();
		if("-1000".equals(s)||"-1020".equals(s)){
			return "";
		}
		return getDesignatedDecimalData(s);
	}

	/**
	 * Reads the first six hex characters as three bytes and joins them in decimal, e.g. "010A03" →
	 * "1.10.3". Shorter input throws, and characters beyond six are ignored.
	 */
	private String getDesignatedDecimalData(String s){
		StringBuilder sb = new StringBuilder();
		int sp = 0;
		for (int i = 0; i < 3; i++) {
			int tm = Integer.parseInt(s.substring(sp, sp+2), 16);
			sb.append(tm);
			if (i < 2) {
				sb.append(".");
			}
			sp = sp+2;
		}
		return sb.toString();
	}
	@Override
	public boolean updateFirmware(String path, String name) {
		return driver.Down_LoadFw(path, name) == 1;
	}

	@Override
	public boolean updateFirmwareRm(String path, String type) {
		return false;
	}
	/**
	 * 反向链路设置
	 * 
	 * @param gear_Type
	 * @param session
	 * @param dr
	 * @param antsID
	 * @return
	 */
	@Override
	public boolean readTagModeSet(int gear_Type, int session, int dr, int antsID) {

		return driver.Read_Tag_Mode_Set(gear_Type, session, dr, antsID);
	}

	/**
	 * 反向链路获取
	 * 
	 * @return
	 */
	@Override
	public int readTagModeGet() {
		String s = driver.Read_Tag_Mode_Get();
		// The reply is parsed without an error check, so -1000 or -1020 come back as those numbers
		// and non-numeric text throws.
		return Integer.valueOf(s);
	}

	@Override
	public boolean sessionModeSet(int S) {
		// Only sessions 0 to 3 fit the two-bit field; any other value returns false without a
		// driver call.
		if (S >= 0 && S <= 3) {
			int data[] = new int[10];
			String strGetGen2Para = driver.GetGen2Para();
			if (strGetGen2Para.equals("-1000")) {
				return false;
			}
			if (strGetGen2Para.equals("-1020")) {
				return false;
			}
			// Reads eight bytes from the first sixteen hex chars; data[8] and data[9] stay 0 and
			// are sent as they are.
			for (int i = 0; i < 8; i++) {
				data[i] = Integer.parseInt(strGetGen2Para.substring(i * 2, (i + 1) * 2), 16);
			}
			// Clears bits 4-5 of byte 3 and puts S there, leaving the other bits; e.g. 0x35 with
			// S=1 → 0x05 + 0x10 = 0x15.
			data[3] &= 0xCF;
			data[3] += S << 4;
			int setParaRet = driver.SetGen2Para(1, data);
			// Both -1000 and 0 mean the write failed.
			if (-1000 == setParaRet || 0 == setParaRet) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int sessionModeGet() {
		String sessionModeGet = driver.GetGen2Para();
		if (sessionModeGet.equals("-1000")) {
			return -1;
		}
		if (sessionModeGet.equals("-1020")) {
			return -1;
		}

		// Char 6 is the high nibble of byte 3, so its low two bits are the session written by
		// sessionModeSet; e.g. byte 0x15 gives nibble 1, and 1 & 3 = 1.
		String substring = sessionModeGet.substring(6, 7);
		Integer integer = Integer.parseInt(substring, 16);
		return integer & 0b11;
	}

	/**
	 * 盘存模型设置
	 * 
	 * @param modelType
	 * @param type
	 * @return
	 */
	@Override
	public boolean inventoryModelSet(int modelType, boolean type) {

		return driver.Inventory_Model_Set(modelType, type);
	}

	/**
	 * 盘存模型获取
	 * 
	 * @return 失败返回-1
	 */
	@Override
	public int inventoryModelGet() {
		int invModeGet = driver.Inventory_Model_Get();
		if (invModeGet == -1000 || invModeGet == -1020) {
			return -1;
		}
		return invModeGet;
	}

	/**
	 * 盘存快速模式设置
	 * 
	 * @return false:当前模块不支持/设置失败 true：设置成功
	 * @param uiType
	 *            快速模式类型
	 */
	@Override
	public boolean setFasTidMode(int uiType) {
		// The mode is recorded before the driver call, so even a failed set changes the value
		// copied into read results.
		ifFasTidMode = String.valueOf(uiType);
		int setTidMode = driver.SetFastIDStatus(uiType);
		return setTidMode == 1;
	}

	/**
	 * 设置是否去除重复TID
	 * 
	 * @param value
	 *            true 去重
	 * @return 返回true
	 */
	@Override
	public boolean setTidRepetition(boolean value) {
		// Only the local flag changes; it is read in readTagFromBuffer's customized path.
		ifRemoveDuplicates = value;
		return true;
	}
	/// <summary>
	/// 等待时间设置
	/// </summary>
	/// <param name="save">是否保存到模块</param>
	/// <returns>true:设置成功，false:设置失败</returns>
	@Override
	public boolean inventoryWaitTime_Set(int waitTime, int scanTime, boolean save) {

		return driver.ScanWaitTime_Set(waitTime, scanTime, save);
	}

	@Override
	public boolean slrInventoryModeSet(int uiInventoryMode) {
		return false;
	}

	@Override
	public int slrInventoryModelGet() {
		return -1;
	}

	/// <summary>
	/// 等待时间获取
	/// </summary>
	/// <returns>失败返回null，否则int[0]等待时间，int[1]扫描时间</returns>
	@Override
	public int[] inventoryWaitTime_Get() {
		String strTime = driver.ScanWaitTime_Get();
		if (strTime == null || "-1000".equals(strTime) || "-1020".equals(strTime)) {
			return null;
		}
		int result[] = new int[2];
		// After two skipped chars, the reply holds two big-endian 16-bit hex values; e.g.
		// "xx00C80064" gives a wait of 0x00C8 = 200 and a scan time of 0x0064 = 100.
		strTime = strTime.substring(2);
		int highPart = Integer.parseInt(strTime.substring(0, 2), 16) * 256;
		int lowPart = Integer.parseInt(strTime.substring(2, 4), 16);
		result[0] = highPart + lowPart;
		highPart = Integer.parseInt(strTime.substring(4, 6), 16) * 256;
		lowPart = Integer.parseInt(strTime.substring(6, 8), 16);
		result[1] = highPart + lowPart;
		return result;
	}

	/**
	 * 自定义频率范围
	 * 
	 * @param iHmin
	 *            低频（单位：KHZ）
	 * @param iHmax
	 *            高频（单位：KHZ）
	 * @param freqTable
	 *            频率表
	 * @param loadType
	 *            预留参数
	 * @return 驱动返回值
	 */
	@Override
	public int frequenceRange_Set(int iHmin, int iHmax, int[] freqTable, int loadType) {
		// loadType is not passed on; the driver's return code is handed back unchanged.
		return driver.SetFreqTable(iHmin, iHmax, freqTable);
	}

	/**
	 * @return null：当前模块不支持或当前设置模式不支持自定义频率范围，否则为频率列表
	 */
	@Override
	public int[] frequenceRange_Get() {
		String strFreqTable = driver.GetFreqTable();
		if (TextUtils.isEmpty(strFreqTable)) {
			return null;
		}
		// The mode is the text between '=' and the char before '}', and the list is the
		// comma-separated numbers after '}'; e.g. "m=2;}902750,903250" gives mode "2" and [902750,
		// 903250]. Mode "0" returns null.
		int equalsIndex = strFreqTable.indexOf("=");
		int braceIndex = strFreqTable.indexOf("}");

		String freqListStr = strFreqTable.substring(braceIndex+1);

		String freqModeStr = strFreqTable.substring(equalsIndex+1, braceIndex - 1);

		if(freqModeStr.equals("0")){
			return null;
		}

		String[] freqItems = freqListStr.split(",");
		int intArray[] = new int[freqItems.length];
		for (int i = 0; i < freqItems.length; i++) {
			int f = Integer.valueOf(freqItems[i]).intValue();
			intArray[i] = f;
		}

		return intArray;
	}

	@Override
	public String getLibVer() {
		// A fixed library version string, independent of the module.
		return "1.4.02";
	}

	@Override
	public String getModuleTemp() {
		float temp = driver.Get_Temp();
		// The float reading is compared against the driver's integer error codes; any other
		// reading is returned as text.
		if(temp == -1000 || temp == -1020){
			return null;
		}
		return String.valueOf(temp);
	}

	@Override
	public boolean setWriteMode(int nWriteMode){
		// From here on, the operations answer with fixed values and make no driver call.
		return false;
	}

	@Override
	public boolean setRFIDProtocolStandard(int rfidStandard){
		return false;
	}

	@Override
	public int getRFIDProtocolStandard(){
		return 0;
	}

	@Override
	public String getUHFModuleType(){
		return null;
	}

	@Override
	public boolean powerTransmitted(int transmittedPower){
		return false;
	}

	@Override
	public int getLossPower(int lossPower ){
		return 0;
	}

	@Override
	public boolean setQuickModeParams(int antN,int power,int session,int q,int inventoryMode){
		return false;
	}

	@Override
	public int[] getPowerCompensationr(){
		return new int[0];
	}

	@Override
	public boolean setPowerCompensationr(int antN,int powerCompensation,int readType,int rssiAdj,int slope,int area){
		return false;
	}

	@Override
	public boolean unlockGBTag(String c,int bank, int start, int len, String strData,int type,int area,int elType) {


		return false;
	}
}
