/*
 * Wraps a platform DiskInfo object and asks it, through reflected no-argument methods, whether its
 * disk is an SD card or a USB disk. The constructor keeps the object only when its runtime class
 * name matches; otherwise obj stays null and both queries return false, as they also do when
 * reflection fails.
 */
package com.drametix.api.file.helper;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DiskInfoWrapper {
    private Object obj;
    private Class DiskInfo = null;

    public DiskInfoWrapper(Object obj) {
        try {
            DiskInfo = Class.forName("android.os.storage.DiskInfo");
            // An exact name match is required, so an instance of a subclass is rejected as well.
            if (obj.getClass().getName().equals(DiskInfo.getName())) {
                this.obj = obj;
            }else{
                Log.d("StageGO", "init is not DiskInfo, name = "+obj.getClass().getName());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean isSd() {
        try {
            // This also covers a failed class lookup, since obj is then never set.
            if (obj == null) return false;
            Method method = DiskInfo.getMethod("isSd");
            return (boolean)method.invoke(obj);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isUsb(){
        try {
            if (obj == null) return false;
            Method method = DiskInfo.getMethod("isUsb");
            return (boolean)method.invoke(obj);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
