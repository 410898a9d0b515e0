/*
 * Turns bytes from a serial link into typed responses and routes each one to the command executor
 * registered for its response type. A Connector2 runs a reading thread that waits on a
 * DataConnection and posts each chunk to a HandlerThread. There, the DataListener installed by
 * start3 feeds the chunk into the inner ResponseDispatcher. It keeps unconsumed bytes, asks the
 * user's ResponseParser to cut them into responses, and runs the matching executor's onResponse on
 * a single-thread worker, or else calls the ResponseListener. Executors go through
 * registerExecutor first and call registerResponseTypes after start3, because start4 clears the
 * response-type table. Nested helpers cover bit fields, byte-array conversion, hex logging and
 * null checks.
 */
package com.ralvivan.support.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.ralvivan.support.util.SerialConfig.LineConfig.CharSize;
import com.ralvivan.support.util.SerialConfig.LineConfig.Parity;
import com.ralvivan.support.util.SerialConfig.LineConfig.StopBits;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CommandTypeL keys the executor table, ResponseTypeL keys routing of parsed responses, and
 * BaseResponseL is what the parser produces and what executors and the listener receive.
 */
public final class RequestDispatcher<CommandTypeL extends Enum<CommandTypeL>,  ResponseTypeL extends Enum<ResponseTypeL>, BaseResponseL extends RequestDispatcher.Response2<ResponseTypeL>>
{
	/**
	 * Holds one executor per command type; registerExecutor rejects a second entry for the same
	 * key instead of replacing it.
	 */
	private final HashMap<CommandTypeL, CommandExecutor<ResponseTypeL, BaseResponseL, ?, ?>>	executors	= new HashMap<>();
	/**
	 * One ResponseDispatcher is shared by every registered executor, so all of them see the same
	 * byte buffer and response-type table.
	 */
	private final RequestDispatcher<CommandTypeL, ResponseTypeL, BaseResponseL>.ResponseDispatcher	dispatcher;
	private final Connector2																		connector;
	/**
	 * Null until start3 succeeds, then true; stop does not reset it, so start3 cannot be called a
	 * second time on the same instance.
	 */
	Boolean																			started		= null;

	private ResponseParser<BaseResponseL>															responseParser;

	private ResponseListener<BaseResponseL>															responseListener;

	/**
	 * Wraps an existing connector without opening it; start3 opens it only if isOpen reports
	 * false. A null connector throws NullPointerException here rather than later.
	 */
	public static final <MyCommandTypeI extends Enum<MyCommandTypeI>, MyResponseTypeI extends Enum<MyResponseTypeI>, MyResponseI extends Response2<MyResponseTypeI>> RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> create(Connector2 connector)
	{
		Objects.requireNonNull(connector);
		RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> ret = new RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI>(connector);
		return ret;
	}

	/**
	 * Builds a DefaultConnector over a SerialPortConnection, which polls for data with short
	 * sleeps and uses that class's default flags.
	 */
	public static final <MyCommandTypeI extends Enum<MyCommandTypeI>, MyResponseTypeI extends Enum<MyResponseTypeI>, MyResponseI extends Response2<MyResponseTypeI>> RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> create(String path, int bandrate)
	{
		Objects.requireNonNull(path);
		RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> ret = new RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI>(
				Connector2.create(path, bandrate));
		return ret;
	}

	/**
	 * Same as the two-argument form, but the flags value is passed through to the serial port
	 * connection unchanged.
	 */
	public static final <MyCommandTypeI extends Enum<MyCommandTypeI>, MyResponseTypeI extends Enum<MyResponseTypeI>, MyResponseI extends Response2<MyResponseTypeI>> RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> create(String path, int bandrate, int flags)
	{
		Objects.requireNonNull(path);
		RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> ret = new RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI>(
				Connector2.create(path, bandrate, flags));
		return ret;
	}

	/**
	 * Takes every port setting from the attribution object; a null attribution fails fast with
	 * NullPointerException.
	 */
	public static final <MyCommandTypeI extends Enum<MyCommandTypeI>, MyResponseTypeI extends Enum<MyResponseTypeI>, MyResponseI extends Response2<MyResponseTypeI>> RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> create(SerialPort.Attribution serialPortAttribution)
	{
		Objects.requireNonNull(serialPortAttribution);
		RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> ret = new RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI>(Connector2.create(serialPortAttribution));
		return ret;
	}

	/**
	 * Null character size, parity or stop bits are passed on as they are; only a null path is
	 * rejected here.
	 */
	public static final <MyCommandTypeI extends Enum<MyCommandTypeI>, MyResponseTypeI extends Enum<MyResponseTypeI>, MyResponseI extends Response2<MyResponseTypeI>> RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> create(
			String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits)
	{
		Objects.requireNonNull(path);
		RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI> ret = new RequestDispatcher<MyCommandTypeI, MyResponseTypeI, MyResponseI>(
				Connector2.create(path, bandrate, flags, csize, parity, stopBits));
		return ret;

	}

	/**
	 * Only the dispatcher is created here; its worker thread does not exist until start3 calls
	 * start4.
	 */
	private RequestDispatcher(Connector2 connector)
	{
		super();
		this.dispatcher = new ResponseDispatcher();
		this.connector = connector;
	}

	/**
	 * Wires the shared dispatcher and connector into the executor, so sendBytes and
	 * registerResponseTypes work only after this call. A duplicate type throws before the executor
	 * is touched, and a null executor fails at attachDispatcher before anything is stored.
	 */
	public final synchronized RequestDispatcher<CommandTypeL, ResponseTypeL, BaseResponseL> registerExecutor(CommandTypeL type, CommandExecutor<ResponseTypeL, BaseResponseL, ?, ?> executor)
	{
		if (executors.containsKey(type))
			throw new IllegalArgumentException("this executor's type has been registred");
		executor.attachDispatcher(dispatcher);
		executor.bindConnector(this.connector);
		executors.put(type, executor);
		return this;
	}

	/**
	 * Throws IllegalStateException when no executor was registered for the type; the wildcard
	 * result has to be cast by the caller to reach its parameter and result types.
	 */
	public final synchronized CommandExecutor<ResponseTypeL, BaseResponseL, ?, ?> getExecutor(CommandTypeL t)
	{
		if (executors.get(t) == null)
			throw new IllegalStateException("no specified executor added");
		return executors.get(t);
	}

	/**
	 * 设置响应解析器
	 * ：将收到的原始字节流解析为BaseResponseL再将BaseResponseL分解为一个或多个ResponseTypeL（具体取决于你的实现）
	 */

	public final synchronized RequestDispatcher<CommandTypeL, ResponseTypeL, BaseResponseL> setResponseParser(ResponseParser<BaseResponseL> responseParser)
	{
		// Replacing the parser takes effect on the next chunk fed, since feed reads the field each
		// time.
		this.responseParser = responseParser;
		return this;
	}

	/**
	 * @throws IOException
	 *             打开连接失败时
	 */
	public final synchronized RequestDispatcher<CommandTypeL, ResponseTypeL, BaseResponseL> start3() throws IOException
	{
		// Any non-null state, including true after a stop, makes a second start fail.
		if (started != null)
		{
			throw new IllegalStateException();
		}
		// The listener is installed before the connector is opened so that the first chunks read
		// are not lost to a null listener.
		connector.setDataListener(new Connector2.DataListener()
		{
			@Override
			public void onData(byte[] data)
			{
				// Started is still null while open runs, so chunks that arrive before started is
				// set to true are fed as well.
				if (started == null || started == true)
				{
					dispatcher.feed(data);
				}
			}
		});
		// The worker is created before opening so that a response parsed from the very first chunk
		// already has a live worker to run on.
		dispatcher.start4();
		// A connector passed in already open is reused without reopening, which would throw in
		// Connector2.open.
		if (!connector.isOpen())
		{
			try
			{
				connector.open();
			}
			catch (IOException | RuntimeException e)
			{
				// Shutting the worker down lets a later start3 pass the check in start4, and
				// started stays null, so the whole start can be retried.
				dispatcher.stop();
				throw e;
			}
		}
		started = true;
		return this;
	}

	/**
	 * Shuts the worker down (already queued onResponse calls still run) and closes the connector,
	 * which waits for its reading and handler threads to end.
	 */
	public final synchronized void stop()
	{
		dispatcher.stop();
		connector.close();
	}

	public final synchronized RequestDispatcher<CommandTypeL, ResponseTypeL, BaseResponseL> setResponseListener(ResponseListener<BaseResponseL> listener)
	{
		this.responseListener = listener;
		return this;
	}

	/**
	 * An enum with no constants; NONE is a static field holding null, so every read of it yields
	 * null.
	 */
	public enum Constants2
	{
		;

		public static final Constants2 NONE = null;
	}

	/**
	 * Non-static so it can read responseParser and responseListener of the enclosing dispatcher at
	 * the moment each response arrives.
	 */
	private class ResponseDispatcher
	{

		/**
		 * Replaced by a fresh single-thread executor on every start4, so onResponse calls run one
		 * at a time in dispatch order.
		 */
		ExecutorService														worker;
		/**
		 * Bytes survive between chunks until the parser removes them; bytes the parser leaves in
		 * place are offered to it again with the next chunk.
		 */
		final ArrayList<Byte>												byteBuffer			= new ArrayList<>();
		/**
		 * Guarded by its own monitor because executors register from their own threads while
		 * dispatch reads the table on the handler thread.
		 */
		final HashMap<ResponseTypeL, CommandExecutor<ResponseTypeL, BaseResponseL, ?, ?>>	commandExecutors	= new HashMap<>();
		/**
		 * Scratch list reused on every feed call and filled by the parser.
		 */
		final ArrayList<BaseResponseL>													responses			= new ArrayList<>();

