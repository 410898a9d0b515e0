package com.ralvivan;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.RequestDispatcher;
import com.ralvivan.support.util.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Framing layer shared by the local-socket clients and servers below; every message on the wire is
 * wrapped as one Frame.
 */
class LocalSocketProtocol {

	/**
	 * Wire layout is an 8-byte HEADER, a 4-byte type, a 4-byte payload length, the payload, then
	 * an 8-byte TRAILER, with integers little-endian. A 3-byte payload encodes to 8+4+4+3+8 = 27
	 * bytes.
	 */
	private static class Frame {
		public enum FrameType {
			Normal(0x00),
			Unknown(-1);

			private final int code;

			FrameType(int code) {
				this.code = code;
			}

			public final int getCode() {
				return code;
			}

			/**
			 * Any code other than 0 maps to Unknown.
			 */
			public static FrameType fromCode(int code) {
				for (FrameType v : FrameType.values())
					if (code == v.getCode())
						return v;
				return Unknown;
			}
		}

		private static final byte[] HEADER = new byte[] { 0x01, 0x03, 0x07, 0x0F, 0x1F, 0x3F, 0x7F, (byte) 0xFF };
		/**
		 * Parsing uses PAD.length only as the 4-byte size of the type field.
		 */
		private static final byte[] PAD = new byte[] { 0x00, 0x00, 0x00, 0x00 };
		private static final byte[] TRAILER = new byte[] { (byte) 0xFF, 0x7F, 0x3F, 0x1F, 0x0F, 0x07, 0x03, 0x01 };

		FrameType type;
		byte[] payload;

		/**
		 * The payload is cloned, so later changes to the caller's array do not reach the frame.
		 */
		private Frame(int type, byte[] payload) {
			this.type = FrameType.fromCode(type);
			this.payload = payload.clone();
		}

		/**
		 * Consumes complete frames from the front of sequence until parseOne reports false; an
		 * incomplete tail stays in sequence for the next call.
		 */
		public static final void parseAll(List<Byte> sequence, List<Frame> result) throws IOException {
			while (parseOne(sequence, result)) {
			}
		}

		/**
		 * Returns true only after removing one complete Normal frame from sequence and appending
		 * it to result. An incomplete frame is left in place. A frame of any other type is removed
		 * but false is returned, which also ends parseAll for this call.
		 */
		static final boolean parseOne(List<Byte> sequence, List<Frame> result) {
			byte[] raw = RequestDispatcher.ByteUtils.unboxList(sequence);
			int pos = RequestDispatcher.ByteUtils.indexOf(raw, HEADER);
			if (pos < 0)
				return false;

			// Bytes before the first HEADER are discarded. Parsing never consumes the TRAILER, so
			// this is how the previous frame's trailer gets skipped.
			if (pos != 0)
				sequence.subList(0, pos).clear();

			// Re-read because the removal shifted every index.
			raw = RequestDispatcher.ByteUtils.unboxList(sequence);

			// 16 = header 8 + type 4 + length 4; fewer bytes cannot hold the length field yet.
			if (raw.length < HEADER.length + PAD.length + 4)
				return false;

			pos = HEADER.length;
			int type = bytesToInt(new byte[] { raw[pos + 0], raw[pos + 1], raw[pos + 2], raw[pos + 3] });
			int lenth = bytesToInt(new byte[] { raw[pos + 4], raw[pos + 5], raw[pos + 6], raw[pos + 7] });

			if (raw.length < HEADER.length + PAD.length + 4 + lenth)
				return false;

			// The payload is copied before clearing, since subList is a view of sequence.
			byte[] payload = RequestDispatcher.ByteUtils.unboxList(sequence.subList(HEADER.length + PAD.length + 4, HEADER.length + PAD.length + 4 + lenth));

			sequence.subList(0, HEADER.length + PAD.length + 4 + lenth).clear();

			// only Normal frames are accepted
			if (type != 0x00)
				return false;

			result.add(new Frame(type, payload));
			return true;
		}

		/**
		 * Little-endian, so 528 (0x0210) gives {0x10, 0x02, 0x00, 0x00}.
		 */
		static final byte[] intToBytes(int value) {
			byte[] data = new byte[4];
			for (int i = 0; i < 4; i++)
				data[i] = (byte) (value >> (i * 8));
			return data;
		}

