/*
 * Runs a static IP setup off the caller's thread and reports it through IHandlerLikeNotify with
 * function code 164. It reads the five fields from StNetCfgInfo and rejects a missing IP. It then
 * passes the rest to NCardManager.applyNetConfig and turns the ResultCode into status 0 or -1 with
 * a numeric sub-code.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.StNetCfgInfo;

class StaticIpThread extends Thread {
    private final StNetCfgInfo info;
    private final IHandlerLikeNotify iHandlerLikeNotify;

    StaticIpThread(StNetCfgInfo info, IHandlerLikeNotify iHandlerLikeNotify) {
        this.info = info;
        this.iHandlerLikeNotify = iHandlerLikeNotify;
    }

    @Override
    public void run() {
        String ip = info.getIP();
        String netmask = info.getNetmask();
        String gateway = info.getGateway();
        String dns1 = info.getDNS1();
        String dns2 = info.getDNS2();

        // A null or empty IP fails with sub-code 256 before any network call is made.
        if (ip == null || ip.isEmpty()) {
            if (iHandlerLikeNotify != null) {
                iHandlerLikeNotify.onNotify(164,
                        -1, 256, null);
            }
            return;
        }

        // Only an empty netmask is replaced with the default; null is passed on unchanged.
        if (netmask != null && netmask.isEmpty()) {
            netmask = "255.255.255.0";
        }


        try {
            final NCardManager.ResultCode code = NCardManager.applyNetConfig(ip, netmask, gateway, dns1, dns2);
            if (iHandlerLikeNotify == null) {
                return;
            }

            if (code == NCardManager.ResultCode.Success) {
                iHandlerLikeNotify.onNotify(164, 0, 0, null);
            } else {
                // Gateway, DNS1 and DNS2 errors, from either validation or applying, map to 258,
                // 259 and 260. An invalid netmask maps to 257, and anything else, such as an
                // invalid IP, stays 256.
                int errorCode = 256;
                switch (code) {
                    case Error_ParameterCheck_InvalidNetmask:
                        errorCode = 257;
                        break;
                    case Error_ParameterCheck_InvalidDns1:
                    case Error_Process_Dns1CannotSet:
                        errorCode = 259;
                        break;
                    case Error_ParameterCheck_InvalidDns2:
                    case Error_Process_Dns2CannotSet:
                        errorCode = 260;
                        break;
                    case Error_ParameterCheck_InvalidGateway:
                    case Error_Process_GatewayCannotSet:
                        errorCode = 258;
                        break;
                    default:
                        break;
                }


                iHandlerLikeNotify.onNotify(164, -1, errorCode, null);
            }

        } catch (ScannerException2 e) {
            // ScannerException2 is reported as sub-code 512, matching the PPPoE and DHCP paths.
            e.printStackTrace();
            if (iHandlerLikeNotify != null) {
                iHandlerLikeNotify.onNotify(164, -1,
                        512, null);
            }
        }


    }
}
