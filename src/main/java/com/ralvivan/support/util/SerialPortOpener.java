/*
 * Opens and configures serial device files through native termios calls, and runs select over
 * them, wrapping native integer descriptors in java.io.FileDescriptor objects. openPortChecked
 * validates the baud rate, opens the path and reads the current termios. It then switches the port
 * to raw mode, lets TermiosConfigurator edit c_cflag for character size, parity and stop bits,
 * sets both speeds, writes the settings and wraps the descriptor. select maps FileDescriptor
 * arrays to native descriptors through one map per set, calls native select, then maps the ready
 * descriptors back into a SelectResultImpl. closeFd unwraps a FileDescriptor to close its native
 * descriptor.
 */
package com.ralvivan.support.util;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;

import com.ralvivan.support.util.SerialPort.NativeFunctions;
import com.ralvivan.support.util.SerialPort.NativeFunctions.V0.Termios;
import com.ralvivan.support.util.SerialPort.SelectResult;

public class SerialPortOpener {

	private static final String TAG = "SerialPortImpl";

	/**
	 * 打开串口
	 * 
	 * @param file
	 *            串口对应linux系统的路径
	 * @param baudRate
	 *            波特率
	 * @param flags
	 *            同open
	 * @return 打开后的文件描述符
	 * @throws IOException
	 *             打开失败,如 权限不足,无效端口等
	 * @throws IllegalStateException
	 *             串口打开成功,但不能创建对应的FileDescriptor
	 */
	static FileDescriptor openPort(String file, int baudRate, int flags)
			throws IOException, IllegalStateException {
		// Passes null for all three line settings, so only raw mode and the baud rate are applied.
		return openPortChecked(file, baudRate, flags, null, null, null);
	}

	/**
	 * 打开串口
	 * 
	 * @param file
	 *            串口对应linux系统的路径
	 * @param baudRate
	 *            波特率
	 * @param flags
	 *            同open
	 * @param charSize
	 *            一个字的大小,注意硬件是否允许设置;为null 表示不应用
	 * @param parity
	 *            校验模式,注意硬件是否允许设置;为null 表示不应用
	 * @param stopBits
	 *            停止位,注意硬件是否允许设置;为null 表示不应用
	 * @return 打开后的文件描述符
	 * @throws IOException
	 *             打开失败,如 权限不足,无效端口等
	 * @throws IllegalStateException
	 *             串口打开成功,但不能创建对应的FileDescriptor
	 */
	static FileDescriptor openPortChecked(String file, int baudRate,
			int flags, TermiosConfigurator.CharSize charSize,
			TermiosConfigurator.Parity parity,
			TermiosConfigurator.StopBits stopBits)
			throws IOException, IllegalStateException {
		// The baud rate is turned into a speed flag before open, so an unsupported rate fails with
		// IllegalArgumentException without leaving a descriptor open.
		int speed = NativeFunctions.xGetSpeedFlag(baudRate);
		if (speed == -1)
			throw new IllegalArgumentException();

		int fd;
		// errno is read right after the failed open, both for the log and for the exception
		// message.
		if (-1 == (fd = NativeFunctions.open(file, flags))) {
			DebugLog.logError(TAG, "无法打开串口:" + file + " errono:"
					+ NativeFunctions.errno());
			throw new IOException("无法打开串口: errono:"
					+ NativeFunctions.errno());
		}

		NativeFunctions.V0.Termios termios = new NativeFunctions.V0.Termios();
		// From here on every failure path closes fd before throwing, since the caller never
		// receives a descriptor it could close.
		if (0 != NativeFunctions.tcgetattr(fd, termios)) {
			NativeFunctions.close(fd);
			throw new IOException("无法打开串口");
		}

		// Raw mode is applied first, so the optional settings below overwrite the c_cflag bits it
		// leaves behind instead of being overwritten by it.
		NativeFunctions.cfmakeraw(termios);

		// The configurator is built only when at least one setting is given; each null setting
		// leaves that part of c_cflag as raw mode left it.
		if (charSize != null || stopBits != null || parity != null) {
			TermiosConfigurator termiosConfigurator = new TermiosConfigurator(
					termios);
			if (charSize != null)
				termiosConfigurator.applyCharSize(charSize);

			if (parity != null)
				termiosConfigurator.applyParity(parity);

			if (stopBits != null)
				termiosConfigurator.applyStopBits(stopBits);
		}

		// Input and output speed get the same flag; the device itself does not change until the
		// tcsetattr call below.
		NativeFunctions.cfsetispeed(termios, speed);
		NativeFunctions.cfsetospeed(termios, speed);

		// 0: 清空输入缓冲 (TCIFLUSH)
		NativeFunctions.tcflush(fd, 0);

		// 21506: TCSETS
		if (0 != NativeFunctions.tcsetattr(fd, 21506, termios)) {
			NativeFunctions.close(fd);
			throw new IOException("无法打开串口");
		}

		// 2: 清空输入和输出缓冲 (TCIOFLUSH)
		NativeFunctions.tcflush(fd, 2);

		// Wrapping is the last step; if it yields null, the native descriptor is closed and
		// IllegalStateException is thrown instead of IOException.
		FileDescriptor res = NativeFunctions
				.xCreateCorrespondingFileDescriptorByFd(fd);
		if (res == null) {
			NativeFunctions.close(fd);
			throw new IllegalStateException("串口无法被封装");
		}

		return res;
	}

