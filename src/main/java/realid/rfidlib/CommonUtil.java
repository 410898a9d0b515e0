/*
 * Static helpers for a handheld reader: device path constants, whitespace stripping, broadcast
 * intents that switch and remap the scan key and toggle a scanner service, and a reflective read
 * of Android system properties. The methods hold no state, and the key methods only send
 * broadcasts without waiting for or checking any reply.
 */
package realid.rfidlib;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtil {
	/**
	 * Serial and driver device node paths, kept as constants for callers.
	 */
	public static final String TTYS1 = "/dev/ttyS1";
	public static final String TTYS0 = "/dev/ttyS0";
	public static final String TTYMT2 = "/dev/ttyMT2";
	public static final String TTYMT0 = "/dev/ttyMT0";
	public static final String SACNDEV = "/dev/scandev";
	public static final String IDATA_UHF = "/dev/idata_uhf";
	public static final String IDATA_UHF_NEW = "/dev/uhf_dev";
	public static final String IDATA_UHF_BOOST = "/sys/bus/platform/drivers/uhf_dev/uhf_gpio7";
	public static final String CURRENT_UHF_MODULE = "uhfModule";

	/**
	 * replace space
	 * 
	 * @param str
	 * @return
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// \\s* already matches every whitespace run, so all whitespace is removed; e.g. " a
			// b\n" becomes "ab". A null input yields an empty string rather than null.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	//  热键相关  
		private static final String ACTION_KEYBD_REMAP = "android.intent.extend.KEYBD_REMAP";
		/**
		 * Extra keys of the remap broadcast: cmd selects the operation, and arg1/arg2 carry its
		 * integer arguments.
		 */
		private static final String INTENT_EXTRA_COMMAND = "cmd";
		private static final String INTENT_EXTRA_PARAM_1 = "arg1";
		private static final String INTENT_EXTRA_PARAM_2 = "arg2";

	/**
	 * 以广播 android.intent.extend.KEYBD_REMAP 的形式，打开/关闭扫描键功能.
		参数 
		cmd = "enable":
			arg1 = 0 关闭
			arg1 = 1 打开
	 * @param enable
	 */
	public static void kpd_enableKeybd(Context context, boolean enable) {		
		Intent intent = new Intent(ACTION_KEYBD_REMAP);		
		intent.putExtra(INTENT_EXTRA_COMMAND, "enable");
		// The receiver gets an int, not a boolean: 1 turns the scan key on, 0 turns it off.
		intent.putExtra(INTENT_EXTRA_PARAM_1, enable ? 1 : 0);
		context.sendBroadcast(intent);
	}

	/**
	 * 修改按键码;
	 * 
	 * @param context
	 * @param x
	 *            扫描键值
	 * @param y
	 *            Android KeyCode键值
	 */
	public static void kpd_rebindKeybd(Context context, int x, int y) {
		Intent intent = new Intent();
		intent.setAction(ACTION_KEYBD_REMAP);		
		intent.putExtra(INTENT_EXTRA_COMMAND, "remap");
		intent.putExtra(INTENT_EXTRA_PARAM_1, x);
		intent.putExtra(INTENT_EXTRA_PARAM_2, y);
		context.sendBroadcast(intent);
	}

	public static void changKeyCodeMapping(Context context, boolean isRemap) {
		// The enable broadcast is sent before the remaps; with isRemap false only the disable is
		// sent and no mapping is changed.
		kpd_enableKeybd(context, isRemap);// 使能 扫描键服务
		if (isRemap) {
			
			kpd_rebindKeybd(context, 260, 473);
			// This second remap makes the space key deliver Enter.
			kpd_rebindKeybd(context, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER);
		}
	}

	public static void switchIScan(Context context, boolean isEnable) {
		Intent intent = new Intent("android.intent.action.BARCODESCAN");
		// setPackage limits delivery to that one package; the on/off flag travels in an extra
		// whose key equals the action name.
		intent.setPackage("com.android.auto.iscan");
		intent.putExtra("android.intent.action.BARCODESCAN", isEnable);
		context.sendBroadcast(intent);
	}
	public static String getSystemProp(String key) {
		Object rono = null;
		try {
			// android.os.SystemProperties is not public API, so get(String) is looked up and
			// invoked by reflection; the class object is passed as the receiver, which a static
			// method ignores.
			Class<?> Cls=Class.forName("android.os.SystemProperties");
	        Method get=Cls.getMethod("get",new Class[]{String.class});
	         rono = (Object)get.invoke(Cls, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // Any failure, such as a missing class or method or an invoke error, leaves rono null, so
	    // callers get an empty string instead of an exception.
	    if(rono==null) {
	    	rono="";
	    }

        return (String)rono;
	}
}
