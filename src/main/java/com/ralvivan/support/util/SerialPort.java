/*
 * Gives Java access to serial ports through a native library. Opening and closing go to
 * SerialPortOpener, which hands back FileDescriptor objects. waitUntilReadable, selectReadable and
 * selectMillis convert a millisecond timeout into the seconds and microseconds that select takes,
 * and interpret the SelectResult it returns. Attribution bundles the parameters for one open call,
 * and NativeFunctions loads the StSerialPort library and forwards its calls to the native methods
 * declared in V0.
 */
package com.ralvivan.support.util;

import com.ralvivan.support.util.SerialPortOpener.PortSettings.CharSize;
import com.ralvivan.support.util.SerialPortOpener.PortSettings.Parity;
import com.ralvivan.support.util.SerialPortOpener.PortSettings.StopBits;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 该类为串口底层库的上层抽象封装
 */
public final class SerialPort {

    /**
     * 打开一个串口，并返回关联的文件描述符
     *
     * @return {@link FileDescriptor}
     */
    public static FileDescriptor openPort(String path, int bandrate, int flags)
            throws IOException, IllegalStateException {
        // Opens with path, baud rate and open flags only; character size, parity and stop bits are
        // not passed.
        return SerialPortOpener.openPort(path, bandrate, flags);
    }

    /**
     * 打开一个串口，并返回关联的文件描述符
     *
     * @return {@link FileDescriptor}
     */
    public static FileDescriptor openPortWithAttribution(Attribution a)
            throws IOException, IllegalStateException {
        // Reads the Attribution's private fields directly, which the enclosing class may do; an
        // Attribution built with the three-argument factory passes null for character size, parity
        // and stop bits.
        return SerialPortOpener.openPortConfigured(a.path, a.bandrate, a.flags, a.csize, a.parity, a.stopBits);
    }

    /**
     * 打开一个串口，并返回关联的文件描述符
     *
     * @return {@link FileDescriptor}
     */
    public static FileDescriptor openPortWithOptions(String path, int bandrate, int flags,
                                                     CharSize csize, Parity parity, StopBits stopBits) throws IOException, IllegalStateException {
        return SerialPortOpener.openPortConfigured(path, bandrate, flags, csize, parity, stopBits);
    }


    /**
     * 关闭串口
     */
    public static void closePort(FileDescriptor fd) {
        SerialPortOpener.closeFd(fd);
    }


    /**
     * @param timeoutMillis 超时时间（毫秒）
     */
    public static boolean waitUntilReadable(FileDescriptor fd, long timeoutMillis) {
        // A 2500 ms timeout becomes 2 seconds and 500000 microseconds. Only Succeed gives true, so
        // a timeout and a failure both give false.
        SelectResult r = select2(new FileDescriptor[]{fd}, null, null, timeoutMillis / 1000, timeoutMillis % 1000 * 1000);
        return r.getState() == SelectResult.State.Succeed;
    }

    /**
     * @param timeoutMillis 超时时间（毫秒）
     * @return 可读的文件描述符；超时时为空数组；失败时为null
     */
    public static FileDescriptor[] selectReadable(long timeoutMillis, FileDescriptor... fds) {
        SelectResult r = select2(fds, null, null, timeoutMillis / 1000, timeoutMillis % 1000 * 1000);
        // Three outcomes: the ready descriptors when select succeeds with something readable, an
        // empty array on timeout, and null both on failure and on a success with nothing ready for
        // reading.
        if (r.getState() == SelectResult.State.Succeed) {
            if (r.isSomeFilesReadyForRead()) {
                return r.getFdsReadyForRead();
            } else {
                return null;
            }
        } else if (r.getState() == SelectResult.State.Timeout) {
            return new FileDescriptor[0];
        } else {
            return null;
        }
    }


    /**
     * @param microSeconds 微秒
     */
    public static SelectResult select2(FileDescriptor[] readFds, FileDescriptor[] writeFds, FileDescriptor[] errorFds, long seconds, long microSeconds) {
        // Passes both time parts to select unchanged; splitting a millisecond timeout is left to
        // the caller, as the helpers here do.
        return SerialPortOpener.select(readFds, writeFds, errorFds, seconds, microSeconds);
    }

    /**
     * @param millis   :毫秒
     */
    public static SelectResult selectMillis(FileDescriptor[] readFds, FileDescriptor[] writeFds,
                                            FileDescriptor[] errorFds, long millis) {
        // Same split as the other helpers: 1001 ms becomes 1 second and 1000 microseconds.
        return SerialPortOpener.select(readFds, writeFds, errorFds, millis / 1000, millis % 1000 * 1000);
    }


    /**
     * 容纳串口的所有属性，该类已重写{@link #toString()}
     */
    public static final class Attribution {
        /**
         * Fields are final and set once by the constructor, so an instance cannot change after
         * creation.
         */
        private final String path;
        private final int bandrate;
        private final int flags;
        private final CharSize csize;
        private final Parity parity;
        private final StopBits stopBits;

