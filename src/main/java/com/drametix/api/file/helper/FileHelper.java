/*
 * Gives plain java.io file access and path utilities. It reads a whole file into memory,
 * overwrites a file, joins folder and file names, and remaps removable-storage paths on two
 * machine models. It also validates paths against FileCtrl queries, taking each Bundle's
 * "errorCode" of 0 as yes. readFile and writeFile return null or false instead of throwing, so
 * FileCtrlHelper can try them first and fall back to its service path.
 */
package com.drametix.api.file.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.drametix.api.file.FileCtrl;
import com.drametix.api.machine.Machine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileHelper {
    private static final String TAG = "FileHelper";

    /**
     * Applies only on API level 28 with a PA760 or EA630 machine. A path under /storage/ that
     * contains the USB volume UUID, the SD card UUID or "flashstorage" (any case) is moved under
     * /mnt/media_rw/. For example, /storage/ABCD-1234/a.txt with SD UUID ABCD-1234 becomes
     * /mnt/media_rw/ABCD-1234/a.txt. All other paths come back unchanged.
     */
    public static String getPathForPA760A9AndEA630A9(Context context, String filePath) {
        boolean isAndroidP = Build.VERSION.SDK_INT == 28;
        boolean useNewPath = (Machine.PA760 && isAndroidP) || (Machine.EA630 && isAndroidP);

        if (useNewPath) {
            String usbId = RemovableStorageHelper.getUsbUuid(context);
            boolean isUsb = usbId != null && filePath.contains(usbId);
            String sdCardUuid = RemovableStorageHelper.getSdCardUuid(context);
            boolean isSdCard = sdCardUuid != null && filePath.contains(sdCardUuid);
            boolean isFlashStorage = filePath.toLowerCase().contains("flashstorage");

            if (filePath.startsWith("/storage/") && (isFlashStorage || isSdCard || isUsb)) {
                Log.i(TAG, "original path: " + filePath);
                // Only the leading "/storage/" is rewritten; inner occurrences stay as they are.
                filePath = "/mnt/media_rw/" + filePath.substring("/storage/".length());
            }
        }

        return filePath;
    }

    /**
     * Returns null when the path does not exist or reading throws.
     */
    public byte[] readFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        BufferedInputStream bis = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            bis = new BufferedInputStream(fileInputStream);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int readCount;
            byte[] bufferBytes = new byte[1024];

            while ((readCount = bis.read(bufferBytes, 0, bufferBytes.length)) != -1) {
                baos.write(bufferBytes, 0, readCount);
            }
            baos.flush();
            bis.close();
            byte[] result = baos.toByteArray();
            baos.close();

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception ignored) {
                }
            }
        }

        return null;
    }

    /**
     * Creates or truncates the file. The parent folder must already exist, or opening the stream
     * throws and false is returned.
     */
    public boolean writeFile(String filePath, byte[] data) {
        File file = new File(filePath);
        BufferedOutputStream bos = null;

        try {

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bos = new BufferedOutputStream(fileOutputStream);

            bos.write(data);
            bos.flush();
            bos.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ignored) {
                }
            }
        }

        return false;
    }

    /**
     * Adds a separator only when one is missing, so "/a/" + "b" and "/a" + "b" both give "/a/b".
     */
    public static String getFullFilePath(String directoryPath, String fileName) {
        if (directoryPath.endsWith(File.separator)) {
            return directoryPath + fileName;
        }

        return directoryPath + File.separator + fileName;
    }

    public static boolean isValidFilepath(FileCtrl fileCtrl, String filePath, boolean forWrite) {
        return isValidPath(fileCtrl, filePath, forWrite, false);
    }

    public static boolean isValidFolderPath(FileCtrl fileCtrl, String folderPath, boolean forWrite) {
        return isValidPath(fileCtrl, folderPath, forWrite, true);
    }

    /**
     * Checks, in order, the shape of the path, its file-or-folder kind against isFolderPath, write
     * permission if it exists, and then read or write access on an ancestor.
     */
    public static boolean isValidPath(FileCtrl fileCtrl, String path, boolean forWrite, boolean isFolderPath) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if (!path.contains(File.separator)) {
            return false;
        }

        String parentFolder = path.substring(0, path.lastIndexOf('/'));
        String[] pathItems = parentFolder.split("/");

        // The parent must split into at least two parts. "/sdcard/x" has parent "/sdcard", which
        // splits into "" and "sdcard" and passes; "/x" has parent "", which splits into one empty
        // item and is rejected.
        if (pathItems.length < 2) {
            return false;
        }

        boolean pathExists = fileCtrl.exists(path).getInt("errorCode") == 0;
        boolean hasWritePermission = fileCtrl.canWrite(path).getInt("errorCode") == 0;
        // A trailing slash marks a folder without asking the service.
        boolean isFolder = path.endsWith("/") || fileCtrl.isDirectory(path).getInt("errorCode") == 0;

        if (isFolderPath && !isFolder) {
            return false;
        }

        if (!isFolderPath && isFolder) {
            return false;
        }

        // An existing path must be writable even when forWrite is false.
        if (pathExists && !hasWritePermission) {
            return false;
        }

        // Walks up the ancestors and accepts as soon as one passes. For /a/b/c.txt it checks /a/b,
        // then /a, then "", where the empty parent ends with false.
        for (; ; ) {
            String parent = path.substring(0, path.lastIndexOf(File.separator));
            // A default of 1 makes a missing error code count as a denial.
            boolean canCreate = forWrite ? fileCtrl.canWrite(parent).getInt("errorCode", 1) == 0 : fileCtrl.canRead(parent).getInt("errorCode", 1) == 0;

            if (canCreate) {
                return true;
            }
            // important! to avoid an endless loop
            if (parent.equals(path) || parent.isEmpty()) {
                return false;
            } else {
                path = parent;
            }
        }
    }
}