		public void start4()
		{
			// Starting while the previous worker still accepts tasks is rejected, so stop must
			// come first.
			if (worker != null && !worker.isShutdown()) throw new IllegalStateException("分发器当前仍在工作");
			worker = Executors.newSingleThreadExecutor();
			// Leftover bytes, responses and response-type routes from an earlier run are dropped,
			// so executors must register their response types again after each start.
			byteBuffer.clear();
			responses.clear();
			synchronized (commandExecutors)
			{
				commandExecutors.clear();
			}
		}

		public void stop()
		{
			// Shutdown only stops new tasks; responses dispatched later fall through to the
			// listener because dispatch checks isShutdown.
			if (worker != null && !worker.isShutdown()) worker.shutdown();
		}

		/**
		 * A later registration for the same response type replaces the earlier executor, so the
		 * last caller wins.
		 */
		public void registerResponses(CommandExecutor<ResponseTypeL, BaseResponseL, ?, ?> executor, ResponseTypeL... responses)
		{
			synchronized (commandExecutors)
			{
				for (ResponseTypeL s : responses)
				{
					commandExecutors.put(s, executor);
				}
			}
		}

		/**
		 * Chooses the handler by the response's type: a registered executor on the worker thread,
		 * otherwise the listener on the calling thread.
		 */
		public void dispatch(final BaseResponseL response)
		{
			final ResponseTypeL type = response.getType();
			final CommandExecutor<ResponseTypeL, BaseResponseL, ?, ?> executor;
			synchronized (commandExecutors)
			{
				executor = commandExecutors.get(type);
			}
			// Reads the worker once so the shutdown check and execute use the same instance even
			// if start4 swaps it.
			final ExecutorService w = worker;
			// A response with no registered executor, or arriving after stop, is not queued; it
			// goes straight to the listener instead.
			if (executor != null && w != null && !w.isShutdown())
			{
				w.execute(new Runnable()
				{
					@Override
					public void run()
					{
						executor.onResponse(response);

					}
				});
			}
			else
			{
				// With no listener set, such a response is dropped without notice.
				if (responseListener != null)
				{
					responseListener.onResponse(response);
				}
			}

		}

		/**
		 * Called for every chunk on the connector's single handler thread, which is why byteBuffer
		 * and responses need no lock.
		 */
		public void feed(byte[] buffer)
		{
			// Bytes are boxed one at a time into the list; a chunk of 3 bytes after 2 unconsumed
			// ones gives the parser 5 bytes to work on.
			for (int i = 0; i < buffer.length; i++)
			{
				byteBuffer.add(buffer[i]);
			}

			// Cleared first so responses parsed in the previous call are not dispatched again.
			responses.clear();
			// Without a parser the bytes only pile up in byteBuffer; nothing is dispatched until a
			// parser is set and the next chunk arrives.
			if (responseParser != null)
			{
				responseParser.parse(byteBuffer, responses);
				for (BaseResponseL r : responses)
				{
					dispatch(r);
				}
				return;
			}

		}

	}

	/**
	 * getType is the key dispatch uses to find the executor, so two responses with the same type
	 * always reach the same executor.
	 */
	public static abstract class Response2<MyResponseType> extends BaseMessage
	{
		public abstract MyResponseType getType();
	}

	/**
	 * 
	 *
	 * @param <MyResponse>
	 *            这是一个设计为将收到的字节刘（来自byteBuffer）解析为一个或多个响应的一个模板，此类由使用者实现，并
	 *            由{@link RequestDispatcher#setResponseParser}设置到RequestDispatcher。
	 */
	public abstract static class ResponseParser<MyResponse>
	{

		/**
		 * 你应该实现这个函数
		 * 
		 * @param byteBuffer
		 *            这是数据流的缓冲区，当数据量足够时，我们鼓励你构造一个正确的响应，并将该响应压入列表，同时根据字节刘的实际使用情况将使
		 *            用过的内容移出列表，RequestDispatcher会缓存这个字节刘。
		 * @param out
		 *            解析出的响应应添加到此列表。
		 * 
		 */
		public abstract void parse(List<Byte> byteBuffer, List<MyResponse> out);
	}

	/**
	 * 当收到应答时
	 *
	 * @param <MyResponse>
	 *            响应时（解析过的）
	 */
	public interface ResponseListener<MyResponse>
	{
		/**
		 * Called on the connector's handler thread, from inside feed, for responses that no
		 * executor took.
		 */
		void onResponse(MyResponse response);
	}

	/**
	 * 命令执行器
	 * 
	 * @param <ResponseTypeE>
	 *            在对方执行命令后响应属于的枚举的类
	 * @param <MyResponseE>
	 *            在对方执行完成后，我们本地对应的应答类
	 * @param <ParameterE>
	 *            执行该命令所需要的参数，调用本类的{@link #execute(Object)}时传入
	 * @param <ResultE>
	 *            请求执行结果类型，由本类的{@link #execute(Object)}返回
	 */
	public static abstract class CommandExecutor<ResponseTypeE extends Enum<ResponseTypeE>, MyResponseE extends Response2<ResponseTypeE>, ParameterE, ResultE>
	{
		/**
		 * Set by attachDispatcher during registerExecutor; registerResponseTypes dereferences it,
		 * so calling that earlier throws NullPointerException.
		 */
		private RequestDispatcher<?, ResponseTypeE, MyResponseE>.ResponseDispatcher	dispatcher;
		/**
		 * Set by bindConnector during registerExecutor; sendBytes needs it, so execute must not
		 * send before registration.
		 */
		private Connector2																	connector;

		/**
		 * Private copy of the response types given to the constructor, or null when none were
		 * given.
		 */
		private final ResponseTypeE[]														commands;

		/**
		 * True exactly when at least one response type was given at construction.
		 */
		protected final boolean																enabled;

		/**
		 * Goes through Connector2.transmit, which serialises writes across executors and silently
		 * skips null or empty arrays.
		 */
		protected final void sendBytes(byte[] data) throws IOException
		{
			connector.transmit(data);
		}

		@SafeVarargs
		public CommandExecutor(ResponseTypeE... responses)
		{
			// No response types, or a null array, leaves the executor disabled;
			// registerResponseTypes then does nothing.
			if (responses == null || responses.length == 0)
			{
				commands = null;
				enabled = false;
			}
			else
			{
				// Cloned so that later changes to the caller's array do not change which types get
				// registered.
				this.commands = responses.clone();
				enabled = true;
			}

		}

		/**
		 * 在该方法内可用{@link #sendBytes(byte[])}向连接发送数据
		 */

		public abstract ResultE execute(ParameterE params) throws IOException, InterruptedException, Exception;

		/**
		 * Runs on the dispatcher's single worker thread, never on the thread that called execute,
		 * so state shared with execute needs its own synchronization.
		 */
		protected abstract void onResponse(MyResponseE response);

		/**
		 * Private, but reachable from RequestDispatcher because nested classes share access to
		 * private members.
		 */
		private final CommandExecutor<ResponseTypeE, MyResponseE, ParameterE, ResultE> bindConnector(Connector2 connector)
		{
			this.connector = connector;
			return this;
		}

		private final void attachDispatcher(final RequestDispatcher<?, ResponseTypeE, MyResponseE>.ResponseDispatcher dispatcher)
		{
			this.dispatcher = dispatcher;
		}

		/**
		 * 将构造时传入的响应类型登记到分发器，使这些响应交由本执行器处理
		 */
		protected final void registerResponseTypes()
		{
			// Disabled executors register nothing, so their responses fall through to the
			// listener.
			if (commands != null && commands.length > 0)
			{

				dispatcher.registerResponses(this, commands);
			}
		}
	}

	/**
	 * The private constructor restricts subclasses to nested classes such as DefaultConnector; the
	 * static create methods are the way to get one.
	 */
	public static abstract class Connector2
	{
		/**
		 * Also used as the name of the HandlerThread created on each open.
		 */
		private final static String				TAG	= "Transceiver";

		/**
		 * Set once by a DefaultConnector constructor; a second set throws.
		 */
		private DataConnection		dataConnection;
		/**
		 * Points at the HandlerThread whose looper delivers chunks to the DataListener; open and
		 * isOpen judge liveness by that thread.
		 */
		private Handler				handler;
		/**
		 * The thread that waits for and reads data; close interrupts and joins it.
		 */
		private Thread					readingThread;
		private DataListener			dataListener;
		private ErrorListener			errorListener;

		protected final synchronized void setDataConnection(DataConnection dataConnection)
		{
			// Rejecting a second connection keeps the reading thread and transmit tied to the one
			// connection this connector opened.
			if (this.dataConnection != null) throw new IllegalStateException("DataConnector has been set");
			this.dataConnection = dataConnection;
		}

		protected DataConnection getDataConnection()
		{
			return dataConnection;
		}

		/**
		 * A new HandlerThread is started on each call, so every open gets its own delivery thread.
		 */
		protected Handler createHandler()
		{
			HandlerThread dispatcher = new HandlerThread(TAG);
			dispatcher.start();
			return new Handler(dispatcher.getLooper());
		}

		/**
		 * Read by the reading thread for every chunk, so a new listener applies from the next
		 * chunk; a null listener makes delivery throw inside the handler task, where the exception
		 * is printed.
		 */
		public void setDataListener(DataListener dataListener)
		{
			this.dataListener = dataListener;
		}

		protected DataListener getDataListener()
		{
			return dataListener;
		}

		public void setErrorListener(ErrorListener errorListener)
		{
			this.errorListener = errorListener;
		}

		protected ErrorListener getErrorListener()
		{
			return errorListener;
		}

