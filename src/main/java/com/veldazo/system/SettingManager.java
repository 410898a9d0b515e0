/*
 * Client-side wrapper around an ICustomSetting binder interface that lets callers change device
 * settings, install and remove apps, restrict keys and the status bar, configure Wi-Fi, APNs,
 * tethering and app ops, and read device data. Most methods pass their arguments unchanged to the
 * service method of the same purpose and return its reply. readInfoData also parses the reply, and
 * setCustomKioskLauncher hands off to its Bundle variant. A RemoteException from the binder call
 * is printed and swallowed, so callers never see it. Void methods then just return, and value
 * methods return a fallback chosen per method: null, false, an empty list, GENERAL_FAIL,
 * GRANT_FAIL_UNKNOWN or the literal 2.
 */
package com.veldazo.system;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state beyond the two constructor arguments and never binds, checks or reconnects the
 * service itself. A dead binder therefore shows up only as printed stack traces and fallback
 * results.
 */
public class SettingManager {

    /**
     * Binder proxy used by every method and never reassigned after construction. If it is null,
     * each call throws NullPointerException, which is not a RemoteException. Only enableRecovery,
     * enableFastboot and readInfoData catch Exception broadly enough to absorb it.
     */
    private ICustomSetting mService;
    private Context mContext;
    private static final String TAG = SettingManager.class.getSimpleName();
    /**
     * Fallback for the install, uninstall, downgrade, permission-grant and APN-add calls when the
     * binder call throws. It is private, so callers must compare against the value -100 itself.
     * getPowerIntervalImmediately returns the same value written inline.
     */
    private static final int GENERAL_FAIL = -100;
    /**
     * No method in this class produces this code or NOT_NEEDED_UNDER_M or GRANT_SUCCESS. Any of
     * these values returned by a method here therefore came straight from the service reply.
     */
    public static final int PACKAGE_NOT_FOUND = -2;
    public static final int GRANT_SUCCESS = 0;
    /**
     * The one public code this class produces itself. setProjectMediaOpAllowed, setOpAllowed and
     * setPTTScanKey return it when their binder call throws.
     */
    public static final int GRANT_FAIL_UNKNOWN = -1;
    public static final int NOT_NEEDED_UNDER_M = -3;
    // tethering type
    public static final int TETHERING_WIFI = 0;
    /**
     * Meant for the type argument of stopTethering. The int is passed through without being
     * checked against these three values.
     */
    public static final int TETHERING_USB = 1;
    public static final int TETHERING_BLUETOOTH = 2;

    /**
     * Stores both references as given, with no null check and no connection step. The service must
     * already be a usable binder proxy before any other method is called.
     */
    public SettingManager(Context ctx, ICustomSetting service) {
        this.mContext = ctx;
        this.mService = service;
    }

