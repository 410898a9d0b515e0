/*
 * Reads fixed 30-byte frames from a serial port, checks them and passes each decoded tag to a
 * registered listener. One shared reader is started with start(), which claims the device port
 * only when the port has no open sessions, opens a serial connector and installs a data callback.
 * stop() releases the connector and the port so that start() can run again later. Each frame is
 * checked for length, end markers and an XOR check pair. Its fields are held as hex-digit text
 * with the least significant digit first, so each one is reversed, parsed as hexadecimal and
 * wrapped in LfTagInfo, which also packs the fields into one 64-bit value.
 */
package com.ralvivan;

import com.ralvivan.function.openapi.unstable.StLf;
import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.SerialDispatcher.BitsMappers;
import com.ralvivan.support.util.SerialDispatcher.BitsMappers.BitsMapper;
import com.ralvivan.support.util.SerialDispatcher.ByteUtils;
import com.ralvivan.support.util.SerialDispatcher.Connector2;
import com.ralvivan.support.util.SerialDispatcher.Connector2.DataListener;
import com.ralvivan.support.util.Termios.TermiosConfigurator;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The private constructor and INSTANCE give one shared reader, so start and stop state is common
 * to every caller of getInstance().
 */
public class LfModelDReader {

	private static final String TAG = "LfModelDSmcHrm20Impl";
	
	private static final LfModelDReader INSTANCE=new LfModelDReader();

	private LfModelDReader() {
	}

	public static final LfModelDReader getInstance(){
		return INSTANCE;
	}

