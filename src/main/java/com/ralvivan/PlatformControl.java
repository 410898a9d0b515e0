/*
 * Declares the hardware-control contract for one platform: power switching for the DC, modem, PON,
 * cable tester, DMM, FSM and ONU blocks, telephone and network (NIC, PPPoE, DHCP) control, serial
 * port paths, and scanner and IoT handles. UnsupportedPlatform is a base class that
 * implementations can extend. It returns false from isSupported, does nothing in release, attach
 * and reset, and throws IllegalAccessError from every other method it defines. A subclass only has
 * to override what its hardware really offers, plus isReady, which the base leaves abstract.
 */
package com.ralvivan;

import android.content.Context;

import java.util.Set;

/**
 * Callers need no subclass checks, because every capability goes through this one type. Whether a
 * call works depends on the implementation behind it.
 */
interface PlatformControl {

	/** 检测当前平台配置是否支持 */
	public boolean isSupported();

	/** 检测设备是否处于可用状态 */
	public boolean isReady();

	/** 重置系统 */
	public void reset();
	
	/** 整机资源释放 */
	public void release();
	
	/** 绑定上下文 */
	public void attach(Context context);
	
	// DC ====================================
		/** DC 供电模块打开 */
		public void dcPowerOn();	
		/** DC 供电模块关闭 */
		public void dcPowerOff();
	// MODEM ====================================
		/** MODEM供电打开 */
		public void modemPowerOn();	
		/** MODEM供电关闭 */
		public void modemPowerOff();
		
		/** 电话打开 */
		public void telePhoneOn0();
		/**
		 * Second telephone-on variant beside telePhoneOn0. Both share the single telePhoneOff.
		 */
		public void telePhoneOn1();	
		/** 电话关闭 */
		public void telePhoneOff();
		
		/**
		 * Paired with lookforOff. The base class gives neither a working default.
		 */
		public void lookforOn();
		public void lookforOff();
	// NET ====================================
		/** 置NIC打开 */
		public void startNetcard();	
		/** 置NIC关闭 */
		public void stopNetcard();
		/** 设置PPPoE参数 */
		public void setPPPoEParams(String user, String pass);
		/** 获取PPPoE用户名和密码 */
		public String[] getPppoeUserNameAndPassword();
		/** 置PPPoE拨号打开 */ 
		public void startPPPoEDial();
		/** 置PPPoE拨号关闭 */
		public void stopPPPoEDial();
		/** 置DHCP打开 */
		public void startDHCP();	
		/** 检测PPPoE状态 */
		public int checkPPPoEState();
		/**
		 * Returns an int code kept apart from the state reported by checkPPPoEState.
		 */
		public int getPPPoEError();
		public boolean checkEth0Powered();
		/**
		 * Takes its own Context for each call rather than relying on the one given to attach.
		 */
		public void pppoePicState(Context context, boolean on);
		public void netcardPicState(Context context, boolean on);
	// PON ====================================
		public void ponPowerOn();	
		public void ponPowerOff();
		/**
		 * Each path getter returns a String path for a separate serial port: PON, telephone and,
		 * further down, the cable tester.
		 */
		public String ponSerialPortPath();
		public String telePhoneSerialPortPath();
	// 测缆 ====================================
		/** 测缆供电打开 */
		public void cableTesterOn();	
		/** 测缆供电关闭 */
		public void cableTesterOff();	
		
		public String cableTesterSerialPortPath();
		
		public void redLightOn();
		public void redLightOff();
		
		public void dmmPowerOn();
		public void dmmPowerOff();
		
		public void fsmPowerOn();
		public void fsmPowerOff();
		
		void onuPowerOn();
		void onuPowerOff();
		
		/**
		 * The return types are nested types of Device, so implementations hand out Device-defined
		 * objects rather than raw ports.
		 */
		Device.ScannerHandle getBarcodeScannerHandle();
		Device.IotHandle getIotHandle();
		/**
		 * Returns the set of functions that clash with the one passed in. The shown code gives no
		 * meaning to an empty set.
		 */
		Set<Device.DeviceFunction> checkCurrentFunctionsCollisionWith(final Device.DeviceFunction function);
		
