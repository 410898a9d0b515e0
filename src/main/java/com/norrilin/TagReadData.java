package com.norrilin;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * TagReadData contains an TagData object and other information about the tag.
 * 
 */
public class TagReadData 
{
  /**
   * Shared by every instance; the pattern gives ISO-style time with milliseconds and a numeric
   * zone offset.
   */
  static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
  private byte[] addata = null;
  
  // Tag data
  private TagData ptdata;
  // Tag read antenna port number
  private int pantenna;
  // Total number of times tag was read
  private int preadcount;
  // RSSI of the tag
  private int prssi;
  // The time of the Tag read
  private Date ptime;
  // frequency of read
  private int pfrequency;
  // The times of tag read in asynchronized read
  private int pstartreadoffset;
  
  /**
   * Only the tag data is set: antenna, count, RSSI, frequency and offset stay 0 and Time() returns
   * null. The object is stored as given, not copied.
   */
  TagReadData(TagData tdata)
  {
    ptdata = tdata;
  }
  
  /** 
   * TagReadData initialization of EPC bytes
   * @param epc EPC bytes of the tag
   * @param antenna Antenna where the tag was read
   * @param count How many times the tag was read
   * @param rssi RSSI of the tag
   * @param freq Frequence that we use
   * @param timeMs Time when we read the tag
   * 
   */
  TagReadData(byte[] epc, int antenna, int count, int rssi, int freq, long timeMs ) throws ReaderException
  {
    // The EPC is cloned so later changes to the caller's buffer do not alter this read; a null epc
    // throws NullPointerException.
    ptdata = new TagData(epc.clone());
    pantenna = antenna;
    preadcount = count;
    prssi = rssi;
    // timeMs is taken as milliseconds since the epoch, as Date expects.
    ptime= new Date(timeMs);
    pfrequency = freq;
    pstartreadoffset = 0;
  }

  public TagReadData(byte[] epc, int antenna, int count, int rssi, int freq, long timeMs,
                     byte[] addata) throws ReaderException
  {
    this.ptdata = new TagData(epc.clone());
    this.pantenna = antenna;
    this.preadcount = count;
    this.prssi = rssi;
    this.ptime= new Date(timeMs);
    this.pfrequency = freq;
    this.pstartreadoffset = 0;
    // A null addata leaves the field null, so AData() returns null rather than an empty array.
    if (addata != null)
      this.addata = addata.clone();
  }

  /**
   * TagReadData initialization of Gen2 tag information.
   * @param epc EPC bytes of the tag
   * @param antenna Antenna where the tag was read
   * @param count How many times the tag was read
   * @param rssi RSSI of the tag
   * @param freq Frequence that we use
   * @param timeMs Time when we read the tag
   * @param addata Additional data of the tag, may be null
   * @param pc Gen2 Protocol Control Bits.
   * @param crc CRC of the tag.
   */
  TagReadData(byte[] epc, int antenna, int count, int rssi, int freq, long timeMs, byte[] addata, byte[] pc, byte[] crc )throws ReaderException
  {
    // pc, epc and crc must all be non-null; each is cloned before it is wrapped.
    ptdata = new TagData(pc.clone(), epc.clone(), crc.clone());
    pantenna = antenna;
    preadcount = count;
    prssi = rssi;
    ptime= new Date(timeMs);
    pfrequency = freq;
    pstartreadoffset = 0;
    if (addata != null)
      this.addata = addata.clone();
  }
  
  /**
   * Internal routine to create TagReadData object
   * @param epc EPC of the tag
   * @param pc Gen2 Protocol Control Bits
   * @param crc CRC of the tag
   */
  TagReadData(byte[] epc, byte[] pc, byte[] crc)
  {
    // Only the tag bytes are set; the other fields keep their defaults and the time is null.
    ptdata = new TagData(pc.clone(), epc.clone(), crc.clone());
  }
  
  /**
   * Internal routine to create TagReadData object
   * @param epc EPC of the tag
   * @param pc Gen2 Protocol Control Bits
   * @param crc CRC of the tag
   * @param antenna Antenna where the tag was read
   * @param count How many times the tag was read
   * @param rssi RSSI of the tag
   * @param freq Frequence that we use
   * @param ptime Time when we read the tag
   * @param startreadoffset The times of tag read in asynchronized read
   */
  TagReadData(byte[] epc, byte[] pc, byte[] crc, int antenna, int count, int rssi, int freq, Date ptime, int startreadoffset)
  {
    ptdata = new TagData(pc.clone(), epc.clone(), crc.clone());
    pantenna = antenna;
    preadcount = count;
    prssi = rssi;
    // The Date is kept by reference, so a caller that later mutates it changes this read's time.
    this.ptime= ptime;
    pfrequency = freq;
    pstartreadoffset = startreadoffset;
  }

    /**
     * get addata
     * @return additional data of the tag, or null
     */
    public byte[] AData() {return addata; }

  /**
   * Get TagData
   * @return TagData object
   */
  public TagData TData()
  {
    return ptdata;
  }

  /**
   * Get EPC string of the tag
   * @return EPC string in hex
   */
  public String EPCHexstr()
  {
    return ptdata.HexStr();
  }

  /**
   * Get EPC bytes of the tag
   * @return EPC bytes of the tag
   */
  public byte[] EPCbytes()
  {
    // Returns a copy, so changes by the caller do not reach the stored EPC.
    return ptdata.Epc().clone();
  }

  /**
   * Get CRC of the tag
   * @return CRC bytes of the tag
   */
  public byte[] CRC()
  {
    return ptdata.CRC();
  }

  /**
   * Get PC bytes of the tag
   * @return PC bytes of the tag
   */
  public byte[] PC()
  {
    return ptdata.PC();
  }
  
  /**
   * Get Antenna of the tag
   * @return Antenna of the tag
   */
  public int Antenna()
  {
    return pantenna;
  }
 
  /**
   * Read count of the tag
   * @return Read count of the tag
   */
  public int ReadCount()
  {
    return preadcount;
  }
  
  /**
   * Get RSSI of the tag
   * @return RSSI of the tag
   */
  public int RSSI()
  {
    return prssi;
  }
  
  /**
   * Get frequence of the tag
   * @return Frequence of the tag
   */
  public int Frequency()
  {
    return pfrequency;
  }
  
  /**
   * Get Time of the tag
   * @return Time of the tag
   */
  public Date Time()
  {
    // Null when the object came from a constructor that takes no time.
    return ptime;
  }
  
  /**
   * Get asynchronized read time of the tag
   * @return The times of the tag in asynchronized read
   */
  public int ReadOffTime()
  {
    return pstartreadoffset;
  }
 
  /**
   * Get TagReadData string
   * @return TagReadData string
   */ 
  @Override
  public String toString()
  {
    // Guards ptdata because a TagData passed to the first constructor is stored unchecked.
    return String.format("EPC:%s ant:%d count:%d rssi:%d", ptdata==null?"none":ptdata.HexStr(), pantenna, preadcount, prssi);
  }
}
