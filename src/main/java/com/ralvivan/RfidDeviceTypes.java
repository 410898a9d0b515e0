/*
 * Declares the byte, acknowledgement and connector types used to talk to an RFID module, with
 * SerialPortProxyAbstract as the piece that runs a serial link. Its open() asks the subclass for a
 * FileDescriptor, wraps it in input and output streams and starts a read thread. That thread polls
 * the input and hands each chunk to a ListenerProxy, which passes it on to whatever
 * SerialPortListener is set. Writes go straight to the output stream under the object lock.
 * Because open() clears the listener, call setListener after open(); close() releases the
 * descriptor and stops the read thread.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.util.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Serves only as a namespace: it has no members of its own, just the nested types below.
 */
public abstract class RfidDeviceTypes {

    /**
     * 所有可以被使用的byte的单位的接口<br>
     * 类似字节("652a"),字节数组("652a 324c")等<br>
     */
    interface ByteBlock {
        int getLength();

        byte[] getBytes();

        abstract class ByteBlocks implements ByteBlock {
            /**
             * Copies every non-null block into one array, in argument order, in two passes: the
             * first sums getLength to size the result, the second copies getBytes. Example: blocks
             * of lengths 2 and 3 with a null between them give a 5-byte array. The array is sized
             * from getLength, so each block's getBytes must return exactly that many bytes. A null
             * varargs array yields an empty array.
             */
            public final static byte[] concat(ByteBlock... byteBlocks) {
                if (byteBlocks == null)
                    return new byte[0];

                int lengthResult = 0;
                for (int i = 0; i < byteBlocks.length; i++) {
                    if (byteBlocks[i] == null)
                        continue;

                    lengthResult += byteBlocks[i].getLength();
                }

                int countResult = 0;
                byte[] result = new byte[lengthResult];
                for (int i = 0; i < byteBlocks.length; i++) {
                    if (byteBlocks[i] == null)
                        continue;

                    byte[] bytes = byteBlocks[i].getBytes();
                    for (int j = 0; j < bytes.length; j++, countResult++) {
                        result[countResult] = bytes[j];
                    }
                }

                return result;
            }

            /**
             * Sums getLength of the non-null blocks, with 0 for a null array; this is the size
             * concat allocates for the same arguments.
             */
            public final static int totalLength(ByteBlock... byteBlocks) {
                if (byteBlocks == null)
                    return 0;

                int total = 0;
                for (int j = 0; j < byteBlocks.length; j++) {
                    ByteBlock byteBlock = byteBlocks[j];
                    if (byteBlock == null)
                        continue;
                    total += byteBlock.getLength();
                }
                return total;
            }

            /**
             * 检查数组从给定下标开始是否可以存取这么长
             *
             * @param bs          数组
             * @param startIndex  开始下标
             * @param needtLength 需要长度
             */
            protected final static void checkRange(final byte[] bs, final int startIndex, final int needtLength) {
                // Compares the length with startIndex + needtLength: with bs.length 4, startIndex
                // 2 and needtLength 3, 4 < 5 so this throws, while needtLength 2 passes.
                if ((bs == null) || (bs.length < startIndex + needtLength)) {
                    throw new IllegalArgumentException(bs == null ? "bs==null" : ("bs.length=" + bs.length + " startIndex=" + startIndex + " needLength=" + needtLength));
                }
            }

            /**
             * 检查列表从给定下标开始是否可以存取这么长
             *
             * @param bs          列表
             * @param startIndex  开始下标
             * @param needtLength 需要长度
             */
            protected final static void checkRange(final List<Byte> bs, final int startIndex, final int needtLength) {
                // Same check as the array form, made against the list size.
                if ((bs == null) || (bs.size() < startIndex + needtLength)) {
                    throw new IllegalArgumentException(bs == null ? "bs==null" : ("bs.size=" + bs.size() + " startIndex=" + startIndex + " needLength=" + needtLength));
                }
            }
        }
    }

    public interface Ack {

        interface AckListener<T_ack extends Ack> {
            /**
             * 含义为读写模块响应了上层模块的命令
             *
             * @param ack 响应的ACK
             */
            void onAck(T_ack ack);
        }

    }

    /**
     * 连接器接口<br>
     * <p>
     * 内容可能是自定义接口/串口. 一般RFID连接器应该依附于一种连接器接口.
     * </p>
     */
    interface RfidConnector<T_AckLsner extends Ack.AckListener<? extends Ack>> {
        /**
         * 设置响应超时时间
         */
        void setTimeout(int timeout);

