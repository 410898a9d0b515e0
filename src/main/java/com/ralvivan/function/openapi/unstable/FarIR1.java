/*
 * Manages one exclusive connection to the far IR serial device that DeviceManager2's far IR port
 * describes. init claims the port only when it has no holders, and open turns its device path into
 * a file descriptor wrapped by an input and an output stream. The stream getters hand those
 * streams out. close tears down the descriptor and streams, and uninit stops and releases the port
 * before closing. Callers must go init, open, get streams, then close or uninit. All state lives
 * in the single eager instance, and every public instance method locks on it.
 */
package com.ralvivan.function.openapi.unstable;

import com.ralvivan.DeviceManager2;
import com.ralvivan.support.util.SerialPort;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FarIR1 {

	public static final FarIR1 getInstance() {
		return singlton;
	}

	/**
	 * Created once when the class loads, and the private constructor prevents any other instance.
	 */
	private static final FarIR1 singlton = new FarIR1();

	private FarIR1() {
	}

	/**
	 * Set only by a successful init and cleared only inside uninit; open and both stream getters
	 * throw IllegalStateException while it is false.
	 */
	private boolean isInited = false;

	/**
	 * A non-null descriptor marks the port as open, so open refuses a second open until close sets
	 * it back to null.
	 */
	FileDescriptor mFileDescriptor;
	InputStream mInputStream;
	OutputStream mOutputStream;

	/**
	 * 初始化
	 * 
	 * @return false if the port is currently held by others
	 */
	public synchronized boolean init() {

		if (isInited)
			throw new IllegalStateException("inited already");

		// If anyone already holds the port, init returns false without acquiring it and leaves
		// isInited false.
		if (DeviceManager2.getInstance().getPeripherals().getFarIrPort().getHolders().size() != 0) {
			return false;
		}

		DeviceManager2.getInstance().getPeripherals().getFarIrPort().acquire();

		isInited = true;
		return true;
	}

	/**
	 * 反初始化
	 */
	public synchronized void uninit() {

		if (isInited) {
			// Teardown runs stop, then release, then close, and isInited is cleared only when the
			// port reports itself acquired.
			if (DeviceManager2.getInstance().getPeripherals().getFarIrPort().isAcquired()) {
				DeviceManager2.getInstance().getPeripherals().getFarIrPort().stop();

				DeviceManager2.getInstance().getPeripherals().getFarIrPort().release();

				close();

				isInited = false;
			}
		}

	}

	/**
	 * 打开串口
	 * 
	 * @throws IOException
	 */
	public synchronized boolean open() throws IOException {

		if (!isInited)
			throw new IllegalStateException("has not been inited");

		if (mFileDescriptor != null)
			throw new IllegalStateException("had been opened already");

		mFileDescriptor = SerialPort.openPortWithAttribution(DeviceManager2
				.getInstance().getPeripherals().getFarIrPort().getDevicePath());

		// Both streams wrap this same descriptor, so closing the descriptor affects reading and
		// writing alike.
		mInputStream = new FileInputStream(mFileDescriptor);

		mOutputStream = new FileOutputStream(mFileDescriptor);

		return true;
	}

	/**
	 * 获取已打开的串口的字节输入流
	 */
	public synchronized InputStream getInputStream() {

		if (!isInited)
			throw new IllegalStateException("has not been inited");

		if (mFileDescriptor != null && mInputStream != null)
			return mInputStream;
		else
			throw new IllegalStateException("please open it first");
	}

	/**
	 * 获取已打开的串口的字节输出流
	 */
	public synchronized OutputStream getOutputStream() {

		if (!isInited)
			throw new IllegalStateException("has not been inited");

		if (mFileDescriptor != null && mOutputStream != null)
			return mOutputStream;
		else
			throw new IllegalStateException("please open it first");
	}

	/**
	 * 关闭串口
	 */
	public synchronized void close() {

		if (mFileDescriptor != null) {

			// The descriptor is closed and nulled first, and each stream then gets its own try, so
			// a failure closing the input stream does not skip the output stream; with no
			// descriptor open, close does nothing.
			SerialPort.closePort(mFileDescriptor);
			mFileDescriptor = null;

			try {
				if (mInputStream != null) {
					mInputStream.close();
					mInputStream = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (mOutputStream != null) {
					mOutputStream.close();
					mOutputStream = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}