		/**
		 * Starts a handler thread, opens the connection, then starts the reading thread; open
		 * while the previous handler thread is alive throws IllegalStateException.
		 */
		public final synchronized Connector2 open() throws IOException
		{
			Handler handlerTmp = handler;
			if (handlerTmp != null && handlerTmp.getLooper().getThread().isAlive()) throw new IllegalStateException("已经启用了");
			handler = handlerTmp = createHandler();
			final Handler _handlerTmp = handlerTmp;
			try
			{
				// If the connection fails to open, the new looper is quit and handler cleared so
				// the alive check passes on a retry.
				dataConnection.open();
			}
			catch (IOException | RuntimeException e)
			{
				handlerTmp.getLooper().quit();
				handler = null;
				throw e;
			}
			(readingThread = new Thread()
			{

				public void run()
				{
					DebugLog.logVerbose(TAG, TAG + ":" + "readingThread" + " launched");
					try
					{
						// 不要超时退出，当dispatcher退出后退出就行了
						while (true)
						{
							// Integer.MAX_VALUE milliseconds is about 24.8 days; if that passes,
							// read returns an empty array and that empty chunk is still posted.
							dataConnection.waitForData(Integer.MAX_VALUE);
							final byte[] bs = dataConnection.read();
							LogHelper.BytesLog.logVerbose(TAG, TAG + ":" + "readingThread" + " NewDataReceived", bs);
							// The listener is captured when the chunk is read, not when the
							// handler task runs.
							final DataListener dataListener2 = Connector2.this.dataListener;
							// Once the handler thread has died, for example after close quits its
							// looper, the reading thread stops instead of posting into a dead
							// queue.
							if (_handlerTmp.getLooper().getThread().isAlive())
							{
								_handlerTmp.post(new Runnable()
								{

									@Override
									public void run()
									{
										LogHelper.BytesLog.logVerbose(TAG, TAG + ":" + "dispatch" + ":", bs);
										try
										{
											// Catching every exception keeps one failing listener
											// call from killing the handler thread and with it all
											// later delivery.
											dataListener2.onData(bs);
										}
										catch (Exception e)
										{
											e.printStackTrace();
										}
										// Clears any interrupt left by the listener so it does not
										// carry into the next task on the handler thread.
										Thread.interrupted();
									}

								});
							}
							else
							{
								DebugLog.logError(TAG, TAG + ":" + "readingThread" + " check out the dispatcher has been quit");
								break;
							}

							continue;
						}
					}
					catch (InterruptedException e)
					{
						// An interrupt, as sent by close, is the normal way to end the loop; it is
						// logged but not reported to the error listener.
						DebugLog.logError(TAG, TAG + ":" + "readingThread" + " interrupted");
					}
					catch (Exception e)
					{
						// Any other failure goes to the error listener when one is set, otherwise
						// its stack trace is printed; either way the loop ends.
						ErrorListener listener = Connector2.this.errorListener;
						if (listener != null)
							listener.onError(e);
						else
							e.printStackTrace();
					}
					// Reached on every way out of the loop, so the connection is closed by the
					// reading thread itself.
					dataConnection.close();
					DebugLog.logError(TAG, TAG + ":" + "readingThread" + " quit");
				}

			}).start();
			return this;
		}

		/**
		 * True only while the reading thread is alive and not interrupted and the handler thread
		 * is alive; after close both threads have ended, so it reports false.
		 */
		public boolean isOpen()
		{
			Thread readingThreadTmp = readingThread;
			Handler handlerTmp = handler;
			return readingThreadTmp != null && readingThreadTmp.isAlive() && !readingThreadTmp.isInterrupted() && handlerTmp != null && handlerTmp.getLooper().getThread().isAlive();
		}

		/**
		 * Stops the reading thread before quitting the handler looper, so no chunk is posted after
		 * the delivery thread is gone.
		 */
		public final synchronized Connector2 close()
		{
			Thread readingThreadTmp = readingThread;
			if (readingThreadTmp != null)
			{
				readingThreadTmp.interrupt();
				// Clears the caller's own interrupt so join does not fail at once; the flag is
				// restored afterwards if it was set or if join was interrupted.
				boolean interrupted = Thread.interrupted();
				while (true)
				{
					try
					{
						// Keeps waiting until the reading thread has finished, retrying after each
						// interrupt of the calling thread.
						readingThreadTmp.join();
						break;
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
						interrupted = true;
					}
				}
				if (interrupted) Thread.currentThread().interrupt();
			}

			Handler handlerTmp = handler;
			if (handlerTmp != null)
			{
				// Looper.quit discards messages still queued, so chunks posted but not yet
				// delivered are lost.
				handlerTmp.getLooper().quit();
				boolean interrupted = Thread.interrupted();
				while (true)
				{
					try
					{
						// Waits for the handler thread to finish, using the same
						// interrupt-preserving pattern as the reading-thread join above.
						handler.getLooper().getThread().join();
						break;
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
						interrupted = true;
					}
				}
				if (interrupted) Thread.currentThread().interrupt();
			}
			return this;
		}

		/**
		 * Synchronized on the connector so that bytes sent by different executors are never
		 * interleaved.
		 */
		public synchronized void transmit(byte[] data) throws IOException
		{
			if (data == null || data.length == 0) return;
			LogHelper.BytesLog.logVerbose(TAG, TAG + ":" + "transmite ", data);
			dataConnection.write(data);
		}

		public interface DataListener
		{
			void onData(byte[] data);
		};

		public static interface ErrorListener
		{
			void onError(Exception e);
		}

		private Connector2()
		{

		}

		/**
		 * Forms without pollTimeout build a SerialPortConnection, which sleeps between checks;
		 * forms with pollTimeout build a SerialPortBlockingConnection, which waits in
		 * SerialPort.waitUntilReadable.
		 */
		public static final Connector2 create(String path, int bandrate)
		{
			return new DefaultConnector(path, bandrate);
		}

		public static final Connector2 create(String path, int bandrate, int flags)
		{
			return new DefaultConnector(path, bandrate, flags);
		}

		public static final Connector2 create(String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits)
		{
			return new DefaultConnector(path, bandrate, flags, csize, parity, stopBits);
		}

		/**
		 * Reads every port setting from the attribution; a null attribution throws
		 * NullPointerException on the first accessor.
		 */
		public static final Connector2 create(SerialPort.Attribution a)
		{
			return new DefaultConnector(a.path(), a.bandrate(), a.flags(), a.csize(), a.parity(), a.stopBits());
		}

		public static final Connector2 create(long pollTimeout, String path, int bandrate)
		{
			return new DefaultConnector(pollTimeout, path, bandrate);
		}

		public static final Connector2 create(long pollTimeout, String path, int bandrate, int flags)
		{
			return new DefaultConnector(pollTimeout, path, bandrate, flags);
		}

		public static final Connector2 create(long pollTimeout, String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits)
		{
			return new DefaultConnector(pollTimeout, path, bandrate, flags, csize, parity, stopBits);
		}

		public static final Connector2 create(long pollTimeout, SerialPort.Attribution a)
		{
			return new DefaultConnector(pollTimeout, a.path(), a.bandrate(), a.flags(), a.csize(), a.parity(), a.stopBits());
		}

		/**
		 * The only concrete Connector2; each constructor installs exactly one DataConnection,
		 * which setDataConnection does not let be replaced.
		 */
		private static final class DefaultConnector extends Connector2
		{
			public DefaultConnector(String path, int bandrate)
			{
				super();
				setDataConnection(DataConnection.SerialPortConnection.create(path, bandrate));
			}

			public DefaultConnector(String path, int bandrate, int flags)
			{
				super();
				setDataConnection(DataConnection.SerialPortConnection.create(path, bandrate, flags));
			}

			public DefaultConnector(String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits)
			{
				super();
				setDataConnection(DataConnection.SerialPortConnection.create(path, bandrate, flags, csize, parity, stopBits));
			}

			public DefaultConnector(long pollTimeout, String path, int bandrate)
			{
				super();
				setDataConnection(DataConnection.SerialPortBlockingConnection.create(pollTimeout, path, bandrate));
			}

			public DefaultConnector(long pollTimeout, String path, int bandrate, int flags)
			{
				super();
				setDataConnection(DataConnection.SerialPortBlockingConnection.create(pollTimeout, path, bandrate, flags));
			}

			public DefaultConnector(long pollTimeout, String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits)
			{
				super();
				setDataConnection(DataConnection.SerialPortBlockingConnection.create(pollTimeout, path, bandrate, flags, csize, parity, stopBits));
			}

		}

		/**
		 * Contract used by the reading thread: waitForData until bytes are pending, then read
		 * returns them; close must leave isOpen false.
		 */
		private static abstract class DataConnection
		{

			/**
			 * @param timeout 等待数据的最长时间（毫秒）
			 * @return 等到数据则返回true，超时则返回false
			 * @throws IOException 这可能代表了你应该close stream
			 * @throws InterruptedException 线程被中断
			 */
			protected abstract boolean waitForData(int timeout) throws IOException, InterruptedException, IllegalStateException;

			protected abstract void write(byte[] data) throws IOException, IllegalStateException;

			protected abstract byte[] read() throws IOException, IllegalStateException;

			protected abstract void open() throws IOException,IllegalStateException;

			protected abstract boolean isOpen();

			protected abstract void close();

			/**
			 * Waits for input by calling SerialPort.waitUntilReadable with pollTimeout on each
			 * loop pass, instead of sleeping.
			 */
			public static final class SerialPortBlockingConnection extends DataConnection
			{
				private final static String			TAG	= "Transceiver:DataConnectionSerialPortBlockBySelectSimple";
				private final String					path;
				private final int						bandrate;
				private final int						flags;
				private final CharSize				csize;
				private final Parity					parity;
				private final StopBits				stopBits;
				/**
				 * Passed to SerialPort.waitUntilReadable on every pass of waitForData, so it
				 * bounds how long one pass can wait before the interrupt and deadline checks run
				 * again.
				 */
				private final long						pollTimeout;

