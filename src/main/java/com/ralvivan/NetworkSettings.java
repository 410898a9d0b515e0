/*
 * Reads and writes the card's address settings as system properties through SystemProperties: IP,
 * mask, gateway and two DNS values under net.nc keys, plus a DNS recover switch and two persisted
 * DNS values under persist.lan keys. Getters turn values rejected by AddressUtils.isNotEmpty into
 * empty strings, and setters turn null into empty strings. resetAll and getNetworkInfo spread
 * their property calls over TaskExecutor.
 */
package com.ralvivan;

import android.os.Build;

import com.ralvivan.support.openapi.StNetCfgInfo;
import com.ralvivan.support.util.AddressUtils;
import com.ralvivan.support.util.SystemProperties;
import com.ralvivan.support.util.TaskExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class NetworkSettings {

	/**
	 * Keys read by the getters and written by the setters for the live card settings; resetAll
	 * clears all five.
	 */
	private static final String IP_KEY = "net.nc.ip";
	private static final String SUBMASK_KEY = "net.nc.submask";
	private static final String GATEWAY_KEY = "net.nc.gateway";
	private static final String DNS1_KEY = "net.nc.dns1";
	private static final String DNS2_KEY = "net.nc.dns2";

	private static final String RECOVER_DNS_KEY = "persist.lan.recover_dns";

	private static final String ON_VALUE = "1";
	private static final String OFF_VALUE = "0";

	private static final String PERSIST_DNS1_KEY = "persist.lan.dns1";
	private static final String PERSIST_DNS2_KEY = "persist.lan.dns2";

	/**
	 * Null until isSupported first runs, then holds its answer.
	 */
	private static Boolean supportCache;

	/**
	 * 清空数据节点的网络配置
	 */
	protected static void resetAll() {
		// 并发清理
		TaskExecutor.runAllAndWait(new Runnable() {

			@Override
			public void run() {
				// Clearing writes empty strings rather than removing properties, so the getters
				// then return an empty string.
				setIp("");
			}
		}, new Runnable() {

			@Override
			public void run() {
				setSubmask("");
			}
		}, new Runnable() {

			@Override
			public void run() {
				setGateway("");
			}
		}, new Runnable() {

			@Override
			public void run() {
				setDns1("");
			}
		}, new Runnable() {

			@Override
			public void run() {
				setDns2("");
			}
		}, new Runnable() {

			@Override
			public void run() {
				// 关闭DNS应用
				setDnsRecover(false);
			}
		}, new Runnable() {

			@Override
			public void run() {
				// 清除DNS设置
				setPersistDns1("");
			}
		}, new Runnable() {

			@Override
			public void run() {
				setPersistDns2("");
			}
		});

	}

	/**
	 * 获得参数对象
	 */
	public static StNetCfgInfo getNetworkInfo() throws InterruptedException {
		// All five reads are submitted before any result is awaited, so the property lookups can
		// run in parallel.
		Future<String> ipf = TaskExecutor.submitCallable(new Callable<String>() {

			@Override
			public String call() throws Exception {
				return NetworkSettings.getIp();
			}
		});
		Future<String> mf = TaskExecutor
				.submitCallable(new Callable<String>() {

					@Override
					public String call() throws Exception {
						return NetworkSettings.getSubmask();
					}
				});
		Future<String> gf = TaskExecutor
				.submitCallable(new Callable<String>() {

					@Override
					public String call() throws Exception {
						return NetworkSettings.getGateway();
					}
				});
		Future<String> d1f = TaskExecutor.submitCallable(new Callable<String>() {

			@Override
			public String call() throws Exception {
				return NetworkSettings.getDns1();
			}
		});
		Future<String> d2f = TaskExecutor.submitCallable(new Callable<String>() {

			@Override
			public String call() throws Exception {
				return NetworkSettings.getDns2();
			}
		});

		/** 全部结果并入接口 */
		StNetCfgInfo cfgInfo = new StNetCfgInfo();
		// Each get blocks until its read finishes; a read that threw is printed and leaves that
		// field unset, while an interrupt propagates to the caller.
		try {
			cfgInfo.setIP(ipf.get());
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		try {
			cfgInfo.setNetmask(mf.get());
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		try {
			cfgInfo.setGateway(gf.get());
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		try {
			cfgInfo.setDNS1(d1f.get());
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		try {
			cfgInfo.setDNS2(d2f.get());
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return cfgInfo;
	}

	/**
	 * 获得IP地址
	 * 
	 * @return IP / 空字符串
	 */
	public static String getIp() {
		// Returns the stored value only when AddressUtils.isNotEmpty accepts it, otherwise an
		// empty string, the same pattern as the other four getters.
		String result = SystemProperties.getProp(IP_KEY);
		if (AddressUtils.isNotEmpty(result))
			return result;
		else
			return "";
	}

	/**
	 * 获得子网掩码地址
	 * 
	 * @return 子网掩码 / 空字符串
	 */
	public static String getSubmask() {
		String result = SystemProperties.getProp(SUBMASK_KEY);
		if (AddressUtils.isNotEmpty(result))
			return result;
		else
			return "";
	}

	/**
	 * 获得网关地址
	 * 
	 * @return IP / 空字符串
	 */
	public static String getGateway() {
		String result = SystemProperties.getProp(GATEWAY_KEY);
		if (AddressUtils.isNotEmpty(result))
			return result;
		else
			return "";
	}

	/**
	 * 获得第一个DNS地址
	 * 
	 * @return IP / 空字符串
	 */
	public static String getDns1() {
		String result = SystemProperties.getProp(DNS1_KEY);
		if (AddressUtils.isNotEmpty(result))
			return result;
		else
			return "";
	}

	/**
	 * 获得第二个DNS地址
	 * 
	 * @return IP / 空字符串
	 */
	public static String getDns2() {
		String result = SystemProperties.getProp(DNS2_KEY);
		if (AddressUtils.isNotEmpty(result))
			return result;
		else
			return "";
	}

	static void setIp(String ip) {
		SystemProperties.setProp(IP_KEY, orEmpty(ip));
	}

	static void setSubmask(String submask) {
		SystemProperties.setProp(SUBMASK_KEY, orEmpty(submask));
	}

	static void setGateway(String gateway) {
		SystemProperties.setProp(GATEWAY_KEY, orEmpty(gateway));
	}

	static void setDns1(String dns1) {
		SystemProperties.setProp(DNS1_KEY, orEmpty(dns1));
	}

	static void setDns2(String dns2) {
		SystemProperties.setProp(DNS2_KEY, orEmpty(dns2));
	}

	/**
	 * Shared by every setter so that no null is passed to SystemProperties.setProp.
	 */
	private static String orEmpty(String string) {
		return string == null ? "" : string;
	}

	/**
	 * 当前产品是否支持 NetworkSettings
	 * 
	 * @return true表示支持 false表示不支持
	 */
	public static boolean isSupported() {
		if (supportCache == null) {
			// Support is decided only by comparing the build timestamp with a fixed limit, then
			// reused from supportCache.
			if (Build.TIME < -1753521160L) {
				supportCache = false;
			} else {
				supportCache = true;
			}
		}

		return supportCache;
	}

	static boolean isDnsRecovered() {
		// Only the exact value "1" counts as on; a missing or any other value reads as off.
		if (ON_VALUE.equals(SystemProperties.getProp(RECOVER_DNS_KEY))) {
			return true;
		} else {
			return false;
		}
	}

	static void setDnsRecover(boolean b) {
		// Written as "1" or "0", matching the check in isDnsRecovered.
		SystemProperties.setProp(RECOVER_DNS_KEY, b ? ON_VALUE : OFF_VALUE);
	}

	static void setPersistDns1(String dns1) {
		// Persisted DNS uses persist.lan keys, separate from the net.nc values read by getDns1 and
		// getDns2.
		SystemProperties.setProp(PERSIST_DNS1_KEY, orEmpty(dns1));
	}

	static void setPersistDns2(String dns2) {
		SystemProperties.setProp(PERSIST_DNS2_KEY, orEmpty(dns2));
	}
}
