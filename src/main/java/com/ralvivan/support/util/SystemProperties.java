/*
 * Reads and writes system properties by running getprop and setprop through ShellExecutor, with
 * typed accessors for network and DHCP keys. The accessor groups are reached through the static
 * fields net and dhcp. Each accessor passes one fixed property name to setProp or getProp, which
 * check and single-quote the arguments before building the shell line.
 */
package com.ralvivan.support.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统属性使用此类来编辑
 * 一般使用 net 或者 dhcp方法
 */
public class SystemProperties{
	/**
	 * Command names at the start of every shell line; setProp and getProp append quoted arguments
	 * to them.
	 */
	private static String getpropCommand="getprop";
	private static String setpropCommand="setprop";
	public final static NetProperties net=new NetProperties();
	public final static DhcpProperties dhcp=new DhcpProperties();
	
	/**
	 * setProp: 设置属性 
	 * @param key
	 * @param value
	 * @Note 注意各参数长度限制
	 */
	public static void setProp(String key, String value){
		if(key==null||value==null)
			throw new IllegalArgumentException();
		
		// Limits apply to Java string length: a key of 32 or more characters, or a value of 92 or
		// more, throws before any command runs.
		if(key.length()>=32)
			throw new IllegalArgumentException("setSysProp 键最长可设置31个字符，当前"+key+"长度为"+key.length());
		if(value.length()>=92)
			throw new IllegalArgumentException("setSysProp 值最长可设置91个字符，当前"+value+"长度为"+value.length());
		
		// A value of only whitespace is sent as an empty quoted string; for example, three spaces
		// become ''.
		if(value.trim().isEmpty())
			value="";
		// Both arguments are quoted, so spaces or shell characters in them reach setprop as one
		// literal argument each.
		ShellExecutor.execShell(setpropCommand + " "+ shellQuote(key) + " " +shellQuote(value));
	}

	/**
	 * Wraps s in single quotes and turns each embedded quote into '\'' to close, escape and
	 * reopen; for example, it's becomes 'it'\''s'.
	 */
	private static String shellQuote(String s){
		return "'" + s.replace("'", "'\\''") + "'";
	}
	
	/**
	 * getProp: 获取属性值 
	 * @param key
	 * @return
	 */
	public static String getProp(String key){
		if(key==null)
			throw new IllegalArgumentException();
		// Only the first output line is used, trimmed, so the call expects at least one line back.
		List<String> result = ShellExecutor.execShellSh(getpropCommand + " " + shellQuote(key) , null);
		return result.get(0).trim();

	}
	
	/**
	 * loadProps: 获取所有property属性，存入map
	 * @return
	 */
	private static Map<String, String> loadProps(){
		List<String> result;
		Map<String, String> props = new HashMap<String, String>();
		// getprop with no key lists every property.
		result = ShellExecutor.execShell(getpropCommand);
		if(result!=null&&result.size()>0){
			String [] pair;
			for(String entry:result){
				// Splits at every colon and keeps the first two pieces. A line a:b gives key a and
				// value b, a:b:c also gives value b, and a line without a colon, or one like a:
				// with nothing after it, is skipped; keys and values are not trimmed.
				pair = entry.split(":");
				if(pair.length>1)
					props.put(pair[0], pair[1]);
			}
			return props;
		}else{
			return props;
		}
	}

	/**
	 * Created only by the outer class through its private constructor and reached as
	 * SystemProperties.net.
	 */
	public final static class NetProperties{
		private NetProperties(){}
		public final PppProperties ppp = new PppProperties();
		public final NetEth0DnsProperties eth0Dns = new NetEth0DnsProperties();
		
		/**
		 * Uses the global net.dns1 key, while eth0Dns and ppp hold the per-interface keys.
		 */
		@Deprecated
		public void setDns1(String value){
			setProp("net.dns1",value);
		}
		@Deprecated
		public String getDns1(){
			return getProp("net.dns1");
		}
		@Deprecated
		public void setDns2(String value){
			setProp("net.dns2", value);
		}
		@Deprecated
		public String getDns2(){
			return getProp("net.dns2");
		}
		//-----------------------------------------------------------
		public final static class NetEth0DnsProperties{
			private NetEth0DnsProperties(){}
			public void setDns1(String value){
				setProp("net.eth0.dns1",value);
			}
			public String getDns1(){
				return getProp("net.eth0.dns1");
			}
			public void setDns2(String value){
				setProp("net.eth0.dns2", value);
			}
			public String getDns2(){
				return getProp("net.eth0.dns2");
			}

		}
		//-----------------------------------------------------------
		public static final class PppProperties{
			private PppProperties(){}
			public void setLocalIp(String value){
				setProp("net.ppp0.local-ip", value);
			}
			public String getLocalIp(){
				return getProp("net.ppp0.local-ip");
			}
			public void setRemoteIp(String value){
				setProp("net.ppp0.remote-ip", value);
			}
			public String getRemoteIp(){
				return getProp("net.ppp0.remote-ip");
			}
			public void setDns1(String value){
				setProp("net.ppp0.dns1",value);
			}
			public String getDns1(){
				return getProp("net.ppp0.dns1");
			}
			public void setDns2(String value){
				setProp("net.ppp0.dns2", value);
			}
			public String getDns2(){
				return getProp("net.ppp0.dns2");
			}
		}
	}

	/**
	 * Reached as SystemProperties.dhcp; eth0 groups the dhcp.eth0 keys, and its netmask accessors
	 * use the key dhcp.eth0.mask.
	 */
	public final static class DhcpProperties{
		private DhcpProperties(){}
		public DhcpEth0Properties eth0 = new DhcpEth0Properties();

		public static final class DhcpEth0Properties{
			private DhcpEth0Properties(){}
			public void setIpAddress(String value){
				setProp("dhcp.eth0.ipaddress", value);
			}
			public String getIpAddress(){
				return getProp("dhcp.eth0.ipaddress");
			}
			public void setNetmask(String value){
				setProp("dhcp.eth0.mask", value);
			};
			public String getNetmask(){
				return getProp("dhcp.eth0.mask");
			}
			public void setGateway(String value){
				setProp("dhcp.eth0.gateway", value);
			}
			public String getGateway(){
				return getProp("dhcp.eth0.gateway");
			}
			public void setDns1(String value){
				setProp("dhcp.eth0.dns1",value);
			}
			public String getDns1(){
				return getProp("dhcp.eth0.dns1");
			}
			public void setDns2(String value){
				setProp("dhcp.eth0.dns2",value);
			}
			public String getDns2(){
				return getProp("dhcp.eth0.dns2");
			}
		}
	}
}