				private FileDescriptor		fileDescriptor;
				private FileInputStream				input;
				private FileOutputStream				output;

				private SerialPortBlockingConnection(long pollTimeout, String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits)
				{
					super();
					this.path = path;
					this.bandrate = bandrate;
					this.flags = flags;
					this.csize = csize;
					this.parity = parity;
					this.stopBits = stopBits;
					this.pollTimeout = pollTimeout;
				}

				public static final SerialPortBlockingConnection create(long pollTimeout, String path, int bandrate)
				{
					// Uses the same default flags value as SerialPortConnection.create.
					return create(pollTimeout, path, bandrate, 386);
				}

				public static final SerialPortBlockingConnection create(long pollTimeout, String path, int bandrate, int flags)
				{
					// Leaves character size, parity and stop bits null; openPortWithOptions
					// receives them as they are.
					return create(pollTimeout, path, bandrate, flags, null, null, null);
				}

				public static final SerialPortBlockingConnection create(long pollTimeout, String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits)
				{
					return new SerialPortBlockingConnection(pollTimeout, path, bandrate, flags, csize, parity, stopBits);
				}

				@Override
				protected synchronized void open() throws IOException,IllegalStateException
				{
					// Opening twice throws, because a non-null descriptor is what isOpen reports.
					if (isOpen()) throw new IllegalStateException("has been opened");
					fileDescriptor = SerialPort.openPortWithOptions(path, bandrate, flags, csize, parity, stopBits);
					// Input and output streams share the one descriptor returned by the port.
					input = new FileInputStream(fileDescriptor);
					output = new FileOutputStream(fileDescriptor);
				}

				@Override
				protected synchronized boolean isOpen()
				{
					return fileDescriptor != null;
				}

				@Override
				protected synchronized void close()
				{
					// Clearing the descriptor makes isOpen false, so later read and write calls
					// throw IllegalStateException and a new open is allowed.
					if (isOpen())
					{
						SerialPort.closePort(fileDescriptor);
						fileDescriptor = null;
					}
				}

				@Override
				protected synchronized byte[] read() throws IOException, IllegalStateException
				{
					if (!isOpen()) throw new IllegalStateException("has not been opened");
					// Reads only what available reports, so read does not block and returns an
					// empty array when nothing is pending.
					int length = input.available();
					if (length > 0)
					{
						byte[] data = new byte[length];
						input.read(data);
						if (DebugLog.isEnabled())
						{
							long time = SystemClock.elapsedRealtime();
							String line = "read:" + " " + " time:" + time + " length:" + length;
							// Log level grows with chunk size in steps of 50 bytes: 0 to 49
							// verbose, 50 to 149 debug, 150 to 299 info, 300 to 499 warn, 500 and
							// up error; for example 120 bytes gives 120/50 = 2, so debug.
							switch (length / 50)
							{
								case 0:
									DebugLog.logVerbose(TAG, line);
									break;
								case 1:
								case 2:
									DebugLog.logDebug(TAG, line);
									break;
								case 3:
								case 4:
								case 5:
									DebugLog.logInfo(TAG, line);
									break;
								case 6:
								case 7:
								case 8:
								case 9:
									DebugLog.logWarn(TAG, line);
									break;
								default:
									DebugLog.logError(TAG, line);
									break;
							}
						}
						return data;
					}

					return new byte[0];
				}

				@Override
				protected void write(byte[] data) throws IOException, IllegalStateException
				{
					// Not synchronized itself; Connector2.transmit holds the connector's lock
					// around each write.
					if (!isOpen()) throw new IllegalStateException("has not been opened");

					output.write(data);
					output.flush();

				}

				@Override
				protected boolean waitForData(int timeout) throws IllegalStateException, InterruptedException, IOException
				{
					int length;
					// Computed in long arithmetic, so adding Integer.MAX_VALUE to the clock cannot
					// overflow.
					long expired = SystemClock.elapsedRealtime() + timeout;
					while (true)
					{
						// Checking the interrupt flag on every pass is how close stops a reading
						// thread that is waiting here.
						if (Thread.currentThread().isInterrupted()) throw new InterruptedException();
						SerialPort.waitUntilReadable(fileDescriptor, pollTimeout);
						length = input.available();
						// A negative count from available is treated as a closed port and ends the
						// reading thread through its generic exception path.
						if (length < 0) throw new IOException("has not been opened or has been cloased ");
						if (length > 0) return true;
						// The deadline is checked only after a poll, so even a zero timeout polls
						// at least once.
						if (SystemClock.elapsedRealtime() > expired)
						{
							break;
						}

					}
					return false;
				}

			}

			/**
			 * Same port handling as the blocking variant, except waitForData checks available
			 * every 10 milliseconds with a sleep.
			 */
			public static final class SerialPortConnection extends DataConnection
			{
				private final static String			TAG	= "Transceiver:DataConnectionSerialPortSimple";
				private final String					path;
				private final int						bandrate;
				private final int						flags;
				private final CharSize				csize;
				private final StopBits				stopBits;
				private final Parity					parity;


				private FileDescriptor		fileDescriptor;
				private FileInputStream				input;
				private FileOutputStream				output;

				private SerialPortConnection(String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits)
				{
					super();
					this.path = path;
					this.bandrate = bandrate;
					this.flags = flags;
					this.csize = csize;
					this.parity = parity;
					this.stopBits = stopBits;
				}

				public static final SerialPortConnection create(String path, int bandrate)
				{
					return create(path, bandrate, 386);
				}

				public static final SerialPortConnection create(String path, int bandrate, int flags)
				{
					return create(path, bandrate, flags, null, null, null);
				}

				public static final SerialPortConnection create(String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits)
				{
					return new SerialPortConnection(path, bandrate, flags, csize, parity, stopBits);
				}

				@Override
				protected synchronized void open() throws IOException,IllegalStateException
				{
					if (isOpen()) throw new IllegalStateException("has been opened");
					fileDescriptor = SerialPort.openPortWithOptions(path, bandrate, flags, csize, parity, stopBits);
					input = new FileInputStream(fileDescriptor);
					output = new FileOutputStream(fileDescriptor);
				}

				@Override
				protected synchronized boolean isOpen()
				{
					return fileDescriptor != null;
				}

				@Override
				protected synchronized void close()
				{
					if (isOpen())
					{
						SerialPort.closePort(fileDescriptor);
						fileDescriptor = null;
					}
				}

				/**
				 * Identical to the blocking variant's read, including the size-based log levels.
				 */
				@Override
				protected synchronized byte[] read() throws IOException, IllegalStateException
				{
					if (!isOpen()) throw new IllegalStateException("has not been opened");
					int length = input.available();
					if (length > 0)
					{
						byte[] data = new byte[length];
						input.read(data);
						if (DebugLog.isEnabled())
						{
							long time = SystemClock.elapsedRealtime();
							String line = "read:" + " " + " time:" + time + " length:" + length;
							switch (length / 50)
							{
								case 0:
									DebugLog.logVerbose(TAG, line);
									break;
								case 1:
								case 2:
									DebugLog.logDebug(TAG, line);
									break;
								case 3:
								case 4:
								case 5:
									DebugLog.logInfo(TAG, line);
									break;
								case 6:
								case 7:
								case 8:
								case 9:
									DebugLog.logWarn(TAG, line);
									break;
								default:
									DebugLog.logError(TAG, line);
									break;
							}
						}
						return data;
					}

					return new byte[0];
				}

				@Override
				protected void write(byte[] data) throws IOException, IllegalStateException
				{
					if (!isOpen()) throw new IllegalStateException("has not been opened");

					output.write(data);
					output.flush();

				}

				@Override
				protected boolean waitForData(int timeout) throws IllegalStateException, InterruptedException, IOException
				{
					int length;
					long expired = SystemClock.elapsedRealtime() + timeout;
					while (true)
					{
						// The interrupt check plus the interruptible sleep below let close end the
						// wait within about one sleep period.
						if (Thread.currentThread().isInterrupted()) throw new InterruptedException();
						length = input.available();
						if (length < 0) throw new IOException("has not been opened or has been cloased ");
						if (length > 0) return true;
						if (SystemClock.elapsedRealtime() > expired)
						{
							break;
						}
						// An interrupt during the sleep throws InterruptedException, which ends
						// the reading loop just like the explicit check.
						Thread.sleep(10);
					}
					return false;
				}

			}

		}

	}

	/**
	 * Static bit and width-conversion helpers; BitsMapper gives named bit fields over one long.
	 */
	public static final class BitOps
	{
		public static final <T extends Enum<T>> BitsMapper.BitsMapperBuilder<T> newMapperBuilder()
		{
			return new BitsMapper.BitsMapperBuilder<>();
		}


		/**
		 * 获取指定位是否为1
		 * 
		 * @param data
		 *            需要获取其bit的整数
		 * @param position
		 *            bit位置(从0开始)
		 * @return true：位是1, false：位是0
		 * @throws IllegalArgumentException
		 *             当{@code position<0||position>63}
		 */
		public static final boolean getBit(long data, int position)
		{
			if (position < 0 || position > 63) { throw new IllegalArgumentException(); }
			// Arithmetic shift is fine because only the lowest bit is kept; getBit(-1L, 63) is
			// true and getBit(0b1010L, 1) is true.
			return ((data >> position) & 1L) == 1;
		}

