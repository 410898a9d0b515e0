/*
 * Offers static entry points for PPPoE dialing, DHCP and static IP setup, which run their work on
 * a new background thread and report the outcome through an IHandlerLikeNotify callback. Each
 * callback carries a function code (162 PPPoE, 163 DHCP, 164 static IP), a status of 0 or -1 and a
 * sub-code. The Handler overloads wrap a Handler in such a callback and turn each notification
 * into a Message. The remaining methods read the current Ethernet or PPPoE configuration kept in
 * NCardManager, gated on Device state.
 */
package com.ralvivan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.StNetCfgInfo;
import com.ralvivan.support.util.DebugLog;

public class NetworkFacade {

    /**
     * Delegates to PppoeDialer.reset, which takes the same class lock as a dial, and reports true
     * unconditionally.
     */
    public static boolean resetNetwork() {
        PppoeDialer.reset();
        return true;
    }

    /**
     * Returns true when no dial is started, and false once a dial thread is launched; the dial
     * result then arrives later through onNotify with function 162.
     */
    public static boolean startPppoeDial(final String account, final String pass, final IHandlerLikeNotify iHandlerLikeNotify) {
        if (Device.getInstance().getPppoeState() == 2 || Device.getInstance().getPppoeState() == 1) { // no new dial while the PPPoE state is 1 or 2
            return true;
        }

        class PppoeDialThread extends Thread {
            @Override
            public void run() {
                try {
                    final NCardManager.PppExitCode pppoeDialResult = PppoeDialer.dialPppoe(account, pass);

                    // A null callback is allowed: the dial still runs, but its outcome is
                    // discarded.
                    if (iHandlerLikeNotify == null) {
                        return;
                    }

                    if (pppoeDialResult == NCardManager.PppExitCode.EXIT_OK) {
                        iHandlerLikeNotify.onNotify(162, 0, 0, null);
                    } else {
                        DebugLog.logVerbose("NCOperUtil","PPPOE拨号失败发出通知"+pppoeDialResult.ordinal());
                        // On failure the sub-code is the ordinal of the PppExitCode returned by
                        // the dialer.
                        iHandlerLikeNotify.onNotify(162, -1, pppoeDialResult.ordinal(), null);
                    }

                } catch (InterruptedException e) {
                    // An interrupted dial is only printed; no notification is sent, so the caller
                    // never hears a result.
                    e.printStackTrace();
                } catch (ScannerException2 e) {
                    e.printStackTrace();
                    // A ScannerException2 from the dialer is reported as a failure with sub-code
                    // 512.
                    if (iHandlerLikeNotify != null) {
                        iHandlerLikeNotify.onNotify(162, -1,
                                512, null);
                    }
                }
            }
        }
        ;

        new PppoeDialThread().start();

        return false;
    }

    /**
     * 兼容Handler形式接口
     */
    public static boolean startPppoeDial(final String account, final String pass, final Handler handler) {
        // The boolean from the inner call is dropped, so this overload returns false even when the
        // dial was skipped; in that case no message follows.
        startPppoeDial(account, pass, new IHandlerLikeNotify() {

            @Override
            public void onNotify(int Function, int status, int subCode, Object o) {
                if ( handler == null) {
                    return;
                }

                // Status 0 becomes an empty message with what 0. Status -1 becomes what -1,
                // carrying the sub-code under the key PPPoEError. Any other status is ignored.
                switch (status) {
                    case 0:
                        handler.sendEmptyMessage(0);
                        break;
                    case -1:
                        Message message = new Message();
                        message.what = -1;
                        Bundle extra = new Bundle();
                        extra.putInt("PPPoEError", subCode);
                        message.setData(extra);
                        handler.sendMessage(message);
                        break;
                }

            }
        });
        return false;
    }

