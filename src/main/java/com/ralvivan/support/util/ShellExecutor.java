/*
 * Runs one shell command in a child process and returns its output lines, stdout first and then
 * stderr. Two tasks submitted to TaskExecutor drain stdout and stderr in parallel, each filling
 * its own list and optionally forwarding every line to a Handler, while the calling thread blocks
 * on both futures before merging. execShellWithHandler picks the launcher from the device model
 * reported by DeviceManager2, whereas execShellSh always uses sh -c. A per-thread map lets callers
 * switch debug logging and timing on or off for calls made from the current thread.
 */
package com.ralvivan.support.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.ralvivan.DeviceManager2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 静态的shell通信器
 */
public class ShellExecutor {
    private static final String TAG = "CommShell";
    /**
     * Default debug flag for execShellWithHandler when the calling thread has no override;
     * execShellSh falls back to false instead.
     */
    private static final boolean DEBUG = true;

    /**
     * Keyed by the Thread object, so an override stays in effect for that thread until
     * clearThreadDebug removes it, and an entry for a thread that ends without clearing stays in
     * the map.
     */
    private static final ConcurrentHashMap<Thread, Boolean> threadLogOverride = new ConcurrentHashMap<>();

    /**
     * Affects only later calls made on this same thread, since each call reads the flag once at
     * its start.
     */
    public static final void setThreadDebug(boolean enabled) {
        threadLogOverride.put(Thread.currentThread(), enabled);
    }

    public static final void clearThreadDebug() {
        threadLogOverride.remove(Thread.currentThread());
    }

    /**
     * Passes no Handler, so lines are only collected and returned.
     */
    public static final List<String> execShell(String command) {
        return execShellWithHandler(command, null);
    }

    public static final List<String> execShellWithHandler(final String command, final Handler handler) {

        // Resolves the per-thread override once; a missing entry falls back to DEBUG, so without
        // an override this method logs and times every call.
        final boolean debug = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return readThreadDebug();
            }

