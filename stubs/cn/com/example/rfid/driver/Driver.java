// Stand-in for the UHF module driver (cn.com.example.rfid.driver) that the bundled realid/rfidlib/MyLib drives (device vendor library, not on Maven Central): only the members MyLib calls.
package cn.com.example.rfid.driver;

public interface Driver {
    int initRFID(String port, int baudRate);
    int Close_Com();
    String GetTxPower();
    int SetTxPower(int readPower, int writePower, int antenna, int save);
    int SetRegion(int region);
    String GetFreqTable();
    String getRegion();
    int readMore(int mode);
    void stopRead();
    String GetBufData();
    int Set_Filter_Data(int flag, int bank, int offset, String data, int size);
    int Lock_Tag_Data(String password, int memBank, int offset, int userOffset, String userMem, int userTid, int area);
    int unLock_Tag_Data(String password, int memBank, int offset, int userOffset, String userMem, int userTid, int area);
    int Write_Data_Tag(String password, int area, int accessTimeOut, int tagLen, String tagAot, int aotFlag, int offset, int length, String data);
    String Read_Data_Tag(String password, int area, int offset, int tagLen, String aot, int aotOffset, int fileType, int length);
    int Kill_Tag(String password, int memBank, int offset, int passwordLength, String killPassword);
    String readUM7hwOnce();
    String readUM7fwOnce();
    int Down_LoadFw(String path, String name);
    boolean Read_Tag_Mode_Set(int gearType, int session, int dr, int antennas);
    String Read_Tag_Mode_Get();
    String GetGen2Para();
    int SetGen2Para(int type, int[] data);
    boolean Inventory_Model_Set(int modelType, boolean type);
    int Inventory_Model_Get();
    int SetFastIDStatus(int type);
    boolean ScanWaitTime_Set(int waitTime, int scanTime, boolean save);
    String ScanWaitTime_Get();
    int SetFreqTable(int min, int max, int[] freqTable);
    float Get_Temp();
}
