/*
 * Provides a lock shared across processes by binding Android LocalServerSocket names, which the
 * system lets only one socket hold at a time. SocketLock uses two names per lock: it binds the
 * guard name first, then binds the lock name and keeps that socket as proof of ownership, dropping
 * the guard. unlock and isLockedByOther also take the guard name first, so these socket steps run
 * one process at a time. ReentrantSocketLock puts a fair ReentrantLock in front of a SocketLock,
 * so threads of one process queue locally and only the outermost acquisition and release touch the
 * sockets. Timed methods measure their deadlines with SystemClock.elapsedRealtime.
 */
package com.ralvivan;

import android.net.LocalServerSocket;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Inter process lock.<br>
 *
 */
public abstract class InterProcessLock {

    /**
     * 获取（创建）公平的可重入锁
     *
     * @param name 进程间锁的名称。非null。
     * @return 新锁
     */
    public static final ReentrantSocketLock createReentrant(String name) {
        // Each call builds a new object; objects made with the same name in different processes
        // contend through the same pair of socket names.
        return new ReentrantSocketLock(name);
    }

    /**
     * 获取（创建）基于{@link LocalServerSocket}的锁
     *
     * @param name 进程间锁的名称。非null。
     * @return 新锁
     */
    public static final SocketLock createSocket(String name) {
        // The returned lock counts holds per instance, not per thread, so any thread of this
        // process that reaches tryAcquire while it is held counts as a reentry.
        return new SocketLock(name);
    }

    /**
     * 阻塞式获取所
     *
     * @throws InterruptedException 如果接下来线程被中断
     */
    public abstract void lockInterruptibly() throws InterruptedException;

    /**
     * 阻塞式获取锁
     */
    public abstract void lock();

    /**
     * 获取锁，若获取锁不成功，则按{@code timeoutMillisDuration}指定的时间耐心等待
     *
     * @param timeoutMillisDuration 获取锁的等待时间
     * @return 成功获取锁则返回true，否则返回false。（耐心等待过程中，非阻塞式的返回）
     */
    public abstract boolean tryLock(long timeoutMillisDuration);

    /**
     * 获取锁，若获取锁不成功，则按{@code timeoutMillisDuration}指定的时间耐心等待
     *
     * @param timeoutMillisDuration 获取锁的等待时间
     * @return 成功获取锁则返回true，否则返回false。（耐心等待过程中，可中断式阻塞)
     * @throws InterruptedException 如果中途线程被中断
     */
    public abstract boolean tryAcquire(long timeoutMillisDuration)
            throws InterruptedException;

    /**
     * @return 当前是否已经获取此锁
     */
    public abstract boolean isHeld();

    /**
     * @return 当前此锁是否已被任意进程的任意线程获取
     */
    public abstract boolean isLocked();

    /**
     * @return 当前「非本进程持有」的此锁是否已被任意其他进程的任意线程获取
     */
    public abstract boolean isLockedByOther();

    /**
     * （解锁仅针对自身的锁）释放锁
     *
     * @throws IllegalStateException 如果非本进程持有此锁
     */
    public abstract void unlock();

    /**
     * holdCount counts acquisitions through this instance, and guardSocket is non-null exactly
     * while holdCount is positive; isHeld enforces this by throwing IllegalStateException. All
     * state-changing methods synchronize on the instance, so a thread spinning inside tryAcquire
     * keeps other threads of this process out until it returns.
     */
    private static class SocketLock extends InterProcessLock {
        private final String guardName;

        private final String lockName;
        /**
         * guardSocket holds the socket bound to lockName for as long as the lock is held, while
         * lockSocket holds the socket bound to guardName and is set only during a transition.
         */
        private final AtomicReference<LocalServerSocket> guardSocket = new AtomicReference<>();
        private final AtomicReference<LocalServerSocket> lockSocket = new AtomicReference<>();
        private int holdCount = 0;

        private SocketLock(String name) {
            super();
            // The two prefixes differ, so the lock and guard names of one lock never collide, and
            // the same name argument maps to the same pair in every process.
            this.lockName = "MockMutexByLsc" + "." + name;
            this.guardName = "MockMutexByLscG" + "." + name;
        }

