/*
 * Carries raw byte chunks over Android local sockets, either as one client or as a server holding
 * many clients, and hands received chunks to a callback. LocalClient connects to an address, then
 * a daemon thread polls available() and passes each chunk to Listener.onData until the stream ends
 * or disconnect interrupts it; send writes on the caller's thread. LocalServer.start opens a
 * server socket and starts two threads: one accepts connections and registers each under a tag
 * from the callback, the other asks SerialPort.selectReadable which registered descriptors can be
 * read and reads them. Both threads share the ClientRegistry, whose synchronized methods keep its
 * four maps in step. A callback must be set before start, and start succeeds once per server
 * because its socket and threads are never replaced.
 */
package com.ralvivan;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.LogHelper.Logs.BytesLog;
import com.ralvivan.support.util.SerialPort;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Set;

public final class LocalSockets {

	/**
	 * Polling client: once connect starts the reader thread, that thread closes the socket in its
	 * finally block however its loop ends.
	 */
	public final static class LocalClient extends ClientBase {
		private static final String TAG = "LcClientBase";

		public static interface Listener {

			void onError(Exception ex);

			void onData(byte[] bytes);
		}


		private LocalSocket socket;

		/**
		 * Milliseconds the reader sleeps whenever no bytes are available.
		 */
		private final int pollInterval;
		/**
		 * Volatile so a listener set after connect is seen by the reader thread, which copies it
		 * to a local before the null check.
		 */
		private volatile LocalClient.Listener listener;
		/**
		 * Set by connect and never cleared; it is both the already-connected guard and the source
		 * for isConnected.
		 */
		Thread readThread;

		private final String address;

		public LocalClient(String address, int pollInterval) {
			this.address = address;
			this.pollInterval = pollInterval;
		}

		public final void setListener(LocalClient.Listener listener) {
			this.listener = listener;
		}

