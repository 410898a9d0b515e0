/*
 * Validates a static IPv4 configuration, applies it to the network card through NCardManager and
 * Device, and stores it through NetworkSettings. All parameter checks run before the card is
 * touched. A failed apply step returns its error code and leaves the steps already applied in
 * place. The method is synchronized on the class, so concurrent callers apply one configuration at
 * a time.
 */
package com.ralvivan;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.conn.util.InetAddressUtils;

import com.ralvivan.support.util.TaskExecutor;

class StaticIpSetter {


    public final synchronized static NCardManager.ResultCode setStaticIpConfig(String ip, String netmask, String gateway, String dns1, String dns2)
            throws ScannerException2 {
        // The IP is the only required field. A null netmask is accepted, but an empty one fails
        // the IPv4 check; gateway and DNS may be null or empty.
        if (ip == null || !InetAddressUtils.isIPv4Address(ip)) return NCardManager.ResultCode.Error_ParameterCheck_InvalidIp;

        if (netmask != null) {
            if (!InetAddressUtils.isIPv4Address(netmask)) return NCardManager.ResultCode.Error_ParameterCheck_InvalidNetmask;
        }


        if (gateway != null && !gateway.isEmpty()) {
            if (!InetAddressUtils.isIPv4Address(gateway)) return NCardManager.ResultCode.Error_ParameterCheck_InvalidGateway;
        }


        if (dns1 != null && !dns1.isEmpty()) {
            if (!InetAddressUtils.isIPv4Address(dns1)) return NCardManager.ResultCode.Error_ParameterCheck_InvalidDns1;
        }

        if (dns2 != null && !dns2.isEmpty()) {
            if (!InetAddressUtils.isIPv4Address(dns2)) return NCardManager.ResultCode.Error_ParameterCheck_InvalidDns2;
        }


        try {
            NCardManager.ensureNCardReady();
        } catch (ScannerException2 e) {
            e.printStackTrace();
            throw e;
        }

        Device.getInstance().prepareStaticIp();


        if (!NCardManager.ethConfig.setIpAndNetmask(ip, netmask)) {
            return NCardManager.ResultCode.Error_Process_Eth0IPAndOrNetmaskCannotSet;
        }

        // An empty gateway passes validation and is still sent to setGateway, since only null
        // skips this step.
        if (gateway != null) {
            if (!NCardManager.ethConfig.setGateway(gateway)) {
                return NCardManager.ResultCode.Error_Process_GatewayCannotSet;
            }
        }

        // These holders let the anonymous runnables write back the values they resolve, which
        // captured locals cannot do.
        final AtomicReference<String> atomicDns1 = new AtomicReference<String>(dns1);
        final AtomicReference<String> atomicDns2 = new AtomicReference<String>(dns2);


        // A given DNS entry is written to dnsConfig. A null entry is replaced by the current value
        // from NCardManager, so that the pair can be applied together below.
        if (atomicDns1.get() != null || atomicDns2.get() != null) {
            TaskExecutor.runAllAndWait(new Runnable() {

                @Override
                public void run() {
                    if (atomicDns1.get() != null) {
                        NCardManager.dnsConfig.setDns1(atomicDns1.get());

                    } else {
                        atomicDns1.set(NCardManager.getDns1());
                    }
                }
            }, new Runnable() {

                @Override
                public void run() {
                    if (atomicDns2.get() != null) {
                        NCardManager.dnsConfig.setDns2(atomicDns2.get());

                    } else {
                        atomicDns2.set(NCardManager.getDns2());
                    }
                }
            });


            // If the resolved first DNS is not a valid IPv4 address, it takes the second's value.
            // For example, dns1 passed as an empty string is written to dnsConfig unchanged, then
            // replaced by dns2 here.
            if (!InetAddressUtils.isIPv4Address(atomicDns1.get())) {
                atomicDns1.set(atomicDns2.get());
            }

            NCardManager.setDns(atomicDns1.get(), atomicDns2.get());

            if (atomicDns1.get() != null) {
                NetworkSettings.setDns1(atomicDns1.get());
            }
            if (atomicDns2.get() != null) {
                NetworkSettings.setDns2(atomicDns2.get());
            }

        }


        TaskExecutor.runAllAndWait(new Runnable() {

            @Override
            public void run() {
                NetworkSettings.setIp(ip);

            }
        }, new Runnable() {

            @Override
            public void run() {
                NetworkSettings.setSubmask(netmask == null ? "255.255.255.0" : netmask);

            }
        }, new Runnable() {

            @Override
            public void run() {
                if (gateway != null) {
                    NetworkSettings.setGateway(gateway);
                }

            }
        });


        return NCardManager.ResultCode.Success;


    }


}
