/*
 * Runs work on one shared cached thread pool of daemon threads at normal priority. submit and
 * submitCallable hand back the Future of a single task. runAllAndWait submits a batch, blocks
 * until every task has finished and prints task failures instead of throwing them. It leaves the
 * caller's interrupt flag set if it was set before or arrived while waiting. The pool is never
 * shut down here, and its daemon threads do not keep the process alive.
 */
package com.ralvivan.support.util;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    private static final String TAG = "SenterExecutorService";

    /**
     * The pool creates threads on demand and reuses idle ones. There is one factory instance, so
     * every name has the form commshell-pool-1-thread-N, with N counting up from 1.
     */
    private static ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "commshell-pool-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the VM use its default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            t.setDaemon(true);
            // A new thread takes its creator's priority. Any priority other than normal, lower
            // ones included, is reset to normal.
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    });

    public static Future<?> submit(Runnable r) {
        return EXECUTOR.submit(r);
    }

    public static <T> Future<T> submitCallable(Callable<T> ca) {
        return EXECUTOR.submit(ca);
    }

    /**
     * Null input, or a null element anywhere, is rejected before anything is submitted, so no task
     * starts on bad input.
     */
    public static void runAllAndWait(Runnable... rs) {
        if (rs == null) {
            throw new IllegalArgumentException();
        }
        for (int i = 0; i < rs.length; i++) {
            if (rs[i] == null) {
                throw new IllegalArgumentException();
            }
        }
        long t1 = SystemClock.elapsedRealtime();
        ArrayList<Future<?>> all = new ArrayList<Future<?>>();
        for (int i = 0; i < rs.length; ++i) {
            all.add(EXECUTOR.submit(rs[i]));
        }
        // If the caller was already interrupted, the first get throws at once and clears the flag;
        // the retry loop then waits normally and the flag is set again at the end.
        boolean interruptedDuringWaiting = Thread.currentThread().isInterrupted();
        for (int i = 0; i < all.size(); ++i) {
            try {
                // keep waiting for this task after an interrupt; the interrupt is restored afterwards
                while (true) {
                    try {
                        all.get(i).get();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        interruptedDuringWaiting = true;
                    }
                }
            } catch (ExecutionException e) {
                // A task that threw is printed and skipped; the remaining tasks are still awaited
                // and nothing is rethrown.
                e.printStackTrace();
            }
        }
        if (interruptedDuringWaiting) {
            Thread.currentThread().interrupt();
        }
        long t2 = SystemClock.elapsedRealtime();
        DebugLog.logVerbose(TAG, " completed:expensed " + (t2 - t1) + "ms");
    }
}