        @Override
        public synchronized void lock() {
            // With Long.MAX_VALUE the remaining time stays positive, so the call keeps waiting
            // until both binds succeed; the boolean result is dropped.
            this.tryLock(Long.MAX_VALUE);
        }

        @Override
        public synchronized boolean tryLock(final long timeoutMillisDuration) {
            final long startMillis = SystemClock.elapsedRealtime();
            // A pending interrupt is cleared here so tryAcquire does not throw at once; it is
            // remembered and restored in the finally block.
            boolean interrupted = Thread.interrupted();
            long currentTimeoutMillisDuration = timeoutMillisDuration;
            try {
                while (true) {
                    try {
                        return this.tryAcquire(currentTimeoutMillisDuration);

                    } catch (final InterruptedException ignored) {
                        ignored.printStackTrace();
                        interrupted = true;
                        // Clearing the flag again lets the retry get past tryAcquire's interrupt
                        // check.
                        Thread.interrupted();
                        // The retry gets what is left of the original timeout, e.g. a 1000 ms call
                        // interrupted after 300 ms retries with 700 ms.
                        currentTimeoutMillisDuration = timeoutMillisDuration
                                - (SystemClock.elapsedRealtime() - startMillis);

                        if (currentTimeoutMillisDuration <= 0) {
                            // On timeout the interrupt is restored here and interrupted is reset
                            // so the finally block does not set it a second time.
                            Thread.currentThread().interrupt();
                            interrupted = false;
                            return false;
                        }
                    }
                }
            } finally {
                if (interrupted)
                    Thread.currentThread().interrupt();
            }
        }


        @Override
        public synchronized void lockInterruptibly() throws InterruptedException {
            // Unlike lock, an interrupt here propagates as InterruptedException; the boolean
            // result is dropped.
            this.tryAcquire(Long.MAX_VALUE);
        }

        @Override
        public synchronized boolean tryAcquire(final long timeoutMillisDuration)
                throws InterruptedException {
            final long startMillis = SystemClock.elapsedRealtime();

            // An interrupt already set fails the call even when the lock could be taken without
            // waiting.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }

            // A held lock only gets its count raised; no socket is touched, and the caller's
            // thread is not checked.
            if (this.guardSocket.get() != null) { // 已持有
                if (this.holdCount <= 0) {
                    throw new IllegalStateException();
                } else {
                    ++this.holdCount;
                    return true;
                }
            }

            // 未持有，哪怕返回false，也不能明确地给除了本线程外的其他线程在本进程中也不能占用锁。因为已经占有了一个socket
            boolean guardBinded;
            {
                try {
                    // Step one binds guardName into lockSocket, spinning until the timeout; only
                    // one process at a time can hold it, so acquire, unlock and isLockedByOther in
                    // different processes run their socket steps one after another.
                    guardBinded = SocketLock.bindSocket(this.lockSocket,
                            timeoutMillisDuration, this.guardName);
                } catch (final InterruptedException ignored) {
                    // Nothing is bound yet when this bind is interrupted, so the exception is
                    // simply rethrown.
                    ignored.printStackTrace();

                    throw ignored;
                }

            }
            if (!guardBinded) {
                return false;
            }
            {
                // Zero or negative timeouts pass through unchanged, so bindSocket makes one
                // attempt; a positive one gets what is left, e.g. 500 ms with 120 ms spent on the
                // guard leaves 380 ms.
                long closeMillisLast = timeoutMillisDuration;
                if (timeoutMillisDuration > 0) {
                    closeMillisLast = timeoutMillisDuration
                            - (SystemClock.elapsedRealtime() - startMillis);

                    if (closeMillisLast <= 0) {
                        // Every failure path must drop the guard, or this process would keep
                        // guardName bound and stall every other acquirer and releaser of this
                        // lock.
                        SocketLock.releaseSocket(this.lockSocket);
                        return false;
                    }
                }
                try {
                    // Step two binds lockName, the actual ownership; if another process holds it,
                    // this spins within the remaining time.
                    if (!SocketLock.bindSocket(this.guardSocket,
                            closeMillisLast, this.lockName)) {
                        SocketLock.releaseSocket(this.lockSocket);
                        return false; // 绑定此guard锁失败，也尽可以能地不持有任何在本进程中的socket锁
                    }
                } catch (InterruptedException ignored) {
                    ignored.printStackTrace();
                    SocketLock.releaseSocket(this.lockSocket);
                    throw ignored;
                }
            }

            // After this only guardSocket stays non-null, which is the state isHeld reports as
            // held.
            SocketLock.releaseSocket(this.lockSocket);// 尽可能地不同时在本进程中占有两个socket

            // guardSocket was null on entry, so the count must still be zero; any other value
            // means count and socket went out of step.
            if (this.holdCount != 0) {
                throw new IllegalStateException();
            }
            ++this.holdCount;
            return true;

        }

