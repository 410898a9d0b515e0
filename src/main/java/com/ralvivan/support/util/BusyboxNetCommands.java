/*
 * Wraps busybox ifconfig and route commands for listing interfaces and routes and for configuring
 * eth0's link, MAC address, address and default route. Query methods return ShellExecutor's output
 * lines untouched. bringUp, bringDown, setMacAddress and addDefaultRoute turn the output into a
 * boolean: no output counts as success, and failure is recognised only by a known error substring.
 * Every caller-supplied argument that reaches the shell goes through shellQuote.
 */
package com.ralvivan.support.util;

import java.util.List;

public final class BusyboxNetCommands {

    public static final List<String> listInterfaces() {
        return ShellExecutor.execShell("busybox ifconfig");
    }

    public static final List<String> listRoutes() {
        return ShellExecutor.execShell("busybox route");
    }


    public static final class Eth0Commands {
        public static final class Eth0LinkCommands {
            /**
             * Reports failure only when some output line contains ifconfig:; any other output
             * counts as success.
             */
            public static final boolean bringUp() {
                List<String> ret = ShellExecutor.execShell("busybox ifconfig eth0 up");
                if (ret.size() == 0) {
                    return true;
                } else {
                    for (String st : ret) {
                        if (st.contains("ifconfig:")) {
                            return false;
                        }
                    }
                    return true;
                }
            }

            public static final boolean bringDown() {
                List<String> ret = ShellExecutor.execShell("busybox ifconfig eth0 down");
                if (ret.size() == 0) {
                    return true;
                } else {
                    for (String st : ret) {
                        if (st.contains("ifconfig:")) {
                            return false;
                        }
                    }
                    return true;
                }
            }

            /**
             * Same output rule as bringUp: false only if a line contains ifconfig:.
             */
            public static final boolean setMacAddress(String mac) {
                List<String> ret = ShellExecutor.execShell("busybox ifconfig eth0 hw ether " + shellQuote(mac));
                if (ret.size() == 0) {
                    return true;
                } else {
                    for (String st : ret) {
                        if (st.contains("ifconfig:")) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }

        public static final List<String> getEth0Info() {
            return ShellExecutor.execShell("busybox ifconfig eth0");
        }

        public static final List<String> setEth0Address(String ip, String mask) {
            // A null mask drops the netmask clause, leaving busybox ifconfig eth0 'ip'; otherwise
            // the command is busybox ifconfig eth0 'ip' netmask 'mask'.
            return ShellExecutor.execShell("busybox ifconfig eth0 " + shellQuote(ip) + (mask != null ? (" netmask " + shellQuote(mask)) : ""));
        }
    }

    public static final class RouteCommands {
        public static final boolean addDefaultRoute(String gateway, String dev) {
            // A null or empty dev leaves only trailing spaces after the quoted gateway. Only
            // output containing No such process yields false; other error text still returns true.
            List<String> ret = ShellExecutor.execShell(String.format("busybox route add default gw %s  %s", shellQuote(gateway),
                    (dev == null || dev.isEmpty()) ? "" : shellQuote(dev)));
            if (ret.size() == 0) {
                return true;
            }
            for (String r : ret) {
                if (r.contains("No such process")) {
                    return false;
                }
            }
            return true;
        }

        public static final List<String> deleteDefaultRoute(String gateway) {
            return ShellExecutor.execShell("busybox route del default " + shellQuote(gateway));
        }
    }

    private static String shellQuote(String s) {
        return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
    }
}
