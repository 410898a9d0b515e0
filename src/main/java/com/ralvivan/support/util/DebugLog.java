/*
 * Wraps android.util.Log behind one on/off switch and per-tag loggers. The static methods write
 * only when ENABLED is true. TagLogger instances carry a tag and an on/off flag fixed at
 * construction, taken either from the caller's class name on the stack or from an explicit tag and
 * LogLevel. The outer createCallerLogger and createLogger simply delegate to TagLogger's
 * factories. With ENABLED false as written, the static methods and Auto loggers write nothing, and
 * only Always loggers reach logcat.
 */
package com.ralvivan.support.util;

import android.util.Log;

public class DebugLog {
    /**
     * Single switch read by every static method, by caller-tag loggers and by Auto-level loggers.
     */
    private static final boolean ENABLED = false;

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static void logAssert(String tag, String fmt) {

        if (DebugLog.ENABLED) {
            // Concatenating with an empty string turns a null fmt into the text "null" rather than
            // passing null to Log.
            Log.println(Log.ASSERT, tag, "" + fmt);
        }

    }

    public static void logError(String tag, String fmt) {

        if (DebugLog.ENABLED) {
            Log.e(tag, "" + fmt);
        }

    }

    public static void logWarn(String tag, String fmt) {

        if (DebugLog.ENABLED) {
            Log.w(tag, "" + fmt);
        }

    }

    public static void logInfo(String tag, String fmt) {

        if (DebugLog.ENABLED) {
            Log.i(tag, "" + fmt);
        }

    }

    public static void logDebug(String tag, String fmt) {

        if (DebugLog.ENABLED) {
            Log.d(tag, "" + fmt);
        }

    }

    public static void logVerbose(String tag, String fmt) {

        if (DebugLog.ENABLED) {
            Log.v(tag, "" + fmt);
        }

    }

    /**
     * Joins args with no separator and logs at verbose level; unlike joinArgs it calls toString
     * directly, so ("a", null) throws NullPointerException where a TagLogger would log "anull".
     */
    public static void logObjects(String tag, Object... args) {
        if (DebugLog.ENABLED) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                sb.append(args[i].toString());
            }
            String msg = sb.toString();
            Log.v(tag, "" + msg);
        }
    }


    public static final class TagLogger {
        /**
         * Debugging turns a logger off, Always turns it on regardless of ENABLED, and Auto copies
         * ENABLED.
         */
        public enum LogLevel {
            Debugging,
            Always,
            Auto
        }

        private final boolean enabled;
        private final String tag;

        /**
         * createCallerLogger passes -1, so this calls callerTag(0); the enabled flag is copied
         * once and never re-read.
         */
        private TagLogger(int frameOffset) {
            tag = callerTag(-1 - frameOffset);
            enabled = ENABLED;
        }

        private TagLogger(String tag, LogLevel level) {


            this.tag = tag;

            switch (level) {
                case Debugging:
                    this.enabled = !true;
                    break;
                case Always:
                    this.enabled = true;
                    break;
                case Auto:
                    this.enabled = ENABLED;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

        }

        public static TagLogger createCallerLogger() {
            return new TagLogger(-1);
        }

        public static TagLogger createWithTag(String tag, LogLevel logLevel) {
            return new TagLogger(tag, logLevel);
        }

        public void logAssert(Object... args) {

            if (enabled) {
                Log.println(Log.ASSERT, tag, joinArgs(args));
            }

        }

        public void logError(Object... args) {

            if (enabled) {
                Log.e(tag, joinArgs(args));
            }

        }

        public void logWarn(Object... args) {

            if (enabled) {
                Log.w(tag, joinArgs(args));
            }

        }

        public void logInfo(Object... args) {

            if (enabled) {
                Log.i(tag, joinArgs(args));
            }

        }

        public void logDebug(Object... args) {

            if (enabled) {
                Log.d(tag, joinArgs(args));
            }

        }

        public void logVerbose(Object... args) {
            if (enabled) {
                Log.v(tag, joinArgs(args));
            }
        }

        /**
         * Concatenates with no separator, so ("x=", 5) gives "x=5"; null elements become "null"
         * through StringBuilder.append, and a null array gives "null".
         */
        private static String joinArgs(Object... args) {
            //noinspection ConstantConditions
            if (args == null) {
                return "null";
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                sb.append(args[i]);
            }
            return sb.toString();
        }

        /**
         * Only zero or negative offsets are accepted; the class name is cut after its last dot, so
         * a.b.Foo becomes Foo, and a null frame yields a fixed default tag.
         */
        private static String callerTag(int frameOffset) {
            if (frameOffset > 0) {
                throw new IllegalArgumentException();
            }

            StackTraceElement frame = callerFrame(frameOffset - 1);
            if (frame == null)
                return "SenterLog";

            String callerClassName = frame.getClassName();
            return callerClassName.substring(callerClassName.lastIndexOf(".") + 1);
        }

        private static StackTraceElement callerFrame(int frameOffset) {
            if (frameOffset > 0) {
                throw new IllegalArgumentException();
            }

            // callerTag(0) arrives here with -1, giving stack index 4; if the trace has 4 or fewer
            // elements, element 0 is used instead.
            int frameOffsetAbs = Math.abs(frameOffset) + 3;

            if (Thread.currentThread().getStackTrace().length <= 0) {
                return null;
            }


            return (Thread.currentThread().getStackTrace().length > frameOffsetAbs ? Thread
                    .currentThread().getStackTrace()[frameOffsetAbs] : Thread.currentThread()
                    .getStackTrace()[0]);
        }
    }

    public static TagLogger createCallerLogger() {
        return TagLogger.createCallerLogger();
    }

    public static TagLogger createLogger(String tag, TagLogger.LogLevel logLevel) {
        return TagLogger.createWithTag(tag, logLevel);
    }

}