	/**
	 * Open connector while started; it is null before start() and after stop(), and start()
	 * refuses to run while it is set.
	 */
	Connector2 reader;
	final AtomicBoolean started = new AtomicBoolean(false);
	/**
	 * Returns true once the connector is open, and false when the port already has open sessions
	 * or opening fails. Throws if already started or if called from the data callback thread.
	 */
	public synchronized boolean start() {
		if (reader != null) {
			throw new IllegalStateException("this instance had been inited");
		}
		if (Thread.currentThread() == callbackThread) {
			throw new IllegalStateException("Do not call this method in call back thread");
		}

		// No state has been changed yet at this point, so returning false here needs no cleanup.
		if (Device.getInstance().getModule().getPort().getOpenSessions().size() != 0)
			return false;

		Device.getInstance().getModule().getPort().setModel(Device.IotHandle.Modules.ModuleKind.TransceiverModelD);
		callbackThread = null;
		// Serial settings are 9600 baud, 8 data bits, no parity and 2 stop bits.
		reader = Connector2.create(Device.getInstance().getModule().getPort().getPath(), 9600,
				386,
				TermiosConfigurator.CharSize.CSize8, TermiosConfigurator.Parity.Non,
				TermiosConfigurator.StopBits.StopBits2);

		reader.setDataListener(new DataListener() {
			@Override
			public void onData(byte[] dataBytes) {
				// The first callback records its own thread, so that start() and
				// setTagInfoListener() can reject calls made from inside the callback.
				if (callbackThread == null)
					callbackThread = Thread.currentThread();

				final byte data[] = dataBytes;
				AppLog.error(TAG, ByteUtils.toSpacedHex(dataBytes));

				// Frame layout: byte 0 is 2, bytes 1-10 serial, 11-14 country, 15 data block, 16
				// animal, 17-20 reserved, 21-26 extension, 27 check, 28 inverted check, and 29 an
				// end marker of 3 or 7; any other length is rejected.
				if (data == null || data.length != 30)
					throw new IllegalArgumentException();

				if (data[0] != 2 || !(data[29] == 3 || data[29] == 7))
					throw new IllegalArgumentException();

				// XOR of bytes 1..26
				final byte check = new Callable<Byte>() {
					@Override
					public Byte call() throws Exception {
						return computeChecksum();
					}

					public Byte computeChecksum() {
						byte checker = 0;
						for (int i = 1; i < 27; ++i) {
							checker = (byte) (checker ^ data[i]);
						}
						return checker;
					}
				}.computeChecksum();

				// Byte 27 must equal the XOR and byte 28 its bitwise complement, so an XOR of 0x5A
				// needs bytes 0x5A and 0xA5.
				if (data[27] != check)
					throw new IllegalArgumentException();
				if (data[28] != ((byte) ~check))
					throw new IllegalArgumentException();

				// The ranges share end and start indices, so the end index is exclusive: 10 serial
				// digits, 4 country digits, one digit each for data block and animal, 4 reserved
				// digits and 6 extension digits.
				final byte[] serialBytes = ByteUtils.copyRange(data, 1, 11);// 序号
				final byte[] countryBytes = ByteUtils.copyRange(data, 11, 15);// 国码
				final byte[] dataBlockBytes = ByteUtils.copyRange(data, 15, 16);// DataBlock
				final byte[] animalBytes = ByteUtils.copyRange(data, 16, 17);// animal
				final byte[] reservedBytes = ByteUtils.copyRange(data, 17, 21);// 保留码
				final byte[] extensionBytes = ByteUtils.copyRange(data, 21, 27);// 扩充码

				// The three log entries build their text only inside toString(), showing the raw
				// digit strings, the reversed strings, and the reversed strings parsed as
				// hexadecimal.
				DebugLog.log(TAG, " infoOrg:", new Object() {
					@Override
					public String toString() {
						return "  序号:" + new String(serialBytes) + "  国码:" + new String(countryBytes) + "  DataBlock:"
								+ new String(dataBlockBytes) + "  animal:" + new String(animalBytes) + "  保留码:"
								+ new String(reservedBytes) + "  扩充码:" + new String(extensionBytes);
					}
				});

				DebugLog.log(TAG, " infoRead:", new Object() {
					@Override
					public String toString() {
						return "  序号:" + reverse(new String(serialBytes)) + "  国码:"
								+ reverse(new String(countryBytes)) + "  DataBlock:"
								+ reverse(new String(dataBlockBytes)) + "  animal:" + reverse(new String(animalBytes))
								+ "  保留码:" + reverse(new String(reservedBytes)) + "  扩充码:"
								+ reverse(new String(extensionBytes));
					}
				});
				DebugLog.log(TAG, " infoInt:", new Object() {
					@Override
					public String toString() {
						return "  序号:" + Long.valueOf(reverse(new String(serialBytes)), 16) + "  国码:"
								+ Integer.valueOf(reverse(new String(countryBytes)), 16) + "  DataBlock:"
								+ Integer.valueOf(reverse(new String(dataBlockBytes)), 16) + "  animal:"
								+ Integer.valueOf(reverse(new String(animalBytes)), 16) + "  保留码:"
								+ Integer.valueOf(reverse(new String(reservedBytes)), 16) + "  扩充码:"
								+ Integer.valueOf(reverse(new String(extensionBytes)), 16);
					}
				});

					// The listener is read into a local once, so a concurrent
					// setTagInfoListener(null) cannot clear it between the null check and the
					// call.
					StLf.TransceiverModelD.TagInfoListener l = tagListener;
					if (l != null) {
						// Each field is reversed so that its most significant digit comes first,
						// then parsed as hexadecimal; for example, country digits "8E30" become
						// "03E8", which is 1000. The arguments follow the constructor order:
						// animal, reserved, data block, country, serial, extension.
						StLf.TransceiverModelD.TagInfo infoInt = new LfTagInfo(
								Long.valueOf(reverse(new String(animalBytes)), 16),
								Long.valueOf(reverse(new String(reservedBytes)), 16),
								Long.valueOf(reverse(new String(dataBlockBytes)), 16),
								Long.valueOf(reverse(new String(countryBytes)), 16),
								Long.valueOf(reverse(new String(serialBytes)), 16),
								Long.valueOf(reverse(new String(extensionBytes)), 16));
						l.onNewTag(infoInt);
					}
				
			}
		});
		try {
			reader.open();
		} catch (IOException e) {
			e.printStackTrace();
			// A failed open is undone through stop(), which closes the connector and unbinds and
			// disconnects the port configured above.
			stop();
			return false;
		}
		return true;
	}

	/**
	 * Thread that delivers onData callbacks; it is captured on the first frame and cleared by
	 * start() and stop().
	 */
	Thread callbackThread;

