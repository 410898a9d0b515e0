/*
 * Reads, writes, checks and deletes files, first through plain java.io and, when that fails,
 * through the FileCtrl service, whose Bundle results carry an "errorCode" where 0 means success.
 * Service streams come from createFileStream, which returns a ParcelFileDescriptor and a stream
 * id. The id is kept in mFileStreamId, where -1 means no stream is open. One instance holds at
 * most one service stream: getInputStream and getOutputStream refuse while an id is held, so
 * closeFileStream must run before the next open. writeFile and readFile make that call themselves.
 */
package com.drametix.api.file.helper;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.drametix.api.file.FileCtrl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCtrlHelper {
    private final String KEY_PARCEL_FILE_DESCRIPTOR = "ParcelFileDescriptor";
    private final String KEY_FILE_STREAM_ID = "FileStreamID";
    private final String BUNDLE_ERROR_CODE = "errorCode";
    private final int RESULT_CODE_SUCCESS = 0;

    /**
     * The id of the open service stream, or -1. The get*Stream methods set it, and it is cleared
     * only when the service confirms the close.
     */
    private long mFileStreamId;

    private final FileCtrl mFileCtrl;

    public FileCtrlHelper(Context context) {
        mFileCtrl = FileCtrl.getInstance(context);
        resetFileStreamId();
    }

    /**
     * A file visible to java.io is deleted directly. Otherwise the service deletes it, but only if
     * the service reports that it exists. A path that neither side can see gives false.
     */
    public boolean delete(String filePath) {
        File file = new File(filePath);

        if (file.exists()) {
            return file.delete();
        } else {
            if (exists(filePath)) {
                Bundle bundle = mFileCtrl.deleteFile(filePath);
                return bundle.getInt(BUNDLE_ERROR_CODE) == 0;
            } else {
                return false;
            }
        }
    }

    private void resetFileStreamId() {
        mFileStreamId = -1;
    }

    public boolean exists(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        } else {
            Bundle bundle = mFileCtrl.exists(filePath);
            return bundle.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_SUCCESS;
        }
    }

    /**
     * A direct write is tried first. Only if it fails is the service used, and then always in
     * overwrite mode, not append.
     */
    public boolean writeFile(String filePath, byte[] data) {
        if (new FileHelper().writeFile(filePath, data)) {
            return true;
        }

        return writeFile(filePath, data, false);
    }

    /**
     * Opens a service stream, writes all bytes, then releases the service stream so this instance
     * can open another. Any exception is caught and reported as false.
     */
    public boolean writeFile(String filePath, byte[] data, boolean append) {
        OutputStream ous = null;
        try {
            ous = getOutputStream(filePath, append);
            BufferedOutputStream bos = new BufferedOutputStream(ous);
            bos.write(data);
            bos.flush();
            bos.close();
            closeFileStream();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ous != null) {
                try {
                    ous.close();
                } catch (Exception ignored) {
                }
            }
            // This runs again after a failure; when the id is already -1 it returns at once.
            closeFileStream();
        }

        return false;
    }

    /**
     * The direct read comes first. Only a null result (missing or unreadable) leads to the service
     * path, which checks existence before opening. An existing empty file returns an empty array
     * from the direct read, not null.
     */
    public byte[] readFile(String filePath) {
        byte[] result = new FileHelper().readFile(filePath);

        if (result != null) {
            return result;
        }

        InputStream ins = null;
        try {
            if (!exists(filePath)) {
                return null;
            }

            ins = getInputStream(filePath);
            BufferedInputStream bis = new BufferedInputStream(ins);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int readCount;
            byte[] bufferBytes = new byte[1024];

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((readCount = bis.read(bufferBytes, 0, bufferBytes.length)) != -1) {
                baos.write(bufferBytes, 0, readCount);
            }
            baos.flush();
            closeFileStream();

            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (Exception ignored) {
                }
            }
            closeFileStream();
        }

        return null;
    }

    public InputStream getInputStream(String filePath) {
        if (mFileStreamId != -1) {
            Log.e(getClass().getSimpleName(), "Stream is opened. Maybe use another FileCtrlHelper");
            return null;
        }

        // A path ending with the separator is rejected before it reaches the service.
        if (filePath.endsWith(File.separator)) {
            Log.e(getClass().getSimpleName(), "invalid file path: " + filePath);
            return null;
        }

        Bundle bundle = mFileCtrl.createFileStream(filePath, true);
        if (bundle.getInt(BUNDLE_ERROR_CODE) != 0) {
            return null;
        }

        if (bundle.getInt(BUNDLE_ERROR_CODE) != RESULT_CODE_SUCCESS) {
            return null;
        }

        ParcelFileDescriptor parcelFileDescriptor = bundle.getParcelable(KEY_PARCEL_FILE_DESCRIPTOR);
        // If the bundle has no stream id, the default -1 leaves the instance looking as if no
        // stream were open.
        mFileStreamId = bundle.getLong(KEY_FILE_STREAM_ID, -1);

        // Closing the returned stream closes the descriptor, but the service id is still held
        // until closeFileStream runs.
        return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
    }

    public OutputStream getOutputStream(String filePath, boolean isAppend) {
        if (mFileStreamId != -1) {
            Log.e(getClass().getSimpleName(), "File stream is opening. Maybe use another FileCtrlHelper");
            return null;
        }

        Bundle bundle = mFileCtrl.createFileStream(filePath, isAppend);
        if (bundle.getInt(BUNDLE_ERROR_CODE) != RESULT_CODE_SUCCESS) {
            return null;
        }

        ParcelFileDescriptor parcelFileDescriptor = bundle.getParcelable(KEY_PARCEL_FILE_DESCRIPTOR);
        mFileStreamId = bundle.getLong(KEY_FILE_STREAM_ID, -1);

        return new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor);
    }

    /**
     * Does nothing when no id is held. The id is reset only on a success code, so after a failed
     * close this instance keeps refusing to open new streams.
     */
    public void closeFileStream() {
        if (mFileStreamId == -1) {
            return;
        }

        Bundle bundle = mFileCtrl.closeFileStream(mFileStreamId);

        if (bundle.getInt(BUNDLE_ERROR_CODE) == RESULT_CODE_SUCCESS) {
            resetFileStreamId();
        }
    }
}
