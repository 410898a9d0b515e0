/*
 * Implements the framing protocol of a module reached over a serial port. Requests are built,
 * byte-escaped and written out, and responses are cut out of the incoming byte stream, checked,
 * unescaped and routed. On the wire a frame is header 5A 55, then the escaped length, terminator
 * 0D, little-endian command code and payload, then a one-byte additive checksum and the end marker
 * 6A 69. SerialConnection owns the port and a read thread that delivers each parsed frame to the
 * ReplyListener registered for its command code. A CommandExchange registers for its expected
 * reply codes before sending, then queues the replies for waitReply or hands them to a
 * ResponseHandler.
 */
package com.ralvivan;

import com.ralvivan.Rfid.Ack;
import com.ralvivan.Rfid.ByteBlock;
import com.ralvivan.Rfid.RfidConnector;
import com.ralvivan.Rfid.RfidConnector.Serial.ByteChunk;
import com.ralvivan.Rfid.RfidConnector.Serial.SerialPortListener;
import com.ralvivan.Rfid.RfidConnector.Serial.SerialPortProxyAbstract;
import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.util.Bytes;
import com.ralvivan.support.util.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state of its own; deviceTag is only the log tag used by ResponseFrame.parse and the
 * read thread.
 */
public abstract class  HikFrameProtocol {
	private final static String deviceTag = "DeviceAbstractHikRfm101EW";

	/**
	 * 表示一帧数据
	 */
	public static abstract class Frame implements ByteChunk {
		/**
		 * Header, terminator and EOF are singletons, and the constructor checks them by identity,
		 * so only the getInstance objects are accepted.
		 */
		private final HeaderField header = HeaderField.getInstance();
		private final TerminatorField terminator = TerminatorField.getInstance();
		private final EofField eof = EofField.getInstance();
		private LengthField length;
		private CodeField cmdId;
		private Payload payload;


		private CrcField crc;

		/**
		 * Rejects any frame whose length value differs from the combined size of length,
		 * terminator, code, payload and CRC, or whose CRC differs from one recomputed over the
		 * same fields. Every constructed frame is therefore self-consistent.
		 */
		protected Frame(HeaderField header, LengthField length, TerminatorField terminator, CodeField cmdId, Payload payload, CrcField crc, EofField eof) {
			if (header == null
					|| length == null
					|| terminator == null
					|| cmdId == null
					|| payload == null
					|| eof == null
					|| header != this.header
					|| terminator != this.terminator
					|| eof != this.eof
					|| length.getValue() != ByteBlock.ByteBlocks.totalLength(length, terminator, cmdId, payload, crc)
					|| !crc.equals(CrcField.compute(header, length, terminator, cmdId, payload))) {
				throw new IllegalArgumentException();
			}
			this.length = length;
			this.cmdId = cmdId;
			this.payload = payload;
			this.crc = crc;
		}


		public LengthField getLength() {
			return length;
		}

		/**
		 * Returns the command code field; getCommand in both subclasses and the read thread's
		 * listener lookup go through it.
		 */
		protected CodeField close() {
			return cmdId;
		}

		public Payload createDescriptor() {
			return payload;
		}

