/*
 * Brings up the device's Ethernet card, resets it, sets its DNS servers, and reads or changes its
 * address, mask, gateway and MAC. It reads the answers from busybox command output and system
 * properties each time it is called, and keeps no cache. Most DNS logic branches on the model that
 * DeviceManager2 reports: Unknown, ST327, ST917 and ST908 go through ndc resolver commands and
 * dhcp properties, while ST306B, ST307, ST317 and ST907 write net.dns properties directly.
 * Unlisted models throw IllegalStateException. The public static entry points are synchronized on
 * the class, so power-up, reset, dialing, waiting and DNS changes never overlap.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.DeviceManager2.DeviceModel;
import com.ralvivan.support.openapi.StNetMnger;
import com.ralvivan.support.util.BusyboxNetCommands;
import com.ralvivan.support.util.IpUtils;
import com.ralvivan.support.util.ShellExecutor;
import com.ralvivan.support.util.SystemProperties;
import com.ralvivan.support.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 对网卡进行配置管理
 */
public class NCardManager {

	/**
	 * Shared holders for PPP, DNS and Ethernet settings. Their constructors are private, so these
	 * three are the only instances. None holds state; every getter reads live properties or
	 * command output.
	 */
	static final PppConfig pppConfig = new PppConfig();
	static final DnsConfig dnsConfig = new DnsConfig();
	static final EthConfig ethConfig = new EthConfig();

	private final static String TAG = "NCardManager";

	/**
	 * 启动网卡，获取网卡的IP地址。此操作是对硬件的操作，属于慢操作，建议另启线程防止阻塞
	 */
	public static synchronized void ensureNCardReady() throws ScannerException2 {

		// When the device is not connected, the card is powered up and polled for an address. When
		// it is connected but has no address, only the eth0 link is brought up. When it is
		// connected and has an address, nothing happens.
		if (!DeviceManager2.getInstance().isConnected()) {

			// With no address yet, all network settings are reset before power-up, so a stale
			// static setup does not survive into the new link.
			if (!StNetMnger.getNCardState())
				NetworkSettings.resetAll();

			// 如果设备管理器没有被连接
			/**
			 * 对于不同的连接模式，处理逻辑是不一样的
			 */

			if (DeviceManager2.getInstance().getConnectionMode() != DeviceManager2.ConnectionMode.External) {
				// 如果设备不是外接模式（即为内置模式），那么设备管理器可以为我们试着去启动

				DeviceManager2.getInstance().powerOn();

				{
					/**
					 * 在电源开启以后，睡眠一段时间后才去查看数据，之后轮询
					 */
					SystemClock.sleep(5000);
					// Runs four times (i = 0..3). In the worst case that is 5 s plus 4 × 1 s = 9 s
					// of waiting before the DHCP fallback below.
					for (int i = 0; i <= 3; i++) {

						SystemClock.sleep(1000);

						boolean isIpReady = StNetMnger.getNCardState();
						if (isIpReady) {

							// Marks DNS as recovered on the early-success path too, matching the
							// flag set at the end of the method.
							NetworkSettings.setDnsRecover(true);

							return;
						}

					}
					// The fallback runs only if power-up produced a connection. It adds a 500 ms
					// pause before the final address check.
					if (DeviceManager2.getInstance().isConnected()) {

						ethConfig.startDhcp();
						SystemClock.sleep(500);
					}
				}

			} else {
				// 如果设备为外接模式，那么设备管理器不能给我们启动，我们只有看看设备管理器是不是已经连接
				if (!DeviceManager2.getInstance().isConnected())
					throw new ScannerException2();
			}

			// Shared final check for both modes. An externally connected card that still has no
			// address also ends in ScannerException2.
			if (!StNetMnger.getNCardState())
				throw new ScannerException2();

			NetworkSettings.setDnsRecover(true);
		} else if (!StNetMnger.getNCardState()) {

			/**
			 * 设备已经被连接，仅仅是没有获取到IP地址，发起DHCP
			 */

			ethConfig.startDhcp();

			// The link is brought up but no address is awaited, so callers may still see no
			// address right after this returns.
			NetworkSettings.setDnsRecover(true);

		}
	}