	/**
	 * 打开串口但不对串口进行检查<br/>
	 * 
	 * @param file
	 *            串口对应linux系统的路径
	 * @param baudRate
	 *            波特率
	 * @param flags
	 *            同open
	 * @param charSize
	 *            一个字的大小
	 * @param parity
	 *            校验模式
	 * @param stopBits
	 *            停止位
	 * @return 打开后的文件描述符
	 * @throws IOException
	 *             打开失败,如 权限不足等
	 * @throws IllegalStateException
	 *             串口打开成功,但不能创建对应的FileDescriptor
	 */
	private FileDescriptor openPortUnchecked(String file, Integer baudRate,
			int flags, TermiosConfigurator.CharSize charSize,
			TermiosConfigurator.Parity parity,
			TermiosConfigurator.StopBits stopBits)
			throws IOException, IllegalStateException {
		// Unlike openPortChecked, the baud rate is checked only when given, and no termios
		// settings are read or written, so the port opens with whatever configuration it already
		// has.
		if (baudRate != null) {
			Integer speed;
			if ((speed = NativeFunctions.xGetSpeedFlag(baudRate)) == -1)
				throw new IllegalArgumentException();
		}

		int fd;
		if (-1 == (fd = NativeFunctions.open(file, flags))) {
			throw new IOException("无法打开串口");
		}

		FileDescriptor res = NativeFunctions
				.xCreateCorrespondingFileDescriptorByFd(fd);
		if (res == null)
			throw new IllegalStateException("串口无法被封装");

		return res;
	}

	/**
	 * Null or already invalid descriptors are ignored; otherwise the native integer is extracted
	 * from the wrapper and closed.
	 */
	static void closeFd(FileDescriptor fd) {
		if (fd != null && fd.valid())
			NativeFunctions.close(NativeFunctions
					.xPeekFdFromCorrespondingFileDescriptor(fd));
	}