        void addListener(int key, T_AckLsner listener);

        void write(SerialPortConnector.ByteChunk byteChunk) throws IOException;

        interface SerialPortConnector {

            interface ByteChunk {
                byte[] getBytes();
            }

            /**
             * 打开连接器接口<br>
             * <p/>
             * 执行成功后将输入流和输出流使其回复工作状态.
             */
            void open() throws IOException;


            /**
             * 关闭连接器接口<br>
             * <p/>
             * 关闭连接器接口, 之后所有的输出流输入流动作不会生效.
             */
            void close();


            /**
             * 判断连接器接口是否已经打开<br>
             *
             * @return 打开返回true, 否则返回false
             */
            boolean isOpen();

            /**
             * 监听读取到的信息
             */
            void setListener(SerialPortListener serialPortListener);


            void write(byte[] bytes) throws IOException;

            void write(ByteChunk... byteChunks) throws IOException;

            public interface SerialPortListener {
                void onData(byte[] data);

                void onStart();

                void onStop();
            }

            /**
             * 对串口进行再一层代理.<br>
             * <p/>
             * 使用读线程读取串口数据, 并交给监听者.<br/>
             */
            public abstract class SerialPortProxyAbstract implements SerialPortConnector {
                private final static String TAG = "DeviceAbstract.RfidConnector.SerialPortProxy.SerialPortProxyAbstract";

                /**
                 * Set by open() and interrupted by close(); isOpen() also requires it to be alive
                 * and not interrupted.
                 */
                private Thread readThread;
                private FileDescriptor descriptor = null;
                private FileInputStream inputStream;
                private FileOutputStream outputStream;
                /**
                 * Created once and kept across open/close cycles, so every read thread reports
                 * through the same proxy while the real listener is swapped inside it.
                 */
                private ListenerProxy listenerProxy = new ListenerProxy();

                @Override
                public final synchronized void open() throws IllegalStateException, IOException {
                    AppLog.e(TAG, "open");
                    // Returns early when already open, so a second open() neither restarts the
                    // thread nor clears the listener.
                    if (isOpen())
                        return;

                    // Releases any leftover descriptor and interrupts any leftover thread, e.g.
                    // when the previous read thread ended and isOpen() turned false while the
                    // descriptor was still held. It also drops the current listener, which is why
                    // setListener must follow open().
                    clear2();

                    // Both streams are built on this one descriptor, so reads and writes go
                    // through the same port.
                    descriptor = createDescriptor();

                    inputStream = new FileInputStream(descriptor);
                    outputStream = new FileOutputStream(descriptor);

                    // 读线程监听
                    readThread = createReadThread();
                    readThread.start();
                }

                @Override
                public final synchronized void close() {
                    AppLog.e(TAG, "close");
                    // Clearing the listener first means data still read, and the onStop that
                    // follows, reach no listener unless a new one is set.
                    listenerProxy.setListener(null);

                    if (descriptor != null) {
                        SerialPort.closePort(descriptor);
                        descriptor = null;
                        inputStream = null;
                        outputStream = null;
                    }
                    // The thread sees the interrupt at its next loop check and leaves the loop.
                    if (readThread != null)
                        readThread.interrupt();
                }

                private final synchronized void clear2() {
                    AppLog.e(TAG, "clear");
                    listenerProxy.setListener(null);

                    if (descriptor != null) {
                        SerialPort.closePort(descriptor);
                        descriptor = null;
                        inputStream = null;
                        outputStream = null;
                    }
                    if (readThread != null)
                        readThread.interrupt();
                }

                @Override
                public final synchronized void write(final byte[] data) throws IOException {
                    // No stream exists before open() or after close(); writing then throws
                    // IllegalStateException rather than an IOException.
                    if (outputStream == null)
                        throw (new IllegalStateException("当前没有串口"));

                    FileOutputStream fileOutputStream = outputStream;
                    fileOutputStream.write(data);
                    fileOutputStream.flush();
                    AppLog.d(TAG, SystemClock.elapsedRealtime() + " 发送数据：" + AppLog.bytesToString(data));
                }

