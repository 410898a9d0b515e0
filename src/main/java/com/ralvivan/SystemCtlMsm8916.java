/*
 * Base for MSM8916 boards that leaves the scanner handle and the collision check to subclasses and
 * fixes the rest. isSupported and isReady return false. The network card is started and stopped
 * with the shell commands start openlan and start closelan. DHCP on eth0 is launched only after
 * every dhcpcd process found by parsing ps output has been killed.
 */
package com.ralvivan;

import com.ralvivan.DeviceManager2.ScannerHandle;
import com.ralvivan.DeviceManager2.DeviceFunction;
import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.ShellExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class SystemCtlMsm8916 extends PppoeSystemControl {


    private static final String LOG_TAG = "SystemCtlMsm8916St917";


    SystemCtlMsm8916() {
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public abstract ScannerHandle getBarcodeScannerHandle();

    @Override
    public abstract Set<DeviceFunction> checkCurrentFunctionsCollisionWith(DeviceFunction function);

    @Override
    public final void startDHCP() {
        DebugLog.logVerbose("SystemCtlMSM8916", "startDHCP in");
        // Existing dhcpcd processes are killed before the new one is started; release performs
        // only the kill step.
        removeAllDhcpProcesses();//kill所有dhcpcd进程
        ShellExecutor.execShell("dhcpcd -L eth0");
    }

    @Override
    public final void release() {
        removeAllDhcpProcesses();//kill所有dhcpcd进程
    }

    @Override
    public final void startNetcard() {
        // set net link up
        ShellExecutor.execShell("start openlan");
    }

    @Override
    public final void stopNetcard() {
        ShellExecutor.execShell("start closelan");
    }


    private static void removeAllDhcpProcesses() {
        DebugLog.logVerbose("SystemCtlMSM8916", "removeAllDhcpProcess in");
        final String[] pids = findDhcpProcesses();
        for (String pid : pids) {
            DebugLog.logVerbose("SystemCtlMSM8916", "removeAllDhcpProcess kill " + pid);
            ShellExecutor.execShell("kill " + pid);
        }

    }

    private static String[] findDhcpProcesses() {
        DebugLog.logVerbose("SystemCtlMSM8916", "getAllDhcpProcess in");
        List<String> psResList = ShellExecutor.execShell("ps |grep dhcp");
        // No output means there is nothing to kill, so an empty array is returned.
        if (psResList.size() == 0) {
            DebugLog.logVerbose("SystemCtlMSM8916", ("ps |grep dhcp没有结果"));
            return new String[0];
        }
        ArrayList<String> rtArrayList = new ArrayList<String>();

        for (int i = 0; i < psResList.size(); i++) {
            String line = psResList.get(i);
            DebugLog.logVerbose("SystemCtlMSM8916", "ps |grep dhcp结果:" + i + " " + line);
            if (line == null || line.trim().isEmpty()) {
                continue;
            }
            line = line.trim();
            // ps columns: USER PID PPID VSIZE RSS WCHAN PC STATE NAME
            String[] sp = line.split("\\s+");
            // Lines that do not split into exactly nine columns are logged and skipped. For "root
            // 1234 1 2000 500 ffffffff 00000000 S dhcpcd" the name column is dhcpcd and PID "1234"
            // is collected; the grep process's own line is skipped because its name column
            // differs.
            if (sp.length != 9) {
                DebugLog.logVerbose("SystemCtlMSM8916", "ps |grep dhcp结果:" + i + " " + line + " sp.length!=9");
            } else {
                if (sp[8].equals("dhcpcd")) {
                    DebugLog.logVerbose("SystemCtlMSM8916", "ps |grep dhcp结果:" + i + " " + line + " add:" + sp[1]);
                    rtArrayList.add(sp[1]);
                }
            }
        }
        return rtArrayList.toArray(new String[]{});
    }


}