        private Attribution(String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBits) {
            // Only the path is checked; baud rate, flags and the three line settings are stored as
            // given, nulls included.
            if (path == null) throw new IllegalArgumentException();
            this.path = path;
            this.bandrate = bandrate;
            this.flags = flags;
            this.csize = csize;
            this.parity = parity;
            this.stopBits = stopBits;
        }

        /**
         * 获取实例
         */
        public static Attribution newInstanceOf(String path, int bandrate, int flags, CharSize csize, Parity parity, StopBits stopBit) {
            return new Attribution(path, bandrate, flags, csize, parity, stopBit);
        }

        /**
         * 获取实例，csize、parity、stopBits为null
         */
        public static Attribution newInstanceOf(String path, int bandrate, int flags) {
            return new Attribution(path, bandrate, flags, null, null, null);
        }

        public String path() {
            return path;
        }

        public int bandrate() {
            return bandrate;
        }

        public int flags() {
            return flags;
        }

        public CharSize csize() {
            return csize;
        }

        public Parity parity() {
            return parity;
        }

        public StopBits stopBits() {
            return stopBits;
        }

        @Override
        public String toString() {
            // The text leaves out the flags; unset line settings print as null.
            return new StringBuilder().append("path:").append(path)
                    .append(",bandrate:").append(bandrate)
                    .append(",size:").append(csize)
                    .append(",parity:").append(parity)
                    .append(",stopbit:").append(stopBits)
                    .toString();
        }
    }

    public static abstract class SelectResult {
        /**
         * The constructor is package-private, so only classes in this package can subclass
         * SelectResult.
         */
        SelectResult() {
        }

        public static enum State {
            /**
             * selectReadable maps these to a ready array, an empty array or null.
             */
            Failed, Timeout, Succeed
        }

        /**
         * @return the state
         */
        public abstract State getState();

        public abstract boolean isSomeFilesReadyForRead();

        public abstract FileDescriptor[] getFdsReadyForRead();

        public abstract FileDescriptor[] getFdsReadyForWrite();

        public abstract FileDescriptor[] getFdsErrorOccurred();

        /**
         * 若该方法返回true，则有相关文件描述符发生了异常
         */
        public abstract boolean isSomeFilesErrorOccurrd();

        public abstract boolean isSomeFilesReadyForWrite();
    }


    /**
     * The static initializer loads the StSerialPort library the first time this class is
     * initialized, so the first call to any method here triggers the load, and a missing library
     * surfaces as an UnsatisfiedLinkError at that point.
     */
    public static final class NativeFunctions {
        static {
            System.loadLibrary("StSerialPort");
        }

        /**
         * getVersion is answered by V0, while the minimum and maximum versions come from natives
         * declared on this class itself.
         */
        public final static int getVersion() {
            return V0.getVersion();
        }

        public static final int getMinEdition() {
            return getMinVersion();
        }

        public static final int getMaxEdition() {
            return getMaxVersion();
        }

        private final native static int getMinVersion();

        private final native static int getMaxVersion();


        /**
         * Each wrapper forwards to the V0 native of the same name; the open result is a raw int
         * descriptor, which xCreateCorrespondingFileDescriptorByFd can turn into a FileDescriptor.
         */
        public final static int open(String path, int permissionFlags) {
            return V0.open(path, permissionFlags);
        }

        public final static int tcgetattr(int fd, V0.Termios ios) {
            return V0.tcgetattr(fd, ios);
        }

        public final static int tcsetattr(int fd, int opt_change_when, V0.Termios ios) {
            return V0.tcsetattr(fd, opt_change_when, ios);
        }

        public final static int cfmakeraw(V0.Termios ios) {
            return V0.cfmakeraw(ios);
        }

        public final static int cfgetispeed(V0.Termios ios) {
            return V0.cfgetispeed(ios);
        }

        public final static int cfgetospeed(V0.Termios ios) {
            return V0.cfgetospeed(ios);
        }

        public final static int cfsetispeed(V0.Termios ios, int speed) {
            return V0.cfsetispeed(ios, speed);
        }

        public final static int cfsetospeed(V0.Termios ios, int speed) {
            return V0.cfsetospeed(ios, speed);
        }

        public final static int tcflow(int fd, int action) {
            return V0.tcflow(fd, action);
        }

        public final static int tcflush(int fd, int queue_selector) {
            return V0.tcflush(fd, queue_selector);
        }

        public final static int close(int fd) {
            return V0.close(fd);
        }

        public final static int flock(int fd, int operation) {
            return V0.flock(fd, operation);
        }

        public final static int fcntl(int fd, int cmd, long args) {
            return V0.fcntl(fd, cmd, args);
        }

        public final static int fcntl(int fd, int cmd, V0.Flock flock_obj) {
            return V0.fcntl(fd, cmd, flock_obj);
        }

