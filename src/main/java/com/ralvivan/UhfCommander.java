/*
 * Sends commands over the device's UHF serial port on the ST907 model and collects the framed
 * replies. open() takes the port and starts a CommandChannel. The channel's dispatcher holds one
 * CommandTask per FunctionCode and a ResponseFramer that cuts received bytes into Response2
 * frames. Each command method builds a Command2 (address plus data) and hands it to exchange().
 * exchange() finds the task for that function code; the task encodes a Request2 frame, sends it,
 * and gathers reply frames until one is marked complete or a wait times out. The session field is
 * the shared state: commands need it set by open(), and close() releases the port and clears it.
 */
package com.ralvivan;

import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.ProtocolHelper;
import com.ralvivan.support.util.RequestDispatcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UhfCommander {

	//------------------------------------------------------------
	CommandChannel session;
	
	public boolean open(){
		// The model check comes first, so on any other model open() throws instead of returning
		// false.
		if(Device.getInstance().getModel() != Device.DeviceModel.ST907){
			//（本机型不是ST907时）
			throw new IllegalStateException();
			}
		
		// A port that already has users gives false before the session check, so this is the
		// normal "busy" answer.
		if(Device.getInstance().getPeripherals().getUhfPort().getUsers().size() != 0){
			//（已被占用时）
			return false;
			}
		if(session != null){
			throw new IllegalStateException();
			}
		
		// The port is acquired before the channel is built, because the channel's dispatcher field
		// reads the port's serial port as soon as the channel is created.
		Device.getInstance().getPeripherals().getUhfPort().acquire();
		session = new CommandChannel();
		// A false result from start still leaves session set and the port acquired. close() must
		// run before another open() can succeed.
		return session.start();
		}
	
	public void close(){
		if(session != null){
			// Detach and release happen only when the port is acquired. The channel is stopped and
			// the session cleared either way.
			if(Device.getInstance().getPeripherals().getUhfPort().isAcquired()){
				Device.getInstance().getPeripherals().getUhfPort().detach();
				Device.getInstance().getPeripherals().getUhfPort().release();
				}
			session.stop();
			session = null;
			}
		}
	
	//模块广播
	public void broadcast(){
		// Sends to the all-0x99 broadcast address with no data. The reply array is discarded.
		session.exchange(
				CommandChannel.FunctionCode.V1997XXXXX, 
				new CommandChannel.CommandTask.Command2(
						CommandChannel.Frame.MeterAddress.broadcast(),
						null)
				);
		}
	
	// 清事件
	public void clearEvents(){
		CommandChannel.Response2[] r = session.exchange(
				CommandChannel.FunctionCode.V2007事件清零,
				new CommandChannel.CommandTask.Command2(
						CommandChannel.Frame.MeterAddress.of(new byte[6]),
						null));
		// Reads the data of the first reply frame and discards it.
		r[0].getData();
		}
	
	// 读数据
	public void readData(){
		// Any reply frames are discarded; the call only performs the exchange.
		session.exchange(
				CommandChannel.FunctionCode.V2007读数据,
				new CommandChannel.CommandTask.Command2(
						CommandChannel.Frame.MeterAddress.of(new byte[6]),
						new byte[]{0x33,0x33,0x34,0x33}
						));
		}
	
	//------------------------------------------------------------
	
	public void onStart() {}             
	/**
	 * Every lifecycle hook in this group has an empty body.
	 */
	public void onStop() {}              
	public void onResume() {}            
	public void onPause() {}             
	public void onConnect() {}           
	public void onDisconnect() {}        
	public void onReset() {}             
	public void onTimeout() {}           
	public void onError() {}             
	public void onData() {}
	
	//------------------------------------------------------------
	
	protected static final class CommandChannel{
		
		/**
		 * Field initializers run before the constructor body, so the serial port is looked up the
		 * moment a CommandChannel is created.
		 */
		private final RequestDispatcher<FunctionCode, FunctionCode, Response2> dispatcher = 
				RequestDispatcher.create(
						Device.getInstance().getPeripherals().getUhfPort().getSerialPort());
		
		public CommandChannel() {
			// 注册命令执行器
			for(FunctionCode f : FunctionCode.values()){
				// Registers one executor per enum constant, keyed by that constant. exchange()
				// depends on this for its cast lookup.
				dispatcher.registerExecutor(f, new CommandTask(f));
				}
			dispatcher.setResponseParser(new ResponseFramer());
			}
		
		/**
		 * An IOException from the dispatcher is printed and reported as false rather than thrown.
		 */
		public synchronized boolean start(){
			try {
				dispatcher.start3();
				return true;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
					}
			}
		
		public synchronized void stop(){
			dispatcher.stop();
			}
		
		/**
		 * synchronized allows only one exchange at a time per channel. This matters because each
		 * CommandTask reuses a single Request2 whose payload is overwritten on every call.
		 */
		public synchronized Response2[] exchange(
				FunctionCode function, CommandTask.Command2 command){
			CommandTask task = ((CommandTask)dispatcher.getExecutor(function));
			try {
				return task.execute(command);
				} catch (IOException e) {
					e.printStackTrace();
					// null here means the send or receive failed. A timeout instead yields an
					// array whose last element is null.
					return null;
					}
			}
		
		//------------------------------------------------------------
		
		protected abstract static class Frame{
			
			/**
			 * Both start markers have the same value. START begins the frame and SECOND_START
			 * follows the six address bytes.
			 */
			public static final byte START = 0x68;
			public static final byte SECOND_START = 0x68;
			public static final byte END = 0x16;
			
			/**
			 * Adds 0x33 to each byte modulo 256. For example, 0x10 becomes 0x43, and 0xCD wraps to
			 * 0x00 on the byte cast. decode reverses this.
			 */
			private static byte[] encode(byte[] source){
				byte[] ret = new byte[source.length];
				for(int i=0; i<source.length; i++){
					ret[i] = (byte) (((0xFF & (short)source[i]) + 0x33));
					}
				return ret;
				}
			
			/**
			 * Sums b[start] up to b[endPlus1 - 3] and keeps the low 8 bits. The last two bytes
			 * (checksum slot and end marker) are left out. For a 16-byte frame, indices 0 to 13
			 * are summed.
			 */
			private static byte checksum(byte[] b, int start, int endPlus1){
				long sum = 0;
				for(int i=start, end = endPlus1 - 2; i < end; i++){
					sum = sum + b[i];
					}
				return (byte)sum;
				}
			
			/**
			 * Same rule as the array overload. The framer uses this one directly on its byte
			 * buffer.
			 */
			private static byte checksum(List<Byte> source, int start, int endPlus1){
				long sum = 0;
				for(int i=start, end = endPlus1 - 2; i < end; i++){
					sum = sum + source.get(i);
					}
				return (byte)sum;
				}
			
			private static byte decode(byte b){
				return (byte) ((0xFF & (short)b) - 0x33);
				}
			
			//------------------------------------------------------------
			
			public static final class MeterAddress{
				
				private byte[] bytes;
				
				/**
				 * Exactly six bytes are required. The copy here and in getBytes means outside
				 * arrays cannot change an address.
				 */
				public MeterAddress(byte[] source){
					if(null == source || source.length != 6){
						throw new IllegalArgumentException();
						}
					bytes = source.clone();
					}
				
				public byte[] getBytes(){
					return bytes.clone();
					}
				
				
				/**
				 * Reads each byte as two decimal digits, low nibble first, with byte 0 least
				 * significant. For example, {0x21,0x43,0,0,0,0} gives digits 1,2,3,4,0... and
				 * returns 4321.
				 */
				public long toLong(){
					int a[] = new int[12]; //0x00 - 0x09
					for(int i=0, ii=0; i<bytes.length; i++, ii+=2){
						a[ii+0] = 0x0F & bytes[i];
						a[ii+1] = (0xF0 & bytes[i]) >> 4; 
						} //for
					for(int i=0; i<a.length; i++){
						// Any nibble of 0x0A or more throws, so an address padded with 0xAA cannot
						// be converted.
						if(a[i] >= 0x0A){
							throw new IllegalStateException();
						}
					}	
					long sum = 0;
					for(int i=0; i<a.length; i++){
						sum += a[i] * pow(10, i);
						}
					return sum;
					}
				
				/**
				 * Every nibble is 9, so toLong on this address gives 999999999999.
				 */
				public static final MeterAddress broadcast(){
					return new MeterAddress(new byte[]{
							(byte)0x99, 
							(byte)0x99, (byte)0x99, (byte)0x99,
							(byte)0x99, (byte)0x99
							});
					}
				
				/**
				 * Copies exactly the first six bytes of the argument. Fewer than six makes
				 * arraycopy throw, and extra bytes are ignored, so the 0xAA fill is overwritten
				 * whenever the call succeeds.
				 */
				public static final MeterAddress of(byte... address){
					byte[] b = new byte[]{
							(byte)0xAA, (byte)0xAA, (byte)0xAA,
							(byte)0xAA, (byte)0xAA, (byte)0xAA
							};
					System.arraycopy(address, 0, b, 0, 6);
					return new MeterAddress(b);
					}
				
				/**
				 * Inverse of toLong. For example, 4321 gives digits 1,2,3,4 and bytes
				 * 0x21,0x43,0,0,0,0. Only the lowest twelve decimal digits are kept, so round
				 * trips hold for 0 through 999999999999.
				 */
				public static final MeterAddress ofLong(long address){
					int a[] = new int[12]; //0x00 - 0x09
					for(int i=0; i<a.length; i++){
						a[i] = (int) ((address/pow(10, i))%10L);
						}
					byte[] b = new byte[6];
					for(int i=0, ii=0; i<b.length; i++, ii+=2){
						// 高半字节为奇数位，低半字节为偶数位（与 toLong 对应）
						b[i] = (byte) ((a[ii+1] << 4) | a[ii+0]);
						}
					return new MeterAddress(b);
					}
				
				/**
				 * Multiplies by a, b times, so pow(10, 0) is 1. Exponents here stay at or below
				 * 11, so the result fits in a long.
				 */
				private static final long pow(int a, int b){
					long t = 1;
					for(int i=0; i<b; i++){
						t *= (long)a;
						}
					return t;
					}
				} //static MeterAddress
			
			/**
			 * Stores the four fields of the control byte. One constructor builds it from the
			 * fields for sending, and the other splits a received byte.
			 */
			public static final class FrameHeader{
				
				// bit 7	传输方向位，D7=0 表示主站发出的命令帧，D7=1 表示从站应答的响应帧。
				// bit 6	异常标志位，D6=0 表示正常，D6=1 表示应答异常。
				// bit 5	后续帧标志，D5=1 表示后续还有数据帧，D5=0 表示无后续数据帧。
				// bit [4:0] 功能码。
				
				public static enum Direction{M2S(0), S2M(1);
					/**
					 * Rejects anything but 0 or 1, so callers must shift the masked bit down
					 * first, as FrameHeader(byte) does.
					 */
					public static Direction fromBit(int bit){
						if(bit != 0 && bit != 1){
							throw new IllegalArgumentException();
							}
						for(Direction i : values()){
							if(i.bit == bit){
								return i;
								}
							}
						throw new IllegalArgumentException();
						}
					private final byte bit;
					private Direction(int value) {
						if(value != 0 && value != 1){
							throw new IllegalArgumentException();
							}
						bit = (byte)value;
						}
					public byte toBit(){
						// Returns the bit already placed at position 7, ready to be ORed into the
						// control byte.
						return (byte)((bit == 0) ? 0x00 : 0x80);
						} // 7bit
				}
				public static enum Status{Normal(0), Abnormal(1);
					public static Status fromBit(int bit){
						if(bit != 0 && bit != 1){
							throw new IllegalArgumentException();
							}
						for(Status i : values()){
							if(i.bit == bit){
								return i;
								}
							}
						throw new IllegalArgumentException();
						}
					private final int bit;
					private Status(int value) {
						if(value != 0 && value != 1){
							throw new IllegalArgumentException();
							}
						bit = value;
						}
					public byte toBit(){
						return (byte)((bit == 0) ? 0x00 : 0x40);
						} // 6bit
				}
				public static enum Continuity{Completed(0), Continuous(1);
					public static Continuity fromBit(int bit){
						if(bit != 0 && bit != 1){
							throw new IllegalArgumentException();
							}
						for(Continuity i : values()){
							if(i.bit == bit){
								return i;
								}
							}
						throw new IllegalArgumentException();
						}
					private final int bit;
					
					private Continuity(int value) {
						if(value != 0 && value != 1){
							throw new IllegalArgumentException();
							}
						bit = value;
						}
					public byte toBit(){
						return (byte)((bit == 0) ? 0x00 : 0x20);
						} // 5bit
				}
				
				private final Direction direction;
				private final Status status;
				private final Continuity continuity;
				private final FunctionCode function;
				
				public FrameHeader(Direction direction, Status state, Continuity continuity, FunctionCode function){
					this.direction = direction;
					this.status = state;
					this.continuity = continuity;
					this.function = function;
					}
				/**
				 * Each field is masked and shifted down to 0 or 1 before lookup, so the fromBit
				 * checks cannot fail here.
				 */
				public FrameHeader(byte b){
					direction = Direction.fromBit((b & 0x80) >> 7);
					status = Status.fromBit((b & 0x40) >> 6);
					continuity = Continuity.fromBit((b & 0x20) >> 5);
					// Codes not in FunctionCode give a null function rather than an exception.
					function = FunctionCode.fromCode(b & 0x1F);
					}
				public Direction getDirection() {
					return direction;
					}
				public Status getStatus() {
					return status;
					}
				public Continuity getContinuity() {
					return continuity;
					}
				public FunctionCode getFunction() {
					return function;
					}
				/**
				 * ORs the bits together. For example, S2M, Normal and Completed with V2007读数据
				 * (0x11) gives 0x80 | 0x11 = 0x91.
				 */
				public byte toByte(){
					return (byte)(
							direction.toBit()
							|
							status.toBit()
							|
							continuity.toBit()
							|
							function.getCode()
							);
					}
				} //FrameHeader	
			}// Frame
		
		//------------------------------------------------------------
		/*
		 *  帧格式
		 *  	起始字节（1 Byte） 0x68
		 *  	地址域（6 Bytes）
		 *  	起始字节（1 Byte） 0x68
		 *  	控制码（1 Byte）
		 *  	数据域字节数（1 Byte） L （0~255）
		 *  	数据域（L Bytes）
		 *  	校验码（1 Byte） CS
		 *  	结束代码（1 Byte） 0x16
		 *  
		 *  发送时在帧前附加两个 0xFE 前导字节。
		 */
		private static final class Request2 extends RequestDispatcher.RawCommand{
			
			/**
			 * Stays null until withPayload sets it, and toBytes uses it without a check.
			 */
			private Frame.MeterAddress address;
			private final Frame.FrameHeader header;
			private byte[] data = new byte[0]; // [0x00, 0xFF]
			
			/**
			 * Outgoing requests are always master-to-slave, normal and complete. Only the function
			 * code changes per task.
			 */
			public Request2(FunctionCode func) {
				
				header = new Frame.FrameHeader(
						Frame.FrameHeader.Direction.M2S,
						Frame.FrameHeader.Status.Normal,
						Frame.FrameHeader.Continuity.Completed,
						func
						);
				
				}
			
			@Override
			public byte[] toBytes(){
				
				// Appends a zero byte as the checksum slot so the frame has its final length
				// before the sum is computed.
				final byte[] ret = RequestDispatcher.Bytes.mb() 
						.append(Frame.START)
						.append(address.getBytes())
						.append(Frame.SECOND_START)
						.append(header.toByte())
						.append(RequestDispatcher.Bytes.reverse(data.length, 1))
						.append(data)
						.append(new byte[1])
						.append(Frame.END)
						.build();
				//calc CS
				ret[ret.length - 2] = Frame.checksum(ret, 0, ret.length);
				// The two 0xFE lead bytes are added after the checksum, so they are not part of
				// the sum. With empty data the frame is 12 bytes, the sum covers its first 10, and
				// 14 bytes are sent.
				return RequestDispatcher.Bytes.mb()
						.append((byte)0xFE, (byte)0xFE)
						.append(ret)
						.build();
				}
			
			/**
			 * Overwrites this request's state and returns it. Because each task keeps one
			 * Request2, callers must finish using toBytes before the next withPayload.
			 */
			public Request2 withPayload(Frame.MeterAddress address, byte[] data){
				if(null == address){
					throw new IllegalArgumentException();
					}
				this.address = address;
				if(null == data){
					this.data = new byte[0];
					}
				else
					{
					this.data = data.clone();
					}
				return this;
				}
			} //Request2
		
		//------------------------------------------------------------
		// 应答帧
		protected static final  class Response2 extends RequestDispatcher.Response {
			/**
			 * Reports the header's function code as the type. This is null when the control byte's
			 * low five bits match no FunctionCode.
			 */
			@Override
			public Object getType() {
				return getFunction();
				}
			
			private Frame.MeterAddress address;
			
			private final Frame.FrameHeader header;
			
			private byte[] data;// [0x00, 0xFF]
			
			/**
			 * Expects a whole frame without lead bytes: address after the first byte, control byte
			 * at index 8, length at index 9, and data from index 10.
			 */
			public Response2(byte[] body){
				if(null == body){
					throw new NullPointerException();
					}
				address = new Frame.MeterAddress(RequestDispatcher.Bytes.sublist(body, 1, 6+1));
				header = new Frame.FrameHeader(body[8]);
				data = RequestDispatcher.Bytes.sublist(body, 10, RequestDispatcher.Bytes.toIntLittleEndian(body[9])+10);
				}
			
			public FunctionCode getFunction(){
				return header.getFunction();
				}
			
			public Frame.MeterAddress getAddress() {
				return address;
				}
			
			public byte[] getData() {
				return data.clone();
				}
			
			public Frame.FrameHeader getHeader() {
				return header;
				}
			} //Response2
		
		//------------------------------------------------------------
		
		private static final class ResponseFramer 
				extends RequestDispatcher.ResponseParser<Response2>{
			
			/**
			 * Only used as a log tag.
			 */
			private static final String TAG = 
					"UhfModelD0Abstract" + "." + 
							"CommonCommander" + "." + 
									"ResponsePicker";
			
			/**
			 * Survives across parse calls, so a frame split over several reads is held until the
			 * rest arrives.
			 */
			private final ArrayList<Byte> buffer = new ArrayList<Byte>();
			
			@Override
			public void parse(List<Byte> source, List<Response2> target) {
				RequestDispatcher.LogHelper.BytesLog.logError(
						TAG, 
						"接收到字节：", 
						source);
				// Drains the new bytes from source into the buffer.
				buffer.addAll(source);
				source.clear();
				
				
				RequestDispatcher.LogHelper.BytesLog.logError(
						TAG, 
						"当前缓冲区字节：", 
						buffer);
				
				while(true){
					//1. 剔除帧头前的非法字节
					{
						// Drops bytes until the buffer starts with the 0x68 start marker or is
						// empty.
						while(buffer.size() > 0 && 
								(byte)buffer.get(0) != (byte)0x68){
							RequestDispatcher.LogHelper.BytesLog.logError(
									TAG, 
									"舍弃一个不成帧的字节：", 
									new byte[]{buffer.get(0)});
							buffer.remove(0);
							}
						// 12 bytes is the smallest frame: 0x68, six address bytes, 0x68, control,
						// length, checksum and end, with zero data bytes.
						if(buffer.size() < 12){
							return;
							}
						} // 1
					//2. 帧头数据字节，数据长度
					{
						// If the second marker is missing, the leading 0x68 was stray. Dropping
						// one byte and looping makes the scan resume at the next 0x68.
						if(
								(byte)buffer.get(7) != (byte)0x68
								){
							buffer.remove(0);
							continue;
							} // 2.1
						
						int number = buffer.get(9);
						number = RequestDispatcher.Bytes.toIntLittleEndian((byte)number);
						// The frame size is the data length plus the 12 fixed bytes. For example,
						// length 4 gives 16 bytes, with the checksum at index 14 and the end
						// marker at 15.
						final int size = number + 12;
						// Returns and waits for more input rather than dropping a frame that is
						// only partly received.
						if(buffer.size() < size){
							return;
							}
						
						if(!(
								(byte)buffer.get(11 + number) == (byte)0x16 // 结束码
								)){
							buffer.remove(0);
							continue;
							}
						
						// Sums indices 0 to 9+L and compares the result with the byte at 10+L. A
						// mismatch drops one byte and rescans.
						byte cs = Frame.checksum(buffer, 0, size);
						if(!(
								(byte)buffer.get(9 + 1 + number) == (byte)cs
								)){
							buffer.remove(0);
							continue;
							}
						
						byte[] rawResponse = RequestDispatcher.Bytes.sublist(
								buffer, 
								0, 
								0 + size);
						// The frame is removed from the buffer before it is parsed, so a frame
						// that fails to parse is still consumed.
						buffer.subList(0, 0 + size).clear();
						try{
							Response2 response = new Response2(rawResponse);
							target.add(response);
							RequestDispatcher.LogHelper.BytesLog.logError(
									TAG, 
									"成帧：", 
									rawResponse);
							continue;
							}catch(RuntimeException e){
								e.printStackTrace();
								RequestDispatcher.LogHelper.BytesLog.logError(
										TAG, 
										"舍弃一个异常的帧：", 
										rawResponse);
								}
						
						} // 2
					
					} // while
				
				} // parse(List<Byte>, List<Response2>)
			} // ResponseFramer
		
		//------------------------------------------------------------
		
		protected static final class CommandTask 
		extends ProtocolHelper.QueuedExecutor<FunctionCode, Response2, CommandTask.Command2, Response2[]>{

			/**
			 * One request object per task, reused and rewritten by each exchange.
			 */
			private final Request2 request;
			
			public CommandTask(FunctionCode functionCode) {
				// Registers this task for its single function code only.
				super(ProtocolHelper.Executor.AbortMode.Unabort, 
						ProtocolHelper.Executor.AbortPolicy.Unabortable, 
						new FunctionCode[]{functionCode});
				this.request = new Request2(functionCode);
				}

			@Override
			public Response2 [] execute(Command2 command) throws IOException{
				run2();
				return collectResponses(command);
				}

			@Override
			protected Response2 [] collectResponses(Command2 command) throws IOException {
				//发送命令
				{
					// Fills the shared request with the command's address and data, then sends the
					// encoded frame.
					byte[] b = request.withPayload(
							command.address, 
							command.data
							).toBytes();
					sendBytes(b);
					}
				//取得响应帧
				ArrayList<Response2> ret = new ArrayList<Response2>();
				while(true){
					// Waits up to 600 for each frame. A null result is treated as a timeout.
					Response2 r = takeResponse(600L);
					if(r == null){
						//超时
						DebugLog.logError("", "received a response as null");
						// A null element marks the timeout, so the result can end in null or be
						// just [null].
						ret.add(null);
						break;
					} else {
						// Frames without the slave-to-master direction bit are skipped without
						// ending the wait.
						if(r.getHeader().getDirection() != Frame.FrameHeader.Direction.S2M){
							DebugLog.logError("", "received a response is not s2m");
							continue;
							} 
						// A Completed frame is the last one. Continuous frames are kept and the
						// loop waits for the next.
						if(r.getHeader().continuity == Frame.FrameHeader.Continuity.Completed){
							DebugLog.logVerbose("", "received a response is not s2m");
							ret.add(r);
							break;
						} else {
							ret.add(r);
							}
						}
					}
				//得到响应帧合集
				int len = ret.size();
				// Copies the frames into an array in the order they arrived.
				Response2[] result = new Response2[len];
				for(int i=0; i<len; i++){
					result[i] = ret.get(i);
					}
				return result;
				}
			
			
			//------------------------------------------------------------
			
			public static final class Command2{
				/**
				 * May be null here. withPayload rejects a null address when the command is sent.
				 */
				private final Frame.MeterAddress address;
				private final byte[] data;
				public Command2(Frame.MeterAddress address, byte[] data){
					this.address = address;
					// null data is stored as an empty array, so the frame's length byte is zero.
					if(data == null){
						data = new byte[0];
						}
					this.data = data.clone();
					}
				public Frame.MeterAddress getAddress() {
					return address;
					}
				public byte[] getData() {
					return data.clone();
					}
				}
			} //CommandTask
		
		//------------------------------------------------------------
		private static enum FunctionCode{
			/**
			 * Each code is the five-bit value placed in the control byte's low bits. The V1997
			 * codes run 0x00 to 0x10 and the V2007 codes run 0x11 to 0x1B, but V1997广播校时 and
			 * V2007广播校时 share 0x08.
			 */
			保留(0B0_00000),
			V1997读数据(0B0_00001),
			V1997读后续数据(0B0_00010),
			V1997重读数据(0B0_00011),
			V1997写数据(0B0_00100),
			V1997XXXXX(0B0_00110),
			V1997广播校时(0B0_01000),
			V1997写设备地址(0B0_01010),
			V1997更改通信速率(0B0_01100),
			V1997修改密码(0B0_01111),
			V1997最大需量清零(0B0_10000),
			V2007广播校时(0B0_01000),
			V2007读数据(0B1_0001),
			V2007读后续数据(0B1_0010),
			V2007读通信地址(0B1_0011),
			V2007写数据(0B1_0100),
			V2007写通信地址(0B1_0101),
			V2007冻结命令(0B1_0110),
			V2007更改通信速率(0B1_0111),
			V2007修改密码(0B1_1000),
			V2007最大需量清零(0B1_1001),
			V2007电表清零(0B1_1010),
			V2007事件清零(0B1_1011),
			;
			private final byte code;
			private FunctionCode(int code) {
				this.code = (byte) code;
				}
			public byte getCode(){
				return code;
				}
			/**
			 * Returns the first match in declaration order, so 0x08 maps to V1997广播校时. Unknown
			 * codes give null.
			 */
			public static final FunctionCode fromCode(int code){
				FunctionCode[] funs = values();
				for(int i=0; i<funs.length; i++){
					if(funs[i].getCode() == code){
						return funs[i];
						}
					}
				return null;
				}
			} //FunctionCode

		}
	
	//------------------------------------------------------------
	
	abstract static class Encodable{

		/**
		 * Subclasses return the encoded bytes of their object.
		 */
		public abstract byte[] toBytes();

		static final class Placeholder2{
			}
		} //Encodable
	
	}