	/**
	 * 将网卡接口配置为初始状态<br />
	 * 内置模式下重启模块
	 */
	public static synchronized void resetInterface() {

		// Settings are reset in every mode. Only a BuiltIn module is also restarted; External and
		// any other mode stop after the reset.
		NetworkSettings.resetAll();

		DeviceManager2.ConnectionMode cm = DeviceManager2.getInstance().getConnectionMode();

		if (cm == DeviceManager2.ConnectionMode.BuiltIn) {

			DeviceManager2.getInstance().restartModule();

			// The restart has already been issued at this point. The first model group gets a 2 s
			// settle delay, and an unlisted model throws only after the restart.
			switch (DeviceManager2.getInstance().getDeviceModel()) {
			case Unknown:
			case ST327:
			case ST917:
			case ST908:
				SystemClock.sleep(2000);
				break;

			case ST306B:
			case ST307:
			case ST317:
			case ST907:
				break;
			default:
				throw new IllegalStateException();
			}

		}

	}

	/**
	 * Delegates to PppoeDialer. The class lock keeps a dial from overlapping power-up, reset or
	 * DNS changes.
	 */
	public static final synchronized PppExitCode dialPpp(final String bid,
			final String bpw) throws InterruptedException, ScannerException2 {

		return PppoeDialer.dialPppoe(bid, bpw);
	}

	public static final synchronized WaitResult waitForResult()
			throws InterruptedException, ScannerException2 {

		return DhcpFlow.acquireConfig();
	}

	/**
	 * Passing both null is a no-op. An empty string passes validation, but any other non-IPv4 text
	 * throws IllegalArgumentException before anything is written. For the first model group, a
	 * null argument is replaced by the current net DNS value, so giving only dns1 keeps the
	 * existing second server.
	 */
	static synchronized void setDns(String dns1, String dns2) {

		if (dns1 == null && dns2 == null)
			return;

		else if (dns1 != null && !dns1.isEmpty()
				&& !InetAddressUtils.isIPv4Address(dns1)) {
			throw new IllegalArgumentException();
		} else if (dns2 != null && !dns2.isEmpty()
				&& !InetAddressUtils.isIPv4Address(dns2)) {
			throw new IllegalArgumentException();
		} else {

			switch (DeviceManager2.getInstance().getDeviceModel()) {
			case Unknown:
			case ST327:
			case ST917:
			case ST908: {

				if (null == dns1)
					dns1 = getDns1();

				if (null == dns2)
					dns2 = getDns2();

				// The order matters: assign eth0's servers, flush its cache, make eth0 the default
				// resolver interface, then flush the default cache so old answers are dropped.
				ShellExecutor.execShell("ndc resolver setifdns eth0 \"\" "
						+ dns1 + " " + dns2);
				ShellExecutor.execShell("ndc resolver flushif eth0");

				ShellExecutor.execShell("ndc resolver setdefaultif eth0");
				ShellExecutor.execShell("ndc resolver flushdefaultif");

				// Final copies are needed because dns1 and dns2 are reassigned above and the
				// anonymous Runnables can capture only final locals.
				final String dns11 = dns1;
				final String dns22 = dns2;
				// Five independent writes go to TaskExecutor.runAllAndWait. ST917 and ST908 skip
				// the net.dnsX writes but still get the persisted values and the recovery flag.
				TaskExecutor.runAllAndWait(new Runnable() {

					@Override
					public void run() {

						/**
						 * ST917、ST908下不用设置net.dnsX
						 */

						if (DeviceManager2.getInstance().getDeviceModel() != DeviceModel.ST917 && DeviceManager2.getInstance().getDeviceModel() != DeviceModel.ST908)
							SystemProperties.net.setDns1(dns11);
					}
				}, new Runnable() {

					@Override
					public void run() {

						/**
						 * ST917、ST908下不用设置net.dnsX
						 */

						if (DeviceManager2.getInstance().getDeviceModel() != DeviceModel.ST917 && DeviceManager2.getInstance().getDeviceModel() != DeviceModel.ST908)
							SystemProperties.net.setDns2(dns22);
					}
				}, new Runnable() {

					@Override
					public void run() {

						// The flag is set only once, and only while the device is connected. It is
						// never cleared here.
						if (!NetworkSettings.isDnsRecovered()) {

							if (DeviceManager2.getInstance().isConnected()) {
								NetworkSettings.setDnsRecover(true);
							}
						}
					}
				}, new Runnable() {

					@Override
					public void run() {

						NetworkSettings
								.setPersistDns1(dns11);
					}
				}, new Runnable() {

					@Override
					public void run() {

						NetworkSettings
								.setPersistDns2(dns22);
					}
				});

				break;
			}
			case ST306B:
			case ST307:
			case ST317:
			case ST907:

				// The second model group writes only non-null values, so a null leaves that server
				// unchanged. No resolver commands are run for these models.
				if (dns1 != null)
					SystemProperties.net.setDns1(dns1);
				if (dns2 != null)
					SystemProperties.net.setDns2(dns2);

				break;
			default:
				throw new IllegalStateException();
			}

		}
	}