		/**
		 * 获取指定位是否为1
		 * 
		 * @param data
		 *            需要获取其bit的整数
		 * @param position
		 *            bit位置(从0开始)
		 * @return true：位是1, false：位是0
		 * @throws IllegalArgumentException
		 *             当{@code position<0||position>31}
		 */
		public static final boolean getBit(int data, int position)
		{
			if (position < 0 || position > 31) throw new IllegalArgumentException();
			return ((data >> position) & 1) == 1;
		}

	

		/**
		 * 截取并返回([0,8))之间的bit的值
		 * 
		 * @param data
		 *            需要操作的 数值
		 * @param posFrom
		 *            其取值应在[0,7]之间
		 * @param posTo
		 *            其值应在[0,8]之间，但不应小于posFrom
		 */
		public static final byte extractBits(byte data, int posFrom, int posTo)
		{
			if (posFrom < 0 || posFrom > 7) throw new IllegalArgumentException();
			if (posTo < 0 || posTo > 8) throw new IllegalArgumentException();
			if (posFrom > posTo) throw new IllegalArgumentException();

			// Shifts the field down, then keeps posTo - posFrom low bits; for data 0xB4, posFrom
			// 2, posTo 5 the mask is 0b111 and the result is 0b101 = 5. posTo is exclusive, and
			// equal bounds give 0.
			return (byte) ((data >> posFrom) & maskBits(0, posTo - posFrom));
		}

		/**
		 * 截取并返回([0,32))之间的bit的值
		 * 
		 * @param data
		 *            需要操作的 数值
		 * @param posFrom
		 *            其取值应在[0,31]之间
		 * @param posTo
		 *            其值应在[0,32]之间，但不应小于posFrom
		 */
		public static final int extractBits(int data, int posFrom, int posTo)
		{
			if (posFrom < 0 || posFrom > 31) throw new IllegalArgumentException();
			if (posTo < 0 || posTo > 32) throw new IllegalArgumentException();
			if (posFrom > posTo) throw new IllegalArgumentException();

			// maskBits2(0, 32) sets all 32 bits, so the full-width case returns data unchanged
			// when posFrom is 0.
			return (int) ((data >> posFrom) & maskBits2(0, posTo - posFrom));
		}

		/**
		 * 设置某些位([from,to))的值
		 * 
		 * @param data
		 *            输入数据
		 * @param posFrom
		 *            开始位置，包括此位。取值应在[0,7]之间
		 * @param posTo
		 *            结束位置，不包括此位，其值应在[0,8]之间，但不应小于posFrom
		 * @param set
		 *            true:置为1，false:置为0
		 * @return 执行完成后的值
		 * 
		 */
		public static final byte setBits(byte data, int posFrom, int posTo, boolean set)
		{
			if (posFrom < 0 || posFrom > 7) throw new IllegalArgumentException();
			if (posTo < 0 || posTo > 8) throw new IllegalArgumentException();
			if (posFrom > posTo) throw new IllegalArgumentException();

			byte mask = maskBits(posFrom, posTo);
			// For example setBits(0x00, 1, 3, true) uses mask 0b0110 and gives 0x06; with false
			// the same mask clears bits 1 and 2.
			return (byte) (set ? data | mask : data & (~mask));

		}

		/**
		 * 取某些位为1 , 用于通过象 setBits() 等本类的其它方法遍历设置某些位
		 * 
		 * @param posFrom
		 *            开始位置，包括此位。取值应在[0,7]之间
		 * 
		 * @param posTo
		 *            结束位置，不包括此位，其值应在[0,8]之间，但不应小于posFrom
		 * @return 造型后的值
		 * 
		 */
		public static final byte maskBits(int posFrom, int posTo)
		{
			if (posFrom < 0 || posFrom > 7) throw new IllegalArgumentException();
			if (posTo < 0 || posTo > 8) throw new IllegalArgumentException();
			if (posFrom > posTo) throw new IllegalArgumentException();
			byte tmp = 0;
			// Bits posFrom up to posTo - 1 are set; the compound assignment narrows to byte, so
			// maskBits(0, 8) is (byte) 0xFF, that is -1.
			for (int i = posFrom; i < posTo; i++)
				tmp |= 1 << i;
			return tmp;
		}

		public static final int maskBits2(int posFrom, int posTo)
		{
			if (posFrom < 0 || posFrom > 31) throw new IllegalArgumentException();
			if (posTo < 0 || posTo > 32) throw new IllegalArgumentException();
			if (posFrom > posTo) throw new IllegalArgumentException();
			int tmp = 0;
			for (int i = posFrom; i < posTo; i++)
				tmp |= 1 << i;
			return tmp;
		}

		/**
		 * @throws IllegalArgumentException
		 *             当传入值不适合byte类型时
		 */
		public static final byte toByte(char input)
		{
			// Accepts only 0 to 255; values above 127 come back negative, for example 200 becomes
			// -56.
			if (!fitsByte(input)) throw new IllegalArgumentException();
			return (byte) input;
		}

		/**
		 * @throws IllegalArgumentException
		 *             当传入值不适合byte类型时
		 */
		public static final byte toByte(short input)
		{
			if (!fitsByte(input)) throw new IllegalArgumentException();
			return (byte) input;
		}

		/**
		 * @throws IllegalArgumentException
		 *             当传入值不适合byte类型时
		 */
		public static final byte toByte(int input)
		{
			if (!fitsByte(input)) throw new IllegalArgumentException();
			return (byte) input;
		}

		/**
		 * @throws IllegalArgumentException
		 *             当传入值不适合byte类型时
		 */
		public static final byte toByte(long input)
		{
			if (!fitsByte(input)) throw new IllegalArgumentException();
			return (byte) input;
		}

		public static final byte toByte(byte input)
		{
			return input;
		}

		/**
		 * @throws IllegalArgumentException
		 *             当传入值不适合byte类型或short类型时
		 */
		public static final short toShort(byte input)
		{
			// Always accepted; the 0xff mask makes the result 0 to 255, so byte -1 becomes 255.
			if (!fitsUnsignedShort(input)) throw new IllegalArgumentException();
			return (short) (input & 0xff);
		}

		/**
		 * @throws IllegalArgumentException
		 *             当传入值不适合byte类型或short类型时
		 */
		public static final short toShort(char input)
		{
			if (!fitsUnsignedShort(input)) throw new IllegalArgumentException();
			// Any char is accepted; 0xFFFF comes back as short -1.
			return (short) (input & 0xffff);
		}

		/**
		 * @throws IllegalArgumentException
		 *             当传入值不适合byte类型或short类型时
		 */
		public static final short toShort(short input)
		{
			if (!fitsUnsignedShort(input)) throw new IllegalArgumentException();
			return (short) (input & 0xffff);
		}

		/**
		 * @throws IllegalArgumentException
		 *             当传入值不适合byte类型或short类型时
		 */
		public static final short toShort(int input)
		{
			if (!fitsUnsignedShort(input)) throw new IllegalArgumentException();
			// Accepts 0 to 65535; values above 32767 wrap negative, for example 40000 becomes
			// -25536.
			return (short) input;
		}

		/**
		 * @throws IllegalArgumentException
		 *             当传入值不适合byte类型或short类型时
		 */
		public static final short toShort(long input)
		{
			if (!fitsUnsignedShort(input)) throw new IllegalArgumentException();
			return (short) input;
		}

		public static final short combineShort(byte high, byte low)
		{

			// Masking low with 0xff keeps its sign from spreading into the high byte; high 0x12
			// and low 0x34 give 0x1234, and low (byte) 0x80 still gives 0x1280.
			return (short) (((high & 0xff) << 8) | (low & 0xff));
		}

		/**
		 * @return true：数值能表示为无符号byte，false：数值不能表示为无符号byte
		 */
		public static final boolean fitsByte(char value)
		{
			// True only for 0 to 255.
			return (value & 0xff) == value;
		}

		/**
		 * @return true：数值能表示为无符号byte，false：数值不能表示为无符号byte
		 */
		public static final boolean fitsByte(short value)
		{
			// The short is widened with its sign, so negative values fail: -1 & 0xff is 255, which
			// differs from -1.
			return (value & 0xff) == value;
		}

		/**
		 * @return true：数值能表示为无符号byte，false：数值不能表示为无符号byte
		 */
		public static final boolean fitsByte(int value)
		{
			return (value & 0xff) == value;
		}

		/**
		 * @return true：数值能表示为无符号byte，false：数值不能表示为无符号byte
		 */
		public static final boolean fitsByte(long value)
		{
			return (value & 0xff) == value;
		}

		/**
		 * @return 总是返回true
		 */
		public static final boolean fitsByte(byte data)
		{
			return true;
		}

		/**
		 * @return 返回true表示可以用short类型表示byte或表示short，否则返回false
		 */
		public static final boolean fitsUnsignedShort(char value)
		{
			// Always true, because every char value is 0 to 65535.
			return true;
		}

		/**
		 * @return 返回true表示可以用short类型表示byte或表示short，否则返回false
		 */
		public static final boolean fitsUnsignedShort(short value)
		{
			return true;
		}

		/**
		 * @return 返回true表示可以用short类型表示byte或表示short，否则返回false
		 */
		public static final boolean fitsUnsignedShort(int value)
		{
			// True only for 0 to 65535; negative ints fail because the mask drops their high bits.
			return (value & 0xffff) == value;
		}

		/**
		 * @return 返回true表示可以用short类型表示byte或表示short，否则返回false
		 */
		public static final boolean fitsUnsignedShort(long value)
		{
			return (value & 0xffff) == value;
		}

		/**
		 * @return 总是返回true
		 */
		public static final boolean fitsUnsignedShort(byte data)
		{
			return true;
		}