	/**
	 * Each set is indexed by native descriptor, so results can be mapped back to the caller's
	 * FileDescriptor objects; a set given as null or empty is passed to native select as null.
	 * Example: in = {A (fd 5), B (fd 7)} with native select reporting {7} ready for read gives
	 * getFdsReadyForRead() = {B}.
	 */
	static SelectResultImpl select(FileDescriptor[] inFileDes,
			FileDescriptor[] outFileDes, FileDescriptor[] errorFileDes,
			long timeOutMs, long microSeconds) {
		HashMap<Integer, FileDescriptor> in = new HashMap<Integer, FileDescriptor>();
		HashMap<Integer, FileDescriptor> out = new HashMap<Integer, FileDescriptor>();
		HashMap<Integer, FileDescriptor> error = new HashMap<Integer, FileDescriptor>();

		if (inFileDes != null && inFileDes.length > 0) {
			for (FileDescriptor fd : inFileDes) {
				// An input entry that is null or invalid rejects the whole call before anything
				// native runs.
				if (fd == null || !fd.valid()) {
					throw new IllegalArgumentException();
				}

				int fdi;
				// Two wrappers for the same native descriptor in one set are rejected, since the
				// map can keep only one of them.
				if (in.containsKey(fdi = NativeFunctions
						.xPeekFdFromCorrespondingFileDescriptor(fd))) {
					throw new IllegalArgumentException();
				} else
					in.put(fdi, fd);
			}
		}

		if (outFileDes != null && outFileDes.length > 0) {
			for (FileDescriptor fd : outFileDes) {
				if (!fd.valid())
					throw new IllegalArgumentException();

				int fdi;
				if (out.containsKey(fdi = NativeFunctions
						.xPeekFdFromCorrespondingFileDescriptor(fd))) {
					throw new IllegalArgumentException();
				} else
					out.put(fdi, fd);
			}
		}

		if (errorFileDes != null && errorFileDes.length > 0) {
			for (FileDescriptor fd : errorFileDes) {
				if (!fd.valid())
					throw new IllegalArgumentException();

				int fdi;
				if (error.containsKey(fdi = NativeFunctions
						.xPeekFdFromCorrespondingFileDescriptor(fd))) {
					throw new IllegalArgumentException();
				} else
					error.put(fdi, fd);
			}
		}

		// 转化成本地的文件描述符数组
		int[] iinFileDes = null;
		if (!in.isEmpty()) {
			// Key order follows HashMap iteration, so the native arrays need not match the
			// caller's order; results are matched by descriptor value, not by position.
			Integer[] temp = in.keySet().toArray(new Integer[0]);
			iinFileDes = new int[temp.length];
			for (int i = 0; i < temp.length; i++)
				iinFileDes[i] = temp[i];
		}

		int[] ioutFileDes = null;
		if (!out.isEmpty()) {
			Integer[] temp = out.keySet().toArray(new Integer[0]);
			ioutFileDes = new int[temp.length];
			for (int i = 0; i < temp.length; i++)
				ioutFileDes[i] = temp[i];
		}

		int[] ierrorFileDes = null;
		if (!error.isEmpty()) {
			Integer[] temp = error.keySet().toArray(new Integer[0]);
			ierrorFileDes = new int[temp.length];
			for (int i = 0; i < temp.length; i++)
				ierrorFileDes[i] = temp[i];
		}

		// Native select fills slot 0 with read-ready, slot 1 with write-ready and slot 2 with
		// error descriptors; a slot may be left null.
		int[][] readyFileDes = new int[3][];
		int res = NativeFunctions.select(iinFileDes, ioutFileDes,
				ierrorFileDes, timeOutMs, microSeconds, readyFileDes);

		// Zero or negative results carry no ready lists, so the result holds only the timeout or
		// failure state.
		if (res <= 0) {
			return new SelectResultImpl(SelectResultImpl.StateMapper.toState(res),
					null, null, null);
		} else {
			FileDescriptor[] readyFdsToRead = null;
			if (readyFileDes[0] != null && readyFileDes[0].length > 0) {
				readyFdsToRead = new FileDescriptor[readyFileDes[0].length];
				for (int i = 0; i < readyFdsToRead.length; i++)
					readyFdsToRead[i] = in.get(readyFileDes[0][i]);
			}

			FileDescriptor[] readyFdsToWrite = null;
			if (readyFileDes[1] != null && readyFileDes[1].length > 0) {
				readyFdsToWrite = new FileDescriptor[readyFileDes[1].length];
				for (int i = 0; i < readyFdsToWrite.length; i++)
					readyFdsToWrite[i] = out.get(readyFileDes[1][i]);
			}

			FileDescriptor[] readyFdsErrorOccured = null;
			if (readyFileDes[2] != null && readyFileDes[2].length > 0) {
				readyFdsErrorOccured = new FileDescriptor[readyFileDes[2].length];
				for (int i = 0; i < readyFdsErrorOccured.length; i++)
					readyFdsErrorOccured[i] = error.get(readyFileDes[2][i]);
			}

			return new SelectResultImpl(SelectResultImpl.StateMapper.toState(res),
					readyFdsToRead, readyFdsToWrite, readyFdsErrorOccured);
		}
	}