	/**
	 * Always reads the net property, whatever the model. It is used as the null fallback in setDns
	 * and by EthConfig for the first model group.
	 */
	static String getDns1() {
		return SystemProperties.net.getDns1();
	}

	static String getDns2() {
		return SystemProperties.net.getDns2();
	}

	/**
	 * 返回路由表
	 */
	private static final RouteTable parseRoutes() {
		// Keeps only lines that split into exactly eight whitespace-separated fields (destination,
		// gateway, genmask, flags, metric, ref, use, iface). It skips the column header
		// case-insensitively, and a four-word title line is dropped by the field count.
		List<String> route = BusyboxNetCommands.listRoutes();

		RouteTable routeTable = new RouteTable();

		for (int i = 0; i < route.size(); i++) {
			String line = route.get(i);
			if (line != null) {
				line = line.trim();

				String[] words = line.split("\\s+");
				if (words.length != 8) {
					continue;
				} else if (words[0].toUpperCase().equals("Destination"
						.toUpperCase())) {
					continue;
				} else {

					String destination = words[0];
					String gateway = words[1];
					String genmask = words[2];
					String flags = words[3];
					String metric = words[4];
					String ref = words[5];
					String use = words[6];
					String iface = words[7];

					routeTable.addRoute(new RouteTable.RouteEntry(destination,
							gateway, genmask, flags, metric, ref, use, iface));
				}
			}
		}

		return routeTable;
	}

	/**
	 * 手动配置ip地址，掩码，网关,dns1,dns2
	 */
	public static final synchronized ResultCode applyNetConfig(String ip,
			String mask, String gateway, String dns1, String dns2)
			throws ScannerException2 {

		return StaticIpSetter.setStaticIpConfig(ip, mask, gateway, dns1, dns2);
	}

	public static enum ResultCode {
		Success, Error_ParameterCheck_InvalidIp, Error_ParameterCheck_InvalidNetmask, Error_ParameterCheck_InvalidGateway, Error_ParameterCheck_InvalidDns1, Error_ParameterCheck_InvalidDns2, Error_Process_Eth0IPAndOrNetmaskCannotSet, Error_Process_GatewayCannotSet, Error_Process_Dns1CannotSet, Error_Process_Dns2CannotSet
	}

	public static enum WaitResult {
		/*
		 * 配网错误
		 */
		Error_Timeout,
		/*
		 * 配网成功
		 */
		Success
	}

