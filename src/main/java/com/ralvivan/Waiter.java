/*
 * Waits up to a deadline for a value, either by waiting on a monitor and rechecking a Fetcher
 * after each wakeup, or by repeatedly calling a TimedFetcher that blocks for the remaining time
 * itself. Both return the first non-null value or null after the deadline, and set the interrupt
 * flag again if an interrupt was seen.
 */
package com.ralvivan;

import android.os.SystemClock;

public class Waiter {

    public static abstract class Fetcher<T> {
        public abstract T get();
    }

    public static abstract class TimedFetcher<T> {
        public abstract T fetch(long waitTimeByMs) throws InterruptedException;
    }


    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    public static <T> T waitUntil(Object lock, long waitTimeByMs, Fetcher<T> fetcher) {
        ArgumentChecks.requireNonNull(lock);
        ArgumentChecks.requireNonNull(fetcher);
        ArgumentChecks.checkArgument(waitTimeByMs > 0);

        // The lock is held throughout; wait() releases it while sleeping, and a notify on the same
        // lock ends a wait early instead of after the full gap.
        synchronized (lock) {
            // Clears and remembers a pending interrupt so wait() does not throw at once; the flag
            // is restored before returning.
            boolean interrupted = Thread.interrupted();
            long bedTime = waitTimeByMs + now();
            long gap;
            while ((gap = bedTime - now()) > 0) {
                if (gap > waitTimeByMs) {
                    if (AppLog.enabled) {
                        AppLog.log("excuteInner", "waitTimeByMs error,gap:" + gap + " waitTimeByMs" + waitTimeByMs);
                    }
                    gap = waitTimeByMs;
                }
                try {
                    lock.wait(gap);
                    if (AppLog.enabled) {
                        AppLog.debug("excuteInner", "结束等待");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupted = true;
                }

                T value;
                // Checked after every wakeup, interrupts included: with 500 ms and a value
                // published with a notify at 200 ms, it returns then.
                if (null != (value = fetcher.get())) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    return value;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return null;
        }
    }


    /**
     * Nothing is checked here: a waitTimeByMs of zero or less returns null at once without calling
     * the fetcher.
     */
    public static <T> T pollUntil(TimedFetcher<T> fetcher, long waitTimeByMs) {
        boolean interrupted = Thread.interrupted();
        long bedTime = waitTimeByMs + now();
        long gap;
        while (true) {
            gap = bedTime - now();
            if (gap > waitTimeByMs) {
                if (AppLog.enabled) {
                    AppLog.log("excuteInner", "waitTimeByMs error,gap:" + gap + " waitTimeByMs" + waitTimeByMs);
                }
                gap = waitTimeByMs;
            }
            if (gap <= 0) {
                break;
            }
            T value = null;
            try {
                value = fetcher.fetch(gap);
            } catch (InterruptedException e) {
                e.printStackTrace();
                interrupted = true;

            }
            if (null != value) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return value;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return null;
    }
}