		/**
		 * Inverse of intToBytes. The masks strip the sign extension of bytes 1 and 2; byte 3 keeps
		 * its sign, so {0xFF, 0xFF, 0xFF, 0xFF} gives -1.
		 */
		static final int bytesToInt(byte... data) {
			return ((data[0] & 0xFF) << 0) | ((data[1] << 8) & 0xFFFF) | ((data[2] << 16) & 0xFFFFFF) | (data[3] << 24);
		}

		/**
		 * Returns null only if a write throws; a null subarray throws instead.
		 */
		static byte[] concat(byte[]... subarrays) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				for (byte[] subarray : subarrays) {
					baos.write(subarray);
				}
				return baos.toByteArray();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Always appends TRAILER, which parseOne leaves in the buffer to be dropped by the next
		 * header search.
		 */
		public byte[] encode2() {
			return concat(
					HEADER, //
					intToBytes(type.getCode()), //
					intToBytes(payload.length), //
					payload, //
					TRAILER //
			);
		}
	}

	/**
	 * Client side: one socket and one reader thread handing raw reads to onData.
	 */
	abstract static class LocalClientAbstract extends LocalSocketProtocol {
		private static final String TAG = "LcClientAbstract";

		private final String serviceName;
		private LocalSocket socket;
		Thread readerThread;

		protected LocalClientAbstract(String serviceName) {
			this.serviceName = serviceName;
		}