	public static enum PppExitCode {
		EXIT_OK, EXIT_FATAL_ERROR, EXIT_OPTION_ERROR, EXIT_NOT_ROOT, EXIT_NO_KERNEL_SUPPORT, EXIT_USER_REQUEST, EXIT_LOCK_FAILED, EXIT_OPEN_FAILED, EXIT_CONNECT_FAILED, EXIT_PTYCMD_FAILED, EXIT_NEGOTIATION_FAILED, EXIT_PEER_AUTH_FAILED, EXIT_IDLE_TIMEOUT, EXIT_CONNECT_TIME, EXIT_CALLBACK, EXIT_PEER_DEAD, EXIT_HANGUP, EXIT_LOOPBACK, EXIT_INIT_FAILED, EXIT_AUTH_TOPEER_FAILED, EXIT_TRAFFIC_LIMIT, EXIT_CNID_AUTH_FAILED
	}

	/**
	 * Reads DNS from dhcp properties on the first model group and from net.dns properties on the
	 * second.
	 */
	public static final class DnsConfig {

		private DnsConfig() {
		}

		public final String getDns1() {
			switch (DeviceManager2.getInstance().getDeviceModel()) {
			case Unknown:
			case ST327:
			case ST917:
			case ST908:
				return SystemProperties.dhcp.dns.getDns1();

			case ST306B:
			case ST307:
			case ST317:
			case ST907:
				return SystemProperties.net.dns.getDns1();

			default:
				throw new IllegalStateException();
			}

		}

		/**
		 * Writes only on ST306B, ST307, ST317 and ST907. On every other model it silently does
		 * nothing.
		 */
		@Deprecated
		public final void setDns1(String dns1) {

			DeviceModel dm = DeviceManager2.getInstance().getDeviceModel();
			if (dm == DeviceModel.ST306B || dm == DeviceModel.ST307
					|| dm == DeviceModel.ST317 || dm == DeviceModel.ST907) {
				SystemProperties.net.dns.setDns1(dns1);
			}

		}

		public final String getDns2() {

			switch (DeviceManager2.getInstance().getDeviceModel()) {
			case Unknown:
			case ST327:
			case ST917:
			case ST908:
				return SystemProperties.dhcp.dns.getDns2();

			case ST306B:
			case ST307:
			case ST317:
			case ST907:
				return SystemProperties.net.dns.getDns2();

			default:
				throw new IllegalStateException();
			}

		}

		@Deprecated
		public final void setDns2(String dns2) {

			DeviceModel dm = DeviceManager2.getInstance().getDeviceModel();
			if (dm == DeviceModel.ST306B || dm == DeviceModel.ST307
					|| dm == DeviceModel.ST317 || dm == DeviceModel.ST907) {
				SystemProperties.net.dns.setDns2(dns2);
			}

		}

		/**
		 * Unknown has no case here and throws. ST327 is cleared through net.dns, even though the
		 * getters above read it from dhcp properties.
		 */
		public void clear() {

			switch (DeviceManager2.getInstance().getDeviceModel()) {
			case ST327:
			case ST306B:
			case ST307:
			case ST317:
			case ST907:

				SystemProperties.net.dns.setDns1("");
				SystemProperties.net.dns.setDns2("");

				break;

			case ST917:
			case ST908:

				SystemProperties.dhcp.dns.setDnsPrimary("");
				SystemProperties.dhcp.dns.setDnsSecondary("");
				SystemProperties.dhcp.dns.setDnsTertiary("");

				SystemProperties.dhcp.dns.setDns1("");
				SystemProperties.dhcp.dns.setDns2("");

				break;

			default:
				throw new IllegalStateException();
			}

		}

		/**
		 * Only ST327, ST917 and ST908 have a primary value; every other model, including Unknown,
		 * throws. The secondary and tertiary getters follow the same rule.
		 */
		public final String getDnsPrimary() {
			switch (DeviceManager2.getInstance().getDeviceModel()) {

			case ST306B:
			case ST307:
			case ST317:
			case ST907:
				throw new IllegalStateException();

			case ST327:
			case ST917:
			case ST908:
				return SystemProperties.dhcp.dns.getDnsPrimary();

			default:
				throw new IllegalStateException();

			}

		}