		/**
		 * byte的二进制
		 */
		public static final String toBinaryString(byte[] data, String head, String split, String rear)
		{
			// Each byte is shown as 8 binary digits with leading zeros; bytes {5, -1} with split
			// "," give "00000101,11111111" between head and rear.
			StringBuilder ret = new StringBuilder();
			if (head != null) ret.append(head);
			for (int i = 0; i < data.length; i++)
			{
				// Masking with 0xff keeps negative bytes to 8 digits instead of a 32-bit
				// two's-complement string.
				String tmp = Integer.toBinaryString(0xff & data[i]);
				for (int j = 0; j < 8 - tmp.length(); j++)
				{
					ret.append("0");
				}
				ret.append(tmp);
				if (data.length - 1 != i && split != null) ret.append(split);
			}
			ret.append(rear);

			return ret.toString();
		}

		/**
		 * Stores one long value plus named inclusive bit ranges read and written by key.
		 */
		public final static class BitsMapper<TOfMapper extends Enum<TOfMapper>> implements Cloneable
		{
			/**
			 * An inclusive range from start to end within bits 0 to 63, checked on construction.
			 */
			private static final class BitField<TOfMap extends Enum<TOfMap>>
			{
				/**
				 * the key
				 */
				public final TOfMap	key;

				public final int	start;
				/**
				 * 包括此位
				 */
				public final int	end;

				public BitField(TOfMap key, int start, int end)
				{
					super();
					if (key == null) throw new IllegalArgumentException();
					if (start < 0) throw new IllegalArgumentException();
					if (start > end) throw new IllegalArgumentException();
					if (end >= 64) throw new IllegalArgumentException();
					this.key = key;
					this.start = start;
					this.end = end;
				}

			}

			public static final class BitsMapperBuilder<TOfBuilder extends Enum<TOfBuilder>>
			{
				/**
				 * The map serves lookups by key, and the list keeps insertion order for toString;
				 * adding a key twice replaces it in the map but leaves both entries in the list.
				 */
				private final HashMap<TOfBuilder, BitField<TOfBuilder>>	fieldMap	= new HashMap<>();
				private final ArrayList<BitField<TOfBuilder>>		fieldList	= new ArrayList<>();

				private BitsMapperBuilder()
				{

				}

				/**
				 * 添加一个bit到本BitMapper
				 * 
				 * @param key
				 *            负责标识这个bit的key
				 * @param start
				 *            从0标记开始
				 * @param end
				 *            包括此位
				 * 
				 * @return 返回builder，以便链式调用
				 */
				public BitsMapperBuilder<TOfBuilder> addField(TOfBuilder key, int start, int end)
				{
					// Zero-based and inclusive: addField(K, 4, 7) covers four bits, 4 to 7.
					BitField<TOfBuilder> newBit = new BitField<TOfBuilder>(key, start, end);
					fieldMap.put(key, newBit);
					fieldList.add(newBit);
					return this;
				}

				/**
				 * 添加一个bit到本BitsMapper
				 * 
				 * @param key
				 *            负责标识这个bit的key
				 * @param startFrom1
				 *            从1标记开始
				 * @param endFrom1
				 *            包括此位
				 * @return 返回builder，以便链式调用
				 */
				public BitsMapperBuilder<TOfBuilder> addFieldOffset(TOfBuilder key, int startFrom1, int endFrom1)
				{
					// One-based: addFieldOffset(K, 1, 4) is stored as bits 0 to 3; a start of 0
					// becomes -1 and throws.
					BitField<TOfBuilder> newBit = new BitField<TOfBuilder>(key, startFrom1 - 1, endFrom1 - 1);
					fieldMap.put(key, newBit);
					fieldList.add(newBit);
					return this;
				}

				public BitsMapper<TOfBuilder> build()
				{
					// The mapper copies the builder's collections into its own, so fields added to
					// the builder later do not affect a mapper already built.
					return new BitsMapper<>(fieldList, fieldMap);
				}
			}

			private final HashMap<TOfMapper, BitField<TOfMapper>>	fieldMap	= new HashMap<>();
			private final ArrayList<BitField<TOfMapper>>			fieldList	= new ArrayList<>();
			/**
			 * The value all getters and putValue work on; a new or copied mapper starts at 0.
			 */
			private long									bits		= 0;

			@Override
			public Object clone() throws CloneNotSupportedException
			{
				// Returns copy(), so the clone has the same fields but a value of 0, not this
				// mapper's value.
				return copy();
			}

			private BitsMapper(ArrayList<BitField<TOfMapper>> fieldList2, Map<TOfMapper, BitField<TOfMapper>> fieldMap2)
			{
				super();
				fieldList.addAll(fieldList2);
				fieldMap.putAll(fieldMap2);
			}

			/**
			 * Replaces the whole value and returns the same mapper for chaining.
			 */
			public BitsMapper<TOfMapper> withValue(long bits)
			{
				this.bits = bits;
				return this;

			}

			public long getValue(TOfMapper key)
			{
				BitField<TOfMapper> f = fieldMap.get(key);
				if (f == null) throw new IllegalArgumentException();
				if (f.end - f.start + 1 > 64) throw new IllegalArgumentException();

				long mask = 0;
				// Builds a mask over the field; for start 4, end 7 and value 0xAB the mask is
				// 0xF0, giving 0xA0, shifted to 0xA. The unsigned shift keeps a field that
				// includes bit 63 from sign-extending.
				for (int i = f.start; i <= f.end; i++)
				{
					mask |= (1l << i);
				}
				return (bits & mask) >>> f.start;
			}
			
			public short getShortValue(TOfMapper key)
			{
				BitField<TOfMapper> f = fieldMap.get(key);
				if (f == null) throw new IllegalArgumentException();
				// Fields wider than 16 bits throw; a full 16-bit field with its top bit set comes
				// back as a negative short.
				if (f.end - f.start + 1 > 16) throw new IllegalArgumentException();				
				return (short) getValue(key);
			}
			
			public int getIntValue(TOfMapper key)
			{
				BitField<TOfMapper> f = fieldMap.get(key);
				if (f == null) throw new IllegalArgumentException();
				if (f.end - f.start + 1 > 32) throw new IllegalArgumentException();				
				return (int) getValue(key);
			}
			
			public boolean getBooleanValue(TOfMapper key)
			{
				BitField<TOfMapper> f = fieldMap.get(key);
				if (f == null) throw new IllegalArgumentException();
				// Only single-bit fields are accepted, and the result is true when that bit is 1.
				if (f.end != f.start) throw new IllegalArgumentException();				
				return getValue(key)==1?true:false;
			}

			public BitsMapper<TOfMapper> putValue(TOfMapper key, long putValueOrg)
			{
				BitField<TOfMapper> f = fieldMap.get(key);
				if (f == null) throw new IllegalArgumentException();
				// For field 4 to 7 and value 0x5 the mask is 0xF, bits 4 to 7 are cleared and 0x50
				// is ORed in; value 0x1F throws because bit 4 lies outside the mask.
				long bitCount = f.end - f.start + 1;
				long maskFrom0 = 0;
				// For a 64-bit field the loop sets bit 63 too, so the mask is all ones and any
				// value fits.
				for (int i = 0; i < bitCount; i++)
				{
					maskFrom0 |= (1l << i);
				}
				// Negative values always fail this check unless the field spans all 64 bits.
				if ((putValueOrg & (~maskFrom0)) != 0)
				{
					throw new IllegalArgumentException("TOfMapper:" + key
							+ " putValueOrg:"
							+ Long.toHexString(putValueOrg)
							+ " maskFrom0:"
							+ Long.toHexString(maskFrom0)
							+ " (putValueOrg&(~maskFrom0)):"
							+ Long.toHexString(putValueOrg&(~maskFrom0))
							);
				}
				long maskTo0Any = ~(maskFrom0 << f.start);
				bits = (((long) maskTo0Any & bits) | ((long) (putValueOrg & maskFrom0) << f.start));
				return this;
			}

			public long getBits()
			{
				return bits;
			}

			/**
			 * Keeps only the low 32 bits of the value.
			 */
			public int getIntBits()
			{
				return (int) bits;
			}

			/**
			 * Shares the field definitions, which cannot change, but not the value, which starts
			 * at 0.
			 */
			public BitsMapper<TOfMapper> copy()
			{
				return new BitsMapper<>(fieldList, fieldMap);
			}

			@Override
			public String toString()
			{
                StringBuilder sb = new StringBuilder();
                // Prints the whole value and then each field as name, inclusive range and
                // extracted value in insertion order.
                sb.append("BitsMapper:"+ByteUtils.toHexString(getBits())+"[");
                for (int i = 0; i < fieldList.size(); i++)
				{
					BitField<TOfMapper> f = fieldList.get(i);
					sb.append(f.key.name()+"["+f.start+","+f.end+"]:"+ByteUtils.toHexString(getValue(f.key)));
					sb.append("  ");
				}
                sb.append("]");
				return sb.toString();
			}

			
		}
	}

	public static final class LogHelper
	{
		/**
		 * Every method logs only when enabled is true; byte arrays use the trimmed toSpacedHex and
		 * lists use toHex(List), which keeps the outer spaces.
		 */
		public static final class BytesLog
		{
			public static void logAssert(String tag, String msg, byte[] bytes)
			{
				if (enabled) Log.println(7, tag, msg + ByteUtils.toSpacedHex(bytes));
			}

			public static void logError(String tag, String msg, byte[] bytes)
			{
				if (enabled) Log.e(tag, msg + ByteUtils.toSpacedHex(bytes));
			}

			public static void logWarn(String tag, String msg, byte[] bytes)
			{
				if (enabled) Log.w(tag, msg + ByteUtils.toSpacedHex(bytes));
			}