	/**
	 * Immutable select outcome: null lists become a shared empty array, and the list accessors
	 * refuse to answer unless the state is Succeed.
	 */
	final static class SelectResultImpl extends SelectResult {
		private final static FileDescriptor[] EMPTY = new FileDescriptor[0];
		private final State state;

		private final FileDescriptor[] readyForRead;
		private final FileDescriptor[] readyForWrite;
		private final FileDescriptor[] errorOccurred;

		private SelectResultImpl(State state, FileDescriptor[] readyForRead,
				FileDescriptor[] readyForWrite, FileDescriptor[] errorOccurred) {
			if (state == null)
				throw new NullPointerException();

			this.state = state;
			this.readyForRead = (readyForRead == null ? EMPTY : readyForRead);
			this.readyForWrite = (readyForWrite == null ? EMPTY : readyForWrite);
			this.errorOccurred = (errorOccurred == null ? EMPTY
					: errorOccurred);
		}

		@Override
		public State getState() {
			return state;
		}

		@Override
		public FileDescriptor[] getFdsReadyForRead() {
			if (state != State.Succeed)
				throw new IllegalStateException("Select没有任何文件就绪");
			// A clone is returned so callers cannot change the stored array, which may be the
			// shared EMPTY.
			return readyForRead.clone();
		}

		@Override
		public FileDescriptor[] getFdsReadyForWrite() {
			if (state != State.Succeed)
				throw new IllegalStateException("Select没有任何文件就绪");
			return readyForWrite.clone();
		}

		@Override
		public FileDescriptor[] getFdsErrorOccurred() {
			if (state != State.Succeed)
				throw new IllegalStateException("Select没有任何文件就绪");

			return errorOccurred.clone();
		}

		@Override
		public boolean isSomeFilesReadyForRead() {
			if (state != State.Succeed)
				throw new IllegalStateException("Select没有任何文件就绪");

			return readyForRead != null && readyForRead.length != 0;
		}

		@Override
		public boolean isSomeFilesReadyForWrite() {
			if (state != State.Succeed)
				throw new IllegalStateException("Select没有任何文件就绪");

			return readyForWrite != null && readyForWrite.length != 0;
		}

		@Override
		public boolean isSomeFilesErrorOccurrd() {
			if (state != State.Succeed)
				throw new IllegalStateException("Select没有任何文件就绪");

			return errorOccurred != null && errorOccurred.length != 0;
		}

		private static class StateMapper {
			public static final State toState(int res) {
				{
					// 从0~Integer.MAX_INT 都是成功就绪的文件描述数 超时之后返回0 失败返回-1
					if (res > 0)
						return State.Succeed;
					else if (res == 0)
						return State.Timeout;
					else
						return State.Failed;
				}
			}
		}
	}

	/**
	 * Edits only the c_cflag field of a Termios in place; in openPortChecked the changes reach the
	 * port only through the later tcsetattr call.
	 */
	public static final class TermiosConfigurator {
		private final Termios termios;