		/**
		 * readerThread is never cleared, so an instance can connect only once; a second call
		 * throws IllegalStateException.
		 */
		protected final void connect3() throws IOException {
			if (readerThread != null)
				throw new IllegalStateException();

			socket = new LocalSocket();
			try {
				socket.connect(new LocalSocketAddress(toServicePath(serviceName)));
			} catch (IOException e) {
				socket.close();
				throw e;
			}
			DebugLog.logError(TAG, "local client connected");

			// Reads are delivered as they arrive, without frame parsing. One onData call may hold
			// part of a frame, or several frames including their header and trailer bytes.
			readerThread = new Thread() {
				public void run() {
					LocalSocket socket = LocalClientAbstract.this.socket;
					try {
						InputStream is;
						while (true) {
							is = socket.getInputStream();

							FileDescriptor[] fds = serialDescriptors(-1702967296,
									new FileDescriptor[] { socket.getFileDescriptor() });
							// A null result from the descriptor wait means retry after 500 ms; an
							// empty array means poll again at once.
							if (fds == null) {
								sleep(500);
								continue;
							} else if (fds.length == 0) {
								continue;
							}

							// A descriptor reported readable with nothing available is taken as
							// end of stream and ends the loop without onError.
							int available = is.available();
							if (available == 0) {
								break;// exit condition
							} else { // available>0
								byte[] scratch = new byte[available];
								is.read(scratch);
								onData(scratch);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						try {
							socket.close();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						if (!isInterrupted())
							onError(e);
					}
				}
			};
			readerThread.setDaemon(true);
			readerThread.start();
		}

		/**
		 * The field is copied once so all three checks see the same thread. Connected means that
		 * thread is alive and not interrupted.
		 */
		protected final boolean isConnected() {
			Thread readerThread = this.readerThread;
			if (readerThread == null)
				return false;
			if (!readerThread.isAlive())
				return false;
			if (readerThread.isInterrupted())
				return false;
			return true;
		}

		protected final void disconnect() {
			try {
				LocalSocket socket = this.socket;
				if (socket != null)
					socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Wraps bytes in a Normal frame. Throws IOException if connect3 has not created the socket
		 * yet.
		 */
		protected final void sendData(byte[] bytes) throws IOException {
			LocalSocket socket = this.socket;
			if (socket == null)
				throw new IOException("not inited");

			socket.getOutputStream().write(LocalSocketProtocol.frameOf(bytes).encode2());
			this.socket.getOutputStream().flush();
		}

		protected abstract void onData(byte[] bytes);

		protected abstract void onError(Exception e);
	}

	/**
	 * Server side: acceptThread registers new sockets, and readThread polls every registered
	 * descriptor and delivers complete frames per client.
	 */
	abstract static class LocalServerAbstract<LocalSocketInfoInServerAbstract> extends LocalSocketProtocol {
		private static final String TAG = "LcServerAbstract";

		protected final String serviceName;
		LocalServerSocket serverSocket;
		protected final ConnectionRegistry<LocalSocketInfoInServerAbstract> connections = new ConnectionRegistry<LocalSocketInfoInServerAbstract>();
		/**
		 * Reads serverSocket at run time, so start() must assign it before starting this thread.
		 */
		private final Thread acceptThread = new Thread() {
			public void run() {
				DebugLog.logError(TAG, "acceptingThread in");
				LocalServerSocket serverSocket = LocalServerAbstract.this.serverSocket;
				try {
					while (true) {
						LocalSocket socket = serverSocket.accept();
						LocalSocketInfoInServerAbstract info = createInfo(socket);
						DebugLog.logError(TAG, "new client connected:" + (info != null ? info : ""));
						// info becomes the byInfo key; a duplicate info replaces the earlier entry
						// in that map.
						connections.add(socket, info);
					}
				} catch (IOException e) {
					e.printStackTrace();
					if (!isInterrupted())
						onError(e);
					try {
						serverSocket.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		};
		/**
		 * Frames are assembled in each connection's own buffer, so bytes from different clients
		 * never mix.
		 */
		private final Thread readThread = new Thread() {
			public void run() {
				try {
					DebugLog.logError(TAG, "readingThread in");
					FileDescriptor[] fds1;
					InputStream is;
					List<Frame> frames = new ArrayList<Frame>();
					ArrayList<Byte> scratch = new ArrayList<Byte>();
					while (!isInterrupted()) {
						{
							fds1 = connections.getDescriptors();
							// With no clients it sleeps instead of waiting on an empty descriptor
							// set.
							if (fds1 == null || fds1.length == 0) {
								sleep(1000);
								continue;
							}
						}

						FileDescriptor[] fds = serialDescriptors(1000, fds1);

						if (fds == null) {
							sleep(1000);
							continue;
						} else if (fds.length == 0) {
							sleep(1000);
							continue;
						} else {
							for (int i = 0; i < fds.length; i++) {
								// Failures are caught per connection, so one client cannot stop
								// the loop for the others.
								try {
									is = connections.getStream(fds[i]);
									if (is == null)
										continue;

									int available = is.available();
									// Readable but empty is taken as a closed peer. getInfo must
									// run before remove, which drops every mapping for this
									// stream.
									if (available <= 0) {
										LocalSocketInfoInServerAbstract identity = connections.getInfo(is);
										onConnected(identity);
										connections.remove(is);
									} else { // available>0
										byte[] bs = new byte[is.available()];
										is.read(bs);
										RequestDispatcher.LogHelper.BytesLog.logVerbose(TAG, "读到一些数：", bs);
										// The connection's buffer keeps any partial frame across
										// reads.
										connections.getBuffer(is).addAll(RequestDispatcher.ByteUtils.asList(bs));
										Frame.parseAll(connections.getBuffer(is), frames);
										for (int j = 0; j < frames.size(); j++) {
											LocalSocketInfoInServerAbstract identity = connections.getInfo(is);
											onData(identity, frames.get(j).payload);
										}
										frames.clear();
										scratch.clear();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								frames.clear();
								scratch.clear();
							}
						}
					}
					// Reached only when the loop sees the interrupt flag.
					connections.closeAll();
				} catch (InterruptedException e) {
					e.printStackTrace();
					connections.closeAll();
					return;
				}
			};
		};

		protected LocalServerAbstract(String serviceName) {
			this.serviceName = serviceName;
		}

		/**
		 * serverSocket is never cleared, so each instance starts once. Both threads are also
		 * created once per instance, and Thread.start allows only one call.
		 */
		protected final void start() throws IOException {
			if (serverSocket != null)
				throw new IllegalStateException();
			serverSocket = new LocalServerSocket(toServicePath(serviceName));
			acceptThread.start();
			readThread.start();
		}

		/**
		 * This query has side effects: if only one of the two threads is still running, stop() is
		 * called for both. Returns true only when both are alive and not interrupted.
		 */
		protected final boolean isRunning() {
			if (serverSocket == null)
				return false;
			if (isAcceptAlive() != isReadAlive())
				stop();
			if (isAcceptAlive() && isReadAlive())
				return true;
			return false;
		}

		/**
		 * acceptThread is interrupted before the server socket is closed, so an accept failure
		 * caused by the close does not reach onError.
		 */
		protected final void stop() {
			acceptThread.interrupt();
			if (serverSocket != null)
				try {
					serverSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			readThread.interrupt();
		}

		/**
		 * Throws IllegalStateException when no connection is registered under id.
		 */
		protected final void send(LocalSocketInfoInServerAbstract id, byte[] msg) throws IOException {
			{
				OutputStream output = connections.getOutput(id);
				if (output == null)
					throw new IllegalStateException();
				output.write(LocalSocketProtocol.frameOf(msg).encode2());
				output.flush();
			}
		}

		private boolean isAcceptAlive() {
			return acceptThread.isAlive() && !acceptThread.isInterrupted();
		}

		private boolean isReadAlive() {
			return readThread.isAlive() && !readThread.isInterrupted();
		}

		protected abstract LocalSocketInfoInServerAbstract createInfo(LocalSocket socket);

		protected abstract void onError(Exception e);

		protected abstract void onConnected(LocalSocketInfoInServerAbstract info);

		protected abstract void onData(LocalSocketInfoInServerAbstract info, byte[] bytes);

		/**
		 * Four indexes over the same Connection objects. The accept and read threads both use it,
		 * so every method holds the instance lock.
		 */
		protected static final class ConnectionRegistry<LocalSocketInfo> {
			HashMap<LocalSocket, Connection<LocalSocketInfo>> bySocket;
			HashMap<LocalSocketInfo, Connection<LocalSocketInfo>> byInfo;
			HashMap<FileDescriptor, Connection<LocalSocketInfo>> byDescriptor;
			HashMap<InputStream, Connection<LocalSocketInfo>> byStream;

			public ConnectionRegistry() {
				bySocket = new HashMap<LocalSocket, Connection<LocalSocketInfo>>();
				byInfo = new HashMap<LocalSocketInfo, Connection<LocalSocketInfo>>();
				byDescriptor = new HashMap<FileDescriptor, Connection<LocalSocketInfo>>();
				byStream = new HashMap<InputStream, Connection<LocalSocketInfo>>();
			}

			public synchronized void add(LocalSocket socket, LocalSocketInfo info) throws IOException {
				Connection<LocalSocketInfo> c = new Connection<LocalSocketInfo>( //
						socket, info, //
						socket.getFileDescriptor(), socket.getInputStream(), socket.getOutputStream());
				bySocket.put(c.socket, c);
				byInfo.put(c.info, c);
				byDescriptor.put(c.descriptor, c);
				byStream.put(c.stream, c);
			}

			public synchronized LocalSocketInfo getInfo(InputStream is) {
				if (byStream.containsKey(is))
					return byStream.get(is).info;
				else
					return null;
			}

			public synchronized List<Byte> getBuffer(InputStream is) {
				if (byStream.containsKey(is))
					return byStream.get(is).buffer;
				else
					return null;
			}

			/**
			 * Returns a copy so the read loop can wait on descriptors without holding the lock.
			 */
			public synchronized FileDescriptor[] getDescriptors() {
				Set<FileDescriptor> keySet = byDescriptor.keySet();
				FileDescriptor[] result = new FileDescriptor[keySet.size()];
				Iterator<FileDescriptor> iterator = keySet.iterator();
				int i = 0;
				while (iterator.hasNext()) {
					result[i] = iterator.next();
					i++;
				}
				return result;
			}

			public synchronized InputStream getStream(FileDescriptor fd) {
				if (byDescriptor.containsKey(fd))
					return byDescriptor.get(fd).stream;
				else
					return null;
			}

			public synchronized OutputStream getOutput(LocalSocketInfo id) {
				if (byInfo.containsKey(id))
					return byInfo.get(id).output;
				else
					return null;
			}

			/**
			 * Unknown streams are ignored. The socket is closed before its entries are dropped
			 * from all four maps.
			 */
			public synchronized void remove(InputStream is) {
				Connection<LocalSocketInfo> c = byStream.get(is);
				if (c == null)
					return;
				if (c.socket != null)
					try {
						c.socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				bySocket.remove(c.socket);
				byInfo.remove(c.info);
				byDescriptor.remove(c.descriptor);
				byStream.remove(c.stream);
			}

			/**
			 * Returns the HashMap key view, not a copy, so it changes as clients connect and
			 * leave.
			 */
			public synchronized Set<LocalSocketInfo> getInfos() {
				return byInfo.keySet();
			}

			/**
			 * Sockets are copied into an array first so closing does not iterate the live key set.
			 */
			public synchronized void closeAll() {
				LocalSocket[] sockets = bySocket.keySet().toArray(new LocalSocket[0]);
				for (int i = 0; i < sockets.length; i++)
					try {
						sockets[i].close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				bySocket.clear();
				byInfo.clear();
				byDescriptor.clear();
				byStream.clear();

			}

			private static final class Connection<LocalSocketInfo> {
				private final LocalSocket socket;
				private final LocalSocketInfo info;
				private final FileDescriptor descriptor;
				private final InputStream stream;
				private final OutputStream output;
				private final ArrayList<Byte> buffer = new ArrayList<Byte>();

				public Connection(LocalSocket socket, LocalSocketInfo info, FileDescriptor descriptor, InputStream input,
						OutputStream output) {
					this.socket = socket;
					this.info = info;
					this.descriptor = descriptor;
					this.stream = input;
					this.output = output;
				}
			}
		}

	}

	/**
	 * Client and server reach each other only when both use the same serviceName.
	 */
	private static final String toServicePath(String serviceName) {
		return "com.ralvivan.lc.services." + serviceName;
	}

	private static final FileDescriptor[] serialDescriptors(int timeout, FileDescriptor... fds) {
		return SerialPort.selectReadable(timeout, fds);
	}

	/**
	 * Every frame sent is type 0, the only type parseOne accepts.
	 */
	private static final Frame frameOf(byte[] bytes) {
		return new Frame(0x00, bytes);
	}

	private static final class PacketTypes {
		public static final class RawPacket implements LcMessaging.Encodable {
			public static final RawPacket parse(byte[] bytes) {
				return null;
			}

			private int type;
			private byte[] body;

			public RawPacket(int type, byte[] body) {
				this.type = type;
				this.body = body;
			}

			public int getType() {
				return type;
			}

			public int getBodyLength() {
				return body.length;
			}

			public byte[] getBody() {
				return body.clone();
			}

			@Override
			public byte[] encode() {
				// Type, body length, then body, each integer little-endian, with no Frame header
				// or trailer.
				return Frame.concat(Frame.intToBytes(type), Frame.intToBytes(body.length), body);
			}
		}

		public static final class TypedPacket implements LcMessaging.Encodable {

			public static final LcMessaging.Decoder<TypedPacket> parser() {
				return new LcMessaging.Decoder<TypedPacket>() {

					@Override
					public TypedPacket decode(byte[] bytes) {
						return parse(bytes);
					}

					// Needs at least 4 bytes. The first 4 are the little-endian type and the rest
					// is payload, so {0x02, 0, 0, 0, 0xAA} decodes to type 2 with payload {0xAA}.
					public TypedPacket parse(byte[] data) {
						if (data.length < 4)
							return null;
						return new TypedPacket(Frame.bytesToInt(data), RequestDispatcher.ByteUtils.copyRange(data, 4, data.length));
					}

				};
			}

			private int type;
			private byte[] payload;

			public TypedPacket(int type, byte[] payload) {
				this.type = type;
				this.payload = payload;
			}

			public int getType() {
				return type;
			}

			public int getPayloadLength() {
				return payload.length;
			}

			public byte[] getPayload() {
				return payload.clone();
			}

			@Override
			public byte[] encode() {
				// No length field, matching parse, which takes everything after the type as
				// payload.
				return Frame.concat(Frame.intToBytes(type), payload);
			}

		}

		public enum PacketKind {
			Tlv, Tv
		}
	}

}
