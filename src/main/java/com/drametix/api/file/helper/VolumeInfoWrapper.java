/*
 * Holds a VolumeInfo object, accepted only by exact runtime class name, and turns its reflected
 * getDisk result into a DiskInfoWrapper. A null, mismatched or unloadable object leaves obj null,
 * and getDiskInfoByVolume then returns null. The same happens when getDisk returns null or
 * reflection fails.
 */
package com.drametix.api.file.helper;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class VolumeInfoWrapper {
    private Object obj = null;
    private Class VolumeInfo = null;

    public VolumeInfoWrapper(Object obj) {
        try {
            VolumeInfo = Class.forName("android.os.storage.VolumeInfo");
            if (obj == null) {
                return;
            }
            if (obj.getClass().getName().equals(VolumeInfo.getName())) {
                this.obj = obj;
            } else {
                Log.d("StageGO", "not VolumeInfo, name is " + obj.getClass().getName());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public DiskInfoWrapper getDiskInfoByVolume() {
        if (VolumeInfo == null || obj == null) {
            return null;
        }
        try {
            Method method = VolumeInfo.getMethod("getDisk");
            Object diskInfo = method.invoke(obj);
            // A volume with no disk gives null rather than an empty wrapper.
            if (diskInfo != null) {
                return new DiskInfoWrapper(diskInfo);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