		public final String getDnsSecondary() {
			switch (DeviceManager2.getInstance().getDeviceModel()) {

			case ST306B:
			case ST307:
			case ST317:
			case ST907:
				throw new IllegalStateException();

			case ST327:
			case ST917:
			case ST908:
				return SystemProperties.dhcp.dns.getDnsSecondary();

			default:
				throw new IllegalStateException();

			}

		}

		public final String getDnsTertiary() {
			switch (DeviceManager2.getInstance().getDeviceModel()) {
			case ST306B:
			case ST307:
			case ST317:
			case ST907:
				throw new IllegalStateException();
			case ST327:
			case ST917:
			case ST908:
				return SystemProperties.dhcp.dns.getDnsTertiary();

			default:
				throw new IllegalStateException();

			}
		}

	}

	/**
	 * Thin read view over ppp system properties. setGateway replaces the ppp0 default route.
	 */
	public static final class PppConfig {

		private PppConfig() {
		}

		public final String getIpAddress() {
			return SystemProperties.net.ppp.getIpAddress();
		}

		public final String getNetmask() {
			return SystemProperties.net.ppp.getNetmask();
		}

		public final String getGateway() {
			return SystemProperties.net.ppp.getGateway();
		}

		public final String getDns1() {
			return SystemProperties.net.ppp.getDns1();
		}

		public final boolean setGateway(String gateway) {
			return setGatewayForInterface(InterfaceName.Ppp0, gateway);
		}

	}

	public static final class EthConfig {

		private EthConfig() {
		}

		/**
		 * Uses the first trimmed line starting with "inet addr:" and splits it on single spaces.
		 * The token beginning "addr:" gives the text after its colon, so a token "addr:A" yields
		 * "A". Returns "" if there is no such line, or if that line has no addr token.
		 */
		public String getIpAddress() {

			List<String> ifconfig = BusyboxNetCommands.Eth0Commands.getEth0Info();
			int lineCount = ifconfig.size();

			String res = "";

			if (lineCount > 0) {
				for (int i = 0; i < lineCount; i++) {
					String line = ifconfig.get(i).trim();

					if (line.startsWith("inet addr:")) {
						String[] addrMaskSegs = line.split(" ");
						for (int j = 0; j < addrMaskSegs.length; j++) {
							String strippedAddrMaskSegs = addrMaskSegs[j]
									.trim();
							if (strippedAddrMaskSegs.startsWith("addr:")) {
								res = strippedAddrMaskSegs
										.substring(addrMaskSegs[j].indexOf(':') + 1);
							}
						}
						return res;
					}
				}
			}

			return res;

		}

		/**
		 * Same scan as getIpAddress, but it takes the token beginning "Mask:". Returns "" when
		 * none is found.
		 */
		public String getNetmask() {

			List<String> ifconfig = BusyboxNetCommands.Eth0Commands.getEth0Info();
			int lineCount = ifconfig.size();
			String res = "";

			if (lineCount > 0) {
				for (int i = 0; i < lineCount; i++) {
					String line = ifconfig.get(i).trim();

					if (line.startsWith("inet addr:")) {
						String[] addrMaskSegs = line.split(" ");
						for (int j = 0; j < addrMaskSegs.length; j++) {
							String strippedAddrMaskSegs = addrMaskSegs[j]
									.trim();
							if (strippedAddrMaskSegs.startsWith("Mask:")) {
								res = strippedAddrMaskSegs
										.substring(addrMaskSegs[j].indexOf(':') + 1);
							}
						}
						return res;
					}
				}
			}

			return res;
		}

		public String getGateway() {
			return getDefaultGatewayIface(InterfaceName.Eth0);
		}