		/**
		 * Header, CRC and EOF are written raw, and only length, terminator, code and payload pass
		 * through encode. Escaping the header or EOF would turn their 5A and 6A bytes into escape
		 * pairs.
		 */
		@Override
		public byte[] getBytes() {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			try {
				os.write(header.getBytes());
				os.write(encode(length, terminator, cmdId, payload));
				os.write(crc.getBytes());
				os.write(eof.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
			return os.toByteArray();
		}

		/**
		 * 按协议规则转义字节流：<b>{@link Segment#SOF_BYTE}</b> 转义为<b>{@link Segment#ESC_SOF_SEQ}</b>，<b>{@link Segment#ESC_BYTE}</b>转义为<b>{@link Segment#ESC_ESC_SEQ}</b>，<b>{@link Segment#ESC_PREFIX_BYTE}</b>转义为<b>{@link Segment#ESC_PREFIX_SEQ}</b>
		 */
		protected static byte[] encode(Segment... segments) {
			// Works byte by byte over the concatenated segments. For example 01 5A 99 becomes 01
			// 99 A5 99 66, because each special byte grows to two bytes and all other bytes are
			// copied unchanged.
			byte[] allBytes = Segment.concat(segments);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			try {
				for (int i = 0; i < allBytes.length; i++) {
					byte cur = allBytes[i];
					switch (cur) {
						case Segment.SOF_BYTE:
							os.write(Segment.ESC_SOF_SEQ);//输出ESC_SOF_SEQ
							break;
						case Segment.ESC_BYTE:
							os.write(Segment.ESC_ESC_SEQ);
							break;
						case Segment.ESC_PREFIX_BYTE:
							os.write(Segment.ESC_PREFIX_SEQ);
							break;
						default:
							os.write(cur);
							break;
					}
				}
			} catch (IOException e) {
				AppLog.error(e);
				return null;
			}
			return os.toByteArray();
		}


		public static abstract class Segment
				extends ByteBlock.ByteBlocks {
			/**
			 * ESC_BYTE and ESC_MARK_BYTE hold the same value 0x99, so a literal 0x99 is itself
			 * escaped as 99 66. Every escape pair starts with 0x99, and parse uses this to undo
			 * the escaping.
			 */
			private final static byte SOF_BYTE = 0x5a;
			private final static byte ESC_BYTE = (byte) 0x99;
			private final static byte ESC_MARK_BYTE = (byte) 0x99;
			private final static byte ESC_PREFIX_BYTE = (byte) 0x6a;
			private final static byte[] ESC_SOF_SEQ = {ESC_MARK_BYTE, (byte) 0xa5};
			private final static byte[] ESC_ESC_SEQ = {ESC_MARK_BYTE, (byte) 0x66};
			private final static byte[] ESC_PREFIX_SEQ = {ESC_MARK_BYTE, (byte) 0x95};


		}


		public static final class HeaderField extends Segment {
			/**
			 * Starts with the unescaped SOF byte; ResponseFrame.parse locates a frame by searching
			 * for these two bytes.
			 */
			private final static byte[] bytes = {Segment.SOF_BYTE, 0x55};
			private static final HeaderField INSTANCE = new HeaderField();

			@Override
			public final byte[] getBytes() {
				return bytes.clone();
			}

			@Override
			public final int getLength() {
				return bytes.length;
			}

			private HeaderField() {
			}

			public static HeaderField getInstance() {
				return INSTANCE;
			}

			@Override
			public boolean equals(Object obj) {
				// All HeaderField objects compare equal, which fits a type that has only one
				// instance.
				return obj != null && obj instanceof HeaderField;
			}
		}

		public static final class TerminatorField extends Segment {
			final byte[] bytes = new byte[]{0x0d};
			private static final TerminatorField INSTANCE = new TerminatorField();

			@Override
			public final byte[] getBytes() {
				return bytes.clone();
			}

			@Override
			public final int getLength() {
				return bytes.length;
			}

			private TerminatorField() {
			}

			@Override
			public boolean equals(Object obj) {
				return obj != null && obj instanceof TerminatorField;
			}

			public static TerminatorField getInstance() {
				return INSTANCE;
			}

			/**
			 * Reads one byte at startIndex and accepts only 0x0D. Any other value throws
			 * IllegalArgumentException, and ResponseFrame.parse catches it to drop the frame.
			 */
			public static TerminatorField parse(List<Byte> source, int startIndex) {
				checkRange(source, startIndex, 1);
				if (source.get(startIndex) != (byte) 0x0d) {
					throw new IllegalArgumentException("not a valid port,need {0x0d},but ");
				}
				return INSTANCE;
			}
		}

		public static final class EofField extends Segment {
			/**
			 * ResponseFrame.parse ends a frame at the first occurrence of these two bytes after
			 * the header.
			 */
			private final static byte[] eofBytes = new byte[]{Segment.ESC_PREFIX_BYTE, (byte) 0x69};
			private static final EofField INSTANCE = new EofField();

			@Override
			public final byte[] getBytes() {
				return eofBytes.clone();
			}

			@Override
			public final int getLength() {
				return eofBytes.length;
			}

			@Override
			public boolean equals(Object obj) {
				return obj != null && obj instanceof EofField;
			}

			private EofField() {
			}

			public static EofField getInstance() {
				return INSTANCE;
			}

			/**
			 * Checks that two bytes at startIndex match 6A 69 and returns the shared instance;
			 * otherwise it throws IllegalArgumentException.
			 */
			public static EofField parse(byte[] source, int startIndex) {
				checkRange(source, startIndex, 2);
				if (source[startIndex] != eofBytes[0] || source[startIndex + 1] != eofBytes[1]) {
					throw new IllegalArgumentException("not a valid eof,need {0x6A,0x69},but ");
				}
				return INSTANCE;
			}
		}

		public final static class CrcField extends Segment {
			/**
			 * Holds the low byte of the sum of the header bytes and the escaped bytes that follow,
			 * up to the CRC.
			 */
			private byte value;

			public CrcField(byte crcByte) {
				value = crcByte;

			}


			@Override
			public byte[] getBytes() {
				return new byte[]{value};
			}


			/**
			 * Adds unsigned bytes modulo 256. The header gives 0x5A+0x55=0xAF, and the escaped
			 * body 06 00 0D 06 00 raises that to 0xC8. The sum runs over escaped bytes, which
			 * matches the way parse sums the raw received bytes before unescaping.
			 */
			public static CrcField compute(HeaderField header, Segment... segments) {
				int accumlated = 0;
				byte[] headerbytes = header.getBytes();
				for (int i = 0; i < headerbytes.length; i++) {
					accumlated += headerbytes[i] & 0xff;
					accumlated &= 0xff;
				}
				byte[] bytes = encode(segments);
				for (int i = 0; i < bytes.length; i++) {
					accumlated += bytes[i] & 0xff;
					accumlated &= 0xff;
				}
				return new CrcField((byte) accumlated);
			}

			@Override
			public boolean equals(Object o) {
				if (o == null) {
					return false;
				}
				return o instanceof CrcField
						&& ((CrcField) o).getBytes()[0] == value;
			}

			@Override
			public final int getLength() {
				return 1;
			}


		}

		public final static class CodeField extends Segment {
			/**
			 * Shares one instance per code value, so RequestCommand constants and parsed frames
			 * with the same code reuse the same object.
			 */
			private final static HashMap<Integer, CodeField> cache = new HashMap<>();
			private final byte[] bytes = new byte[2];

			/**
			 * Stores the code little-endian, so 0x5001 becomes bytes 01 50; getValue reverses this
			 * to 0x5001, and any bits above 16 are lost.
			 */
			private CodeField(int cmdValue) {
				bytes[0] = (byte) cmdValue;
				bytes[1] = (byte) (cmdValue >> 8);
			}

			@Override
			public byte[] getBytes() {
				return bytes.clone();
			}

			public int getValue() {
				return (bytes[0] & 0xff) + ((bytes[1] & 0xff) << 8);
			}

			@Override
			public int getLength() {
				return 2;
			}


			/**
			 * Reads two little-endian bytes at index and returns the cached instance for that
			 * value.
			 */
			public static CodeField parse(List<Byte> location, int index) {
				checkRange(location, index, 2);
				return of((location.get(index) & 0xff) + ((location.get(index + 1) & 0xff) << 8));
			}

			/**
			 * Looks up the value in cache first and creates and stores a new field only on a miss.
			 */
			public static CodeField of(int cmdValue) {
				if (cache.containsKey(cmdValue)) {
					return cache.get(cmdValue);
				} else {
					CodeField instance = new CodeField(cmdValue);
					cache.put(cmdValue, instance);
					return instance;
				}
			}
		}

		public final static class LengthField extends Segment {
			@Override
			public byte[] getBytes() {
				// Writes the low 16 bits little-endian, for example 6 becomes 06 00; larger values
				// are truncated here while getValue still returns the full int.
				return new byte[]{(byte) value, (byte) (value >> 8)};
			}

			private int value;

			public LengthField(int length) {
				value = length;
			}

			public final int getValue() {
				return value;
			}

			@Override
			public final int getLength() {
				return 2;
			}

			/**
			 * Throws IllegalArgumentException when fewer than two bytes remain after index;
			 * ResponseFrame.parse catches this and drops the frame.
			 */
			public static LengthField parse(List<Byte> location, int index) {
				if (location.size() < index + 2) {
					throw new IllegalArgumentException();
				}
				int intValue = (location.get(index) & 0xff) + ((location.get(index + 1) & 0xff) << 8);
				return new LengthField(intValue);
			}
		}

		public static class Payload extends Segment {

			protected byte[] data;

			/**
			 * A null array gives an empty payload, and any other array is cloned, so later changes
			 * to the caller's array do not reach the frame.
			 */
			protected Payload(byte[] bytes) {
				if (bytes == null) {
					data = new byte[]{};
				} else {
					data = bytes.clone();
				}


			}

			/**
			 * Copies source from beginIndex up to, but not including, endIndex.
			 */
			private Payload(List<Byte> source, int beginIndex, int endIndex) {
				data = new byte[endIndex - beginIndex];
				for (int i = 0; i < data.length; i++) {
					data[i] = source.get(beginIndex + i);
				}
			}

			@Override
			public final int getLength() {
				return data.length;
			}

			@Override
			public byte[] getBytes() {
				return data.clone();
			}

			public final static Payload parseRange(List<Byte> sourceBytes, int beginIndex, int endIndex) {
				return new Payload(sourceBytes, beginIndex, endIndex);
			}

			public final static Payload of(byte[] datas) {
				return new Payload(datas);
			}

			public String asText() {
				return ByteUtils.toHex(data);
			}

			/**
			 * Builder.build falls back to this when no payload was set.
			 */
			public static final class EmptyPayload extends Payload {
				private static EmptyPayload INSTANCE = new EmptyPayload();

				private EmptyPayload() {
					super(new byte[]{});
				}

				public static EmptyPayload getInstance() {
					return INSTANCE;
				}
			}

		}
	}


	/**
	 * 可解析的响应帧。通常 使用{@link ResponseFrame#parse(List)}进行解析得到实例对象,通常用于持续接收并解析串口数据。
	 */
	public static class ResponseFrame extends Frame implements Ack {


		/**
		 * Maps the code through ResponseCommand.fromCode, so a frame with a code missing from that
		 * enum makes this throw IllegalArgumentException.
		 */
		public ResponseCommand getCommand() {
			return ResponseCommand.fromCode(close().getValue());
		}


		protected ResponseFrame(HeaderField header, LengthField length, TerminatorField terminator, CodeField cmdId, Payload payload, CrcField crc, EofField eof) {
			super(header, length, terminator, cmdId, payload, crc, eof);
		}


		protected String createReadThread() {
			return ByteUtils.toHex(getBytes());
		}

		/**
		 * Response codes are a separate numbering from request codes; GetSn, for example, is
		 * 0x0006 as a request but 0x000F as a response.
		 */
		public enum ResponseCommand {
			CommandBegin(0x0000),
			CommandEnd(0x0001),
			L8k6cInventory(0x0005),
			L8k6cTagAccess(0x0006),
			CommandActive(0x000e),
			GetSn(0x000f),
			Reset(0x0010),
			Abort(0x0011),
			SetAntennaParam(0x0012),
			GetAntennaParam(0x0013),
			SetAntennaStatus(0x0014),
			GetAntennaStatus(0x0015),
			Swr(0x0016),
			SetLinkProfile(0x0017),
			GetLinkProfile(0x0018),
			SetGroupSession(0x0019),
			GetGroupSession(0x001a),
			SetSingulationAlgorithm(0x001b),
			GetSingulationAlgorithm(0x001c),
			RegisterRead(0x001d),
			SetMask(0x001e),
			GetMaskSetting(0x001f);

			public int getCode() {
				return code;
			}

			private int code;

			ResponseCommand(int code) {

				this.code = code;
			}

			/**
			 * Linear search over all constants; an unknown code throws instead of returning null.
			 */
			public static ResponseCommand fromCode(int cmdId) {

				for (ResponseCommand c : ResponseCommand.values()) {
					if (cmdId == c.getCode()) {
						return c;
					}
				}
				throw new IllegalArgumentException("unknown cmdid:" + cmdId);

			}

		}

		/**
		 * Consumes bytes from source, which must be mutable. It returns the first valid frame, or
		 * null when no complete frame is buffered yet. A frame that fails any check is logged and
		 * removed, and parsing then recurses on what remains, so bad data never stays at the front
		 * of the buffer.
		 */
		public static ResponseFrame parse(List<Byte> source) {
			int beginIndex = indexOf(source, HeaderField.getInstance().getBytes());

			if (beginIndex < 0) {
				return null;
			}

			byte[] eofBytes = EofField.getInstance().getBytes();
			// When no EOF follows the header, indexOf gives -1 and lastIndex becomes beginIndex-1.
			// With the header at index 3 that is 2, which leads into the branch below.
			int lastIndex = indexOf(source.subList(beginIndex, source.size()), eofBytes) + beginIndex;
			if (lastIndex < 0) {

				return null;
			}
			// Reached only when the header was found but no EOF follows it. The bytes before the
			// header are discarded, and the recursive call then finds the header at 0 and returns
			// null to wait for more data.
			if (beginIndex > lastIndex) {

				AppLog.warn(deviceTag, "peekFrameHikFromBytes:drop headerIndex>footIndex:" + Bytes.Hex.ofList(source.subList(0, beginIndex)));
				source.subList(0, beginIndex).clear();
				return parse(source);

			}
			// Copies the frame bytes before clearing, because subList is a view of source and
			// clearing source would make that view unusable.
			List<Byte> validFrameBytes = source.subList(beginIndex, eofBytes.length + lastIndex);
			ArrayList<Byte> validFrameBytes1 = new ArrayList<Byte>();
			validFrameBytes1.addAll(validFrameBytes);
			// Removes the frame and everything before it from source before any check runs, so
			// each failure path below can just recurse on source.
			source.subList(0, lastIndex + eofBytes.length).clear();
			// 去除eof
			List<Byte> eofRemoved = validFrameBytes1.subList(0, validFrameBytes1.size() - eofBytes.length);

			// 提取出crc字段，并去除crc字段
			CrcField crc;
			// The CRC is the byte just before EOF. It is never escaped, so it is taken before
			// unescaping.
			int crcSegIdx = eofRemoved.size() - 1;
			byte crcByte = eofRemoved.get(crcSegIdx);
			crc = new CrcField(crcByte);
			eofRemoved.remove(crcSegIdx);
			// 比较CRC校验值
			int accumlated = 0;
			// Sums header plus escaped body, the same bytes CrcField.compute covers on the sending
			// side.
			for (Byte b : eofRemoved) {
				accumlated += b & 0xff;
			}
			// Only the low byte of the sum is compared. On a mismatch the frame has already been
			// removed from source and parsing continues with the rest of source.
			if (crcByte != (byte) accumlated) {
				AppLog.warn(deviceTag, "peekFrameHikFromBytes:drop crc Error:" + Bytes.Hex.ofList(eofRemoved) + Bytes.Hex.ofByte(crcByte));
				return parse(source);
			}
			// 去除头2字节
			eofRemoved.subList(0, HeaderField.getInstance().getLength()).clear();
			// 转意还原数据
			for (int i = 0; i < eofRemoved.size(); i++) {
				// Replaces each escape pair in place with its single original byte. Because the
				// pair shrinks to one element, i then moves on to the byte after the restored one.
				Byte cur = eofRemoved.get(i);
				if (cur == Segment.ESC_BYTE) {
					// An escape byte with nothing after it cannot be decoded, so the frame is
					// dropped.
					if (i >= eofRemoved.size() - 1) {
						AppLog.warn(deviceTag, "peekFrameHikFromBytes:escape charactor appear at last Error:" + Bytes.Hex.ofList(eofRemoved));
						eofRemoved.clear();
						return parse(source);
					} else {
						byte nextByte = eofRemoved.get(i + 1);
						// Reverses encode: 99 95 gives 6A, 99 A5 gives 5A and 99 66 gives 99; any
						// other second byte drops the frame.
						switch (nextByte) {
							case (byte) 0x95:
								List<Byte> t0 = eofRemoved.subList(i, i + 2);
								t0.clear();
								t0.add(Segment.ESC_PREFIX_BYTE);
								break;
							case (byte) 0xA5:
								List<Byte> t1 = eofRemoved.subList(i, i + 2);
								t1.clear();
								t1.add(Segment.SOF_BYTE);
								break;
							case 0x66:
								List<Byte> t2 = eofRemoved.subList(i, i + 2);
								t2.clear();
								t2.add(Segment.ESC_BYTE);
								break;
							default:
								AppLog.warn(deviceTag, "peekFrameHikFromBytes:escaped charactor(0x5A 0x6a 0x99) not appear Error:" + Bytes.Hex.ofList(eofRemoved));
								eofRemoved.clear();
								return parse(source);
						}
					}
				}
			}


			// 提取出(去除后的)长度值length
			LengthField length;
			try {
				// Reads the length from the unescaped bytes, which now start at the length field
				// since the header was removed.
				length = LengthField.parse(eofRemoved, 0);
			} catch (IllegalArgumentException e) {
				AppLog.warn(deviceTag, "peekFrameHikFromBytes:drop malformed frame:" + e.getMessage());
				return parse(source);
			}

			// 比较字段length的值和当前剩余帧的字节数(含crc)是否相等
			int lengthWithoutSofEof = eofRemoved.size() + 1;
			if (length.getValue() != lengthWithoutSofEof) {
				AppLog.warn(deviceTag, "peekFrameHikFromBytes:drop frame.length.getLengthWithoutSofEof(" + length.getValue() + ")!= current(" + lengthWithoutSofEof + ")");
				AppLog.warn(deviceTag, "peekFrameHikFromBytes:drop frame.length.getLengthWithoutSofEof bytes:" + Bytes.Hex.ofList(eofRemoved));
				eofRemoved.clear();
				return parse(source);
			}
			TerminatorField terminator;
			CodeField cmdid;
			// The length check alone does not ensure that terminator and code bytes are present; a
			// length value of 3 leaves nothing after the length field. The catch turns such short
			// or wrong frames into drops.
			try {
				// 去除长度字段
				eofRemoved.subList(0, length.getLength()).clear();
				// 提取结尾标志
				terminator = TerminatorField.parse(eofRemoved, 0);
				// TerminatorField.parse above throws IllegalArgumentException on anything but 0x0d;
				// the frame is then dropped and parsing continues with the rest of source.
				eofRemoved.subList(0, terminator.getLength()).clear();

				// 提取cmdid
				cmdid = CodeField.parse(eofRemoved, 0);
				// 去除cmdid
				eofRemoved.subList(0, cmdid.getLength()).clear();
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				AppLog.warn(deviceTag, "peekFrameHikFromBytes:drop malformed frame:" + e.getMessage());
				return parse(source);
			}

			// 提取负载
			Payload payload = Payload.parseRange(eofRemoved, 0, eofRemoved.size());
			// 创建
			ResponseFrame out = new ResponseFrame(HeaderField.getInstance(), length, terminator, cmdid, payload, crc, EofField.getInstance());

			// The constructor check re-escapes and recomputes the CRC, which here matches the raw
			// sum verified above because escaping maps each byte one way only.
			return out;
		}

		/**
		 * Naive search that returns the first index where all target bytes match in order. It
		 * returns -1 when source is null, empty or shorter than target, and 0 for an empty target.
		 */
		private static int indexOf(List<Byte> source, byte[] target) {
			if (source == null || target == null || source.size() == 0 || source.size() < target.length) {
				return -1;
			}
			if (target.length == 0) {
				return 0;
			}
			int max = source.size();
			next:
			for (int i = 0; i < max; i++) {
				if (i + target.length > max) {
					return -1;
				}
				for (int j = 0; j < target.length; j++) {
					if (source.get(i + j) != target[j]) {
						continue next;
					}
				}
				return i;
			}
			return -1;
		}
	}

	/**
	 * 请求帧。可用于构造发送数据对应的{@link ByteChunk}，通常使用{@link RequestFrame.Builder}进行构造得到该类实例
	 */
	public static class RequestFrame extends Frame {


		protected RequestFrame(HeaderField header, LengthField length,
							   TerminatorField terminator, CodeField
									   cmdId, Payload payload, CrcField crc, EofField eof) {
			super(header, length, terminator, cmdId, payload, crc, eof);
		}


		/**
		 * Throws IllegalArgumentException for a code missing from RequestCommand.
		 */
		public RequestCommand getCommand() {
			return RequestCommand.fromCode(close().getValue());
		}

		/**
		 * Needs a command code at construction; the payload is optional and defaults to empty.
		 */
		public final static class Builder {
			private Payload payloadField;
			private CodeField cmdIdField;

			public Builder(CodeField cmdId) {
				if (cmdId == null) {
					throw new IllegalArgumentException();
				}
				cmdIdField = cmdId;
			}

			public void setPayload(Payload data) {
				payloadField = data;
			}

			public RequestCommand getCommand() {
				return RequestCommand.fromCode(cmdIdField.getValue());
			}

			/**
			 * Computes the length and CRC from the current fields, so each call yields a frame
			 * consistent with the payload set at that moment.
			 */
			public RequestFrame build() {
				if (payloadField == null) {
					payloadField = Payload.EmptyPayload.getInstance();
				}
				HeaderField header = HeaderField.getInstance();
				TerminatorField terminator = TerminatorField.getInstance();
				EofField eof = EofField.getInstance();
				// The 3 covers the two-byte length field and one-byte CRC. For GetSn with no
				// payload, 1+2+0+3=6, giving the frame 5A 55 06 00 0D 06 00 C8 6A 69.
				LengthField length = new LengthField((short) (Segment.totalLength(terminator, cmdIdField, payloadField) + 3));
				CrcField crc = CrcField.compute(header, length, terminator, cmdIdField, payloadField);
				return new RequestFrame(header, length, terminator, cmdIdField, payloadField, crc, eof);
			}
		}

		/**
		 * Each constant stores its code and the cached CodeField that SendCommand passes to the
		 * Builder.
		 */
		public enum RequestCommand {
			Cancel(0x0001),
			Reset(0x0002),
			Abort(0x0003),
			Pause(0x0004),
			Resume(0x0005),
			GetSn(0x0006),
			ResetBl(0x0007),
			L8k6cInventory(0x0011),
			L8k6cTagRead(0x0012),
			L8k6cTagWrite(0x0013),
			L8k6cTagKill(0x0014),
			L8k6cTagLock(0x0015),
			L8k6cTagGetPassword(0x0016),
			L8k6cTagSetPassword(0x0017),
			SetAntennaParam(0x0018),
			GetAntennaParam(0x0019),
			SetAntennaStatus(0x001a),
			GetAntennaStatus(0x001b),
			GetSwr(0x001c),
			GetLinkProfile(0x001d),
			SetLinkProfile(0x001e),
			SetGroupSession(0x001f),
			GetGroupSession(0x0020),
			SetSingulationAlgorithm(0x0021),
			GetSingulationAlgorithm(0x0022),
			SetMaskEnable(0x0023),
			SetMaskDisable(0x0024),
			GetMaskSetting(0x0025),
			L18k6cTagTiduserRead(0x5001),
			RegisterWrite(0x5002),
			RegisterRead(0x5003);

			CodeField cmdId;

			public int getCode() {
				return code;
			}

			public CodeField getCmdId() {
				return cmdId;
			}

			private int code;

			RequestCommand(int cmdValue) {
				this.code = cmdValue;
				this.cmdId = CodeField.of(cmdValue);
			}

			public static RequestCommand fromCode(int cmdId) {

				for (RequestCommand c : RequestCommand.values()) {
					if (cmdId == c.getCode()) {
						return c;
					}
				}
				throw new IllegalArgumentException("unknown cmdid:" + cmdId);

			}

		}

		/**
		 * 请求帧负载{@link Payload}工厂
		 */
		public static class FrameFactory {

			/**
			 * 由两个标志各生成一个字节的负载
			 */
			public static Payload encodeFlags(boolean isTwotagsOptimization, boolean isInventoryAccess) {
				return Payload.of(
						new byte[]{

								(byte) (isTwotagsOptimization ? 1 : 0),
								(byte) (isInventoryAccess ? 1 : 0)
						}
				);
			}

			/**
			 * 依次写入bank、2字节offset、2字节len、访问密码及两个标志字节生成负载
			 */
			public static Payload of
			(
					StUhf.Bank bank,
					int offset,
					int
							len,
					StUhf.AccessPassword password,
					boolean isTwotagsOptimization,
					boolean isInventoryAccess) {


				// Payload layout in order: bank byte, two bytes of offset, two bytes of len, the
				// password bytes, then one byte for each flag as 1 or 0.
				byte _bank = bank.getByte();
				byte[]
						_offset = ByteUtils.longToBytes(2, offset),
						_len = ByteUtils.longToBytes(2, len);

				byte[] _password;
				if (password == null) {
					throw new IllegalArgumentException();
				}

				_password = password.getBytes();
				byte isTwotagsOptimization_ = (byte) (isTwotagsOptimization ? 1 : 0),
						isInventoryAccess_ = (byte) (isInventoryAccess ? 1 : 0);
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				// The single-byte writes sit outside the try because
				// ByteArrayOutputStream.write(int) declares no IOException, unlike the inherited
				// write(byte[]).
				os.write(_bank);
				try {
					os.write(_offset);
					os.write(_len);
					os.write(_password);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}

				os.write(isTwotagsOptimization_);
				os.write(isInventoryAccess_);
				return Payload.of(os.toByteArray());
			}
		}

	}

	/**
	 * 协议帧收发工具
	 */
	public static abstract class CommandExchange {
		/**
		 * Replies waiting for waitReply; it also serves as the lock and monitor between the read
		 * thread and waiting callers.
		 */
		protected final ArrayList<ResponseFrame> replies = new ArrayList<>();
		/**
		 * This one instance is registered with the port for every expected reply code, so each
		 * matching frame goes into dispatch.
		 */
		protected final ReplyListener listener = new ReplyListener() {
			@Override
			public void onAck(ResponseFrame source) {
				dispatch(source);

			}
		};
		protected final SerialConnection port;
		/**
		 * A cloned copy, so later changes to the caller's array do not alter which codes are
		 * registered.
		 */
		private final ResponseFrame.ResponseCommand[] expectedReplies;
		private ResponseHandler callback;
		private final String commandName;

		/**
		 * A null code is allowed and only changes the name used in the waitReply error message.
		 */
		public CommandExchange(SerialConnection port, RequestFrame.RequestCommand code, ResponseFrame.ResponseCommand... expectedResponses) {
			super();
			if (port == null || expectedResponses == null) {
				throw new IllegalArgumentException();
			}
			this.port = port;
			this.expectedReplies = expectedResponses.clone();
			if (code == null) {
				commandName = "未赋予";

			} else {
				commandName = code.name();
			}

		}

		public final void setCallback(ResponseHandler callback) {
			this.callback = callback;
		}

		/**
		 * Runs on the read thread. Without a callback the frame is queued and all waiters are
		 * woken; with one, the callback runs directly and nothing is queued.
		 */
		protected final void dispatch(ResponseFrame source) {


			if (callback == null) {

				synchronized (replies) {
					replies.add(source);
					replies.notifyAll();
				}
			} else {
				callback.handle(source);
			}
		}

		/**
		 * Registers listeners and clears old replies before sending, so a reply that arrives
		 * quickly is not missed and a stale reply is not returned as the answer.
		 */
		protected final void close() throws IOException {
			createDescriptor();
			sendRequest();
		}

		protected abstract void sendRequest() throws IOException;

		public abstract static class ReplyListener implements Ack.AckListener<ResponseFrame> {
			@Override
			public abstract void onAck(ResponseFrame source);

			public static final class NoOpReplyListener extends ReplyListener {
				private static final NoOpReplyListener INSTANCE = new NoOpReplyListener();

				public static final NoOpReplyListener getInstance() {
					return INSTANCE;
				}

				@Override
				public void onAck(ResponseFrame source) {
					// do nothing

				}
			}
		}

		public abstract static class ResponseHandler {
			protected abstract void handle(ResponseFrame res);
		}

		/**
		 * Returns a queued reply at once if there is one. Otherwise it waits a single time, up to
		 * timeoutMs, and returns null if nothing arrived; per Object.wait, 0 waits without limit.
		 * Commands that expect no reply throw IllegalAccessError.
		 */
		public final ResponseFrame waitReply(long timeoutMs) throws InterruptedException {

			if (expectedReplies.length == 0) {
				throw new IllegalAccessError("current cmd has no reply defined,cmd:" + commandName);
			}
			synchronized (replies) {

				if (replies.size() > 0) {
					ResponseFrame res = replies.get(0);
					replies.remove(0);
					return res;
				}
				replies.wait(timeoutMs);
				if (replies.size() > 0) {
					ResponseFrame res = replies.get(0);
					replies.remove(0);
					return res;
				} else {
					return null;
				}
			}
		}
		public final ResponseFrame waitReplyAsync(long timeoutMs) {
			return Waiter.pollUntil(new Waiter.TimedFetcher<ResponseFrame>() {
				@Override
				public ResponseFrame fetch(long timeoutMs) throws InterruptedException {
					return waitReply(timeoutMs);
				}
			}, timeoutMs);

		}
		/**
		 * SerialConnection keeps one listener per code, so registering here replaces any other
		 * exchange's listener for the same reply code.
		 */
		protected final void createDescriptor() {
			for (ResponseFrame.ResponseCommand type : expectedReplies) {
				port.addListener(type.getCode(), listener);
			}
			synchronized (replies) {
				replies.clear();
			}

		}


	}

	/**
	 * A single shared connection whose static proxy is the serial port wrapper; frames go from
	 * onData through receiveQueue to the read thread.
	 */
	public static final class SerialConnection implements RfidConnector<CommandExchange.ReplyListener> {
		private static final SerialPortProxy proxy = new SerialPortProxy();
		public static final SerialConnection INSTANCE = new SerialConnection();
		ChannelFactory.Channel1<ResponseFrame> receiveQueue;
		Thread readThread;
		/**
		 * Maps a response command code to one listener and is guarded by synchronizing on itself,
		 * because the read thread reads it while callers change it.
		 */
		HashMap<Integer, CommandExchange.ReplyListener> listeners = new HashMap<>();

		public static SerialConnection createDescriptor() {
			return INSTANCE;
		}

		/**
		 * Overwrites any earlier listener registered for the same code.
		 */
		@Override
		public void addListener(int cmdCode, CommandExchange.ReplyListener lis) {
			synchronized (listeners) {
				listeners.put(cmdCode, lis);
			}
		}

		@Override
		public void setTimeout(int timeoutMs) {
			synchronized (listeners) {
				listeners.remove(timeoutMs);
			}
		}


		private static class SerialPortProxy extends SerialPortProxyAbstract {
			public static final String LOG_TAG = "SerialPortProxyHik";
			private static final int BAUD_RATE = 115200;
			private static final int PORT_FLAGS = 258;
			/**
			 * Resolved once, when the class is initialized, from the platform's configuration.
			 */
			private static final String portPath = Device.getInstance().getPlatform().getUhfConfig().getPortPath();

			@Override
			protected FileDescriptor createDescriptor() throws IllegalStateException, IOException {
				if (AppLog.debugEnabled) {
					AppLog.debug(LOG_TAG, "opening sp");
				}

				return SerialPort.openPort(portPath, BAUD_RATE, PORT_FLAGS);
			}

		}

		/**
		 * Calls proxy.getBytes and installs a data listener, then creates the channel and read
		 * thread unless a channel that is still open exists. It returns false only when
		 * IllegalStateException or IOException is thrown.
		 */
		@Override
		public synchronized boolean getBytes() {
			try {
				proxy.getBytes();
				proxy.setListener(new SerialPortListener() {

					// Holds bytes across onData calls so a frame split over several reads can
					// still be parsed; parse removes consumed bytes from it.
					private List<Byte> buffer = new ArrayList<>();

					@Override
					public void onData(byte[] data) {
						for (int i = 0; i < data.length; i++) {
							buffer.add(data[i]);
						}

						// Drains every complete frame now buffered, since one read may carry
						// several frames.
						ResponseFrame frame = ResponseFrame.parse(buffer);

						while (null != frame) {

							// Reads the field once into a local, so a close that nulls
							// receiveQueue between the check and the send cannot cause a
							// NullPointerException here.
							ChannelFactory.Channel1<ResponseFrame> rq = receiveQueue;
							if (rq != null) {
								rq.close().send(frame);
							}

							frame = ResponseFrame.parse(buffer);
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onStop() {

					}

				});

				// Prevents a second read thread when the connection is already running.
				if (receiveQueue != null && !receiveQueue.getReader().isClosed()) {
					return true;
				}
				receiveQueue = ChannelFactory.newChannel1(Long.MAX_VALUE);
				final ChannelFactory.Channel1.Reader1<ResponseFrame> reader = receiveQueue.getReader();

				(readThread = new Thread() {
					@Override
					public void run() {
						// The loop ends once the reader reports closed, which close() brings about
						// by closing the channel.
						while (!reader.isClosed()) {

							try {
								ResponseFrame res = reader.receive(Long.MAX_VALUE, null);
								if (null == res) {
									continue;
								}
								if (AppLog.debugEnabled) {
									AppLog.debug(deviceTag, "收到数据: " + res.createReadThread());
								}
								if (AppLog.debugEnabled) {
									try {
										AppLog.debug(deviceTag, "type: " + res.getCommand().name());
									} catch (IllegalArgumentException e) {
										AppLog.debug(deviceTag, "type: unknown " + res.close().getValue());
									}
								}
								if (AppLog.debugEnabled) {
									AppLog.debug(deviceTag, "payload: " + Bytes.Hex.ofBytes(res.createDescriptor().getBytes()));
								}
								// Frames whose code has no registered listener are logged, if
								// debug is on, and then ignored.
								CommandExchange.ReplyListener lis;
								synchronized (listeners) {
									lis = listeners.get(res.close().getValue());
								}
								if (lis != null) {
									// Catches listener exceptions so that one failing listener
									// does not end the read loop.
									try {
										lis.onAck(res);
									} catch (Exception e) {

										e.printStackTrace();
									}
								}
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
						}

					}
				}).start();
				return true;
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		public boolean getLength() {
			return proxy.getLength();
		}

		/**
		 * Closes the port and the channel and clears both fields, so a later getBytes builds a new
		 * channel and read thread.
		 */
		@Override
		public synchronized void close() {

			proxy.close();
			if (receiveQueue != null) {
				receiveQueue.close().close();

				receiveQueue = null;
				readThread = null;
			}
		}

		/**
		 * Synchronized with getBytes and close, so writes do not overlap with opening or closing
		 * the port.
		 */
		@Override
		public synchronized void write(ByteChunk data) throws IOException {
			proxy.write(data.getBytes());

		}

		public synchronized void write(byte[] data) throws IOException {
			proxy.write(data);
		}

	}

	/**
	 * Pairs a CommandExchange with a RequestFrame.Builder for its request code; callers set the
	 * payload, call getBytes, then wait for the reply.
	 */
	public static abstract class SendCommand
			extends CommandExchange {
		protected final RequestFrame.Builder builder;

		public SendCommand(SerialConnection port, RequestFrame.RequestCommand code, ResponseFrame.ResponseCommand... expectedResponses) {
			super(port, code, expectedResponses);
			// Takes the cached CodeField from the RequestCommand constant.
			this.builder = new RequestFrame.Builder(code.getCmdId());
		}

		public final void setPayload(byte... data) {
			this.builder.setPayload(Frame.Payload.of(data));
		}

		/**
		 * Goes through close(), so listeners are registered and old replies cleared before
		 * sendRequest writes the frame.
		 */
		public void getBytes() throws IOException {
			this.close();
		}

		/**
		 * Builds a fresh frame on each call, so the latest payload set through setPayload is the
		 * one sent.
		 */
		@Override
		protected void sendRequest() throws IOException {
			port.write(builder.build());
		}
	}
}
