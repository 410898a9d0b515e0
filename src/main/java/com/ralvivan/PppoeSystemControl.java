/*
 * Runs shell commands and reads system properties to start and stop PPPoE dialing, start DHCP on
 * Ethernet, drive the barcode scanner through sysfs nodes, and broadcast intents that show or hide
 * network icons. Credentials are stored as one "user … password …" line written by setPPPoEParams
 * and parsed back by getPppoeUserNameAndPassword, so both must keep that format. Dial state is
 * derived from the ppp0 operstate file together with the init service property. SysfsSwitch wraps
 * an on/off file read through isFlagSet.
 */
package com.ralvivan;

import android.content.Context;
import android.content.Intent;

import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.ShellExecutor;
import com.ralvivan.support.util.SystemProperties;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

abstract class PppoeSystemControl extends PlatformControl.UnsupportedPlatform {

    /**
     * Public, static and non-final, so any code can replace these command strings and every later
     * call uses the new text.
     */
    public static String ETH_DHCP_START_CMD = "start dhcpcd-eth";
    public static String AIM_INFO_PATH = "/data/data/com.android.providers.telephony/aimInfo";
    public static String PPP0_OPERSTATE_CMD = "cat /sys/class/net/ppp0/operstate";
    public static String PPPOE_START_CMD = "start pppd_aim_pppoe";
    public static String PPPOE_STOP_CMD = "stop pppd_aim_pppoe";
    private final static String TAG = "SystemControl";
    /** 条码扫描控制句柄 */
    Device.ScannerHandle scannerControl = new Device.ScannerHandle() {


        // Only activate and deactivate change this flag; power and scanning write on or off into
        // sysfs nodes without reading it.
        private boolean active = false;

        @Override
        public String getDevicePath() {
            return "/dev/ttyHS1";
        }

        @Override
        public int getBaudRate() {
            return 9600;
        }

        @Override
        public void powerOn() {
            ShellExecutor
                    .execShell("echo on > /sys/devices/platform/scan_se955/power_status");
        }

        @Override
        public void powerOff() {
            ShellExecutor
                    .execShell("echo off > /sys/devices/platform/scan_se955/power_status");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void startScan() {
            ShellExecutor
                    .execShell("echo on > /sys/devices/platform/scan_se955/start_scan");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void stopScan() {
            ShellExecutor
                    .execShell("echo off >/sys/devices/platform/scan_se955/start_scan");

        }

        @Override
        public Set<Device.DeviceFunction> activate() {
            this.active = true;
            // A new empty set on each call: this handle reports no collisions with other device
            // functions.
            final HashSet<Device.DeviceFunction> collisions = new HashSet<Device.DeviceFunction>();
            return collisions;
        }

        @Override
        public boolean isActivated() {
            return this.active;
        }

        @Override
        public void deactivate() {
            this.active = false;

        }

    };

    @Override
    public void reset() {
    }

    @Override
    public void startDHCP() {
        ShellExecutor.execShell(ETH_DHCP_START_CMD);
    }

    /**
     * The final dial methods route to the protected helpers, so subclasses can reuse startPppoe,
     * stopPppoe and getPppoeExitCode but cannot change these entry points.
     */
    @Override
    public final void startPPPoEDial() {
        startPppoe();
    }

    @Override
    public final void stopPPPoEDial() {
        stopPppoe();
    }

    @Override
    public final int getPPPoEError() {
        return getPppoeExitCode();
    }

    @Override
    public final void pppoePicState(Context context, boolean isShow) {
        // A null context makes this a no-op; otherwise the boolean extra tells the receiver
        // whether to show or hide the icon.
        if (context == null)
            return;
        Intent intent = new Intent("android.intent.action.pppoe");
        intent.putExtra("ShowPppoe", isShow);
        context.sendBroadcast(intent);
        DebugLog.logVerbose("网络", isShow ? "PPPOE图标 显示" : "PPPOE图标 隐藏");
    }

    @Override
    public final void netcardPicState(Context context, boolean isShow) {
        if (context == null)
            return;
        Intent intent = new Intent("android.intent.action.netcard");
        intent.putExtra("ShowNetcard", isShow);
        context.sendBroadcast(intent);
        DebugLog.logVerbose("网络", isShow ? "网卡图标 显示" : "网卡图标 隐藏");
    }

    @Override
    public final void setPPPoEParams(String name, String pwd) {

        // 写入格式: user <用户名> password <密码>
        StringBuilder sb = new StringBuilder();
        // Example: name u1 and password p'1 give echo user 'u1' password 'p'\''1' >file, so the
        // shell writes user u1 password p'1 and the reader can split it back into four words.
        sb.append("echo");
        sb.append(" ");

        sb.append("user");
        sb.append(" ");
        // A null name or password is written as the text null, because shellQuote goes through
        // String.valueOf.
        sb.append(shellQuote(name));
        sb.append(" ");

        sb.append("password");
        sb.append(" ");
        sb.append(shellQuote(pwd));
        sb.append(" ");

        sb.append(">");
        sb.append(AIM_INFO_PATH);

        ShellExecutor.execShell(sb.toString());

    }

    /** Wraps a value in single quotes so the shell takes it literally. */
    private static String shellQuote(String value) {
        // Each embedded quote becomes '\'' (close the quoted run, add an escaped quote, reopen),
        // e.g. a'b turns into 'a'\''b'.
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    protected final void startPppoe() {
        ShellExecutor.execShell(PPPOE_START_CMD);
    }

    protected final int getPppoeExitCode() {
        // 检测拨号错误号
        ShellExecutor.setThreadDebug(false);
        String errorCode = SystemProperties.getProp("net.gprs.ppp-exit").trim();
        ShellExecutor.clearThreadDebug();
        int error;
        // Only all-digit text is parsed; empty or non-numeric text gives 0, e.g. "16" gives 16 and
        // "-1" gives 0, while a digit string too large for int makes parseInt throw
        // NumberFormatException.
        if (errorCode.length() > 0
                && Pattern.compile("[0-9]*").matcher(errorCode).matches()) {
            error = Integer.parseInt(errorCode);
        } else {
            error = 0;
        }
        DebugLog.logDebug(TAG, "检查pppoe错误码:" + error + " raw:" + errorCode);
        return error;
    }

    protected final void stopPppoe() {
        ShellExecutor.execShell(PPPOE_STOP_CMD);
    }

    @Override
    public final int checkPPPoEState() {
        // Stays -1 when neither the operstate text nor the service property matches a known case.
        int state = -1;
        ShellExecutor.setThreadDebug(false);
        // The output list is turned into one string, so the contains checks below search all its
        // lines at once.
        String ppp0OperstateCur = ShellExecutor.execShell(
                PPP0_OPERSTATE_CMD).toString();

        String aim_pppoeState = SystemProperties
                .getProp("init.svc.pppd_aim_pppoe");
        // The checks run in order: an unknown operstate gives 1 whatever the property says;
        // otherwise a running service gives 2, and a stopped or empty property gives 3. Example:
        // operstate up with property running gives 2.
        if (ppp0OperstateCur.contains("unknown")) {
            state = 1;
            // ppp0存在并且未拨号
        } else if (aim_pppoeState.contains("running")
                && !ppp0OperstateCur.contains("unknown")) {
            // ppp0存在并且已经拨号
            state = 2;
        } else if (aim_pppoeState.contains("stopped")
                || aim_pppoeState.isEmpty()) {
            state = 3;
        } else {
            // An unexpected combination is logged 100 times at error level before -1 is returned.
            for (int i = 0; i < 100; i++) {

                DebugLog.logError(TAG, "PPPoEState 当前出现不应出现的值  " + state);
            }
            state = -1;
        }

        ShellExecutor.clearThreadDebug();
        DebugLog.logVerbose("checkPPPoEState", "Pppoe状态值" + state + " {Pppoe状态文件内容:" + ppp0OperstateCur
                + " 系统属性内容:" + aim_pppoeState + "}");
        return state;
    }

    @Override
    public final String[] getPppoeUserNameAndPassword() {
        // The defaults are only returned after both fields are filled; every parsing failure
        // returns null instead.
        String[] pppoe = new String[]{"", ""};
        // 期望内容格式: user <用户名> password <密码>

        String cmd = "cat " + AIM_INFO_PATH;

        List<String> result = null;
        result = ShellExecutor.execShell(cmd);
        // 去除回显的命令行
        while (result.size() > 0 && result.get(0).contains(cmd)) {
            result.remove(0);
        }

        // A missing or empty file leaves no lines and gives null.
        if (result.size() == 0 || result.get(0) == null) {
            return null;
        }

        String name_and_pwd = result.get(0);
        if (name_and_pwd.toUpperCase().contains("user".toUpperCase())) {

            // Whitespace runs are collapsed, so tabs or double spaces still give four words; a
            // name or password containing a space, or leading whitespace, changes the count and
            // gives null. Example: user u1 password p1 yields {u1, p1}.
            String[] parta = name_and_pwd.replaceAll("\\s+", " ").split(" ");
            if (parta.length != 4) {
                return null;
            }

            // Keywords are compared ignoring case, so USER and Password are accepted too.
            if (parta[0].toLowerCase().equals("user".toLowerCase())) {
                pppoe[0] = parta[1];
                if (parta[2].toLowerCase().equals("password".toLowerCase())) {
                    pppoe[1] = parta[3];
                    return pppoe;
                } else {
                    return null;
                }
            } else {
                return null;
            }

        }
        return null;
    }

    @Override
    public final boolean checkEth0Powered() {
        boolean eth0Powered = false;
        ShellExecutor.setThreadDebug(false);
        // Any line of /proc/net/dev that starts with eth0 after trimming makes this method report
        // the card as powered.
        List<String> result = ShellExecutor.execShell("cat /proc/net/dev");
        ShellExecutor.clearThreadDebug();
        int size = result.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String name_and_pwd = result.get(i);
                if (name_and_pwd.trim().startsWith("eth0")) {
                    eth0Powered = true;
                }
            }
        }
        DebugLog.logVerbose(
                "checkEth0Powered",
                "检测到网卡 " + (eth0Powered ? "已" : "未") + " 加电："
        );
        return eth0Powered;
    }

    @Override
    public Device.ScannerHandle getBarcodeScannerHandle() {
        // The four listed models share the one scannerControl instance; any other model throws
        // IllegalStateException.
        switch (Device.getInstance().getModel()) {
            case ST306B:
            case ST307:
            case ST317:
            case ST907: {
                return scannerControl;
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public Set<Device.DeviceFunction> checkCurrentFunctionsCollisionWith(
            Device.DeviceFunction deviceFunction) {

        // A fresh, unmodifiable, empty set: no function is reported as colliding here.
        return Collections.unmodifiableSet(new HashSet<Device.DeviceFunction>());
    }

    /**
     * attach and release do nothing on this class.
     */
    @Override
    public void attach(Context context) {

    }

    @Override
    public void release() {

    }

    /**
     * An on/off file at a path: reads go through isFlagSet, writes echo on or off into it.
     */
    interface SysfsSwitch {

        String getPath();

        /**
         * Boxed in the interface; the shown implementation returns isFlagSet's primitive result,
         * so it is never null.
         */
        Boolean isEnabled();

        void setEnabled(boolean enabled);

        final class SysfsSwitchImpl implements SysfsSwitch {

            private final String path;

            SysfsSwitchImpl(String path) {
                this.path = path;
            }

            @Override
            public String getPath() {
                return this.path;
            }

            @Override
            public Boolean isEnabled() {

                return PppoeSystemControl.isFlagSet(this.getPath());
            }

            @Override
            public void setEnabled(boolean enabled) {
                if (enabled)
                    ShellExecutor.execShell("echo on > " + this.getPath());
                else
                    ShellExecutor.execShell("echo off > " + this.getPath());
            }
        }

        /**
         * Maps an enabled state to the value to use: IDENTITY keeps it, INVERT flips it (true
         * gives false), ALWAYS_TRUE ignores it.
         */
        enum BoolMode {
            IDENTITY, INVERT, ALWAYS_TRUE;
            public boolean apply(boolean enabled) {
                switch (this) {
                    case IDENTITY:
                        return enabled;
                    case INVERT:
                        return !enabled;
                    case ALWAYS_TRUE:
                        return true;
                    // Not reached by the three constants; every path of the switch still needs a
                    // return or throw.
                    default:{
                        throw new IllegalStateException();
                    }
                }
            }
        }
    }

    /**
     * Decides on the first line containing "=": true if the text after the first "=" (up to any
     * next "=") contains 1, else false. Example: enable=1 gives true, enable=0 false, and a=10
     * also true because only containment is tested.
     */
    static boolean isFlagSet(String path) {
        List<String> combinationValues = ShellExecutor.execShell("cat " + path);
        for (int i = 0; i < combinationValues.size(); i++) {
            // A line such as x= leaves no second element, so the index throws; the exception is
            // printed and the next line is tried.
            try {
                String value = combinationValues.get(i);
                if (value.contains("=")) {
                    String[] strArray = value.split("=");
                    if (strArray[1].trim().contains("1")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }// 捕获异常
        }
        // A file with no line containing "=" gives false.
        return false;
    }
}
