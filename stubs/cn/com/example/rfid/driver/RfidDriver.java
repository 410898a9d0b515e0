// Stand-in for the UHF module driver (cn.com.example.rfid.driver) that the bundled realid/rfidlib/MyLib drives (device vendor library, not on Maven Central): only the members MyLib calls.
package cn.com.example.rfid.driver;

public class RfidDriver implements Driver {
    public int initRFID(String port, int baudRate) { throw new RuntimeException("Stub!"); }
    public int Close_Com() { throw new RuntimeException("Stub!"); }
    public String GetTxPower() { throw new RuntimeException("Stub!"); }
    public int SetTxPower(int readPower, int writePower, int antenna, int save) { throw new RuntimeException("Stub!"); }
    public int SetRegion(int region) { throw new RuntimeException("Stub!"); }
    public String GetFreqTable() { throw new RuntimeException("Stub!"); }
    public String getRegion() { throw new RuntimeException("Stub!"); }
    public int readMore(int mode) { throw new RuntimeException("Stub!"); }
    public void stopRead() { throw new RuntimeException("Stub!"); }
    public String GetBufData() { throw new RuntimeException("Stub!"); }
    public int Set_Filter_Data(int flag, int bank, int offset, String data, int size) { throw new RuntimeException("Stub!"); }
    public int Lock_Tag_Data(String password, int memBank, int offset, int userOffset, String userMem, int userTid, int area) { throw new RuntimeException("Stub!"); }
    public int unLock_Tag_Data(String password, int memBank, int offset, int userOffset, String userMem, int userTid, int area) { throw new RuntimeException("Stub!"); }
    public int Write_Data_Tag(String password, int area, int accessTimeOut, int tagLen, String tagAot, int aotFlag, int offset, int length, String data) { throw new RuntimeException("Stub!"); }
    public String Read_Data_Tag(String password, int area, int offset, int tagLen, String aot, int aotOffset, int fileType, int length) { throw new RuntimeException("Stub!"); }
    public int Kill_Tag(String password, int memBank, int offset, int passwordLength, String killPassword) { throw new RuntimeException("Stub!"); }
    public String readUM7hwOnce() { throw new RuntimeException("Stub!"); }
    public String readUM7fwOnce() { throw new RuntimeException("Stub!"); }
    public int Down_LoadFw(String path, String name) { throw new RuntimeException("Stub!"); }
    public boolean Read_Tag_Mode_Set(int gearType, int session, int dr, int antennas) { throw new RuntimeException("Stub!"); }
    public String Read_Tag_Mode_Get() { throw new RuntimeException("Stub!"); }
    public String GetGen2Para() { throw new RuntimeException("Stub!"); }
    public int SetGen2Para(int type, int[] data) { throw new RuntimeException("Stub!"); }
    public boolean Inventory_Model_Set(int modelType, boolean type) { throw new RuntimeException("Stub!"); }
    public int Inventory_Model_Get() { throw new RuntimeException("Stub!"); }
    public int SetFastIDStatus(int type) { throw new RuntimeException("Stub!"); }
    public boolean ScanWaitTime_Set(int waitTime, int scanTime, boolean save) { throw new RuntimeException("Stub!"); }
    public String ScanWaitTime_Get() { throw new RuntimeException("Stub!"); }
    public int SetFreqTable(int min, int max, int[] freqTable) { throw new RuntimeException("Stub!"); }
    public float Get_Temp() { throw new RuntimeException("Stub!"); }
}