	/** 默认实现：不支持的功能被调用时抛出 IllegalAccessError */
	public abstract class UnsupportedPlatform
	implements PlatformControl 
		{
		/**
		 * Callers can test this before other calls. isReady is the only interface method this
		 * class leaves unimplemented, so each concrete platform must supply it.
		 */
		@Override public boolean isSupported() { return false;						}
		
		/** 整机资源释放 */
		@Override public void release(){}
		/** 绑定上下文 */
		@Override public void attach( final Context pa){}
		
		//         PowerControl
		@Override public void dcPowerOn()				 { throw new IllegalAccessError("platform error: invalid call  dcPowerOn"); }	
		/**
		 * IllegalAccessError is an Error, not an Exception, so a catch (Exception) around these
		 * calls will not stop it.
		 */
		@Override public void dcPowerOff()				 { throw new IllegalAccessError("platform error: invalid call  dcPowerOff"); }
		@Override public void modemPowerOn()			 { throw new IllegalAccessError("platform error: invalid call  modemPowerOn"); }
		@Override public void modemPowerOff()			 { throw new IllegalAccessError("platform error: invalid call  modemPowerOff"); }
		@Override public void ponPowerOn()				 { throw new IllegalAccessError("platform error: invalid call  ponPowerOn"); }
		@Override public void ponPowerOff()				 { throw new IllegalAccessError("platform error: invalid call  ponPowerOff"); }
		@Override public void startNetcard()			 { throw new IllegalAccessError("platform error: invalid call  startNetcard"); }
		@Override public void stopNetcard()				 { throw new IllegalAccessError("platform error: invalid call  stopNetcard"); }
		@Override public void setPPPoEParams(String user, String pass)  { throw new IllegalAccessError("platform error: invalid call  setPPPoEParams"); }
		@Override public void startPPPoEDial()			 { throw new IllegalAccessError("platform error: invalid call  startPPPoEDial"); }
		@Override public void stopPPPoEDial()			 { throw new IllegalAccessError("platform error: invalid call  stopPPPoEDial"); }
		@Override public void startDHCP()				 { throw new IllegalAccessError("platform error: invalid call  startDHCP"); }
		/**
		 * Even query methods throw rather than return a sentinel such as zero or false.
		 */
		@Override public int  checkPPPoEState() 		 { throw new IllegalAccessError("platform error: invalid call  checkPPPoEState"); }
		
		@Override public void redLightOn() { throw new IllegalAccessError("platform error: invalid call  redLightOn"); }
		@Override public void redLightOff() { throw new IllegalAccessError("platform error: invalid call  redLightOff"); }
		
		@Override public int getPPPoEError() { throw new IllegalAccessError("platform error: invalid call  getPPPoEError"); }
		@Override public boolean checkEth0Powered() { throw new IllegalAccessError("platform error: invalid call  checkEth0Powered"); }
		
		@Override public void cableTesterOn() { throw new IllegalAccessError("platform error: invalid call  cableTesterOn"); }
		/**
		 * Path getters throw instead of returning null, so a null path never stands for
		 * "unsupported".
		 */
		@Override public String cableTesterSerialPortPath() { throw new IllegalAccessError("platform error: invalid call  cableTesterSerialPortPath");}
		
		/**
		 * The Context argument is ignored; the call fails before it is used.
		 */
		@Override public void pppoePicState(final Context pa, boolean on) { throw new IllegalAccessError("platform error: invalid call  pppoePicState"); }
		@Override public void netcardPicState(final Context pa, boolean on) { throw new IllegalAccessError("platform error: invalid call  netcardPicState"); }
		
		@Override public  void cableTesterOff(){ throw new IllegalAccessError("platform error: invalid call  cableTesterOff"); }
		@Override public  void telePhoneOn0(){ throw new IllegalAccessError("platform error: invalid call  telePhoneOn0"); }
		@Override public  void telePhoneOn1(){ throw new IllegalAccessError("platform error: invalid call  telePhoneOn1"); }
		@Override public  void telePhoneOff(){ throw new IllegalAccessError("platform error: invalid call  telePhoneOff"); }
		@Override public void lookforOn(){ throw new IllegalAccessError("platform error: invalid call  lookforOn"); }
		@Override public void lookforOff(){ throw new IllegalAccessError("platform error: invalid call  lookforOff"); }
		@Override public void dmmPowerOn(){ throw new IllegalAccessError("platform error: invalid call  dmmPowerOn"); }
		@Override public void dmmPowerOff(){ throw new IllegalAccessError("platform error: invalid call  dmmPowerOff"); }
		@Override public  void fsmPowerOn(){ throw new IllegalAccessError("platform error: invalid call  fsmPowerOn"); }
		@Override public  void fsmPowerOff(){ throw new IllegalAccessError("platform error: invalid call  fsmPowerOff"); }
		
		@Override public  void onuPowerOn(){ throw new IllegalAccessError("platform error: invalid call  onuPowerOn"); }
		@Override public  void onuPowerOff(){ throw new IllegalAccessError("platform error: invalid call  onuPowerOff"); }
		
		/**
		 * Handle getters fail in the same way, so code must override them before handing out a
		 * scanner or IoT handle.
		 */
		@Override public Device.ScannerHandle getBarcodeScannerHandle() { throw new IllegalAccessError("platform error: invalid call  getBarcodeScannerHandle");}

		@Override public String[] getPppoeUserNameAndPassword() { throw new IllegalAccessError("platform error: invalid call  getPppoeUserNameAndPassword");}
		@Override public String ponSerialPortPath() { throw new IllegalAccessError("platform error: invalid call  ponSerialPortPath");}
		@Override public String telePhoneSerialPortPath() { throw new IllegalAccessError("platform error: invalid call  telePhoneSerialPortPath");}

		@Override public Device.IotHandle getIotHandle(){ throw new IllegalAccessError("platform error: invalid call  getIotHandle");}

		@Override public Set<Device.DeviceFunction>
				checkCurrentFunctionsCollisionWith(
						final Device.DeviceFunction function) {
		// The message names the method, which makes the stack trace show which capability was
		// missing.
		throw new IllegalAccessError("platform error: invalid call  checkCurrentFunctionsCollisionWith");
		}
		
		/**
		 * Unlike the device calls, reset is a silent no-op, like release and attach.
		 */
		@Override public void reset() {}
		
		
		} // UnsupportedPlatform
	} // PlatformControl