			public static void logInfo(String tag, String msg, byte[] bytes)
			{
				if (enabled) Log.i(tag, msg + ByteUtils.toSpacedHex(bytes));
			}

			public static void logDebug(String tag, String msg, byte[] bytes)
			{
				if (enabled) Log.d(tag, msg + ByteUtils.toSpacedHex(bytes));
			}

			public static void logVerbose(String tag, String msg, byte[] bytes)
			{
				if (enabled) Log.v(tag, msg + ByteUtils.toSpacedHex(bytes));
			}

			public static void logAssert(String tag, String msg, List<Byte> bytes)
			{
				if (enabled) Log.println(7, tag, msg + ByteUtils.toHex(bytes));
			}

			public static void logError(String tag, String msg, List<Byte> bytes)
			{
				if (enabled) Log.e(tag, msg + ByteUtils.toHex(bytes));
			}

			public static void logWarn(String tag, String msg, List<Byte> bytes)
			{
				if (enabled) Log.w(tag, msg + ByteUtils.toHex(bytes));
			}

			public static void logInfo(String tag, String msg, List<Byte> bytes)
			{
				if (enabled) Log.i(tag, msg + ByteUtils.toHex(bytes));
			}

			public static void logDebug(String tag, String msg, List<Byte> bytes)
			{
				if (enabled) Log.d(tag, msg + ByteUtils.toHex(bytes));
			}

			public static void logVerbose(String tag, String msg, List<Byte> bytes)
			{
				if (enabled) Log.v(tag, msg + ByteUtils.toHex(bytes));
			}
			// 只有当本类保留原名（未被混淆）时才输出日志
			private final static boolean enabled = "BytesLog".equals(BytesLog.class.getSimpleName());
		}
	}

	public static final class ByteUtils
	{

		/**
		 * 相当于 toSpacedHex()
		 */
		public static final String toHex(byte... data)
		{
			// Unlike toSpacedHex, a null array throws NullPointerException instead of giving
			// "NULL".
			Objects.requireNonNull(data);
			return ByteUtils.toSpacedHex(data);
		}

		/**
		 * 格式化输入的字节数组到输入的字符串格式式
		 * 
		 * @param head
		 *            左值
		 * @param formatSimple
		 *            格式，不能为{@code null}
		 * @param rear
		 *            右值
		 * @param data
		 *            不能为{@code null}
		 */
		public static final String formatBytes(String head, String formatSimple, String rear, byte[] data)
		{
			// Each byte is formatted on its own; with formatSimple "%02X", Formatter renders byte
			// -2 as FE.
			if (formatSimple == null || data == null) { throw new NullPointerException(); }
			StringBuffer sb = new StringBuffer();
			sb.append(head);
			for (int i = 0; data != null && i < data.length; i++)
			{
				sb.append(String.format(formatSimple, data[i]));
			}

			sb.append(rear);

			return sb.toString();
		}

		public static final String toSpacedHex(byte... bytes)
		{
			if (bytes == null) return "NULL";
			char[] HEXs = new char[] { "0".charAt(0), "1".charAt(0), "2".charAt(0), "3".charAt(0), "4".charAt(0), "5".charAt(0),
					"6".charAt(0), "7".charAt(0), "8".charAt(0), "9".charAt(0), "A".charAt(0), "B".charAt(0), "C".charAt(0),
					"D".charAt(0), "E".charAt(0), "F".charAt(0) };
			char spaceChar = " ".charAt(0);

			// Each byte takes two digits plus a space; the trim at the end removes the outer
			// spaces, so {0x0A, (byte) 0xFF} gives "0A FF".
			StringBuffer sb = new StringBuffer(bytes.length * 4);
			sb.append(spaceChar);
			for (int i = 0; bytes != null && i < bytes.length; i++)
			{
				byte data = bytes[i];
				// The mask after the shift drops sign extension: (byte) 0xFF >> 4 is -1, masked to
				// 15, which picks F.
				sb.append(HEXs[(data >> 4) & 0x0f]);
				sb.append(HEXs[data & 0x0f]);

				sb.append(spaceChar);
			}
			return sb.toString().trim();
		}

		/**
		 * Same digits as toSpacedHex but not trimmed, so {0x0A, (byte) 0xFF} gives " 0A FF "; a
		 * null element throws when unboxed.
		 */
		public static final String toHex(List<Byte> bytes)
		{
			if (bytes == null) return "NULL";
			char[] HEXs = new char[] { "0".charAt(0), "1".charAt(0), "2".charAt(0), "3".charAt(0), "4".charAt(0), "5".charAt(0),
					"6".charAt(0), "7".charAt(0), "8".charAt(0), "9".charAt(0), "A".charAt(0), "B".charAt(0), "C".charAt(0),
					"D".charAt(0), "E".charAt(0), "F".charAt(0) };
			char spaceChar = " ".charAt(0);

			StringBuffer sb = new StringBuffer(bytes.size() * 4);
			sb.append(spaceChar);
			for (int i = 0; bytes != null && i < bytes.size(); i++)
			{
				byte data = bytes.get(i).byteValue();
				sb.append(HEXs[(data >> 4) & 0x0f]);
				sb.append(HEXs[data & 0x0f]);

				sb.append(spaceChar);
			}
			return sb.toString();
		}

		/**
		 * 将数值的低{@code length}个字节按小端顺序输出
		 */
		public static final byte[] toBytesLittleEndian(long src, int length)
		{
			// Lowest byte first: (0x1234, 3) gives {0x34, 0x12, 0x00}; a zero length gives an
			// empty array.
			if (length < 0) { throw new IllegalArgumentException(); }
			if (length == 0) { return new byte[0]; }
			byte[] tmp = new byte[length];
			for (int i = 0; i < length; i++)
			{
				tmp[i] = (byte) (src >> 8 * i);
			}
			return tmp;
		}

		public static final int toUnsignedInt(byte data)
		{
			// Reads the byte as unsigned, so -1 becomes 255.
			return 0x00ff & data;
		}

		public static String toHexString(int value)
		{
			// Formatter prints negative ints as unsigned, so -1 gives 0xFFFFFFFF.
			return String.format(Locale.ENGLISH, "0x%X", value);
		}

		public static String toHexString(long value)
		{
			return String.format(Locale.ENGLISH, "0x%X", value);
		}

		public static final byte[] reverse(byte... bytes)
		{

			// Returns a new array in reverse order and leaves the input as it is; null throws
			// NullPointerException.
			byte[] tmp = new byte[bytes.length];
			for (int i = 0; i < bytes.length; i++)
			{
				tmp[i] = bytes[bytes.length - 1 - i];
			}
			return tmp;
		}

		/**
		 * Little-endian: {0x34, 0x12} gives 0x1234; more than 8 bytes throws
		 * IllegalArgumentException.
		 */
		public static final long toLong(byte... bytes)
		{
			if (bytes == null) { throw new IllegalArgumentException(); }
			return toLongLittleEndian(bytes);
		}

		public static final Long toLongLittleEndian(byte... bytes)
		{

			// Reversing turns the little-endian input into the big-endian order toLongBoxed
			// expects; a null input throws NullPointerException in reverse.
			return ByteUtils.toLongBoxed(ByteUtils.reverse(bytes));

		}

		public static final long toLongBigEndian(byte... bytes)
		{
			if (bytes == null) { throw new IllegalArgumentException(); }
			return ByteUtils.toLongBoxed(bytes);
		}

		/**
		 * Right-aligns the bytes in an 8-byte buffer, so shorter input is zero-extended: {0x12,
		 * 0x34} lands in tmp[6] and tmp[7] and gives 0x1234. An empty array gives 0, and null
		 * gives null.
		 */
		public static final Long toLongBoxed(byte... bytes)
		{
			if (bytes == null) { return null; }
			if (bytes.length > 8) { throw new IllegalArgumentException(); }
			byte[] tmp = new byte[8];
			int offset = tmp.length - bytes.length;
			for (int i = 0; i < bytes.length; i++)
			{
				tmp[offset + i] = bytes[i];
			}
			long tmp1 = toUnsignedInt(tmp[0]);
			long tmp2 = toUnsignedInt(tmp[1]);
			long tmp3 = toUnsignedInt(tmp[2]);
			long tmp4 = toUnsignedInt(tmp[3]);
			long tmp5 = toUnsignedInt(tmp[4]);
			long tmp6 = toUnsignedInt(tmp[5]);
			long tmp7 = toUnsignedInt(tmp[6]);
			long tmp8 = toUnsignedInt(tmp[7]);

			long combined = (long) ((tmp1 << 8 * 7) | (tmp2 << 8 * 6) | (tmp3 << 8 * 5) | (tmp4 << 8 * 4) | (tmp5 << 8 * 3) | (tmp6 << 8 * 2) | (tmp7 << 8 * 1) | (tmp8 << 8 * 0));

			return combined;
		}

		/**
		 * Big-endian pairs: {0x12, 0x34, (byte) 0xFF, 0x00} gives {0x1234, -256}; an odd length
		 * throws.
		 */
		public static final short[] toShorts(byte... bytes)

		{
			if (bytes == null) return null;
			if (bytes.length % 2 != 0) { throw new IllegalArgumentException(); }
			short[] tmp = new short[bytes.length / 2];
			for (int i = 0; i < tmp.length; i++)
			{
				tmp[i] = BitOps.combineShort(bytes[2 * i], bytes[2 * i + 1]);
			}
			return tmp;
		}

		public static final byte[] toBytesBigEndian(long value, int length)
		{
			// (0x1234, 3) gives {0x00, 0x12, 0x34}.
			return ByteUtils.reverse(ByteUtils.toBytesLittleEndian(value, length));
		}