        @Override
        public synchronized boolean isLocked() {
            // Own holds are checked first because isLockedByOther returns false while this process
            // holds the lock.
            if (this.isHeld()) {
                return true;
            } else {
                if (this.isLockedByOther()) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        @Override
        public synchronized boolean isHeld() {
            // Besides answering, this checks that guardSocket is set exactly when holdCount is
            // positive and throws IllegalStateException when they disagree; isLocked,
            // isLockedByOther and ReentrantSocketLock all go through it.
            if (this.guardSocket.get() != null) {
                if (this.holdCount <= 0) {
                    throw new IllegalStateException();
                } else {
                    return true;
                }
            } else {
                if (this.holdCount != 0) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            }
        }

        @Override
        public boolean isLockedByOther() {
            boolean locked = false;

            synchronized (this) {
                if (this.isHeld()) { // 被本进程己方占用,必然不被别人占用
                    return false;
                } else {
                    // Takes the guard, waiting without limit, then tries lockName once with
                    // timeout 0; a successful bind means nobody holds the lock, so that socket is
                    // closed again at once and false is returned.
                    SocketLock.acquireSocket(this.lockSocket, Long.MAX_VALUE,
                            this.guardName);
                    locked = !SocketLock.acquireSocket(this.guardSocket, 0, this.lockName);
                    if (!locked) {
                        SocketLock.releaseSocket(this.guardSocket);
                    }
                    // The guard is released last, after the probe socket, so no other process can
                    // acquire or release between the probe steps.
                    SocketLock.releaseSocket(this.lockSocket);
                    return locked;
                }
            }
        }

        @Override
        public synchronized void unlock() {
            if (this.guardSocket.get() == null) {
                throw new IllegalStateException();
            }
            if (this.holdCount <= 0) {
                throw new IllegalStateException();
            }
            // Inner unlocks only decrement; the last one takes the guard, waiting without limit,
            // then closes lockName before guardName so the release does not interleave with
            // another process's acquire or probe.
            --this.holdCount;
            if (this.holdCount == 0) {

                SocketLock.acquireSocket(this.lockSocket, Long.MAX_VALUE,
                        this.guardName);

                SocketLock.releaseSocket(this.guardSocket);
                SocketLock.releaseSocket(this.lockSocket);

            }
            return;
        }

        /**
         * Uninterruptible variant of bindSocket: a pending interrupt is cleared and remembered at
         * entry, interrupts during the wait are caught, and the flag is set again on exit. It
         * returns false when bindSocket times out, or when an interrupt arrives after the time
         * since startMillis has passed the timeout.
         */
        private static final boolean acquireSocket(
                final AtomicReference<LocalServerSocket> socketRef,
                final long timeoutMillisDuration, final String name) {
            // The arguments are checked here as well as in bindSocket, so a bad call fails before
            // the interrupt flag is cleared.
            if (socketRef == null) {
                throw new IllegalArgumentException();
            }
            if (socketRef.get() != null) {
                throw new IllegalArgumentException();
            }
            if (name == null) {
                throw new IllegalArgumentException();
            }

            final long startMillis = SystemClock.elapsedRealtime();
            boolean interrupted = Thread.interrupted();
            try {
                while (true) {
                    try {
                        return SocketLock.bindSocket(socketRef,
                                timeoutMillisDuration, name);
                    } catch (final InterruptedException ignored) {
                        ignored.printStackTrace();
                        interrupted = true;
                        // The deadline is measured from this method's start, while each retry
                        // passes the original timeout to bindSocket.
                        final long closeMillisLast = timeoutMillisDuration
                                - (SystemClock.elapsedRealtime() - startMillis);

                        if (closeMillisLast <= 0) {
                            Thread.currentThread().interrupt();
                            interrupted = false;
                            return false;
                        }
                    }
                }
            } finally {
                if (interrupted)
                    Thread.currentThread().interrupt();
            }
        }

        /**
         * 可中断(with InterruptedException),带超时的占用（lock）
         *
         * @param name                  制定了socket名称。
         * @param socketRef             {@link LocalServerSocket}的实例引用，其当前值须为空(i.e. null)。
         * @param timeoutMillisDuration 占用等待超时时间，使用{@link SystemClock#elapsedRealtime()}时钟。
         * @return 是否已经获得锁
         * @throws InterruptedException 在未抢到锁之前遇到中断
         */
        private static final boolean bindSocket(
                final AtomicReference<LocalServerSocket> socketRef,
                final long timeoutMillisDuration, final String name)
                throws InterruptedException {
            if (socketRef == null) {
                throw new IllegalArgumentException();
            }
            // A non-null reference means a socket is already bound through it; overwriting it
            // would lose the only handle that can close that name.
            if (socketRef.get() != null) {
                throw new IllegalArgumentException();
            }
            if (name == null) {
                throw new IllegalArgumentException();
            }

            final long startMillis = SystemClock.elapsedRealtime();
            final Thread thread = Thread.currentThread();

            while (true) {
                try {
                    // Creating a LocalServerSocket binds the name; if a socket in any process
                    // already holds it, the constructor throws IOException and the loop retries.
                    socketRef.set(new LocalServerSocket(name));
                    return true;
                } catch (final IOException ignored) {
                    ignored.printStackTrace();
                    // Interruption is checked only after a failed bind, so a free name is taken
                    // even by an interrupted thread; isInterrupted leaves the flag set.
                    if (thread.isInterrupted()) {
                        throw new InterruptedException();
                    }

                    // Example: timeout 0 leaves zero or less after the first failure, so exactly
                    // one bind is tried; Long.MAX_VALUE keeps the loop going until the bind
                    // succeeds or an interrupt arrives.
                    final long closeMillisLast = timeoutMillisDuration
                            - (SystemClock.elapsedRealtime() - startMillis);

                    if (closeMillisLast <= 0) {
                        return false;
                    } else {
                        // sleep(0) makes no real pause, so the name is polled continuously.
                        SystemClock.sleep(0);
                        continue;
                    }
                }
            }
        }

        private static final void releaseSocket(
                final AtomicReference<LocalServerSocket> socketRef) {
            // Releasing an unbound reference throws IllegalStateException; close is retried until
            // it succeeds, and only then is the reference cleared, so it is never null while the
            // name may still be bound.
            if (socketRef.get() == null) {
                throw new IllegalStateException();
            }
            while (true) {
                try {
                    socketRef.get().close();
                    socketRef.set(null);
                    return;
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                    SystemClock.sleep(0);
                    continue;
                }
            }

        }
    }

    /**
     * 可重入的InterProcessLock的基础实现
     */
    private static class ReentrantSocketLock extends InterProcessLock {
        /**
         * Fair, so threads of this process waiting in the timed tryLock are favored by how long
         * they have waited; it also gives the per-thread reentrancy that SocketLock lacks.
         */
        private final ReentrantLock localLock = new ReentrantLock(true);
        private final SocketLock socketLock;

        private ReentrantSocketLock(String name) {
            super();
            this.socketLock = new SocketLock(name);
        }

        @Override
        public void lock() {
            this.tryLock(Long.MAX_VALUE);
        }

        @Override
        public boolean tryLock(final long timeoutMillisDuration) {
            final long startMillis = SystemClock.elapsedRealtime();
            // Same interrupt-deferring retry loop as SocketLock.tryLock: the flag is cleared, each
            // retry gets the time left, and the interrupt is restored on return.
            boolean interrupted = Thread.interrupted();
            long currentTimeoutMillisDuration = timeoutMillisDuration;
            try {
                while (true) {
                    try {
                        return this.tryAcquire(currentTimeoutMillisDuration);

                    } catch (final InterruptedException ignored) {
                        ignored.printStackTrace();
                        interrupted = true;
                        Thread.interrupted();
                        currentTimeoutMillisDuration = timeoutMillisDuration
                                - (SystemClock.elapsedRealtime() - startMillis);

                        if (currentTimeoutMillisDuration <= 0) {
                            Thread.currentThread().interrupt();
                            interrupted = false;
                            return false;
                        }
                    }
                }
            } finally {
                if (interrupted)
                    Thread.currentThread().interrupt();
            }
        }


        @Override
        public void lockInterruptibly() throws InterruptedException {
            // An interrupt propagates as InterruptedException; the boolean result is dropped.
            this.tryAcquire(Long.MAX_VALUE);
        }

        @Override
        public boolean tryAcquire(final long timeoutMillisDuration)
                throws InterruptedException {
            final long startMillis = SystemClock.elapsedRealtime();
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }

            // A hold count above 1 means the calling thread already owned the lock, so the socket
            // lock must already be held and nothing more is bound.
            if (this.localLock.tryLock()) { // 不阻塞式抢锁
                // 抢到本地锁
                if (this.localLock.getHoldCount() > 1) {

                    // 重入状态,须已持有套接字锁

                    if (this.socketLock.isHeld()) {
                        return true;
                    } else {
                        // The local hold just taken is given back before throwing, so the thread's
                        // count stays as it was.
                        this.localLock.unlock();
                        throw new IllegalStateException("线程拥有了本地锁，锁定数大于1，但并没有获取到系统本地套接字锁");
                    }
                }

            } else {
                // 本地锁获取失败
                if (this.localLock.tryLock(timeoutMillisDuration, TimeUnit.MILLISECONDS)) {
                    if (this.localLock.getHoldCount() > 1) {

                        // 重入状态,须已持有套接字锁

                        if (this.socketLock.isHeld()) {
                            return true;
                        } else {
                            this.localLock.unlock();
                            throw new IllegalStateException("线程拥有了本地锁，锁定数大于1，但并没有获取到系统本地套接字锁");
                        }
                    }

                } else {

                    // timeoutMillisDuration时间内未抢到本地锁

                    return false;// 本方法不在本地持有任何锁

                }
            }

            // Reaching here means this thread took its first local hold and the time left goes to
            // the socket lock, e.g. a 500 ms call that waited 200 ms locally passes about 300 ms
            // on; if nothing is left the local hold is given back.
            if (timeoutMillisDuration > 0) {
                final long lastMillis = timeoutMillisDuration
                        - (SystemClock.elapsedRealtime() - startMillis);
                if (lastMillis <= 0) {

                    this.localLock.unlock();
                    return false; // 超时,自然也不会去抢socket锁,本地耐心地释放掉抢到的本地锁

                }
            }

            final boolean localAndSocketHeld;
            try {
                // Non-positive timeouts are passed unchanged, so SocketLock makes a single attempt
                // per name.
                localAndSocketHeld = this.socketLock
                        .tryAcquire(timeoutMillisDuration > 0 ? timeoutMillisDuration
                                - (SystemClock.elapsedRealtime() - startMillis)
                                : timeoutMillisDuration);
            } catch (InterruptedException e) {
                this.localLock.unlock();
                throw e;
            }
            // Every failure after the first local hold gives it back, so the method returns
            // holding both locks or neither.
            if (!localAndSocketHeld) {
                this.localLock.unlock();
            }
            return localAndSocketHeld;
        }

        @Override
        public synchronized boolean isLocked() {
            if (this.isHeld()) {
                return true;
            } else {
                if (this.isLockedByOther()) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        @Override
        public synchronized boolean isHeld() {
            // Reports whether this process holds the socket lock, which is not the same as the
            // calling thread holding localLock.
            return this.socketLock.isHeld();
        }

        @Override
        public synchronized boolean isLockedByOther() {
            return this.socketLock.isLockedByOther();
        }

        /**
         * Not synchronized on this instance, so a holder can release while another thread waits
         * inside tryAcquire.
         */
        @Override
        public void unlock() {
            // Only the outermost unlock, at local hold count 1, releases the socket lock, and it
            // does so before localLock; otherwise the next local thread to get localLock would
            // find guardSocket still set and be counted as a reentry.
            if (!this.localLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("本线程并不拥有此锁");
            }

            if (this.localLock.getHoldCount() == 1) {
                this.socketLock.unlock();
            }
            this.localLock.unlock();
        }
    }
}