	/**
	 * Does nothing when not started. Otherwise it closes the connector, unbinds and disconnects
	 * the port, and clears reader and callbackThread so that start() can run again.
	 */
	public synchronized void stop() {
		if (reader != null) {
			reader.close();
			Device.getInstance().getModule().getPort().unbind();

			Device.getInstance().getModule().getPort().disconnect();

			reader = null;

			callbackThread = null;
		}
	}

	private StLf.TransceiverModelD.TagInfoListener tagListener;
	/**
	 * Not synchronized, so it can run while start() or stop() is in progress; setting null stops
	 * delivery, because the callback skips a null listener.
	 */
	public void setTagInfoListener(final StLf.TransceiverModelD.TagInfoListener l) {
		if (Thread.currentThread() == callbackThread) {
			throw new IllegalStateException("Do not call this method in call back thread");
		}
		this.tagListener = l;
	}

	/**
	 * Returns origin with its characters in reverse order, so "12AB" becomes "BA21"; an empty
	 * input gives an empty string.
	 */
	private static String reverse(String origin) {

		char[] s = new char[origin.length()];
		for (int i = 0; i < s.length; ++i) {
			s[i] = origin.charAt(origin.length() - 1 - i);
		}
		return new String(s);
	}

	/**
	 * Immutable tag record built from the parsed fields; along with the separate values it keeps a
	 * 64-bit packing of every field except the extension.
	 */
	public static class LfTagInfo extends StLf.TransceiverModelD.TagInfo {
		private LfTagInfo(long animalBit, long reservedBits, long dataBlockBit, long countryBits, long serialBits,
				long extensionBits) {
			// The animal and data-block values must be 0 or 1, since shifting right by one leaves
			// a non-zero result for anything larger and for any negative value.
			if ((animalBit >> 1) != 0)
				throw new IllegalArgumentException();
			if ((dataBlockBit >> 1) != 0)
				throw new IllegalArgumentException();
			this.animalBit = animalBit;
			this.reservedBits = reservedBits;
			this.dataBlockBit = dataBlockBit;
			this.countryBits = countryBits;
			this.serialBits = serialBits;
			this.extensionBits = extensionBits;

			// FIELD_LAYOUT is one static mapper shared by all instances, so resetting it, writing
			// the fields and reading the bits are done under its lock; this keeps concurrent
			// constructors from mixing their values.
			synchronized (FIELD_LAYOUT) {
				FIELD_LAYOUT.withValue(0L);
				FIELD_LAYOUT.putValue(TagField.animal, animalBit);
				FIELD_LAYOUT.putValue(TagField.保留码, reservedBits);
				FIELD_LAYOUT.putValue(TagField.DataBlock, dataBlockBit);
				FIELD_LAYOUT.putValue(TagField.国码, countryBits);
				FIELD_LAYOUT.putValue(TagField.序号, serialBits);
				this.packedValue = FIELD_LAYOUT.getBits();
			}
		}

		@Override
		public int countryCode() {
			// Narrowing to int is lossless, because countryBits comes from at most four hex
			// digits.
			return (int) countryBits;
		}

		@Override
		public long uid() {
			return serialBits;
		}

		@Override
		public boolean animalFlag() {
			// Only the value 1 counts as set; the constructor already limits the value to 0 or 1.
			return animalBit == 1;
		}

		@Override
		public boolean dataBlockFlag() {
			return dataBlockBit == 1;
		}

		@Override
		public long getFirst64BitsAsLong() {
			return packedValue;
		}

		private final long animalBit;
		private final long reservedBits;
		private final long dataBlockBit;
		private final long countryBits;
		private final long serialBits;
		private final long extensionBits;
		private final long packedValue;

		private static enum TagField {
			animal, 保留码, DataBlock, 国码, 序号, 扩充码
		}

		/**
		 * Packed bit layout: animal at bit 63, reserved at bits 49-62 (14 bits), data block at bit
		 * 48, country at bits 38-47 (10 bits) and serial at bits 0-37 (38 bits), which together
		 * fill all 64 bits.
		 */
		private static final BitsMapper<TagField> FIELD_LAYOUT = BitsMappers.newMapperBuilder().field(TagField.animal, 63, 63)
				.field(TagField.保留码, 49, 62).field(TagField.DataBlock, 48, 48).field(TagField.国码, 38, 47)
				.field(TagField.序号, 0, 37).build();

	}
}