		/**
		 * The first model group reads the plain net DNS property through the outer getDns1. The
		 * second reads net.dns.
		 */
		public final String getDns1() {

			switch (DeviceManager2.getInstance().getDeviceModel()) {
			case Unknown:
			case ST327:
			case ST917:
			case ST908:
				return NCardManager.getDns1();
			case ST306B:
			case ST307:
			case ST317:
			case ST907:
				return SystemProperties.net.dns.getDns1();
			default:
				throw new IllegalStateException();
			}
		}

		public final String getDns2() {
			switch (DeviceManager2.getInstance().getDeviceModel()) {
			case Unknown:
			case ST327:
			case ST917:
			case ST908:
				return NCardManager.getDns2();
			case ST306B:
			case ST307:
			case ST317:
			case ST907:
				return SystemProperties.net.dns.getDns2();

			default:
				throw new IllegalStateException();
			}

		}

		public final boolean setGateway(String gateway) {
			return setGatewayForInterface(InterfaceName.Eth0, gateway);
		}

		/**
		 * Returns the trimmed text after "HWaddr" on the first line that contains it, for example
		 * "...Ethernet HWaddr X" gives "X". Returns "" otherwise.
		 */
		public String getMacAddress() {

			List<String> ifconfig = BusyboxNetCommands.Eth0Commands.getEth0Info();
			if (ifconfig.size() > 0) {

				for (String line : ifconfig) {

					// 只有含有HWaddr的行才能分出MAC地址
					String[] segs = line.split("HWaddr");
					if (segs.length > 1) {
						String macAddress = segs[1].trim();
						return macAddress;
					}
				}

			}

			return "";
		}

		/**
		 * A null first argument with a non-null gateway throws; both null returns true with no
		 * command run. Otherwise both values must be IPv4, and they are passed to setEth0Address.
		 * The result is true only when that command printed nothing.
		 */
		public boolean isRouteFree(String iface, String gateway) {
			if (iface == null && gateway != null) {
				throw new IllegalArgumentException();
			} else if (iface == null) {
				return true;
			} else if (!InetAddressUtils.isIPv4Address(iface)) {
				throw new IllegalArgumentException();
			} else if (gateway != null && !InetAddressUtils.isIPv4Address(gateway)) {
				throw new IllegalArgumentException();
			} else {
				List<String> result;

				result = BusyboxNetCommands.Eth0Commands.setEth0Address(iface, gateway);

				// 命令没有任何输出即表示成功
				return !(result.size() > 0);
			}
		}

		/**
		 * 开启DHCP流程
		 */
		public void startDhcp() {

			// Only brings the eth0 link up. No DHCP client is started directly here.
			BusyboxNetCommands.Eth0Commands.Eth0LinkCommands.bringUp();

		}

		public void stopDhcp() {

			BusyboxNetCommands.Eth0Commands.Eth0LinkCommands.bringDown();
		}
	}

	/**
	 * Maps each constant to its kernel interface name, which is used when matching or editing
	 * routes.
	 */
	private static enum InterfaceName {
		Eth0("eth0"), Wlan0("wlan0"), Ppp0("ppp0");

		private final String ifName;

		private InterfaceName(String ifName) {
			this.ifName = ifName;
		}

		private String getIfName() {
			return ifName;
		}
	}

	/**
	 * Each route line is split on single spaces with empty tokens dropped. A line matches when it
	 * has more than seven tokens, the first is "default" and the eighth equals the interface name;
	 * the second token is then the gateway. There is no break, so the last matching line wins.
	 * Returns "" when nothing matches.
	 */
	private final static String getDefaultGatewayIface(InterfaceName in_EthPop) {
		// route | grep default

		String in_Eth = in_EthPop.getIfName();
		String line;

		List<String> lines = BusyboxNetCommands.listRoutes();
		int lineCount = lines.size();

		String gateway = "";
		if (lineCount > 0) {
			ArrayList<String> words = new ArrayList<String>();
			for (int i = 0; i < lineCount; i++) {

				line = lines.get(i);
				String[] segs = line.split(" ");
				words.clear();

				if (segs.length > 0) {
					for (int j = 0; j < segs.length; j++) {

						if (!segs[j].equals(""))

							words.add(segs[j].trim());

					}

					if (words.size() > 7 && words.get(0).equals("default")) {
						if (words.get(7).equals(in_Eth)) {
							gateway = words.get(1);
						}
					}
				}
			}
		}

		return gateway.trim();

	}

