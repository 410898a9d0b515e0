/*
 * Bridges a shared Bluetooth service to the Connector listener API. The service posts messages to
 * mHandler, and read bytes go to analyze. Using BaseCammand, analyze either notifies listeners
 * directly (events, inventory records, tag reads, raw data) or queues the bytes as a reply. Write
 * clears the queue and sends. ReadBytes then waits up to three seconds on a condition that
 * setData, an empty read or a lost link signals, and dequeues one reply. The lock, condition,
 * queue, context and service are static, so every instance shares them.
 */
package eltalia.rfid.device1800.config;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothSocketConnector extends Connector {	

	protected static final int MESSAGE_STATE_CHANGE = 1;
	protected static final int MESSAGE_READ = 2;
	protected static final int MESSAGE_WRITE = 3;
	protected static final int MESSAGE_DEVICE_NAME = 4;
	protected static final int MESSAGE_CONNECT_FAIL = 5;
	protected static final int MESSAGE_LOST = 6;
	

	protected static final String DEVICE_NAME = "device_name";

	private BluetoothAdapter mAdapter = null;
	/**
	 * Shared by all instances; its handler field is reassigned by each new connector.
	 */
	private static BluetoothService mService = BluetoothService.getInstance();	
	/**
	 * Guards cmdQueue and owns synchronize, which wakes a reader blocked in ReadBytes.
	 */
	private static final Lock lock = new ReentrantLock();
	private static final Condition synchronize = lock.newCondition(); 

	/**
	 * Holds at most 10 replies; CmdQueue refuses further enqueues while full.
	 */
	private static CmdQueue cmdQueue =  new CmdQueue(10);

	private static Context nowContext;
	private static String _logfile = null;

	public BluetoothSocketConnector(Context context) {
		
		nowContext = context;
		// get local Bluetooth adapter
		mAdapter = BluetoothAdapter.getDefaultAdapter();

		// Each construction overwrites the service's handler, so only the most recently built
		// connector receives service messages.
		mService.mHandler = mHandler;

		// state 0: service not running yet
		if (mService.getState() == 0)
			mService.start();
	}


	@Override
	public boolean Connect() {

		// Looks the device up by the paired name in Device; getBtDevice throws
		// NullPointerException when Device is unset.
		BluetoothDevice device = getBtDevice(Device);
		mService.connect(device, true);
		// Returns true once the request is issued; the outcome reaches listeners later through the
		// handler's state-change and connect-fail messages.
		return true;
	}

	@Override
	public void Disconnect() {
		mService.stop();
	}

	@Override
	public boolean IsConnected() {
		// state 3: connected
		if (mService.getState() == 3)
			return true;
		else
			return false;
	}

	@Override
	int Write(byte[] send) {
		// Drops any queued replies first, so the next ReadBytes returns the answer to this command
		// rather than an earlier one.
		cmdQueue.Reset();
		mService.write(send);
		return 0;
	}

	@Override
	byte[] ReadBytes() {

		byte[] rtn = null;

		lock.lock();

		try {
			// A timeout is not told apart from a signal; either way the queue is checked next, and
			// the result is null if nothing arrived.
			synchronize.await(3, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			e.printStackTrace();
		} finally {
			lock.unlock();
		}

		rtn = getData();

		return rtn;
	}

	// === API Function ===
	public List<String> GetPairedDevice() {

		// Returns null, not an empty list, when there is no adapter or no paired device.
		if (mAdapter == null)
			return null;

		// If there are paired devices

		Set<BluetoothDevice> pairedDevices = mAdapter.getBondedDevices();

		if (pairedDevices == null)
			return null;

		if (pairedDevices.size() <= 0)
			return null;

		// Loop through paired devices

		List<String> DeviceNames = new ArrayList<String>();

		for (BluetoothDevice device : pairedDevices) {

			DeviceNames.add(device.getName());			
		}
		return DeviceNames;
	}

	/**
	 * Matches names exactly and returns the first paired device whose name equals device, or null
	 * when none matches or nothing is paired.
	 */
	private BluetoothDevice getBtDevice(String device) throws NullPointerException
	{
		if (device == null)			
			throw new NullPointerException();
		

		BluetoothDevice targetDevice = null;
		Set<BluetoothDevice> pairedDevices = mAdapter.getBondedDevices();
		if (pairedDevices == null || pairedDevices.size() == 0)	{			
			return null;			
		}

		for (BluetoothDevice btdevice : pairedDevices) {

			if (device.equals(btdevice.getName())) {
				targetDevice = btdevice;				
				break;
			}				
		}		
		return targetDevice;
	}

	public boolean IsBlueToothTurnOn()
	{
		if (mAdapter == null)
			return false;
		else
			return mAdapter.isEnabled();
	}

	// === END ===




	private void analyze(byte[] buf)
	{
		// ParserOnly classifies buf and returns its parameter bytes. Events and raw output go
		// straight to listeners, inventory and tag reads go to their parsers, and remaining host
		// replies and plain responses are queued for ReadBytes.
		BaseCammand baseCmd = new BaseCammand();
		byte[] cmdParam = baseCmd.ParserOnly(buf);

		switch (baseCmd.getCommandResponse()) {
		case OPCODE_UNKNOWN:
			if (buf != null) 
			{	
				// Nine bytes are needed so the four parameter bytes after the five-byte prefix
				// exist.
				if (buf.length >= 9 && buf[0] == 0x23 && buf[1] == 0x40 && buf[2] == 0x45 && buf[3] == 0x56 && buf[4] == 0x54)
				{
					// "#@EVT" prefix followed by the event parameters
					byte[] evtParam = new byte[4];
					System.arraycopy(buf, 5, evtParam, 0, 4);
					ProcessEvent(evtParam);						
				}
				else
				{
					ProcessRawData(buf);
				}
			}
			break;
		case OPCODE_EVENT:
			if (baseCmd.OpcodeGroup == BaseCammand.SystemCommand) {
				
				ProcessEvent(cmdParam);
				
			} else if (baseCmd.OpcodeGroup == BaseCammand.OutputCommand && baseCmd.OpcodeCommand == 0x09) {
				
				ProcessRawData(cmdParam);
				
			} else {
				// Byte 1 is the payload length and a whole packet is that plus 4 bytes; an exact
				// fit is forwarded as one packet, a longer buffer is split.
				if (buf.length < 2) {
					Logger.WriteToLogFile(_logfile, "[analyze] invalid packet length");
				} else if (buf.length == (4 + buf[1])) {						
					SendPacketData(buf);						
				} else if (buf.length > (4 + buf[1])) {
					
					// Walks concatenated packets: 20 bytes with buf[1]=6 yields a 10-byte packet
					// at offset 0, then the next length is read at index 11 (offset 10 plus 1).
					// Stops once all bytes are consumed, the next length index is past the end, or
					// a length is non-positive or overruns the remainder.
					int iBufferCounter = buf.length;						
					int iBufferCounterToZero = 1;
					int iSrcOffset = 0;	
					int iBufferIndicator = 0;
					
					do						
					{
						if (iBufferCounterToZero >= buf.length)
							break;
						iBufferIndicator = buf[iBufferCounterToZero] + 4;
						if (iBufferIndicator <= 0 || iBufferIndicator > buf.length - iSrcOffset) {
							Logger.WriteToLogFile(_logfile, "[analyze] invalid packet length");
							break;
						}
					    byte[] iBuffer = new byte[iBufferIndicator];
					    System.arraycopy(buf, iSrcOffset, iBuffer, 0, iBufferIndicator ) ;
					    SendPacketData(iBuffer);
						iBufferCounter = iBufferCounter - iBufferIndicator;
						iBufferCounterToZero = iBufferCounterToZero + iBufferIndicator;
						iSrcOffset = iSrcOffset + iBufferIndicator;				
					}
					while(iBufferCounter > 0);
				}			
			}	
			break;
		case OPCODE_HOST:
			switch (baseCmd.OpcodeCommand) {
			case 0x37:
			case 0x32:
				ProcessReadTag(cmdParam);
				break;
			case 0x31: // Inventory
				ProcessInventory(cmdParam);
				break;
			case 0x36: // Inventory Both
				ProcessInventoryBoth(cmdParam);
				break;
			// Host opcodes without a dedicated parser are queued like ordinary responses.
			default:
				setData(buf);
				break;
			}
			break;
		case OPCODE_RESPONSE:	
			setData(buf);
			break;	
		default:
			break;
		}
	}

	/**
	 * Bytes 5 to 10 are year minus 2000, month, day, hour, minute and second; bytes 13 and 14 give
	 * the tag length big-endian, and tag bytes start at 15. With buf[13]=0 and buf[14]=12, 12
	 * bytes are copied from index 15. Any failure, such as a short buffer, is logged and the
	 * packet is dropped.
	 */
	private void SendPacketData(byte[] buf) {	

		try {
			EPCData d = new EPCData();
			
			d.TagDataLength = (buf[13]<<8) + (buf[14]& 0x00FF);
			byte[] epc = new byte[d.TagDataLength];
			System.arraycopy(buf, 15, epc, 0, d.TagDataLength);
			d.Period = new Time();
			d.Period.year = Utility.unsignedToBytes(buf[5]) + 2000;
			d.Period.month = Utility.unsignedToBytes(buf[6]);
			d.Period.monthDay = Utility.unsignedToBytes( buf[7]);
			d.Period.hour =  Utility.unsignedToBytes( buf[8]);
			d.Period.minute = Utility.unsignedToBytes( buf[9]);
			d.Period.second =  Utility.unsignedToBytes( buf[10]);
			
			d.TagData = Utility.Hex2Binary(epc);
			d.Original = null;
			norifyData(d);

		} 
		catch (Exception e) {
			Logger.WriteToLogFile(_logfile,"[SendPacketData] " + e.getMessage());
			e.printStackTrace();
		}

	}

	private void ProcessEvent(byte[] buf) {
		
		if (buf == null || buf.length < 2)
			return;

		// Big-endian code from the first two bytes, e.g. 0x01, 0x02 gives 0x0102.
		int event = (Utility.unsignedToBytes(buf[0]) << 8) + (Utility.unsignedToBytes(buf[1]));
		Logger.WriteToLogFile(_logfile, String.format("[ProcessEvent] event = %x", event));		
		norifyEvent(event);
	}

	private void ProcessInventory(byte[] buf) {
		
		if (buf == null)
			return;
		// A single byte is a status code mapped to a DeviceResponse; unlisted codes produce no
		// notification.
		if (buf.length == 1) {
			if (buf[0] == 0x01)
				norifyInventory(null, DeviceResponse.OperationFinish);
			else if (buf[0] == 0x02)
				norifyInventory(null, DeviceResponse.DeviceTimeOut);
			else if (buf[0] == 0x03)
				norifyInventory(null, DeviceResponse.TagLock);
			else if (buf[0] == (byte) 0xfb)
				norifyInventory(null, DeviceResponse.DeviceBusy);
		} else {
			// Bytes 0 to 5 are the timestamp, bytes 8 and 9 the EPC length big-endian, and the EPC
			// starts at 10; a length of 12 needs at least 22 bytes.
			if (buf.length < 10)
				return;
			InventoryData iData = new InventoryData();
			iData.Period.year = Utility.unsignedToBytes(buf[0]) + 2000;
			iData.Period.month = Utility.unsignedToBytes(buf[1]);
			iData.Period.monthDay = Utility.unsignedToBytes(buf[2]);
			iData.Period.hour = Utility.unsignedToBytes(buf[3]);
			iData.Period.minute = Utility.unsignedToBytes(buf[4]);
			iData.Period.second = Utility.unsignedToBytes(buf[5]);
			iData.EPCDataLength = (Utility.unsignedToBytes(buf[8]) << 8) + (Utility.unsignedToBytes(buf[9])& 0x00FF);
			if (iData.EPCDataLength < 0 || iData.EPCDataLength > buf.length - 10) {
				Logger.WriteToLogFile(_logfile, "[ProcessInventory] invalid EPC length");
				return;
			}
			byte[] epc = new byte[iData.EPCDataLength];

			System.arraycopy(buf,10,epc,0, iData.EPCDataLength);
			try {
				iData.EPCData = Utility.Hex2Binary(epc);
				iData.TIDData = "";
				iData.TIDDataLength = 0;

				Logger.WriteToLogFile(_logfile, String.format("[ProcessInventory] EPC = %s", iData.EPCData));				
				norifyInventory(iData, DeviceResponse.OperationSuccess);				
			} catch (UnsupportedEncodingException e) {
				Logger.WriteToLogFile(_logfile, "[ProcessInventory]  " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	private void ProcessInventoryBoth(byte[] buf) {
		if (buf == null)
			return;
		if (buf.length == 1) {
			if (buf[0] == 0x01)
				norifyInventory(null, DeviceResponse.OperationFinish);
			else if (buf[0] == 0x02)
				norifyInventory(null, DeviceResponse.DeviceTimeOut);
			else if (buf[0] == 0x03)
				norifyInventory(null, DeviceResponse.TagLock);
			else if (buf[0] == (byte) 0xfb)
				norifyInventory(null, DeviceResponse.DeviceBusy);
		} else {
			InventoryData iData = new InventoryData();
			iData.Period.year = Utility.unsignedToBytes(buf[0]) + 2000;
			iData.Period.month = Utility.unsignedToBytes(buf[1]);
			iData.Period.monthDay = Utility.unsignedToBytes(buf[2]);
			iData.Period.hour = Utility.unsignedToBytes(buf[3]);
			iData.Period.minute = Utility.unsignedToBytes(buf[4]);
			iData.Period.second = Utility.unsignedToBytes(buf[5]);

			// Room is needed for both two-byte length fields; the TID length follows the EPC, so
			// with a 12-byte EPC it is read from bytes 22 and 23 and the TID starts at 24.
			if (buf.length < 12)
				return;
			int iEpcLen = (buf[8]<<8) + (buf[9]& 0x00FF);
			if (iEpcLen < 0 || iEpcLen > buf.length - 12) {
				Logger.WriteToLogFile(_logfile, "[ProcessInventoryBoth] invalid EPC length");
				return;
			}
			byte[] epc = new byte[iEpcLen];
			System.arraycopy(buf,10,epc,0,iEpcLen);
			
			try {
				iData.EPCData = Utility.Hex2Binary(epc);
				iData.EPCDataLength = iEpcLen;
			} catch (UnsupportedEncodingException e1) {			
				e1.printStackTrace();
			}
			
			
			// TID length follows the EPC data in two bytes, then the TID data
			int iTTidLen = (buf[iEpcLen+10]<<8) + (buf[iEpcLen+11]& 0x00FF);
			if (iTTidLen < 0 || iTTidLen > buf.length - iEpcLen - 12) {
				Logger.WriteToLogFile(_logfile, "[ProcessInventoryBoth] invalid TID length");
				return;
			}
			byte[] Tepc = new byte[iTTidLen];
			System.arraycopy(buf,iEpcLen+12,Tepc,0, iTTidLen);
			try {
				iData.TIDData = Utility.Hex2Binary(Tepc);
				iData.TIDDataLength = iTTidLen;
				Logger.WriteToLogFile(_logfile, String.format("[ProcessInventoryBoth] EPC = %s", iData.EPCData));
				Logger.WriteToLogFile(_logfile, String.format("[ProcessInventoryBoth] TID = %s", iData.TIDData));
				norifyInventory(iData, DeviceResponse.OperationSuccess);
				
			} catch (UnsupportedEncodingException e) {
				Logger.WriteToLogFile(_logfile, "[ProcessInventoryBoth]  " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	private void ProcessReadTag(byte[] buf) {		
		
		if (buf == null)
			return;
		if (buf.length == 1) {
			if (buf[0] == 0x01)
				norifyHostRead(null, DeviceResponse.OperationFinish);
			else if (buf[0] == 0x02)
				norifyHostRead(null, DeviceResponse.DeviceTimeOut);
			else if (buf[0] == (byte) 0xfb)
				norifyHostRead(null, DeviceResponse.DeviceBusy);
		} else {
			
			if (buf.length < 10)
				return;
			// Uses the same length field at bytes 8 and 9 as inventory records and checks it
			// against the buffer; listeners receive the whole parameter buffer.
			int iLen = (Utility.unsignedToBytes(buf[8])<<8) + (Utility.unsignedToBytes(buf[9])& 0x00FF);
			if (iLen < 0 || iLen > buf.length - 2) {
				Logger.WriteToLogFile(_logfile, "[ProcessReadTag] invalid data length");
				return;
			}
			byte[] rtn = new byte[iLen];
			System.arraycopy(buf,2,rtn,0,rtn.length);
			norifyHostRead(buf, DeviceResponse.OperationSuccess);			
		}
	}
	
	
	private void ProcessRawData(byte[] buf) {
		
		if (buf == null)
			return;
		// Unparsed bytes are delivered as a copy in Original with TagData left null.
		EPCData iData = new EPCData();
		iData.TagData = null;
		iData.Original = new byte[buf.length];
		System.arraycopy(buf,0,iData.Original,0,buf.length);
		
		norifyData(iData);
	}
	

	private byte[] getData() {
		byte[] rtn = null;

		// Checked before taking the lock; a timed-out read lands here and gets null.
		if (cmdQueue.IsEmpty()) {
	
			Logger.WriteToLogFile(_logfile,"[getData] NULL");
			return null;
		}

		lock.lock();
		rtn = (byte[]) cmdQueue.Dequeue();
		Logger.WriteToLogFile(_logfile,"[getData] " + Utility.ByteArrayToString(rtn));
		lock.unlock();

		return rtn;
	}

	private void setData(byte[] buf) {
		
		// Enqueue and signal happen under the lock, so a reader woken in ReadBytes finds the reply
		// already queued.
		lock.lock();
		Logger.WriteToLogFile(_logfile,"[setData] " + Utility.ByteArrayToString(buf));
		cmdQueue.Enqueue(buf);
		// Release the signal
		synchronize.signal();	
		lock.unlock();
	}
	
	

	/**
	 * Paired device name that Connect resolves; it must be set before Connect.
	 */
	public String Device;
	
	 /**
	  * Created with the no-argument constructor, so messages run on the Looper of the thread that
	  * constructed the connector.
	  */
	 Handler mHandler = new Handler() {
		  @Override
		  public void handleMessage(Message msg) {
		   switch (msg.what) {		   
		   case MESSAGE_STATE_CHANGE:
		    switch (msg.arg1) {
		    case 3: // connected
		     norifyConnected();
		     break;		    
		    case 0: // not connected
		     norifyDisconnected();
		     break;
		    }
		    break;
		   case MESSAGE_READ:
		    byte[] readBuf = (byte[]) msg.obj;		     
		    // A null payload still wakes a waiting ReadBytes, which then returns whatever is
		    // queued.
		    if (readBuf == null){		    
		    	lock.lock();
				synchronize.signal();  
				lock.unlock();
		    }else
		    {
		    	analyze(readBuf);
		    }	 
		    break;
		   case MESSAGE_CONNECT_FAIL:
		    Toast.makeText(nowContext, "Unable to connect device",
		      Toast.LENGTH_SHORT).show();
		    break;
		   // Stops the service and wakes any blocked reader so it does not sit out the full
		   // three-second wait.
		   case MESSAGE_LOST:
		    
			  lock.lock();
			  mService.stop();
			  synchronize.signal();  
			  lock.unlock();
		    
		    break;
		   }
		  }
		 };


	
	
}