                @Override
                public final synchronized void write(ByteChunk... byteChunks) throws IOException {
                    // Joins the non-null chunks into one buffer so they go out in a single write
                    // and flush; the nested write call reenters the lock already held here.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    for (int i = 0; i < byteChunks.length; i++) {
                        ByteChunk byteChunk = byteChunks[i];
                        if (byteChunk == null)
                            continue;

                        byte[] bytes = byteChunk.getBytes();
                        baos.write(bytes);
                    }
                    write(baos.toByteArray());
                }

                @Override
                public final synchronized void setListener(SerialPortListener serialPortListener) {
                    AppLog.e(TAG, "setLisener");
                    listenerProxy.setListener(serialPortListener);
                }

                @Override
                public final synchronized boolean isOpen() {
                    // All five conditions must hold: once the read thread ends through end of
                    // stream or an I/O error this turns false even though the descriptor is still
                    // set, so the next open() clears and reopens the port.
                    return
                            (descriptor != null)
                                    && (descriptor.valid())
                                    && (readThread != null)
                                    && readThread.isAlive()
                                    && (!readThread.isInterrupted());
                }

                private final Thread createReadThread() {
                    // A one-element holder lets the anonymous thread refer to itself inside run(),
                    // to compare itself with the readThread field.
                    final Thread[] threads = new Thread[1];
                    threads[0] = new Thread() {
                        @Override
                        public void run() {
                            AppLog.e(TAG, "SerialPortProxyRR BkThread run");
                            listenerProxy.onStart();
                            // Reads the field once: close() may set the field to null later, and
                            // the loop keeps using this stream.
                            final FileInputStream inputStream1 = inputStream;
                            while (!isInterrupted()) {
                                try {
                                    // Polls instead of blocking: with nothing available it sleeps
                                    // 10 ms. SystemClock.sleep does not throw on interrupt but
                                    // keeps the interrupt flag, so the loop still exits at its
                                    // next check.
                                    if (inputStream1.available() > 0) {
                                        // Sized from available() at this moment, e.g. 7 waiting
                                        // bytes give a 7-byte buffer that is passed whole to
                                        // onData.
                                        byte[] buffer = new byte[inputStream1.available()];
                                        int size = inputStream1.read(buffer);
                                        if (size > 0) {
                                            AppLog.e(TAG, SystemClock.elapsedRealtime() + " 接收数据:" + AppLog.bytesToString(buffer));
                                            listenerProxy.onData(buffer);
                                        } else if (size == -1) {
                                            break;
                                        }
                                    } else {
                                        SystemClock.sleep(10);
                                    }
                                } catch (IOException e) {
                                    synchronized (SerialPortProxyAbstract.this) {
                                        // Closes the proxy only if this thread is still the
                                        // current readThread, so a thread left over from an
                                        // earlier open() cannot close a port opened later.
                                        if (threads[0] == readThread) {
                                            AppLog.e(TAG, "in backThread");
                                            close();
                                        }
                                    }
                                    e.printStackTrace();
                                    break;
                                }
                            }

                            // Reached on every loop exit: interrupt, end of stream or I/O error.
                            listenerProxy.onStop();
                            AppLog.e(TAG, "SerialPortProxyRR BkThread run over");
                        }
                    };
                    return threads[0];
                }

                /**
                 * 创建文件节点
                 *
                 * @throws IllegalStateException
                 * @throws IOException
                 */
                protected abstract FileDescriptor createDescriptor() throws IllegalStateException, IOException;

                /**
                 * 对串口监听的代理
                 */
                final public static class ListenerProxy implements SerialPortListener {
                    public final static String TAG = "SerialPortLisenerProxy";
                    /**
                     * Volatile, and each callback copies it to a local once, so a concurrent
                     * setListener(null) cannot change it between the null check and the call.
                     */
                    private volatile SerialPortListener serialPortListener;

                    public synchronized void setListener(final SerialPortListener listener) {
                        this.serialPortListener = listener;
                    }

                    public synchronized void clearListener() {
                        this.serialPortListener = null;
                    }

                    /**
                     * Callbacks run on the read thread; with no listener set they are dropped.
                     */
                    @Override
                    public void onData(byte[] data) {
                        SerialPortListener listener = serialPortListener;
                        if (listener != null) {
                            listener.onData(data);
                        }
                    }

                    @Override
                    public void onStart() {
                        SerialPortListener listener = serialPortListener;
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onStop() {
                        SerialPortListener listener = serialPortListener;
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                }
            }
        }

        boolean open();

        boolean isOpen();

        void close();

        @Deprecated
        interface RawReader {
            int read(byte buffer[], final int offset, final int size);
        }
    }
}
