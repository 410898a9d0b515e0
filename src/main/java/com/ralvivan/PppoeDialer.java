/*
 * Dials PPPoE through Device and waits for the outcome, choosing one of two polling flows by
 * device model. Both flows first make sure the network card is ready and back up the current
 * Ethernet settings. They then close the current gateway, hand the account to Device, start the
 * dial and poll the dial state every 300 ms. On success the PPP DNS servers are applied and
 * EXIT_OK is returned. On failure the flows poll for an error code, restore the backed-up gateway
 * and DNS, and map the code to a PppExitCode. reset and dialPppoe share the class lock, so a reset
 * cannot run in the middle of a dial.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.support.openapi.StNetCfgInfo;
import com.ralvivan.support.util.AmCommands;
import com.ralvivan.support.util.DebugLog;

class PppoeDialer {

    private static final String TAG = "LOGICPPPOE";

    public synchronized static void reset() {
        Device.getInstance().resetPppoe();
    }

    /**
     * Models ST327, ST908, ST917 and Unknown use the direct flow; ST306B, ST307, ST317 and ST907
     * use the flow with LAN handling. Any model not listed in the switch ends in
     * IllegalStateException. Because the method is synchronized, a second caller blocks until the
     * current dial finishes, which in the direct flow can take up to 60 s of waiting.
     */
    public synchronized static NCardManager.PppExitCode dialPppoe(String account, String pass) throws InterruptedException, ScannerException2 {
        final Device.DeviceModel m = Device.getInstance().getDeviceModel();
        switch (m) {
            case Unknown:
            case ST327:
            case ST908:
            case ST917:
                return dialPppoeDirect(account, pass);
            case ST306B:
            case ST307:
            case ST317:
            case ST907:
                return dialPppoeWithLanClose(account, pass);
        }
        throw new IllegalStateException();
    }


    private static NCardManager.PppExitCode dialPppoeDirect(String account, String pass) throws InterruptedException, ScannerException2 {
        try {
            // A ScannerException2 here aborts before any network state is touched, so nothing
            // needs restoring.
            NCardManager.ensureNCardReady();
        } catch (ScannerException2 e) {
            e.printStackTrace();
            throw e;
        }

        // Snapshot taken before the gateway is closed; its gateway and DNS are written back if the
        // dial fails.
        final StNetCfgInfo bakc = new StNetCfgInfo();

        bakc.setIP(NCardManager.ethConfig.getIp());
        bakc.setNetmask(NCardManager.ethConfig.getNetmask());
        bakc.setDNS1(NCardManager.getDns1());
        bakc.setDNS2(NCardManager.getDns2());
        bakc.setGateway(NCardManager.ethConfig.getGateway());

        // close current network gateway
        Device.getInstance().closeCurrentGateway();
        DebugLog.logDebug(TAG, "关闭当前网关");

        Device.getInstance().setPppoeAccount(account, pass);
        DebugLog.logDebug(TAG, "设置用户名密码");

        Device.getInstance().startPppoeDial();
        DebugLog.logDebug(TAG, "启动底层PPPoE拨号");


        // Start of the 40 s window in which the dial state is polled every 300 ms.
        final long dialPppoeBeginAt = SystemClock.elapsedRealtime();
        // The labelled do-while(false) runs once. It lets the failure check inside the polling
        // loop break straight out to the error-code wait.
        OuterWhile:
        do {
            // The previous poll's state is kept so that a NoDial reading can be judged against it;
            // on the first poll it is null.
            Device.PppoeDialState lastPppoeDialState = null, currentPppoeDialState = null;
            while (SystemClock.elapsedRealtime() - dialPppoeBeginAt < 40000) {
                lastPppoeDialState = currentPppoeDialState;
                currentPppoeDialState = Device.getInstance().getPppoeDialState();
                DebugLog.logDebug(TAG, "PPPoE checked" + currentPppoeDialState.getDescription());
                if (currentPppoeDialState == Device.PppoeDialState.DialSuc) {
                    DebugLog.logDebug(TAG, "PPPoE OK");

                    String dnsString = NCardManager.pppConfig.getDns1();
                    String primaryDns = NCardManager.pppConfig.getDns2();
                    DebugLog.logDebug(TAG, "DNS1 -" + dnsString);
                    DebugLog.logDebug(TAG, "DNS2 -" + primaryDns);
                    // In this flow the PPP gateway is applied as well as its DNS; the LAN-close
                    // flow applies only DNS.
                    NCardManager.pppConfig.applyGateway(NCardManager.pppConfig.getGateway());
                    NCardManager.setDns(dnsString, primaryDns);
                    DebugLog.logDebug(TAG, "PPPoE OKed");

                    return NCardManager.PppExitCode.EXIT_OK;
                } else if (currentPppoeDialState == Device.PppoeDialState.NoDial && lastPppoeDialState != null) {

                    // A NoDial reading on the very first poll never ends the wait. After that,
                    // NoDial ends the wait if the previous state was Dialing or more than 5 s have
                    // passed. For example, NoDial then NoDial at 2 s keeps polling, while Dialing
                    // then NoDial at 1 s fails at once.
                    if (lastPppoeDialState == Device.PppoeDialState.Dialing || SystemClock.elapsedRealtime() - dialPppoeBeginAt > 5000) {
                        break OuterWhile;
                    }

                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Interruption is rethrown here without restoring the backed-up gateway and
                    // DNS.
                    throw e;
                }

            }

        } while (false);


        // pppoe failed
        DebugLog.logDebug(TAG, "pppoe---------failed");

        // wait up to 5s (ST917, ST908) or 20s for the cause of the ppp failure
        final long waitPppoeFailedCauseAt = SystemClock.elapsedRealtime();
        // Only ST917 and ST908 wait 5 s for a failure cause; every other model routed to this flow
        // waits 20 s.
        final int maxTime = (Device.getInstance().getDeviceModel() == Device.DeviceModel.ST917 || Device.getInstance().getDeviceModel() == Device.DeviceModel.ST908) ? 5000 : 20000;

        // Stays 0 if Device reports no nonzero code within the window, which is treated as a
        // timeout below.
        int failedCauseCode = 0;
        while (SystemClock.elapsedRealtime() - waitPppoeFailedCauseAt < maxTime) {

            DebugLog.logDebug(TAG, "pppoe failed,checking for error code:" + failedCauseCode);

            if ((failedCauseCode = Device.getInstance().getPppoeErrorCode()) == 0) {
                // not get it
            } else {
                DebugLog.logDebug(TAG, "pppoe failed,checked error code " + failedCauseCode);
                break;
            }

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
                throw e;

            }

        }


        DebugLog.logDebug(TAG, "pppoe---------设置错误原因");


        // resume network config
        NCardManager.ethConfig.setGateway(bakc.getGateway());
        // Together with the gateway write above, this restores the backup before the result is
        // chosen, for both the timeout path and the coded-failure path.
        NCardManager.setDns(bakc.getDNS1(), bakc.getDNS2());

        // A zero code means the wait for a cause ran out; it is reported as EXIT_CONNECT_TIME.
        if (failedCauseCode == 0) {
            // check time expired
            new Exception().printStackTrace();
            return NCardManager.PppExitCode.EXIT_CONNECT_TIME;
        }

        // The error code is used directly as an index into PppExitCode.values(), so code 3 yields
        // the fourth constant. A code beyond the enum's size throws
        // ArrayIndexOutOfBoundsException.
        return NCardManager.PppExitCode.values()[failedCauseCode];
    }

    /**
     * Works like the direct flow, with three differences: a model-specific step before the card
     * check, a single 20 s polling window, and a fixed 20 s wait for the failure cause.
     */
    private static NCardManager.PppExitCode dialPppoeWithLanClose(String account, String pass) throws InterruptedException, ScannerException2 {
        boolean lanConnected = Device.getInstance().isLanConnected();

        Device.DeviceModel type = null;
        if (Device.getInstance() != null) {
            type = Device.getInstance().getDeviceModel();
        }

        // ST306B broadcasts the com.ralvivan.lanoper action, with closelan set to no when the LAN
        // is connected and yes when it is not. Other models pause for 1 s instead.
        if (type != null && type == Device.DeviceModel.ST306B) {

            if (lanConnected) {
                AmCommands.AmCommandBuilder builder = new AmCommands.AmCommandBuilder().setAction("com.ralvivan.lanoper").putExtra("closelan", "no");
                AmCommands.sendBroadcast(builder);
            } else {
                AmCommands.AmCommandBuilder builder = new AmCommands.AmCommandBuilder().setAction("com.ralvivan.lanoper").putExtra("closelan", "yes");
                AmCommands.sendBroadcast(builder);
            }
        } else {
            SystemClock.sleep(1000);
        }

        try {
            NCardManager.ensureNCardReady();
        } catch (ScannerException2 e) {
            e.printStackTrace();
            throw e;
        }

        final StNetCfgInfo bakc = new StNetCfgInfo();

        bakc.setIP(NCardManager.ethConfig.getIp());
        bakc.setNetmask(NCardManager.ethConfig.getNetmask());
        bakc.setDNS1(NCardManager.getDns1());
        bakc.setDNS2(NCardManager.getDns2());
        bakc.setGateway(NCardManager.ethConfig.getGateway());

        // close current network gateway
        Device.getInstance().closeCurrentGateway();
        DebugLog.logDebug(TAG, "关闭当前网关");

        Device.getInstance().setPppoeAccount(account, pass);
        DebugLog.logDebug(TAG, "设置用户名密码");

        Device.getInstance().startPppoeDial();
        DebugLog.logDebug(TAG, "启动底层PPPoE拨号");

        final long dialPppoeBeginAt = SystemClock.elapsedRealtime();
        // Unlike the direct flow, a NoDial state does not end this loop early; only DialSuc or the
        // full 20 s does.
        while (SystemClock.elapsedRealtime() - dialPppoeBeginAt < 20 * 1000) {

            final Device.PppoeDialState pppoeDialState = Device.getInstance().getPppoeDialState();
            DebugLog.logDebug(TAG, "PPPoE checked" + pppoeDialState.getDescription());
            if (pppoeDialState == Device.PppoeDialState.DialSuc) {
                DebugLog.logDebug(TAG, "PPPoE OK");


                String dnsString = NCardManager.pppConfig.getDns1();
                String primaryDns = NCardManager.pppConfig.getDns2();
                DebugLog.logDebug(TAG, "DNS1 -" + dnsString);
                DebugLog.logDebug(TAG, "DNS2 -" + primaryDns);
                // Only the PPP DNS pair is applied here; no gateway is taken from pppConfig.
                NCardManager.setDns(dnsString, primaryDns);
                DebugLog.logDebug(TAG, "PPPoE OKed");

                return NCardManager.PppExitCode.EXIT_OK;
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
                throw e;

            }

        }


        // pppoe failed
        DebugLog.logDebug(TAG, "pppoe---------failed");

        // wait for 20s for reason of ppp failed
        long waitPppoeFailedCauseAt = SystemClock.elapsedRealtime();

        int failedCauseCode = 0;
        while (SystemClock.elapsedRealtime() - waitPppoeFailedCauseAt < 20000) {

            DebugLog.logDebug(TAG, "pppoe failed,checking for error code:" + failedCauseCode);

            if ((failedCauseCode = Device.getInstance().getPppoeErrorCode()) == 0) {
                // not get it
            } else {
                DebugLog.logDebug(TAG, "pppoe failed,checked error code " + failedCauseCode);
                break;
            }

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
                throw e;

            }

        }


        DebugLog.logDebug(TAG, "pppoe---------设置错误原因");

        // resume network config
        NCardManager.ethConfig.setGateway(bakc.getGateway());
        NCardManager.setDns(bakc.getDNS1(), bakc.getDNS2());

        if (failedCauseCode == 0) {
            // check time expired
            new Exception().printStackTrace();
            return NCardManager.PppExitCode.EXIT_CONNECT_TIME;
        }

        // Same index mapping as the direct flow, with the same out-of-range behaviour.
        return NCardManager.PppExitCode.values()[failedCauseCode];
    }


}
