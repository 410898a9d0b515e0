/*
 * System control for one board that drives power, lamps and the network card by writing to /proc
 * entries and running scripts through ShellExecutor. startNetcard and reset both wait for eth0 and
 * then program its MAC address. That address is read from the net.nc.mac property, or generated
 * and stored there when the property is missing or malformed. attach seeds the property from the
 * serial number and MEID.
 */
package com.ralvivan;

import android.content.Context;
import android.os.SystemClock;

import java.util.Date;
import java.util.List;
import java.util.Locale;

final class SystemCtlMsm7627 extends PppoeSystemControl {

	private final String TAG2 = "SYSCTL_7627";
	public final static String MAC_PROPERTY = "net.nc.mac";

	public final static String MAC_PREFIX = "D8800F";

	protected SystemCtlMsm7627() {
	}

	@Override
	public void modemPowerOn() {
		com.ralvivan.support.util.ShellExecutor.execShell("echo on > /proc/usb_dc");
	}

	@Override
	public void ponPowerOn() {
		com.ralvivan.support.util.ShellExecutor.execShell("echo on > /proc/gpio16_ctl");
	}

	@Override
	public void ponPowerOff() {
		com.ralvivan.support.util.ShellExecutor.execShell("echo off > /proc/gpio16_ctl");
	}

	@Override
	public void modemPowerOff() {
		com.ralvivan.support.util.ShellExecutor.execShell("echo off > /proc/usb_dc");
	}

	@Override
	public void startNetcard() {
		com.ralvivan.support.util.ShellExecutor.execShell("/system/etc/openlan.sh");
		waitAndConfigure();
	}

	@Override
	public void stopNetcard() {
		com.ralvivan.support.util.ShellExecutor.execShell("/system/etc/closelan.sh");
	}

	@Override
	public final void redLightOn() {
		com.ralvivan.support.util.ShellExecutor.execShell("echo on > /proc/gpio13_ctl");
	}

	@Override
	public final void redLightOff() {
		com.ralvivan.support.util.ShellExecutor.execShell("echo off > /proc/gpio13_ctl");
	}

	@Override
	public boolean isReady() {
		return isSupported();
	}

	@Override
	public boolean isSupported() {
		// Looks for a line such as "USB DC value=1": the text before '=' must contain "usb dc
		// value" ignoring case, and the result is whether the text after it contains "1". A
		// matching line without '=' throws inside the try, is logged, and scanning continues; with
		// no matching line the result is false.
		List<String> readResult = com.ralvivan.support.util.ShellExecutor.execShell("cat /proc/usb_dc");
		for (int i = 0; i < readResult.size(); i++) {
			try {
				String[] slice = readResult.get(i).split("=");
				if (slice[0].toLowerCase(Locale.ENGLISH).contains("usb dc value".toLowerCase(Locale.ENGLISH))) {
					if (slice[1].contains("1"))
						return true;
					else
						return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void lookforOn() {
		com.ralvivan.support.util.ShellExecutor.execShell("echo on > /proc/gpio12_ctl");
	}

	@Override
	public void lookforOff() {
		com.ralvivan.support.util.ShellExecutor.execShell("echo off > /proc/gpio12_ctl");
	}

	@Override
	public void reset() {
		waitAndConfigure();
	}

	private void waitAndConfigure() {
		int delay = 0;
		while (true) {
			// Checks eth0 at most nine times (delay 0 to 8) and sleeps 600 ms after each failed
			// check. It gives up after about 5.4 s without configuring the MAC.
			if (delay++ > 8) {
				break;
			} else if (!checkEth0Powered()) {
				try {
					Thread.sleep(600);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				configureMac();
				break;
			}
		}
	}

	private boolean configureMac() {
		String mac = getOrCreateMac();

		com.ralvivan.support.util.DebugLog.logVerbose(TAG2, "当前取到的MAC地址为" + mac);
		// Each step runs even if an earlier one failed; the result is true only when bringing the
		// link down, setting the address and bringing it up all succeeded.
		boolean a = com.ralvivan.support.util.BusyboxNetCommands.Eth0Commands.Eth0LinkCommands.bringDown();
		boolean b = com.ralvivan.support.util.BusyboxNetCommands.Eth0Commands.Eth0LinkCommands.setMacAddress(mac);
		SystemClock.sleep(100);
		boolean c = com.ralvivan.support.util.BusyboxNetCommands.Eth0Commands.Eth0LinkCommands.bringUp();
		return a && b && c;
	}

	private String getOrCreateMac() {
		String mac = com.ralvivan.support.util.SystemProperties.getProp(MAC_PROPERTY);

		// A missing or wrong-length value is replaced by a generated one. The current time in
		// milliseconds mod 10000 is made even: 1237 becomes 1238 and 9999 becomes 9998. That gives
		// MAC_PREFIX + "11" + "1238", twelve characters, which setprop then stores.
		if (mac == null || mac.length() != 12) {
			Long l = new Date().getTime() % 10000;
			if (l % 2 > 0) {
				if (l != 9999)
					l++;
				else
					l--;
			}
			mac = MAC_PREFIX + "11" + String.format("%04d", l);
			com.ralvivan.support.util.ShellExecutor.execShell("setprop " + MAC_PROPERTY + " " + mac);
		}
		return mac;
	}

	@Override
	public void attach(Context context) {
		// Waits 5 s and writes the serial-based MAC into the property. getOrCreateMac then keeps
		// that value because it is 12 characters long. An exception from buildMacFromSerial
		// propagates and skips that last step.
		SystemClock.sleep(5000);
		setMacProperty(context);
		getOrCreateMac();//如果属性还没有创建就顺序产生mac
	}

	private void setMacProperty(Context context) {
		String mac = buildMacFromSerial(context);
		com.ralvivan.support.util.ShellExecutor.execShell("setprop " + MAC_PROPERTY + " " + mac);
	}

	/**
	 * Builds 12 characters: "24", the last four characters of the serial, the last four of the
	 * MEID, and the two serial characters before its last four read as hex with the low bit
	 * cleared. Example: a serial ending "AB3F56" and a MEID ending "1234" give 0xAB & 0xFE = 0xaa,
	 * so the result is "243F561234AA" after upper-casing. A non-hex pair makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	private String buildMacFromSerial(Context context) {
		String sn = com.ralvivan.support.util.SystemProperties.getProp("ro.serialno").trim();
		if (sn == null || sn.length() < 6)
			throw new IllegalStateException("cannot get seialno");

		String meid = com.ralvivan.support.util.MeidReader.getMeid(context);
		if (meid.length() < 4)
			throw new IllegalStateException("cannot get meid");

		return ("24" +
				sn.substring(sn.length() - 4) +
				meid.substring(meid.length() - 4) +
				String.format("%02x", Integer.valueOf(sn.substring(sn.length() - 6, sn.length() - 4), 16) & 0xFE)
		).toUpperCase(Locale.ENGLISH).trim();
	}

	/***
	 * 获取pon串口
	 */
	@Override
	public String ponSerialPortPath() {
		return "/dev/ttyMSM2";
	}
}
