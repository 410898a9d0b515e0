/*
 * Brings up the network card by one of three product-specific flows and copies the address
 * settings it obtains into NetworkSettings. Each flow prepares the card, clears the DNS state,
 * sets the dial and output ports, then polls once a second until an address appears or the poll
 * limit is hit, returning Success or Error_Timeout. acquireConfig is synchronized on the class, so
 * only one flow runs at a time.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.StNetCfgInfo;
import com.ralvivan.support.openapi.StNetMnger;
import com.ralvivan.support.util.AddressUtils;

import org.apache.http.conn.util.InetAddressUtils;

class DhcpFlow {

	// 查询当前产品，选用正确的流程
	public synchronized static NCardManager.WaitResult acquireConfig()
			throws InterruptedException, ScannerException2 {
		// Unknown product types share the DHCP flow; a type with no case here throws an Error
		// rather than a checked exception.
		switch (DeviceManager2.getInstance().getProductType()) {
		case Unknown:
		case ST327:
			return runDhcpFlow();

		case ST317:
		case ST306B:
		case ST307:
		case ST907:
			return runDialFlow();
		case ST908:
		case ST917:
			return runPppFlow();
		default:
			throw new Error("当前产品没有对DHCP的操作流程进行指定");
		}
	}

	private static NCardManager.WaitResult runDialFlow() throws InterruptedException,
			ScannerException2 {
		try {
			NCardManager.ensureNCardReady();
		} catch (ScannerException2 e1) {
			e1.printStackTrace();
			throw e1;
		}

		NCardManager.dnsConfig.reset();
		DeviceManager2.getInstance().enablePortOutput();
		DeviceManager2.getInstance().disableDialPort();
		// 轮询DHCP结果
		int dhcp_timeout_count = 0;
		while (true) {
			try {
				// An interruption is printed and rethrown, so the caller still sees
				// InterruptedException.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				throw e;
			}
			String dns1 = NCardManager.dnsConfig.getDns1();
			String dns2 = NCardManager.dnsConfig.getDns2();
			String ip = NCardManager.ethConfig.getIp();
			// Success needs a valid IP and at least one DNS string longer than five characters,
			// which rejects empty values.
			if (ip != null
					&& (AddressUtils.isValidAddress(ip) && (dns1
							.length() > 5 || dns2.length() > 5))) {
				// DNS is applied to the card only if one of the two strings is a valid address.
				if (AddressUtils.isValidAddress(dns1)
						|| AddressUtils.isValidAddress(dns2))
					NCardManager.setDns(dns1, dns2);
				// 获取拨号数据
				StNetCfgInfo info = StNetMnger.getNCardProp();
				// 设定到信源
				NetworkSettings.setIp(info.getIP());
				NetworkSettings.setSubmask(info.getNetmask());
				NetworkSettings.setGateway(info.getGateway());
				NetworkSettings.setDns1(info.getDNS1());
				NetworkSettings.setDns2(info.getDNS2());
				return NCardManager.WaitResult.Success;
			} else {
				// The counter is compared before incrementing: checks against 0 to 5 fail, so the
				// seventh empty poll, about seven seconds in, returns Error_Timeout.
				if (dhcp_timeout_count++ > 5) {
					return NCardManager.WaitResult.Error_Timeout;
				}
			}
		}

	}

	// 尝试DHCP
	private static NCardManager.WaitResult runDhcpFlow() throws InterruptedException,
			ScannerException2 {
		// Unlike the dial flow, this one prepares the card first and then takes the interface down
		// and up; the result is read back from ethConfig.
		DeviceManager2.getInstance().prepareNetCard();
		try {
			NCardManager.ensureNCardReady();
		} catch (ScannerException2 e1) {
			e1.printStackTrace();
			throw e1;
		}

		// 强行下线
		NCardManager.ethConfig.down();
		// 强行上线
		NCardManager.ethConfig.up();
		// 清空DNS
		NCardManager.dnsConfig.reset();

		DeviceManager2.getInstance().disableDialPort();

		DeviceManager2.getInstance().enablePortOutput();

		// 轮询DHCP结果
		int dhcp_timeout_count = 0;
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				throw e;
			}
			String ip = NCardManager.ethConfig.getIp();
			// Any valid IPv4 string ends the wait; the DNS values are passed on as read, without
			// validation.
			if (InetAddressUtils.isIPv4Address(ip)) {
				String dns1 = NCardManager.dnsConfig.getDns1();
				String dns2 = NCardManager.dnsConfig.getDns2();
				NCardManager.setDns(dns1, dns2);
				// 提取数据节点的配置
				NetworkSettings.setIp(NCardManager.ethConfig.getIp());
				NetworkSettings.setSubmask(NCardManager.ethConfig.getNetmask());
				NetworkSettings.setGateway(NCardManager.ethConfig.getGateway());
				NetworkSettings.setDns1(dns1);
				NetworkSettings.setDns2(dns2);
				return NCardManager.WaitResult.Success;
			} else {
				if (dhcp_timeout_count++ > 5)
					return NCardManager.WaitResult.Error_Timeout;
			}
		}
	}

	private static NCardManager.WaitResult runPppFlow() throws InterruptedException,
			ScannerException2 {
		// Without an available card this fails at once with ScannerException2 instead of polling.
		if (!DeviceManager2.getInstance().isNetCardAvailable()) {
			throw new ScannerException2();
		}

		DeviceManager2.getInstance().prepareNetCard();
		NCardManager.dnsConfig.reset();
		DeviceManager2.getInstance().disableDialPort();
		DeviceManager2.getInstance().enablePortOutput();
		// 轮询DHCP结果
		int dhcp_timeout_count = 0;
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				throw e;
			}
			// This flow reads address, mask and gateway from dnsConfig and pushes them to the card
			// with applyNetConfig before publishing them.
			String ip = NCardManager.dnsConfig.getIp();
			if (InetAddressUtils.isIPv4Address(ip)) {
				String sub = NCardManager.dnsConfig.getNetmask();
				String gate = NCardManager.dnsConfig.getGateway();
				String dns1 = NCardManager.dnsConfig.getDns1();
				String dns2 = NCardManager.dnsConfig.getDns2();
				NCardManager.applyNetConfig(ip, sub, gate, dns1, dns2);
				NetworkSettings.setIp(ip);
				NetworkSettings.setSubmask(sub);
				NetworkSettings.setGateway(gate);
				NetworkSettings.setDns1(dns1);
				NetworkSettings.setDns2(dns2);
				return NCardManager.WaitResult.Success;
			} else {
				if (dhcp_timeout_count++ > 5)
					return NCardManager.WaitResult.Error_Timeout;
			}
		}

	}

}