		TermiosConfigurator(Termios termios) {
			if (termios == null)
				throw new NullPointerException();

			this.termios = termios;
		}

		void applyCharSize(CharSize charSize) {
			// Each case first clears all CSIZE_MASK bits and then sets one size flag, so a
			// previous size never combines with the new one. For example, CSize7 clears 0x30 and
			// sets 0x20. A null argument fails with NullPointerException at the switch.
			switch (charSize) {
			case CSize5:
				termios.c_cflag &= ~CharSize.CSIZE_MASK;
				termios.c_cflag |= CharSize.CS5_FLAG;
				break;
			case CSize6:
				termios.c_cflag &= ~CharSize.CSIZE_MASK;
				termios.c_cflag |= CharSize.CS6_FLAG;
				break;
			case CSize7:
				termios.c_cflag &= ~CharSize.CSIZE_MASK;
				termios.c_cflag |= CharSize.CS7_FLAG;
				break;
			case CSize8:
				termios.c_cflag &= ~CharSize.CSIZE_MASK;
				termios.c_cflag |= CharSize.CS8_FLAG;
				break;
			default:
				throw new IllegalArgumentException();
			}
		}

		void applyParity(Parity parity) {
			// All three parity flags are cleared before the switch, so Non leaves them off and no
			// earlier choice survives.
			termios.c_cflag &= ~Parity.ODD_FLAG;
			termios.c_cflag &= ~Parity.EVEN_FLAG;
			termios.c_cflag &= ~Parity.MARK_FLAG;

			// Every case except Non sets ODD_FLAG: Odd adds EVEN_FLAG, Mark adds EVEN_FLAG and
			// MARK_FLAG, Space adds MARK_FLAG, and Event sets ODD_FLAG alone.
			switch (parity) {
			case Non:

				break;
			case Odd:
				termios.c_cflag |= Parity.ODD_FLAG;
				termios.c_cflag |= Parity.EVEN_FLAG;
				break;
			case Event:
				termios.c_cflag |= Parity.ODD_FLAG;
				break;
			case Mark:
				termios.c_cflag |= Parity.ODD_FLAG;
				termios.c_cflag |= Parity.EVEN_FLAG;
				termios.c_cflag |= Parity.MARK_FLAG;
				break;
			case Space:
				termios.c_cflag |= Parity.ODD_FLAG;
				termios.c_cflag |= Parity.MARK_FLAG;
				break;
			default:
				throw new IllegalArgumentException();
			}
		}

		void applyStopBits(StopBits stopBits) {
			// StopBits1 clears STOP_BITS_2_FLAG and StopBits2 sets it; no other c_cflag bit is
			// touched.
			switch (stopBits) {
			case StopBits1:
				termios.c_cflag &= ~StopBits.STOP_BITS_2_FLAG;
				break;
			case StopBits2:
				termios.c_cflag |= StopBits.STOP_BITS_2_FLAG;
				break;
			default:
				throw new IllegalArgumentException();
			}
		}

		public enum CharSize {
			CSize5, CSize6, CSize7, CSize8;

			/**
			 * The size values lie inside CSIZE_MASK, from 0x00 to 0x30 in steps of 0x10, which is
			 * why clearing the mask is enough before setting one of them.
			 */
			private static final int CSIZE_MASK = 0x00000030, CS5_FLAG = 0x00000000,
					CS6_FLAG = 0x00000010,
					CS7_FLAG = 0x00000020,
					CS8_FLAG = 0x00000030;
		}

		public enum Parity {
			Non, Odd, Event, Mark, Space;

			private static final int ODD_FLAG = 0x00000100,
					EVEN_FLAG = 0x00000200,
					MARK_FLAG = 0x40000000;
		}

		public enum StopBits {
			StopBits1, StopBits2;

			private static final int STOP_BITS_2_FLAG = 0x00000040;
		}
	}

}