        /**
         * Read, write and error descriptor sets are int arrays, the timeout is split into seconds
         * and microseconds, and the last two-dimensional array is passed through to the native
         * call.
         */
        public final static int select(int[] rfds, int[] wfds, int[] efds, long sec, long usec, int[][] rfds_wfds_exfds) {
            return V0.select(rfds, wfds, efds, sec, usec, rfds_wfds_exfds);
        }

        public final static int read(int fd, byte[] bytes) {
            return V0.read(fd, bytes);
        }

        public final static int write(int fd, byte[] buf) {
            return V0.write(fd, buf);
        }


        /**
         * These two convert between a raw int descriptor and a FileDescriptor in either direction.
         */
        public final static FileDescriptor xCreateCorrespondingFileDescriptorByFd(int fd) {
            return V0.xCreateCorrespondingFileDescriptorByFd(fd);
        }

        public final static int xPeekFdFromCorrespondingFileDescriptor(FileDescriptor fd) {
            return V0.xPeekFdFromCorrespondingFileDescriptor(fd);
        }

        /**
         * xGetSpeedFlag and xGetSpeedRate convert between a baud rate and a speed flag and back.
         */
        public final static int xGetSpeedFlag(int rate) {
            return V0.xGetSpeedFlag(rate);
        }

        public final static int xGetSpeedRate(int speed_flag) {
            return V0.xGetSpeedRate(speed_flag);
        }


        public final static int errno() {
            return V0.errno();
        }


        /**
         * V0 has no static initializer of its own, and nested classes are initialized
         * independently. Its natives therefore bind only after NativeFunctions has loaded the
         * library, so calling V0 before NativeFunctions is touched fails to link.
         */
        public static final class V0 {
            /**
             * Field names follow C struct flock; instances are passed to the fcntl overload that
             * takes a lock object.
             */
            public static class Flock {
                short l_type;
                short l_whence;
                long l_start;
                long l_len;
                int l_pid;
            }


            public final native static int flock(int fd, int operation);

            public final native static int fcntl(int fd, int cmd, long args);

            public final native static int fcntl(int fd, int cmd, Flock flock_obj);

            public final native static int select(int[] rfds, int[] wfds, int[] efds, long sec, long usec, int[][] rfds_wfds_exfds);

            public final native static int tcgetattr(int fd, Termios ios);

            public final native static int tcsetattr(int fd, int opt_change_when, Termios ios);

            public final native static int cfmakeraw(Termios ios);

            public final native static int cfgetispeed(Termios ios);

            public final native static int cfgetospeed(Termios ios);

            public final native static int cfsetispeed(Termios ios, int speed);

            public final native static int cfsetospeed(Termios ios, int speed);

            public final native static int tcflow(int fd, int action);

            public final native static int tcflush(int fd, int queue_selector);

            public final native static int close(int fd);

            public final native static int open(String path, int permissionFlags);

            public final native static int read(int fd, byte[] bytes);

            public final native static int write(int fd, byte[] buf);

            public final native static FileDescriptor xCreateCorrespondingFileDescriptorByFd(int fd);

            public final native static int xPeekFdFromCorrespondingFileDescriptor(FileDescriptor fd);

            public final native static int xGetSpeedFlag(int baud);

            public final native static int xGetSpeedRate(int flag_speed);

            public final native static int getVersion();

            public final native static int errno();

            /**
             * Field names follow C struct termios; c_cc is preallocated with 19 control-character
             * slots.
             */
            public static class Termios {
                int c_iflag; /* input mode flags */
                int c_oflag; /* output mode flags */
                int c_cflag; /* control mode flags */
                int c_lflag; /* local mode flags */
                byte c_line; /* line discipline */
                byte[] c_cc = new byte[19]; /* control characters */
            }
        }

        public static class Open {
            /**
             * flags for opening serial port
             */
            public static final int O_ACCMODE = 0x3;
            public static final int O_RDONLY = 0x0;
            public static final int O_WRONLY = 0x1;
            public static final int O_RDWR = 0x2;

            public static final int O_CREAT = 0x40;
            public static final int O_EXCL = 0x80;
            public static final int O_NOCTTY = 0x100;
            public static final int O_TRUNC = 0x200;
            public static final int O_APPEND = 0x400;
            public static final int O_NONBLOCK = 0x800;
            public static final int O_SYNC = 0x1000;
            public static final int FASYNC = 0x2000;
            public static final int O_DIRECT = 0x10000;
            public static final int O_LARGEFILE = 0x20000;
            public static final int O_DIRECTORY = 0x04000;
            public static final int O_NOFOLLOW = 0x08000;
            public static final int O_NOATIME = 0x40000;
        }

        public static class Tcsetattr {
            public static final int TCSANOW = 0x5402;
        }

        public static class Tcflush {
            /**
             * Queue selectors for tcflush: input, output, or both.
             */
            public final static int TCIFLUSH = 0;
            public final static int TCOFLUSH = 1;
            public final static int TCIOFLUSH = 2;
        }
    }
}