		/**
		 * After a successful connect, a second call throws IllegalStateException even after
		 * disconnect. If the socket connect fails, the socket is closed, the IOException rethrown
		 * and readThread stays null, so connect may be tried again.
		 */
		public final synchronized void connect() throws IOException {
			DebugLog.logError(TAG, "local client to" + address
					+ " init invoking");
			if (readThread != null)
				throw new IllegalStateException();

			{
				socket = new LocalSocket();
				try {
					socket.connect(new LocalSocketAddress(address));
				} catch (IOException ex) {
					socket.close();
					throw ex;
				}

				DebugLog.logError(TAG, "local client to" + address
						+ " connected");
			}

			// Captured by the reader so it reads from, and finally closes, the socket opened by
			// this call.
			final LocalSocket localSocket = socket;
			readThread = (new Thread() {
				public void run() {
					DebugLog.logVerbose(TAG, address + "readingThread: launched");
					try {

						InputStream inputStream = localSocket
								.getInputStream();
						for (;;) {
							int available;
							available = inputStream.available();
							// A negative count ends the loop and a zero count sleeps; the
							// interrupt flag is checked only when data is waiting, because an
							// interrupt during the sleep already ends the loop through
							// InterruptedException.
							if (available < 0) {
								DebugLog.logError(TAG, address
										+ "readingThread:" + " over");
								break;
							} else if (available == 0) {
								Thread.sleep(pollInterval);
							} else if (
							isInterrupted()
							) {
								break;
							} else {
								// The buffer is sized to the bytes available now, so chunk
								// boundaries depend on timing: one message from the peer may reach
								// onData split across calls or merged with the next.
								byte[] bytesRecieved = new byte[available];
								inputStream.read(bytesRecieved);
								BytesLog.logVerbose(TAG, "收到消息",
										bytesRecieved);
								Listener listener_Local = LocalClient.this.listener;
								if (listener_Local != null) {
									listener_Local.onData(bytesRecieved);
								}
							}
						}
					} catch (IOException ex) {
						ex.printStackTrace();
						// An IOException after interruption comes from disconnect and is not
						// reported; any other goes to the listener, if one is set.
						if (isInterrupted()) {

						} else {
							Listener listener = LocalClient.this.listener;
							if (null != listener) {
								listener.onError(ex);
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} finally {
						// Runs on every exit path, so the socket is closed however the loop ends.
						try {
							localSocket.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});

			readThread.setDaemon(true);
			readThread.start();
		}

		/**
		 * False before connect, after the reader exits, and as soon as disconnect interrupts it,
		 * even before the thread has finished.
		 */
		public final synchronized boolean isConnected() {
			return readThread != null && readThread.isAlive()
					&& !readThread.isInterrupted();
		}

		public final void disconnect() {
			DebugLog.logVerbose(TAG, "uninit()");
			// readThread is read under the lock but joined outside it, so send and isConnected are
			// not blocked while the reader winds down.
			final Thread thread;
			synchronized (this) {
				thread = readThread;
			}
			boolean interrupted = false;
			try {
				// Interrupts and waits for the reader; if this caller is itself interrupted during
				// join, the loop interrupts and joins again instead of returning early.
				while (true) {
					try {
						if (thread != null) {
							thread.interrupt();
							thread.join();
						}
						break;
					} catch (InterruptedException e) {
						e.printStackTrace();
						interrupted = true;
					}
				}
				// Restores the caller's interrupt status, which catching InterruptedException
				// cleared.
				if (interrupted) {
					Thread.currentThread().interrupt();
				}
				// Runs after join, so the reader has stopped using the socket before it is closed
				// here.
				synchronized (this) {
					if (null != socket) {
						socket.close();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	

		
		/**
		 * Synchronized so concurrent sends do not interleave their bytes; throws IOException if
		 * connect has never created a socket.
		 */
		public final synchronized void send(byte[] bytes) throws IOException {
			if (null == socket) {
				throw new IOException("not inited");
			}
			BytesLog.logVerbose(TAG, "send()", bytes);
			socket.getOutputStream().write(bytes);
			socket.getOutputStream().flush();
		}
	}


	/**
	 * Delegates to SerialPort.selectReadable; the server's read thread passes 1000 as timeout and
	 * treats a null or empty result as nothing to read.
	 */
	protected final static FileDescriptor[] fetchDescriptors(
			int timeout, FileDescriptor... descriptors) {
		return SerialPort.selectReadable(timeout,
				descriptors);
	}

	/**
	 * TClientsTag is whatever key the callback assigns to each accepted client; it is the handle
	 * used by send and by every callback.
	 */
	public final static class LocalServer<TClientsTag> {
		private static final String TAG = "LcServerBase";

		public interface ServerListener<TClientsTag> {

			TClientsTag createClientTag(LocalSocket socket);


			void onError(Exception e);

			void onClientDisconnected(TClientsTag tag);

			void onData(TClientsTag tag, byte[] bytes);
		}

		


		/**
		 * Shared by the accept and read threads; each ClientRegistry method locks the registry,
		 * not the server.
		 */
		final protected ClientRegistry<TClientsTag> clients = new ClientRegistry<>();

		LocalServerSocket serverSocket;
		/**
		 * Volatile so both worker threads see the callback set by setCallback before start.
		 */
		volatile ServerListener<TClientsTag> callback;
		final protected String name;
		private final int pollInterval;
		/**
		 * Each new socket needs a non-null tag not already registered, compared by equals and
		 * hashCode since the registry uses HashMaps. A null or duplicate tag closes that socket,
		 * reports a NullPointerException through onError and ends accepting for good.
		 */
		private final Thread acceptThread = (new Thread() {
			public void run() {
				DebugLog.logError(TAG, "acceptingThread in");
				LocalServerSocket localServerSocket = LocalServer.this.serverSocket;
				try {

					for (;;) {
						LocalSocket socket = localServerSocket.accept();
						TClientsTag clientTag = createClientTag(socket);
						if (null == clientTag) {
							socket.close();
							onError(new NullPointerException("客户端标志为空"));
							break;
						} else if (clients.hasTag(clientTag)) {
							socket.close();
							onError(new NullPointerException("客户端标志已存在"));
							break;
						} else {
							DebugLog.logError(TAG, "new client connected:"
									+ (null != clientTag ? clientTag : ""));
							clients.add(socket, clientTag);
						}

					}

				} catch (IOException ex) {
					ex.printStackTrace();
					// stop interrupts this thread before closing the server socket, so the
					// IOException that follows is not reported; other IO failures go to onError.
					if (isInterrupted()) {
					} else {
						onError(ex);
					}
				}
				// Reached after a break or an exception; once this thread ends, isRunning sees
				// only the read thread alive and stops the server.
				try {
					localServerSocket.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});
		/**
		 * Each pass snapshots the registered descriptors, selects the readable ones and reads each
		 * of them.
		 */
		private final Thread readThread = (new Thread() {
			public void run() {
				try {

					DebugLog.logError(TAG, "readingThread in");
					for (;;) {
						// Interruption ends the loop here or through Thread.sleep throwing; both
						// paths clear the registry, closing every client socket.
						if (isInterrupted()) {
							break;
						}
						FileDescriptor[] fetchDescriptors = clients
								.fileDescriptors();
						// No clients yet: sleep pollInterval milliseconds instead of selecting on
						// an empty set.
						if (fetchDescriptors == null
								|| fetchDescriptors.length == 0) {
							Thread.sleep(pollInterval);
							continue;
						} else {
							fetchDescriptors = fetchDescriptors(1000,
									fetchDescriptors);

							// A null or empty result means nothing is readable now, so the thread
							// sleeps and retries.
							if (null == fetchDescriptors) {
								Thread.sleep(pollInterval);
								continue;
							} else if (fetchDescriptors.length == 0) {
								Thread.sleep(pollInterval);
								continue;
							} else {
								for (int i = 0; i < fetchDescriptors.length; i++) {
									try {
										InputStream inputStream = clients
												.streamOf(fetchDescriptors[i]);

										// A descriptor with no registry entry yields null and is
										// skipped.
										if (null == inputStream) {

										} else {
											// A readable descriptor with no bytes available is
											// taken as the peer closing. The callback is told
											// first, while tagOf can still resolve the tag; after
											// remove it would return null.
											if (inputStream.available() <= 0) {
												onClientDisconnected(clients
														.tagOf(inputStream));
												clients.remove(inputStream);
											} else {
												// As in the client, the chunk is whatever is
												// available now, and bufferBytes hands it straight
												// to onData.
												byte[] datasRecieved = new byte[inputStream
														.available()];
												inputStream.read(datasRecieved);
												BytesLog.logVerbose(TAG,
														"读到一些数：", datasRecieved);
												bufferBytes(
														clients.tagOf(inputStream),
														datasRecieved);
											}
										}
									} catch (Exception exception) {
										// Catches everything, callback exceptions included, so one
										// client or listener failure does not stop reading for the
										// others.
										exception.printStackTrace();
									}

								}
							}
						}

					}
					clients.clear();

				} catch (InterruptedException e) {
					e.printStackTrace();
					clients.clear();
				}
			}
		});


		public LocalServer(String name, int pollInterval) {
			this.name = name;
			this.pollInterval = pollInterval;
		}

		/**
		 * Requires setCallback first. A second call throws IllegalStateException even after stop,
		 * because serverSocket is never reset and a Thread can be started only once.
		 */
		public final synchronized void start() throws IOException {
			if (null != serverSocket) {
				throw new IllegalStateException();
			} else {
				if (null == callback)
					throw new IllegalStateException();
				serverSocket = new LocalServerSocket(name);
				acceptThread.start();
				readThread.start();

			}
		}

		/**
		 * If one worker has died while the other runs, stops the server so a half-alive state does
		 * not persist. Example: a duplicate tag ends the accept thread while the reader still
		 * runs; this call interrupts the reader and returns false.
		 */
		public final synchronized boolean isRunning() {
			if (null != serverSocket) {
			} else {
				return false;
			}
			if (isAcceptAlive() != isReadAlive()) {
				stop();
			} else {
			}
			if (isAcceptAlive() && isReadAlive()) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Interrupts the accept thread before closing the server socket so the resulting
		 * IOException is not reported, then interrupts the reader, which clears the registry.
		 * Returns without waiting for either thread.
		 */
		public final synchronized void stop() {
			acceptThread.interrupt();
			LocalServerSocket localServerSocket = this.serverSocket;
			if (null != localServerSocket) {
				try {
					localServerSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
			}
			readThread.interrupt();
		}

		/**
		 * An unknown or already removed tag throws IllegalStateException; sends are serialized on
		 * the server's lock.
		 */
		public final synchronized void send(TClientsTag clientTag,
				byte[] message) throws IOException {
			OutputStream outputStream = clients.outputOf(clientTag);
			if (null == outputStream) {
				throw new IllegalStateException();
			} else {
				outputStream.write(message);
				outputStream.flush();
			}
		}

		public synchronized boolean isAcceptAlive() {
			return acceptThread.isAlive() && !acceptThread.isInterrupted();
		}

		public synchronized boolean isReadAlive() {
			return readThread.isAlive() && !readThread.isInterrupted();
		}

		public synchronized void setCallback(
				ServerListener<TClientsTag> callback) {
			if (null == callback) {
				throw new NullPointerException();
			} else {
				this.callback = callback;
			}
		}

		/**
		 * The four forwarders read the volatile callback once. setCallback rejects null and start
		 * needs a callback, so after start the IllegalStateException branch is not reached.
		 */
		protected final TClientsTag createClientTag(LocalSocket socket) {
			ServerListener<TClientsTag> callback = this.callback;
			if (null == callback) {
				throw new IllegalStateException();
			}
			return callback.createClientTag(socket);
		}

		protected final void onClientDisconnected(TClientsTag clientTag) {
			ServerListener<TClientsTag> callback = this.callback;
			if (null == callback) {
				throw new IllegalStateException();
			}
			callback.onClientDisconnected(clientTag);
		}

		protected final void onError(Exception e) {
			ServerListener<TClientsTag> callback = this.callback;
			if (null == callback) {
				throw new IllegalStateException();
			}
			callback.onError(e);
		}

		/**
		 * Forwards the chunk directly to onData; no bytes are kept here.
		 */
		protected final void bufferBytes(TClientsTag clientTag, byte[] bytes) {
			ServerListener<TClientsTag> callback = this.callback;
			if (null == callback) {
				throw new IllegalStateException();
			}
			callback.onData(clientTag, bytes);
		}


		// Indexes each connected client by its socket, tag, descriptor and input stream.
		private static final class ClientRegistry<LocalSocketInfo> {

			/**
			 * Four indexes onto the same entries so either thread can find a client by whichever
			 * handle it holds; add and remove keep them in step.
			 */
			HashMap<LocalSocket, ClientEntry<LocalSocketInfo>> socketToEntry = new HashMap<>();
			HashMap<LocalSocketInfo, ClientEntry<LocalSocketInfo>> tagToEntry = new HashMap<>();
			HashMap<FileDescriptor, ClientEntry<LocalSocketInfo>> fdToEntry = new HashMap<>();
			HashMap<InputStream, ClientEntry<LocalSocketInfo>> streamToEntry = new HashMap<>();

			/**
			 * Callers must check hasTag first: a repeated tag would replace only the tagToEntry
			 * mapping.
			 */
			public synchronized void add(LocalSocket socket, LocalSocketInfo tag)
					throws IOException {
				ClientEntry<LocalSocketInfo> entry = new ClientEntry<LocalSocketInfo>(
						socket, tag,
						socket.getFileDescriptor(),
						socket.getInputStream(),
						socket.getOutputStream());
				socketToEntry.put(socket, entry);
				tagToEntry.put(entry.tag, entry);
				fdToEntry.put(entry.fd, entry);
				streamToEntry.put(entry.inStream, entry);
			}

			public synchronized LocalSocketInfo tagOf(InputStream inputStream) {
				LocalSocketInfo tag;
				if (streamToEntry.containsKey(inputStream)) {
					tag = streamToEntry.get(inputStream).tag;
				} else {
					tag = null;
				}
				return tag;
			}

			/**
			 * Returns a copy, so the read thread can select on it without holding the lock; an
			 * empty registry yields a zero-length array.
			 */
			public synchronized FileDescriptor[] fileDescriptors() {
				FileDescriptor[] fetchDescriptors;
				{
					Set<FileDescriptor> set = fdToEntry.keySet();
					int i = 0;
					fetchDescriptors = new FileDescriptor[set.size()];
					for (FileDescriptor fd : set) {
						fetchDescriptors[i++] = fd;
					}
				}
				return fetchDescriptors;
			}

			public synchronized InputStream streamOf(FileDescriptor fd) {
				InputStream stream;
				if (fdToEntry.containsKey(fd)) {
					stream = fdToEntry.get(fd).inStream;
				} else {
					stream = null;
				}
				return stream;
			}

			public synchronized OutputStream outputOf(LocalSocketInfo clientTag) {
				OutputStream outputStream;
				if (tagToEntry.containsKey(clientTag)) {
					outputStream = tagToEntry.get(clientTag).outStream;
				} else {
					outputStream = null;
				}
				return outputStream;
			}

			/**
			 * Unknown streams are ignored; otherwise closes the socket and deletes the entry from
			 * all four maps.
			 */
			public synchronized void remove(InputStream stream) {
				ClientEntry<LocalSocketInfo> entry = streamToEntry.get(stream);
				if (null != entry) {
				} else {
					return;
				}
				if (null != entry && null != entry.socket) {
					try {
						entry.socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				socketToEntry.remove(entry.socket);
				tagToEntry.remove(entry.tag);
				fdToEntry.remove(entry.fd);
				streamToEntry.remove(entry.inStream);
			}

			/**
			 * Returns HashMap's live key view, so it changes with later add and remove calls.
			 */
			public synchronized Set<LocalSocketInfo> tags() {
				Set<LocalSocketInfo> keySet = tagToEntry.keySet();
				return keySet;
			}

			private synchronized boolean hasTag(LocalSocketInfo tag) {
				return tagToEntry.containsKey(tag);
			}

			/**
			 * Closes every client socket, printing any close failure, then empties all four maps.
			 */
			public synchronized void clear() {

				LocalSocket[] array = socketToEntry.keySet().toArray(
						new LocalSocket[0]);

				for (int i = 0; i < array.length; i++) {
					try {
						array[i].close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				socketToEntry.clear();
				tagToEntry.clear();
				fdToEntry.clear();
				streamToEntry.clear();
			}


			/**
			 * One client's socket, tag, descriptor and streams, captured once at registration.
			 */
			private static final class ClientEntry<LocalSocketInfo> {
				private final LocalSocket socket;
				private final LocalSocketInfo tag;
				private final FileDescriptor fd;
				private final InputStream inStream;
				private final OutputStream outStream;

				public ClientEntry(LocalSocket socket, LocalSocketInfo tag,
						FileDescriptor fd, InputStream inStream,
						OutputStream outStream) {
					super();

					this.socket = socket;
					this.tag = tag;
					this.fd = fd;
					this.inStream = inStream;
					this.outStream = outStream;
				}
			}
		}
	}

}