		/**
		 * Big-endian like toLongBoxed, right-aligned in 4 bytes; four bytes with the top bit set
		 * give a negative int, and an empty array gives 0.
		 */
		private static final Integer toIntPacked(byte... bytes)
		{
			if (bytes == null) return null;
			if (bytes.length > 4) { throw new IllegalArgumentException(); }
			byte[] tmp = new byte[4];
			int offset = tmp.length - bytes.length;
			for (int i = 0; i < bytes.length; i++)
			{
				tmp[offset + i] = bytes[i];
			}
			int tmp1 = toUnsignedInt(tmp[0]);
			int tmp2 = toUnsignedInt(tmp[1]);
			int tmp3 = toUnsignedInt(tmp[2]);
			int tmp4 = toUnsignedInt(tmp[3]);
			int combined = (tmp1 << 8 * 3) | (tmp2 << 8 * 2) | (tmp3 << 8 * 1) | (tmp4 << 8 * 0);
			return combined;
		}

		public static final int toInt(byte... bytes)
		{
			if (bytes == null) throw new IllegalArgumentException();
			if (bytes.length > 4) { throw new IllegalArgumentException(); }
			// A single byte is read as unsigned, 0 to 255; longer input is read big-endian, so
			// {0x12, 0x34} gives 0x1234.
			if (bytes.length == 1) { return bytes[0] & 0xff; }
			byte[] tmp = new byte[bytes.length];
			System.arraycopy(bytes, 0, tmp, 0, tmp.length);
			return ByteUtils.toIntPacked(tmp);
		}

		public static final int toIntLittleEndian(byte... bytes)
		{
			if (bytes == null) throw new IllegalArgumentException();
			if (bytes.length > 4) { throw new IllegalArgumentException(); }
			// {0x34, 0x12} gives 0x1234.
			return ByteUtils.toIntPacked(ByteUtils.reverse(bytes));
		}

		public static final byte[] copyRange(byte[] original, int from, int to)
		{
			// Range is from inclusive to to exclusive: (a, 1, 3) copies a[1] and a[2]; from equal
			// to to gives an empty array.
			if (to < from) throw new IllegalArgumentException();
			if (from < 0) throw new IllegalArgumentException();
			if (to > original.length) throw new IllegalArgumentException();
			byte[] tmpBytes = new byte[to - from];
			for (int i = 0; i < tmpBytes.length; i++)
			{
				tmpBytes[i] = original[from + i];
			}
			return tmpBytes;
		}

		/**
		 * Same range rules as copyRange; a null element throws when unboxed.
		 */
		public static final byte[] sublist(List<Byte> list, int from, int to)
		{
			if (to < from) throw new IllegalArgumentException();
			if (from < 0) throw new IllegalArgumentException();
			if (to > list.size()) throw new IllegalArgumentException();
			byte[] tmpBytes = new byte[to - from];
			for (int i = 0; i < tmpBytes.length; i++)
			{
				tmpBytes[i] = list.get(from + i);
			}
			return tmpBytes;
		}

		public static final Byte[] box(byte... original)
		{
			Byte[] converted = new Byte[original.length];
			for (int i = 0; i < converted.length; i++)
			{
				converted[i] = original[i];
			}
			return converted;
		}

		public static final byte[] copyOfRange(byte[] original, int from, int to)
		{
			// No range checks: to below from throws NegativeArraySizeException, and an index past
			// the array throws ArrayIndexOutOfBoundsException.
			byte[] tmpBytes = new byte[to - from];
			for (int i = from; i < to; i++)
			{
				tmpBytes[i - from] = original[i];
			}
			return tmpBytes;
		}

		public static final byte[] unbox(Byte... original)
		{
			// A null element throws NullPointerException when unboxed.
			byte[] converted = new byte[original.length];
			for (int i = 0; i < converted.length; i++)
			{
				converted[i] = original[i];
			}
			return converted;
		}

		public static final byte[] unbox(List<Byte> original)
		{
			byte[] converted = new byte[original.size()];
			for (int i = 0; i < converted.length; i++)
			{
				converted[i] = original.get(i).byteValue();
			}
			return converted;
		}

		public static final List<Byte> asList(byte... original)
		{
			// Returns a new modifiable ArrayList, unlike a fixed-size list view.
			ArrayList<Byte> out = new ArrayList<>();
			for (int i = 0; i < original.length; i++)
			{
				out.add((byte) original[i]);
			}
			return out;
		}

		/**
		 * @param data1
		 * @param data2
		 * @return 如果两个字节数组都为null则返回true
		 */
		public static final boolean equalBytes(byte[] data1, byte[] data2)
		{
			// Two nulls count as equal and one null as unequal; otherwise the lengths and then
			// each byte must match.
			if (data1 == null && data2 == null) { return true; }
			if (data1 == null || data2 == null) { return false; }
			if (data1.length != data2.length) { return false; }
			for (int i = 0; i < data2.length; i++)
			{
				if (data1[i] != data2[i]) { return false; }
			}
			return true;
		}

		/**
		 * Returns the first index where fragment occurs in data, or -1; data {1, 2, 3, 2, 3} with
		 * fragment {2, 3} gives 1.
		 */
		public static final int indexOf(byte[] data, byte[] fragment)
		{
			if (data == null || fragment == null)
			{
				throw new NullPointerException();
			}

			if (fragment.length == 0)
			{
				throw new IllegalArgumentException();
			}
			int result = -1;
			// len counts the bytes left from i, and the loop stops once fewer than fragment.length
			// remain, so data[i + j] stays in bounds; for lengths 5 and 2, i runs 0 to 3.
			for (int i = 0, j, len = data.length; len >= fragment.length; len--, i++)
			{
				if (data[i] == fragment[0])
				{
                   for(j=0;j<fragment.length;j++)
                   {
                	   if (data[i+j]!=fragment[j])
                		   break;
                	   // A match is recorded only when the last fragment byte also matched; any
                	   // earlier mismatch breaks out first.
                	   if (j==fragment.length-1)
                	   {
                		   result=i;
                	   }
                   }
                   if (result!=-1)
                   {
                	   return result;
                   }
				}
			}
			return result;
		}

		public static final ByteBuilder newByteBuilder()
		{
			return new ByteBuilder();
		}

		public static final ByteBuilder newByteBuilder(int arrayLength)
		{

			return new ByteBuilder(arrayLength);
		}

		/**
		 * Collects appended bytes in a growing ByteArrayOutputStream; the constructor argument is
		 * only its starting capacity.
		 */
		public static final class ByteBuilder
		{
			private ByteBuilder(int arrayLength)
			{
				buffer = new ByteArrayOutputStream(arrayLength);
			}

			private ByteBuilder()
			{
				buffer = new ByteArrayOutputStream();
			}

			private ByteArrayOutputStream	buffer;

			public ByteBuilder append2(byte... elementArray)
			{
				try
				{
					// OutputStream.write(byte[]) declares IOException, hence the catch; a null
					// array throws NullPointerException, which is not caught.
					buffer.write(elementArray);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				return this;
			}

			public byte[] toByteArray()
			{
				// Returns a new array on each call, so later appends do not change an array
				// already returned.
				return buffer.toByteArray();
			}
		}

	}

	public static final class Preconditions
	{
		/**
		 * Throws the caller's own throwable instance, checked or not, when value is null.
		 */
		public static final <T, TOfThrow extends Throwable> T requireOrThrow(T value, TOfThrow t) throws TOfThrow
		{
			if (value == null) { throw t; }
			return value;
		}

		public static final <K, V> MapBuilder<K, V> newMap()
		{
			return new MapBuilder<K, V>();
		}

		public static final class MapBuilder<K, V>
		{
			private MapBuilder()
			{

			}

			final private HashMap<K, V>	map	= new HashMap<K, V>();

			public MapBuilder<K, V> put(K key, V value)
			{
				map.put(key, value);
				return this;
			}

			/**
			 * @return the map
			 */
			public HashMap<K, V> getMap()
			{
				// Returns the builder's live map, so later put calls show up in a map already
				// obtained.
				return map;
			}
		}

		/**
		 * 校验传入的参数如果为null则抛出异常
		 * 
		 * @param data
		 * @throws IllegalStateException
		 *             当{@code data}为null时抛出此异常
		 * @return 返回{@code data}
		 */
		public static final <T> T requireState(T data)
		{
			// Throws IllegalStateException on null, for values that must already have been set.
			if (data == null) { throw new IllegalStateException(); }
			return data;
		}

		/**
		 * 校验传入的参数如果为null则抛出异常
		 * 
		 * @param data
		 * @throws IllegalArgumentException
		 *             当{@code data}为null时抛出此异常
		 * @return 返回{@code data}
		 */
		public static final <T> T requireNonNull(T data) throws IllegalArgumentException
		{
			// Unlike Objects.requireNonNull, a null value raises IllegalArgumentException.
			if (data == null) { throw new IllegalArgumentException(); }
			return data;
		}

		/**
		 * 校验传入的参数如果为null则抛出异常
		 * 
		 * @param data
		 * @throws IllegalArgumentException
		 *             当{@code data}为null时抛出此异常
		 * @return 返回{@code data}
		 */
		public static final <T> T requireNonNull(T data, String message) throws IllegalArgumentException
		{
			if (data == null) { throw new IllegalArgumentException(message); }
			return data;
		}

	}

	public abstract static class RawCommand extends BaseMessage
	{
		/**
		 * Implementations supply the exact bytes of one command.
		 */
		public abstract byte[] toBytes();
	}

	public static abstract class BaseMessage
	{
		/**
		 * The package-private constructor lets only classes in this package extend BaseMessage
		 * directly; others extend Response2 or RawCommand.
		 */
		BaseMessage()
		{

		}

	}

}