    /**
     * 兼容Handler形式接口
     */
    public static boolean setStaticIpWithHandler(final String ip, final String netmask, final String gateway, final String dns1, final String dns2, final Handler handler) {

        setStaticIp(new StNetCfgInfo(ip, netmask, gateway, dns1, dns2), new IHandlerLikeNotify() {

            @Override
            public void onNotify(int Function, int status, int subCode, Object o) {
                if ( handler == null) {
                    return;
                }

                // The status (0 or -1) becomes the message's what; the sub-code and the extra
                // object are not passed on.
                handler.sendEmptyMessage(status);

            }
        });

        return false;
    }

    /**
     * 兼容Handler形式接口
     */
    public static boolean startDhcpWithHandler(final Handler handler) {

        startDhcp(new IHandlerLikeNotify() {

            @Override
            public void onNotify(int Function, int status, int subCode, Object o) {
                if ( handler == null) {
                    return;
                }

                handler.sendEmptyMessage(status);

            }
        });
        return false;
    }

    /**
     * Returns false right after starting the thread. The result arrives as function 163: status 0
     * on Success, status -1 with sub-code 272 for any other wait result, and sub-code 512 when
     * ScannerException2 is thrown.
     */
    public static boolean startDhcp(final IHandlerLikeNotify iHandlerLikeNotify) {
        class DhcpThread extends Thread {
            @Override
            public void run() {
                try {
                    final NCardManager.WaitResult waitResult = DhcpFlow.acquireConfig();
                    if (iHandlerLikeNotify == null) {
                        return;
                    }

                    if (waitResult == NCardManager.WaitResult.Success) {
                        iHandlerLikeNotify.onNotify(163, 0, 0, null);
                    } else {
                        iHandlerLikeNotify.onNotify(163, -1,
                                272, "DHCP 超时");
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ScannerException2 e) {
                    e.printStackTrace();
                    if (iHandlerLikeNotify != null) {
                        iHandlerLikeNotify.onNotify(163, -1,
                                512, "网卡打开失败");
                    }
                }
            }
        }
        new DhcpThread().start();

        return false;
    }

    /**
     * Validation and applying both happen on StaticIpThread. The false return says nothing about
     * the outcome, which comes through function 164.
     */
    public static boolean setStaticIp(StNetCfgInfo info, IHandlerLikeNotify iHandlerLikeNotify) {
        new StaticIpThread(info, iHandlerLikeNotify).start();
        return false;
    }

    /**
     * All five fields are cleared first. With the LAN disconnected, the caller therefore gets all
     * nulls and false rather than stale values. Otherwise the fields are copied from
     * NCardManager.ethConfig and true is returned.
     */
    public static boolean fillNetCfgInfo(StNetCfgInfo info) {
        info.setIP(null);
        info.setNetmask(null);
        info.setGateway(null);
        info.setDNS1(null);
        info.setDNS2(null);

        if (!Device.getInstance().isLanConnected()) {
            return false;
        }

        info.setIP(NCardManager.ethConfig.getIp());
        info.setNetmask(NCardManager.ethConfig.getNetmask());
        info.setGateway(NCardManager.ethConfig.getGateway());
        info.setDNS1(NCardManager.ethConfig.getDns1());
        info.setDNS2(NCardManager.ethConfig.getDns2());

        return true;
    }

    public static final String getEthName() {

        return NCardManager.ethConfig.getName();

    }

    /**
     * Always returns a new object. Only when the PPPoE state is 1 are its fields filled from
     * NCardManager.pppConfig, and then the netmask is set to a fixed 255.255.255.0.
     */
    public static StNetCfgInfo getPppoeInfo() {
        StNetCfgInfo info = new StNetCfgInfo();

        if (Device.getInstance().getPppoeState() == 1) {
            info.setIP(NCardManager.pppConfig.getIp());
            info.setGateway(NCardManager.pppConfig.getGateway());
            info.setDNS1(NCardManager.pppConfig.getDns1());
            info.setDNS2(NCardManager.pppConfig.getDns2());
            info.setNetmask("255.255.255.0");
        }

        return info;
    }

}