    /**
     * Returns the service's string for the given path, or null when the call throws. A null result
     * cannot tell a failed call apart from a null reply.
     */
    public String readFile(String file) {
        String res = null;
        try {
            res = mService.readFile(file);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * A RemoteException leaves the initial GENERAL_FAIL in place. This -100 cannot be confused
     * with the public codes 0, -1, -2 and -3.
     */
    public int installApplication(String apkPath) {
        int installed = GENERAL_FAIL;
        try {
            installed = mService.installApplication(apkPath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * Same failure rule as installApplication. The launch flag reaches the service unchanged, so
     * whether launching happens after a failed install is up to the service.
     */
    public int installApplicationAndLaunch(String apkPath, boolean launch) {
        int installed = GENERAL_FAIL;
        try {
            installed = mService.installApplicationAndLaunch(apkPath, launch);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * The argument is passed as the service's uninstall input exactly as given. Returns
     * GENERAL_FAIL (-100) only when the binder call throws.
     */
    public int uninstallApplication(String action) {
        int uninstalled = GENERAL_FAIL;
        try {
            uninstalled = mService.uninstallApplication(action);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return uninstalled;
    }

    /**
     * Returns the service's int, or GENERAL_FAIL when the call throws. The force flag is not
     * interpreted here.
     */
    public int downgradeApplication(String apkPath, boolean force) {
        int downgraded = GENERAL_FAIL;
        try {
            downgraded = mService.downgradeApplication(apkPath, force);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return downgraded;
    }

    /**
     * Like the other void setters, gives the caller no signal of failure: a RemoteException is
     * only printed.
     */
    public void turnBluetooth(boolean onOff) {
        try {
            mService.turnBluetooth(onOff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the eleven Wi-Fi profile fields by position in the order of the parameter list.
     * Several of them are ints, so a reordering that does not match the interface compiles yet
     * silently swaps values such as encryption, mode and eapType.
     */
    public boolean addSSID(String profilename, int encryption,
                           String key, int mode, int eapType, String identify,
                           int phase2, String anonid, int index,
                           int frequencyBand, String country) {
        boolean result = false;
        try {
            result = mService.addSSID(profilename, encryption, key, mode,
                    eapType, identify, phase2, anonid, index, frequencyBand, country);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the call throws, unlike getDisableAppUpdatePkgNames, which falls back to
     * an empty list. Callers should null-check before iterating.
     */
    public List<String> getSavedSSID() {
        List<String> ssids = null;
        try {
            ssids = mService.getSavedSSID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ssids;
    }

    public void setWlanCountryCode(String code) {
        try {
            mService.setWlanCountryCode(code);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one SSID and its channel array. For many SSIDs at once, setWlanRoamChannelAll takes
     * channels first and SSIDs second.
     */
    public void setWlanRoamChannel(String ssid, String[] channel) {
        try {
            mService.setWlanRoamChannel(ssid, channel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's status, or the literal 2 when the call throws. Note the argument
     * order, channels then ssids, the reverse of setWlanRoamChannel.
     */
    public int setWlanRoamChannelAll(String[] channels, String[] ssids) {
        try {
            return mService.setWlanRoamChannelAll(channels, ssids);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Uses the same literal 2 fallback as setWlanRoamChannelAll, so a caller cannot tell a failed
     * binder call from a service reply of 2.
     */
    public int setWlanRoamTrigger(int value) {
        try {
            return mService.setWlanRoamTrigger(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * The locale string is forwarded unparsed; this class does no format checking.
     */
    public void setLocale(String localeString) {
        try {
            mService.setLocale(localeString);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setInputMethod(String packageName) {
        try {
            mService.setInputMethod(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * No range clamp is applied here; the value reaches the service exactly as given.
     */
    public void setBrightness(int value) {
        try {
            mService.setBrightness(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * No range or calendar checks are made here. Year, month and day reach the service as given,
     * and whether month counts from zero or one depends on the service.
     */
    public void setDate(int year, int month, int day) {
        try {
            mService.setDate(year, month, day);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hour and minute only; seconds are not part of this call.
     */
    public void setTime(int hour, int min) {
        try {
            mService.setTime(hour, min);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the service method of the same spelling. A rename on either side must be matched
     * exactly.
     */
    public void blockAddUserAndGeust(boolean onOff) {
        try {
            mService.blockAddUserAndGeust(onOff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setLockScreenDisable(boolean disable) {
        try {
            mService.setLockScreenDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes an int-valued setting under the given name. The string variant below is separate, so
     * the caller picks the type.
     */
    public void putSettingsValueInt(String name, int value) {
        try {
            mService.putSettingsValueInt(name, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void putSettingsValueString(String name, String value) {
        try {
            mService.putSettingsValueString(name, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the service's blockHomekey, whose casing differs from this method's name.
     */
    public void blockHomeKey(boolean onOff) {
        try {
            mService.blockHomekey(onOff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void blockRecentAppkey(boolean onOff) {
        try {
            mService.blockRecentAppkey(onOff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void blockStatusbar(boolean onOff) {
        try {
            mService.blockStatusbar(onOff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets home, recent-apps and status-bar blocking in one binder call. The caller does not need
     * to make three separate calls.
     */
    public void blockHomeRecentStatusbar(boolean onoff) {
        try {
            mService.blockHomeRecentStatusbar(onoff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one entry to the service's disabled set. addEnableApp is the counterpart, and
     * getDisableApplist reads the result.
     */
    public void addDisableApp(String action) {
        try {
            mService.addDisableApp(action);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addEnableApp(String action) {
        try {
            mService.addEnableApp(action);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's list, or null when the call throws.
     */
    public List<String> getDisableApplist() {
        try {
            return mService.getDisableApplist();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same null-on-failure rule as getDisableApplist.
     */
    public List<String> getDisableAppNameList() {
        try {
            return mService.getDisableAppNameList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setTouchType(int type) {
        try {
            mService.setTouchType(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter is named disable, so true is passed as is; no inversion happens here.
     */
    public void setEthernet(boolean disable) {
        try {
            mService.setEthernet(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void blockLauncherAllappsButton(boolean block) {
        try {
            mService.blockLauncherAllappsButton(block);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the service reports false and when the call throws.
     */
    public boolean setCustomWorkspace(boolean block, int type) {
        boolean ret = false;
        try {
            ret = mService.setCustomWorkspace(block, type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setAutoRotationLock(boolean lock) {
        try {
            mService.setAutoRotationLock(lock);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setSpellChecker(boolean enable) {
        try {
            mService.setSpellChecker(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setNfcDisable(boolean disable) {
        try {
            mService.setNfcDisable(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that calls the Bundle variant with a null options Bundle. Both paths share one
     * binder call and one failure result of false.
     */
    public boolean setCustomKioskLauncher(String packageName,
                                          List<String> intentsActivity, List<String> categorys,
                                          String input, String ethernet) {
        return setCustomKioskLauncherWithBundle(packageName, intentsActivity, categorys,
                input, ethernet, null);
    }

    /**
     * Forwards all six arguments, including a possibly null options Bundle, in one call. Returns
     * false if it throws.
     */
    public boolean setCustomKioskLauncherWithBundle(String packageName,
                                                    List<String> intentsActivity, List<String> categorys,
                                                    String input, String ethernet, Bundle options) {
        boolean result = false;
        try {
            result = mService.setCustomKioskLauncherWithBundle(packageName, intentsActivity,
                    categorys, input, ethernet, options);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setPreferredLauncher(String packageName, List<String> launchers) {
        try {
            mService.setPreferredLauncher(packageName, launchers);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes by SSID plus an int identity, both passed as given.
     */
    public void removeSSid(String ssid, int identity) {
        try {
            mService.removeSSid(ssid, identity);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setWlanFrequencyBand(int band) {
        try {
            mService.setWlanFrequencyBand(band);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the call throws, the same as a null reply.
     */
    public String getEncryptedData(String type) {
        String ret = null;
        try {
            ret = mService.getEncryptedData(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns null on a failed call. Callers must not treat null as an empty password.
     */
    public String getDecryptedPassword(String password) {
        String decrypted = null;
        try {
            decrypted = mService.getDecryptedPassword(password);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * Partially blocks status bar and system key features selected by the given code.
     *
     * @param code code of the feature to block
     */
    public void partialBlockStatusbar(int code) {
        try {
            // Calls the service's partialblockStatusbar, whose casing differs. The code is not
            // validated here.
            mService.partialblockStatusbar(code);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the service's int, or GENERAL_FAIL (-100) when the call throws. The Bundle and the
     * showdialog flag are passed through unchanged.
     */
    public int addAPNAndSetPreferred(Bundle bundle, boolean showdialog){
        try {
            return mService.addAPNAndSetPreferred(bundle, showdialog);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return GENERAL_FAIL;
    }

    /**
     * Method to block Safe Mode
     *
     * @param blocksafemode - boolean
     *                      true for block and false for not block
     */
    public void blockSafeMode(boolean blocksafemode) {
        try {
            // Forwards to the service's blockSafemode, whose casing differs from this method's
            // name.
            mService.blockSafemode(blocksafemode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to remove APN by Name
     *
     * @param apnName
     *                  String based APN name
     */
    public int removeApnsByName(List<String> apnName) {
        // Falls back to the literal 2 on a RemoteException, not to the -100 that
        // addAPNAndSetPreferred uses. Check each APN call's own fallback.
        try {
            return mService.removeApnsByName(apnName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 2;
    }
    /**
     * Method to remove APN by APN Domain
     *
     * @param apnDomain
     *                  String based APN Domain
     */
    public int removeApnsByApnDomain(List<String> apnDomain) {
        // Same literal 2 fallback as removeApnsByName.
        try {
            return mService.removeApnsByApnDomain(apnDomain);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 2;
    }
    /**
     * Method to remove APN
     *
     * @param apnName - String
     */
    public void removeAPN(String apnName) {
        // Void, so a failed removal gives the caller no signal. The list-based remove methods
        // return a status instead.
        try {
            mService.removeAPN(apnName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Method to update APN
     *
     * @param availableApnName - String
     *                   name of the APN to update
     * @param APNProperties - Map
     *                   APN values to set
     */
    public boolean updateAPN(String availableApnName, Map<String, String> APNProperties) {
        // The map is handed over as is. Returns false both on a service false and on a thrown
        // RemoteException.
        try {
            return mService.updateAPN(availableApnName, APNProperties);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Method to set the battery measuring interval immediately.
     *
     * @param intervalTime - boolean
     */
    public void setPowerIntervalImmediately(final boolean intervalTime) {
        try {
            // Despite its name, intervalTime is a boolean flag, forwarded unchanged.
            mService.setPowerIntervalImmediately(intervalTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to get the battery measuring interval setting.
     */
    public int getPowerIntervalImmediately() {
        try {
            return mService.getPowerIntervalImmediately();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The literal -100 has the same value as GENERAL_FAIL, so one failure check covers both
        // names.
        return -100 ;
    }

    /**
     * Explicitly calls initialization.
     */
    public void doInitialize() {
        try {
            // Only triggers the service's initialization. Nothing in this class calls it or
            // depends on it having run.
            mService.doInitialize();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Grant all required runtime permissions for a package.
     */
    public int grantAllRuntimePermissions(String packageName) {
        // Starts from GENERAL_FAIL, so a thrown call returns -100. The public codes 0, -1, -2 and
        // -3 can only come from the service's own reply.
        int ret = GENERAL_FAIL;
        try {
            ret = mService.grantAllRuntimePermissions(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * API to change timezone setting.
     *
     * @param timezoneId - String
     */
    public void setTimeZone(String timezoneId) {
        // The zone ID string is not checked here.
        try {
            mService.setTimeZone(timezoneId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

	/**
     * API for set USB path
     *
     * @param status - int
     */
    public void setUsbPath(int status) {
        try {
            mService.setUsbPath(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the call throws.
     */
    public String getSystemProperty(String name) {
        try {
            return mService.getSystemProperty(name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setActiveAdmin(ComponentName admin) {
        try {
            // ComponentName is Parcelable, so it crosses the binder as a copy.
            mService.setActiveAdmin(admin);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * API to check if the camera-op is allowed for the given package
     *
     * @param packagename - the package name to check
     * @return boolean value, true - allowed, false - not allowed
     */
    public boolean isCameraOpAllowed(String packagename) {
        // A failed call returns false, so it reads the same as "not allowed".
        boolean ret = false;
        try {
            ret = mService.isCameraOpAllowed(packagename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * API to check if the mic-op is allowed for the given package
     *
     * @param packagename - the package name to check
     * @return boolean value, true - allowed, false - not allowed
     */
    public boolean isMicOpAllowed(String packagename) {
        // Same rule as isCameraOpAllowed: a RemoteException yields false.
        boolean ret = false;
        try {
            ret = mService.isMicOpAllowed(packagename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * API to check if the given app op is allowed for the given package
     *
     * @param code - the code of app ops
     * @param packagename - the package name to check
     * @return boolean value, true - allowed, false - not allowed
     */
    public boolean isOpAllowed(int code, String packagename) {
        // The op code is passed through unvalidated. A RemoteException yields false.
        boolean ret = false;
        try {
            ret = mService.isOpAllowed(code, packagename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * API to change the given package's project-media-op to true or false
     *
     * @param packageName - the package name to set
     * @param allow - boolean value if you want to allow the project-media-op for the
     *                packageName.
     *                true - to allow the project media op to true
     *                false - to allow the project media op to false
     * @return whether the given process was successfully updated.
     */
    public int setProjectMediaOpAllowed(String packageName, boolean allow) {
        // Returns GRANT_FAIL_UNKNOWN (-1) when the call throws, rather than -100.
        try {
            return mService.setProjectMediaOpAllowed(packageName, allow);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return GRANT_FAIL_UNKNOWN;
    }

    /**
     * API to change the given package's op to true or false
     *
     * @param code - the code of app ops
     * @param packageName - the package name to set
     * @param allow - boolean value if you want to allow the app ops for the packageName.
     *                true - to allow the app ops to true
     *                false - to allow the app ops to false
     * @return whether the given process was successfully updated.
     */
    public int setOpAllowed(int code, String packageName, boolean allow) {
        // Same -1 fallback as setProjectMediaOpAllowed.
        try {
            return mService.setOpAllowed(code, packageName, allow);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return GRANT_FAIL_UNKNOWN;
    }

    public void blockBackKey(boolean onOff) {
        try {
            mService.blockBackKey(onOff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is forwarded as given. Failures are only printed.
     */
    public void enableDataNetwork(boolean enabled) {
        try {
            mService.enableDataNetwork(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to stop tethering
     *
     * @param type - int
     *             stop the tethering for USB, Wifi and Bluetooth
     */
    public void stopTethering(int type) {
        // Pass one of the TETHERING_* constants. Other ints are forwarded without a check.
        try {
            mService.stopTethering(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void enableWifi(boolean enabled) {
        try {
            mService.enableWifi(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The provider type string and flag reach the service unchanged.
     */
    public void enableLocationProvider(String type, boolean enabled) {
        try {
            mService.enableLocationProvider(type, enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the call throws, so callers must null-check before use.
     */
    public String getDeviceSerial() {
        try {
            return mService.getDeviceSerial();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean enableRecovery(boolean isEnabled) {
        boolean result = false;
        try {
            // Catches Exception rather than only RemoteException. A null service or any runtime
            // error also ends in false.
            result = mService.enableRecovery(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }

    public boolean enableFastboot(boolean isEnabled) {
        boolean result = false;
        try {
            // Same broad catch as enableRecovery, so any exception yields false.
            result = mService.enableFastboot(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }

    public InfoDeviceData readInfoData() {
        InfoDeviceData result = null;
        try {
            // Parses the raw reply inside the same try. An exception from either the binder call
            // or InfoDeviceData.parse yields null instead of propagating.
            result = InfoDeviceData.parse(mService.readInfoData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }

    public void setFloatingClip(boolean enableFloatingClip) {
        try {
            mService.setFloatingClip(enableFloatingClip);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the service declines and when the call throws.
     */
    public boolean enableWlanProfile(String ssid) {
        try {
            return mService.enableWlanProfile(ssid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The reason string is passed through unchanged.
     */
    public void rebootDevice(String reason) {
        try {
            mService.rebootDevice(reason);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int setDisableAppUpdatePkgNames(List<String> packageNames) {
        // Initialised to the literal 2, so a RemoteException returns 2. This matches the other
        // list-based calls here.
        int code = 2;
        try {
            code = mService.setDisableAppUpdatePkgNames(packageNames);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return code;
    }

    public int clearDisableAppUpdatePkgNames() {
        // Same literal 2 fallback as setDisableAppUpdatePkgNames.
        int code = 2;
        try {
            code = mService.clearDisableAppUpdatePkgNames();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return code;
    }

    public List<String> getDisableAppUpdatePkgNames() {
        // Starts from an empty ArrayList, so a RemoteException returns an empty list rather than
        // null. On success the service's list replaces it.
        List<String> packageNames = new ArrayList<String>();
        try {
            packageNames = mService.getDisableAppUpdatePkgNames();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return packageNames;
    }

    public int setPTTScanKey(boolean use, int keycode) {
        try {
            // Returns the service's code, or GRANT_FAIL_UNKNOWN (-1) when the call throws. The
            // keycode is not checked here.
            return mService.setPTTScanKey(use, keycode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return GRANT_FAIL_UNKNOWN;
    }
}