	/**
	 * A null interface returns true without touching routes. gateway must be non-null. An empty
	 * gateway deletes the default route and returns true. An IPv4 gateway deletes the route,
	 * re-adds it and returns the add result. Anything else throws before any route is changed.
	 */
	private final static boolean setGatewayForInterface(
			InterfaceName in_EthPop, String gateway) {

		String in_Eth;

		if (in_EthPop == null) {

			return true;
		} else
			in_Eth = in_EthPop.getIfName();

		boolean result = true;

		if (gateway.isEmpty()
				|| InetAddressUtils.isIPv4Address(gateway)) {

			BusyboxNetCommands.RouteCommands.deleteDefaultRoute(in_Eth);
			if (gateway.isEmpty())
				result = true;
			else
				result = BusyboxNetCommands.RouteCommands.addDefaultRoute(gateway, in_Eth);

			return result;

		} else {
			throw new IllegalArgumentException();
		}
	}

	private static final class RouteTable {

		private final ArrayList<RouteEntry> routes = new ArrayList<RouteEntry>();

		private void addRoute(RouteEntry routeEntry) {
			this.routes.add(routeEntry);
		}

		/**
		 * Callers get a new list, so adding to or removing from it does not change this table.
		 */
		public ArrayList<RouteEntry> getRoutes() {
			// 返回原表的一个副本
			return new ArrayList<RouteEntry>(this.routes);
		}

		/**
		 * Returns the gateway of the first default wlan0 entry that IpUtils accepts as valid, or
		 * null. getRmnet0Gateway does the same for rmnet0.
		 */
		public String getWlan0Gateway() {
			for (int i = 0; i < routes.size(); i++) {
				RouteEntry entry = routes.get(i);
				if (entry.isDefault() && entry.iface.equalsIgnoreCase("wlan0")) {
					if (IpUtils.isValid(entry.gateway))
						return entry.gateway;
				}
			}
			return null;
		}

		public String getRmnet0Gateway() {
			for (int i = 0; i < routes.size(); i++) {
				RouteEntry entry = routes.get(i);
				if (entry.isDefault() && entry.iface.equalsIgnoreCase("rmnet0")) {
					if (IpUtils.isValid(entry.gateway))
						return entry.gateway;
				}
			}
			return null;
		}

		@Override
		public String toString() {
			return routes.toString();
		}

		public static final class RouteEntry {

			public final String destination;
			public final String gateway;
			public final String genmask;
			public final String flags;
			public final String metric;
			public final String ref;
			public final String use;
			public final String iface;

			private RouteEntry(String destination, String gateway,
                               String genmask, String flags, String metric, String ref,
                               String use, String iface) {
				// Every field is trimmed, so the isDefault and iface comparisons ignore
				// surrounding whitespace; a null field would throw here.
				this.destination = destination.trim();
				this.gateway = gateway.trim();
				this.genmask = genmask.trim();
				this.flags = flags.trim();
				this.metric = metric.trim();
				this.ref = ref.trim();
				this.use = use.trim();
				this.iface = iface.trim();
			}

			public boolean isDefault() {
				return destination.equalsIgnoreCase("default");
			}

			public String getIface() {
				return iface;
			}

			@Override
			public String toString() {
				return "destination:" + destination + " gateway:" + gateway
						+ " genmask:" + genmask + " flags:" + flags + " metric:"
						+ metric + " ref:" + ref + " use:" + use + " iface:"
						+ iface;
			}
		}
	}
}
