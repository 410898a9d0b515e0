/*
 * Runs Android am start and am broadcast commands through the shell. AmCommandBuilder collects an
 * action, a component and string extras, checking each as it is set. buildArgs turns them into
 * single-quoted -a, -n and --es arguments, which are appended to the subcommand and passed to
 * ShellExecutor.
 */
package com.ralvivan.support.util;

import java.util.HashMap;
import java.util.Map;

public final class AmCommands {

    public static void startActivity(AmCommandBuilder builder) {
        ShellExecutor.execShell("am start " + builder.buildArgs());
    }

    public static void sendBroadcast(AmCommandBuilder builder) {
        ShellExecutor.execShell("am broadcast " + builder.buildArgs());
    }

    public static final class AmCommandBuilder {
        String action = null;
        HashMap<String, String> extras = null;
        String component = null;

        /**
         * Arguments come out in the order action, component, extras; extras follow HashMap
         * iteration order, not the order they were put. The doubled spaces between parts are
         * harmless to the shell.
         */
        private String buildArgs() {
            StringBuilder sb = new StringBuilder();
            if (this.action != null) {
                sb.append(" -a ").append(shellQuote(this.action)).append(" ");
            }
            if (this.component != null) {
                sb.append(" -n ").append(shellQuote(this.component)).append(" ");
            }

            if (this.extras != null) {
                // every key and value is passed to the shell quoted, an empty value as a quoted empty string
                for (Map.Entry<String, String> entry : this.extras.entrySet()) {
                    sb.append(" --es ").append(shellQuote(entry.getKey())).append(" ").append(shellQuote(entry.getValue())).append(" ");
                }
            }
            return sb.toString();
        }

        /**
         * Wraps the text in single quotes and turns each inner quote into '\'' (close, escaped
         * quote, reopen), so it's becomes 'it'\''s'; a null becomes the literal 'null'.
         */
        private static String shellQuote(String s) {
            return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
        }

        public AmCommandBuilder setAction(String action) throws IllegalArgumentException {
            if (action == null || action.trim().length() == 0) {
                throw new IllegalArgumentException("无效的action");
            }
            // An action can be set only once; a second call fails with IllegalStateException even
            // for a valid value, while setComponent simply overwrites.
            if (this.action != null) {
                throw new IllegalStateException();
            }

            this.action = action;
            return this;
        }

        public AmCommandBuilder setComponent(String component) throws IllegalArgumentException {
            if (component == null || component.trim().length() == 0) {
                throw new IllegalArgumentException("无效的component");
            }
            this.component = component;
            return this;
        }

        public AmCommandBuilder putExtra(String key, String value) throws IllegalArgumentException {
            if (key == null || value == null) {
                throw new IllegalArgumentException();
            }
            // Key and value are trimmed before storing, so a value of spaces is kept as empty
            // while a blank key is rejected; a repeated key replaces the earlier value.
            key = key.trim();
            value = value.trim();
            if (key.isEmpty()) {
                throw new IllegalArgumentException();
            }
            if (this.extras == null) {
                extras = new HashMap<String, String>();
            }
            this.extras.put(key, value);

            return this;
        }
    }
}
