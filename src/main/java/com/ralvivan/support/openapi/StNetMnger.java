/*
 * Static entry points for the device network: static address, DHCP and PPPoE dial setup, tearing
 * the network down, enabling and disabling the card, and reading card properties, MAC address and
 * PPPoE state, traffic and last account. Almost every method forwards to NetworkFacade,
 * DeviceManager2 or NCardManager. The MAC text is the one value built here, from
 * java.net.NetworkInterface. The private constructor keeps the class from being instantiated.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.DeviceManager2;
import com.ralvivan.NCardManager;
import com.ralvivan.NetworkFacade;
import com.ralvivan.ScannerException2;

import java.net.NetworkInterface;
import java.net.SocketException;

public final class StNetMnger {


    /**
     * 构造方法
     */
    private StNetMnger() {
    }

    /**
     * 配置静态IP
     */
    public static void setStaticIP(StNetCfgInfo stNetCfgInfo, IHandlerLikeNotify handler) {
        NetworkFacade.setStaticIp(stNetCfgInfo, handler);
    }

    /**
     * 配置动态IP
     */
    public static boolean startDHCP(IHandlerLikeNotify handler) {
        // The return value is a constant false and says nothing about whether DHCP started or
        // succeeded.
        NetworkFacade.startDhcp(handler);
        return false;
    }


    /**
     * 获取网卡的状态
     */
    public static boolean getNCardState() {
        return DeviceManager2.getInstance().getNCardState();
    }

    /**
     * 拨号上网
     */
    public static void startPPPoEDial(String username, String password, IHandlerLikeNotify handler) {
        NetworkFacade.startPppoeDial(username, password, handler);
    }

    /**
     * 停止上网
     */
    public static boolean stopPPPoEDial() {
        // Stopping the dial is done by resetting the whole network, and the result of that reset
        // is returned as is.
        return NetworkFacade.resetNetwork();
    }


    /**
     * 获取网卡属性
     */
    public static StNetCfgInfo getNCardProp() {
        // The instance starts with every field empty and is filled in place by NetworkFacade.
        StNetCfgInfo rv = new StNetCfgInfo();
        if (!NetworkFacade.fillNetCfgInfo(rv)) {
            // When filling reports failure, every field is cleared again so no partly filled
            // values escape; the caller then gets an object of empty strings rather than null.
            rv.setIP("");
            rv.setNetmask("");
            rv.setGateway("");
            rv.setDNS1("");
            rv.setDNS2("");
        }
        return rv;
    }

    /**
     * 获取PPPOE属性
     */
    public static StNetCfgInfo getPPPoEProp() {
        return NetworkFacade.getPppoeInfo();
    }

    /**
     * 获取网卡MAC地址
     */
    public static String getNetcardMAC() {
        String rv = macOf(NetworkFacade.getEthName());
        // A null name or a missing address becomes "", so callers get no null here.
        return rv == null ? "" : rv;
    }

    /**
     * Looks up the interface by name and renders its hardware address as uppercase two-digit hex
     * bytes joined by colons, e.g. bytes 0x0A, 0xFF give 0A:FF. It returns null for a null name,
     * an unknown interface, an interface with no hardware address, or a SocketException.
     */
    private static String macOf(String ethName) {
        if (ethName == null) {
            return null;
        }
        try {
            NetworkInterface ni = NetworkInterface.getByName(ethName);
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Formatting a negative byte with %02X prints its unsigned value, so (byte) 0xFF
                // becomes FF rather than a sign-extended string.
                sb.append(String.format("%02X", mac[i]));
            }
            return sb.toString();
        } catch (SocketException e) {
            return null;
        }
    }

    /**
     * 获取PPPOE拨号状态
     */
    public static int getPPPoEState() {
        return DeviceManager2.getInstance().getPPPoEState();
    }

    /**
     * 禁用网卡
     */
    public static void disableNcard() {
        NCardManager.resetInterface();
    }

    /**
     * 获取PPPOE当前的流量
     *
     * @return 接收与发送流量（单位byte），获取失败时为null
     */
    public static PPPoETraffic getPPPoECurrentTraffic() {
        long[] traffic = DeviceManager2.getInstance().getPPPoETraffic();
        // Element 0 is taken as received bytes and element 1 as sent bytes; a null array from the
        // device manager gives a null result.
        return traffic == null ? null : new PPPoETraffic(traffic[0], traffic[1]);
    }


    /**
     * 获取最后一次PPPOE拨号所用的账号
     */
    public static PPPoEAccount getPPPoELatestAccount() {
        String[] rt = DeviceManager2.getInstance().getPPPoELatestAccount();
        // Element 0 is the user name and element 1 the password; a null array gives a null
        // account.
        return rt==null?null:new PPPoEAccount(rt[0], rt[1]);
    }

    /**
     * 启用网卡
     */
    public static void enableNcard() {
        try {
            // A ScannerException2 from readying the card is only printed; the caller gets no sign
            // that enabling failed.
            NCardManager.ensureNCardReady();
        } catch (ScannerException2 scannerException2) {
            scannerException2.printStackTrace();
        }
    }

    /**
     * 代表PPPOE拨号流量
     */
    public static final class PPPoETraffic {

        /**
         * @param rx 总接收流量
         * @param tx 总发送流量
         */
        private PPPoETraffic(long rx, long tx) {
            // The constructor is private, so instances come only from getPPPoECurrentTraffic.
            this.rx = rx;
            this.tx = tx;
        }

        /**
         * 总接收流量
         */
        private final long rx;
        /**
         * 总发送流量
         */
        private final long tx;

        /**
         * 获取总接收流量
         */
        public long getRxByByte() {
            return this.rx;
        }

        /**
         * 获取总发送流量
         */
        public long getTxByByte() {
            return this.tx;
        }
    }

    /**
     * 代表PPPOE通讯帐号和密码
     */
    public static final class PPPoEAccount {
        /**
         * @param userName :PPPOE拨号通讯帐号
         * @param password :PPPOE拨号通讯密码
         */
        private PPPoEAccount(String userName, String password) {
            // The constructor is private, so instances come only from getPPPoELatestAccount.
            this.userName = userName;
            this.password = password;
        }

        private final String userName;
        private final String password;

        /**
         * 获取PPPOE通讯帐号
         */
        public String getUserName() {
            return this.userName;
        }

        /**
         * 获取PPPOE通讯密码
         */
        public String getPassWord() {
            return this.password;
        }

    }

}