            public Boolean readThreadDebug() {
                Boolean override = threadLogOverride.get(Thread.currentThread());
                return override != null ? override : DEBUG;
            }
        }.readThreadDebug();

        if (debug)
            DebugLog.logDebug(TAG, "postShellComm :" + command);

        // The clock is read only in debug mode because startTime is used only by the closing
        // elapsed-time log.
        long startTime = debug ? SystemClock.elapsedRealtime() : 0;
        // Holder that lets the anonymous reader tasks reach the Handler; nothing in this method
        // replaces it, so both readers send to the same target.
        final AtomicReference<Handler> handlerRef = new AtomicReference<>(handler);

        final String sh;
        final String arg;
        final String cmd = command;
        {
            // Unknown, ST327, ST917 and ST908 run /system/bin/senteragent with a fresh random UUID
            // as first argument and the command as second, while ST306B, ST307, ST317 and ST907
            // run sh -c with the command; any other model throws IllegalStateException before a
            // process starts.
            switch (DeviceManager2.getInstance().getModel()) {
                case Unknown:
                case ST327:
                case ST917:
                case ST908:
                    sh = "/system/bin/senteragent";
                    arg = UUID.randomUUID().toString();
                    break;
                case ST306B:
                case ST307:
                case ST317:
                case ST907:
                    sh = "sh";
                    arg = "-c";
                    break;
                default:
                    throw new IllegalStateException();
            }
        }

        List<String> result = new ArrayList<>();

        {
            // One list per stream, each written only by its own reader task, so the two tasks
            // never add to the same list.
            final List<String> std = new ArrayList<>();
            final List<String> err = new ArrayList<>();

            try {
                // Passing an argument array keeps the command as a single argument, whereas the
                // one-string form of Runtime.exec would split it on whitespace.
                final Process p = Runtime.getRuntime().exec(
                        new String[]{sh, arg, cmd});

                final BufferedReader stdout = new BufferedReader(
                        new InputStreamReader(p.getInputStream()));
                final BufferedReader stderr = new BufferedReader(
                        new InputStreamReader(p.getErrorStream()));


                boolean hasStop;

                // Both pipes are drained at the same time, because reading one to its end first
                // could stall if the child fills the other pipe's buffer and blocks on writing to
                // it.
                Future<?> task1 = TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Reads until readLine returns null at end of stream; an IOException
                            // ends the loop early and keeps the lines already collected.
                            for (; ; ) {
                                String line;
                                line = stdout.readLine();
                                if (line == null)
                                    return;

                                if (line != null) {
                                    if (debug) {
                                        DebugLog.logVerbose(TAG,
                                                "postShellComm :"
                                                        + cmd
                                                        + ":"
                                                        + line);
                                    }
                                    // Every line, from stdout or stderr alike, is sent from the
                                    // reader thread as a message with what 1 and the text under
                                    // the "Result" key, so the receiver cannot tell the two
                                    // streams apart.
                                    final Handler target = handlerRef.get();
                                    if (target != null) {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Result", line);
                                        msg.setData(bundle);
                                        target.sendMessage(msg);
                                    }
                                    // Appended after the send, so within one stream the Handler
                                    // messages and the list share the same order.
                                    std.add(line);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (debug)
                                DebugLog.logError(TAG,
                                        "postShellComm :"
                                                + cmd
                                                + ":"
                                                + e.toString());
                        }
                    }
                });


                // Mirrors the stdout reader for stderr, marking debug logs with err and filling
                // err.
                Future<?> task2 = TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (; ; ) {
                                String line;
                                line = stderr.readLine();
                                if (line == null)
                                    return;

                                if (line != null) {
                                    if (debug) {
                                        DebugLog.logVerbose(TAG,
                                                "postShellComm :err:"
                                                        + cmd
                                                        + ":"
                                                        + line);
                                    }
                                    final Handler target = handlerRef.get();
                                    if (target != null) {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Result", line);
                                        msg.setData(bundle);
                                        target.sendMessage(msg);
                                    }
                                    err.add(line);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (debug)
                                DebugLog.logError(TAG,
                                        "postShellComm :err:"
                                                + cmd
                                                + ":"
                                                + e.toString());
                        }
                    }
                });


                // Waits for stdout and then stderr; Future.get also makes the lines added on the
                // reader threads visible here before they are merged.
                hasStop = false;
                for (; ; ) {
                    try {
                        task1.get();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt does not abandon the wait: it is noted and get is retried
                        // until the reader finishes.
                        hasStop = true;
                        continue;
                    } catch (ExecutionException e) {
                        // Reached only if a reader throws something other than IOException, which
                        // the readers catch themselves; the wait for that reader then ends.
                        e.printStackTrace();
                        break;
                    }
                }

                for (; ; ) {
                    try {
                        task2.get();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        hasStop = true;
                        continue;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        break;
                    }
                }

                // restore the interrupt swallowed while waiting for the readers
                if (hasStop) {
                    Thread.currentThread().interrupt();
                }

                // Closed only after both readers have reached end of stream or failed; the child's
                // stdin is closed without anything being written to it.
                stdout.close();
                stderr.close();
                p.getOutputStream().close();

            } catch (IOException e) {
                // An IOException from exec or from closing is logged and swallowed; the result
                // then holds whatever lines were read, possibly none.
                e.printStackTrace();
                if (debug)
                    DebugLog.logError(TAG, "postShellComm :err:"
                            + cmd + ":"
                            + e.toString());
            }

            // Stream interleaving is lost: stdout a, b and stderr e give [a, b, e].
            result.addAll(std);
            result.addAll(err);
        }



        if (debug) {
            DebugLog.logVerbose(TAG, "postShellComm :" + cmd
                    + " completed:expensed "
                    + (SystemClock.elapsedRealtime() - startTime) + "ms");
        }

        // Never null; an empty list means either no output or a failed launch.
        return result;

    }

    /**
     * Same flow as execShellWithHandler, but it always runs sh -c regardless of device model, and
     * debug defaults to false when the thread has no override.
     */
    public static final List<String> execShellSh(final String command, final Handler handler) {

        final boolean debug = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return readThreadDebug();
            }

            public Boolean readThreadDebug() {
                Boolean override = threadLogOverride.get(Thread.currentThread());
                // Unlike execShellWithHandler, a thread without an override gets no logging or
                // timing.
                return override != null ? override : false;
            }
        }.readThreadDebug();

        if (debug)
            DebugLog.logDebug(TAG, "postShellComm :" + command);

        long startTime = debug ? SystemClock.elapsedRealtime() : 0;
        final AtomicReference<Handler> handlerRef = new AtomicReference<>(handler);

        final String sh;
        final String arg;
        final String cmd = command;
        {
            // Fixed launcher with no DeviceManager2 lookup, so no device model can make this
            // method throw IllegalStateException.
            sh = "sh";
            arg = "-c";
        }

        List<String> result = new ArrayList<>();

        {
            final List<String> std = new ArrayList<>();
            final List<String> err = new ArrayList<>();

            try {
                final Process p = Runtime.getRuntime().exec(
                        new String[]{sh, arg, cmd});

                final BufferedReader stdout = new BufferedReader(
                        new InputStreamReader(p.getInputStream()));
                final BufferedReader stderr = new BufferedReader(
                        new InputStreamReader(p.getErrorStream()));


                boolean hasStop;

                // Stdout reader identical to the one in execShellWithHandler: it logs, forwards
                // each line to the Handler, then appends it to std.
                Future<?> task1 = TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            for (; ; ) {
                                String line;
                                line = stdout.readLine();
                                if (line == null)
                                    return;

                                if (line != null) {
                                    if (debug) {
                                        DebugLog.logVerbose(TAG,
                                                "postShellComm :"
                                                        + cmd
                                                        + ":"
                                                        + line);
                                    }
                                    final Handler target = handlerRef.get();
                                    if (target != null) {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Result", line);
                                        msg.setData(bundle);
                                        target.sendMessage(msg);
                                    }
                                    std.add(line);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (debug)
                                DebugLog.logError(TAG,
                                        "postShellComm :"
                                                + cmd
                                                + ":"
                                                + e.toString());
                        }
                    }
                });


                // Stderr reader: forwards each line the same way and fills err.
                Future<?> task2 = TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (; ; ) {
                                String line;
                                line = stderr.readLine();
                                if (line == null)
                                    return;

                                if (line != null) {
                                    if (debug) {
                                        DebugLog.logVerbose(TAG,
                                                "postShellComm :err:"
                                                        + cmd
                                                        + ":"
                                                        + line);
                                    }
                                    final Handler target = handlerRef.get();
                                    if (target != null) {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Result", line);
                                        msg.setData(bundle);
                                        target.sendMessage(msg);
                                    }
                                    err.add(line);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (debug)
                                DebugLog.logError(TAG,
                                        "postShellComm :err:"
                                                + cmd
                                                + ":"
                                                + e.toString());
                        }
                    }
                });


                // Blocks on both readers in turn; an interrupt is remembered and re-raised after
                // the loops instead of cutting the wait short.
                hasStop = false;
                for (; ; ) {
                    try {
                        task1.get();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        hasStop = true;
                        continue;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        break;
                    }
                }

                for (; ; ) {
                    try {
                        task2.get();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        hasStop = true;
                        continue;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        break;
                    }
                }

                // restore the interrupt swallowed while waiting for the readers
                if (hasStop) {
                    Thread.currentThread().interrupt();
                }

                // Closed only after both readers are done, so no reader is still reading from a
                // closed stream.
                stdout.close();
                stderr.close();
                p.getOutputStream().close();

            } catch (IOException e) {
                e.printStackTrace();
                if (debug)
                    DebugLog.logError(TAG, "postShellComm :err:"
                            + cmd + ":"
                            + e.toString());
            }

            // As before, all stdout lines come first, followed by all stderr lines.
            result.addAll(std);
            result.addAll(err);
        }



        if (debug) {
            DebugLog.logVerbose(TAG, "postShellComm :" + cmd
                    + " completed:expensed "
                    + (SystemClock.elapsedRealtime() - startTime) + "ms");
        }

        return result;

    }

}
