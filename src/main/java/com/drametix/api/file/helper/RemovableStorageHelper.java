/*
 * Classifies removable storage volumes as USB, SD card or flash storage. For each volume it
 * reflectively calls StorageManager's findVolumeByUuid to get a VolumeInfo, then takes that
 * volume's DiskInfo through the wrapper classes. getUsbUuid and getSdCardUuid scan
 * StorageManager.getStorageVolumes and return the UUID of the first removable volume that matches,
 * or null. Reflection failures along the chain end as null or false, not as exceptions.
 */
package com.drametix.api.file.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import com.drametix.api.machine.Machine;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class RemovableStorageHelper {
    /**
     * True when UsbManager lists at least one attached USB device of any kind.
     */
    public static boolean usbOtgExists(Context context) {
        Log.d("StageGO", "#usbOtgExists");

        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return false;
        }

        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

        return deviceIterator.hasNext();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static String getUsbUuid(Context context) {
        // getStorageVolumes exists only from API level 24, so older systems report no volume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager == null) {
            return null;
        }

        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        if (storageVolumes.isEmpty()) {
            return null;
        }

        for (StorageVolume volume : storageVolumes) {
            if (!volume.isRemovable()) {
                continue;
            }

            if (isUsb(context, volume.getUuid())) {
                return volume.getUuid();
            }
        }

        return null;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static String getSdCardUuid(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager == null) {
            return null;
        }

        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        if (storageVolumes.isEmpty()) {
            return null;
        }

        for (StorageVolume volume : storageVolumes) {
            if (!volume.isRemovable()) {
                continue;
            }

            if (isSdCard(context, volume.getUuid())) {
                return volume.getUuid();
            }
        }

        return null;
    }

    /**
     * An SD disk whose volume UUID contains "flash" in any case is not counted here. This matches
     * the flash test in isFlashStorage for non-HT730 machines.
     */
    public static boolean isSdCard(Context context, String volumeId) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        DiskInfoWrapper diskInfo = getDiskInfoWrapper(storageManager, volumeId);
        if (diskInfo == null) {
            return false;
        }

        if (diskInfo.isSd()) {
            return !volumeId.toLowerCase().contains("flash");
        } else {
            return false;
        }
    }

    /**
     * HT730 machines are judged by the volume's description text. Other machines use the SD-disk
     * test combined with "flash" in the UUID.
     */
    public static boolean isFlashStorage(Context context, StorageVolume volume) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        if (Machine.HT730) {
            return volume.getDescription(context).toLowerCase().contains("flash");
        } else {
            String volumeId = volume.getUuid();
            DiskInfoWrapper diskInfo = getDiskInfoWrapper(storageManager, volumeId);
            if (diskInfo == null) {
                return false;
            }

            if (diskInfo.isSd()) {
                return volumeId.toLowerCase().contains("flash");
            } else {
                return false;
            }
        }

    }

    public static boolean isUsb(Context context, String volumeId) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (getDiskInfoWrapper(storageManager, volumeId) == null) {
            return false;
        }
        return getDiskInfoWrapper(storageManager, volumeId).isUsb();
    }


    /**
     * A null volume, a missing method or a call that throws all give null.
     */
    private static DiskInfoWrapper getDiskInfoWrapper(StorageManager storageManager, String volumeId) {
        try {
            Object volume = storageManager.getClass().getMethod("findVolumeByUuid", String.class).invoke(storageManager, volumeId);
            if (volume == null) {
                Log.d("StageGO", "getDiskInfoWrapper result = null");
                return null;
            }

            VolumeInfoWrapper volumeInfo = new VolumeInfoWrapper(volume);

            return volumeInfo.getDiskInfoByVolume();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }
}
