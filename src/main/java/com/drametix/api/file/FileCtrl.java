package com.drametix.api.file;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.drametix.api.util.ServiceHandler;
import com.drametix.dmservice.IFileManagerAidl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class FileCtrl {

	private static final String TAG = "DrametixSDK.FileCtrl";

	private static final String PKG_API_SERVICE = "com.drametix.dmservice";

	private static FileCtrl mInstance = null;
	private static ServiceHandler mServiceHandler = null;
	
	private Context mContext = null;
	
	private IFileManagerAidl mAidl = null;
	private int mServiceChecked = -1;

	/** Bundle parameter name  - Status code **/
	public final static String BUNDLE_ERROR_CODE 		= "errorCode";
	/** Bundle parameter name  - Status message **/
	public final static String BUNDLE_ERROR_MSG 		= "errorMsg";
	/** Bundle parameter name  - Return result **/
	public final static String BUNDLE_DATA 				= "Data";
	/** Bundle parameter name  - ParcelFileDescriptor **/
	public final static String BUNDLE_PARCEL_FILE_DESCRIPTOR = "ParcelFileDescriptor";
	/** Bundle parameter name  - Immortal ticket **/
	public final static String BUNDLE_FILE_STREAM_ID = "FileStreamID";

	/** status code: success**/
	public final static int RESULT_CODE_SUCCESS				= 0;
	/** status code: error**/
	public final static int	RESULT_CODE_ERROR				= 1;

	private static final String ACTION_BIND_SERVICE = "com.drametix.dmservice.action.filemanager";
	private static final String ENCODING_UTF8 = "UTF-8";
	
	private FileCtrl(Context context) {
		// Keeps the application context so that the singleton does not hold an Activity.
		mContext = context.getApplicationContext();
		
		// The handler is static and is created once per process.
		if (mServiceHandler == null)
			mServiceHandler = new ServiceHandler(mContext, PKG_API_SERVICE, ACTION_BIND_SERVICE, createServiceConnectionCallback());
		
		// mServiceChecked is -1 before the check, 1 when the package is found and 0 when it is
		// not.
		if (mServiceChecked == -1)
			checkServiceIsInstalled();
	}
	
	/**
	 * Keeps mAidl in step with the binding: set on connect, cleared on disconnect or when the
	 * binding dies.
	 */
	private ServiceHandler.ServiceConnectionCallback createServiceConnectionCallback() {
		return new ServiceHandler.ServiceConnectionCallback() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Log.d(TAG, String.format("Service %s is connected", name.getShortClassName()));
				mAidl = IFileManagerAidl.Stub.asInterface(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.d(TAG, String.format("Service %s is disconnected", name.getShortClassName()));
				mAidl = null;
			}

			@Override
			public void onBindingDied(ComponentName name) {
				mAidl = null;
			}
		};
	}
	
	private void checkServiceIsInstalled() {
		if (mServiceChecked != -1)
			return;

		PackageManager pm = mContext.getPackageManager();
		// On Android 11 and later this list is filtered by package visibility, so the service
		// package must be visible to this app to be found.
		List<ApplicationInfo> list = pm.getInstalledApplications(0);

		for (ApplicationInfo info : list) {
			if (info.packageName.equals(PKG_API_SERVICE)) {
				Log.d(TAG, "package com.drametix.dmservice is found.");
				mServiceChecked = 1;
				return;
			}
		}
		Log.d(TAG, "package com.drametix.dmservice is not found");
		mServiceChecked = 0;
	}
	
	/**
	 * Get FileCtrl instance with context object.
	 * <p>
	 *
	 * @param context current context.
     * @return FileCtrl instance.
     */
	public static FileCtrl getInstance(Context context) {
		if(mInstance == null)
			mInstance = new FileCtrl(context);
		return mInstance;
	}

	private Bundle setBundleResult(int code ,String message) {
		
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_ERROR_CODE, code);
		bundle.putString(BUNDLE_ERROR_MSG, message);

		return bundle;
	}

	/**
	 * Adds the status to an existing bundle and keeps its other keys.
	 */
	private Bundle setBundleResult(Bundle bundle, int code ,String message) {
		
		bundle.putInt(BUNDLE_ERROR_CODE, code);
		bundle.putString(BUNDLE_ERROR_MSG, message);

		return bundle;
	}

	private boolean tryToBindService() {
		return mServiceHandler.bindService();
	}

	/**
	 * Write a UTF8 string to a file.
	 * <p>
	 * The method is used to write a UTF8 string to a file.
	 *
	 * @param path  The file to write the content to.
	 * @param content The UTF8 string to write to the file.
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle writeUTF8ToFile(String path, String content) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, writeUTF8ToFile failed: path cannot be empty.");

		if (content == null)
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, writeUTF8ToFile failed: content is null.");

		Bundle bundle = null;
		tryToBindService();

		// This ticket spans the nested writeToFile call, which takes and releases its own.
		long ticket = mServiceHandler.getImmortalTicket();

		try {
			// UTF-8 is a charset every Java platform must support, so the catch below is not
			// expected to run.
			byte[] byteArray = content.getBytes(ENCODING_UTF8);
			bundle = writeToFile(path, byteArray);
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, "writeUTF8ToFile failed");
		}
		mServiceHandler.releaseTicket(ticket);
		
		return bundle;
	}

	/**
	 * Write data to a file.
	 * <p>
	 * The method is used to write data to a file.
	 *
	 * @param path  The file to write the content to.
	 * @param data The data to write to the file.
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle writeToFile(String path, byte[] data) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, writeToFile failed: path cannot be empty.");

		if (data == null)
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, writeToFile failed: content is null.");

		Bundle bundle = null;
		boolean pipeResult = false;

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		// mAidl is set only from onServiceConnected, and binding completes asynchronously, so it
		// can still be null right after the first bind. That case returns an error without trying
		// a local write.
		if(mAidl != null) {

			try {

				ParcelFileDescriptor[] pipe = null;
				try {
					pipe = ParcelFileDescriptor.createPipe();
				}
				catch (IOException e) {
					e.printStackTrace();
				}

				ParcelFileDescriptor readSide = pipe[0];
				final ParcelFileDescriptor writeSide = pipe[1];

				// The payload is written on its own thread: a pipe holds only a small buffer, so the
				// write blocks until the reader below drains it. Closing the write side gives the
				// reader end of stream right after the data.
				new Thread(new Runnable() {
					@Override
					public void run() {
						OutputStream outputStream = null;
						try {
							outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(writeSide);
							outputStream.write(data);
							outputStream.flush();
						}
						catch (IOException e) {
							e.printStackTrace();
						}
						finally {
							try {
								if(outputStream != null)
									outputStream.close();
							}
							catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();

				// An existing target is deleted first. A missing target gets its parent folders
				// created, so the FileOutputStream below finds its directory.
				File targetFile = new File(path);

				if (targetFile.exists()) {
					boolean removeResult = targetFile.delete();
					Log.i(TAG, String.format("writeToFile: File %s existed, remove result: %b", path, removeResult));
				} else
					createFolders(path);

				try {
					FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
					pipeResult = pipe(new ParcelFileDescriptor.AutoCloseInputStream(readSide), fileOutputStream);
				}
				catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				catch (IOException e) {
					e.printStackTrace();
				}

				// If the local copy failed, the read side is handed to the service to write
				// instead. The returned status follows only the local copy result.
				if (!pipeResult) {
					mAidl.writeToFile(path, readSide);
					// The service got its own copy of the read side; this one is closed so it
					// does not leak and the writer thread is not left blocked on a full pipe.
					readSide.close();
				}

				if (pipeResult)
					bundle = setBundleResult(RESULT_CODE_SUCCESS, "Write to file successful");
				else
					bundle = setBundleResult(RESULT_CODE_ERROR, "Write to file failed");
			}
			catch (Exception e) {
				// An unexpected exception leaves bundle null, so the method returns null.
				e.printStackTrace();
			}
		}
		else
			bundle = setBundleResult(RESULT_CODE_ERROR, "FileManagerAidl is null");

		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Read a file into byte array.
	 * <p>
	 * The method is used to reading the file into byte array.
	 *
	 * @param path	The path to read from.
	 * @return Bundle object which includes status code and message, and read data is put into a special key.
	 */
	public Bundle readFromFile(String path) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, readFromFile failed: path cannot be empty.");

		Bundle bundle = null;
		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		InputStream inStream = null;
		ByteArrayOutputStream outStream = null;

		try {
			// The local copy fills the pipe's write side first. The service is asked to fill the
			// same write side only if that copy failed.
			ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
			ParcelFileDescriptor readSide = pipe[0];
			ParcelFileDescriptor writeSide = pipe[1];

			File sourceFile = new File(path);

			if (sourceFile.exists()) {

				boolean copyResult = false;

				// A pipe holds only a small buffer, so the copy below blocks until its read side is
				// drained: the read side is read to end of stream on its own thread meanwhile.
				outStream = new ByteArrayOutputStream();
				inStream = new ParcelFileDescriptor.AutoCloseInputStream(readSide);
				final InputStream readStream = inStream;
				final ByteArrayOutputStream readData = outStream;
				Thread reader = new Thread(new Runnable() {
					@Override
					public void run() {
						byte[] buffer = new byte[1024];
						try {
							int readSize;
							while ((readSize = readStream.read(buffer, 0, buffer.length)) != -1)
								readData.write(buffer, 0, readSize);
						}
						catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				reader.start();

				FileInputStream fileInputStream = null;
				try {
					fileInputStream = new FileInputStream(sourceFile);
					copyResult = pipe(fileInputStream, new ParcelFileDescriptor.AutoCloseOutputStream(writeSide));
				}
				catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				catch (IOException e) {
					e.printStackTrace();
				}

				try {
					if(!copyResult)
						copyResult = mAidl.readFromFile(path, writeSide);
				}
				finally {
					// The reader reaches end of stream once this write side is closed too.
					writeSide.close();
					reader.join();
				}

				if(!copyResult)
					bundle = setBundleResult(RESULT_CODE_ERROR, "readFromFile failed");
				else {
					bundle = setBundleResult(RESULT_CODE_SUCCESS, "readFromFile successful");
					bundle.putByteArray(BUNDLE_DATA, outStream.toByteArray());
				}
			}
			else {
				Log.i(TAG, String.format("readFromFile: File %s is not existed", path));
				// A missing file returns null rather than an error bundle, so callers must
				// null-check.
				// The unused pipe and the ticket are released first.
				readSide.close();
				writeSide.close();
				mServiceHandler.releaseTicket(ticket);
				return null;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a failed pipe creation, returns an error bundle whose
			// message is the exception text, which may be null.
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}
		finally {
			if (inStream != null) try {
				inStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (outStream != null) try {
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		mServiceHandler.releaseTicket(ticket);
		
		return bundle;
	}

	/**
	 * Copy a file.
	 * <p>
	 * The method is used to copy a file from {fromPath} to {toPath}.
	 *
	 * @param fromPath	The file path to copy from.
	 * @param toPath A file path to place the copy.
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle copyFile(String fromPath, String toPath) {

		if (TextUtils.isEmpty(fromPath))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, copyFile failed: fromPath cannot be empty.");
			
		if (TextUtils.isEmpty(toPath))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, copyFile failed: toPath cannot be empty.");

		Bundle bundle = new Bundle();

		File sourceFile = new File(fromPath);
		if(!sourceFile.exists()) {
			Log.e(TAG, String.format("copyFile: File %s is not existed", fromPath));
			return setBundleResult(RESULT_CODE_ERROR, "copyFile failed");
		}

		File targetFile = new File(toPath);
		if (targetFile.exists()) {
			boolean removeResult = targetFile.delete();
			Log.i(TAG, String.format("copyFile: File %s existed, remove result: %b", toPath, removeResult));
		} else
			createFolders(toPath);

		// Only an exception thrown while opening or copying reaches the service fallback below. A
		// false result from pipe is returned directly as an error.
		try {
			boolean copyResult = pipe(new FileInputStream(sourceFile), new FileOutputStream(targetFile));
			if(copyResult)
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "copyFile successful");
			else
				bundle = setBundleResult(RESULT_CODE_ERROR, "copyFile failed");

			return bundle;
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			boolean isSuccess = mAidl.copyFile(fromPath, toPath);
			if(isSuccess)
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "copyFile successful");
			else
				bundle = setBundleResult(RESULT_CODE_ERROR, "copyFile failed");
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		mServiceHandler.releaseTicket(ticket);
		
		return bundle;
	}

	/**
	 * Create a file.
	 * <p>
	 * The method is used to create a file, creating missing parent folders first.
	 *
	 * @param path	Absolute path name for the new file.
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle createFile(String path) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, createFile failed: path be empty.");

		Bundle bundle = new Bundle();

		File targetFile = new File(path);
		if(targetFile.exists()) {
			Log.i(TAG, String.format("createFile: File %s existed", path));
			return setBundleResult(RESULT_CODE_ERROR, "createFile failed");
		}

		// The path must contain '/', otherwise substring throws. The trailing '/' makes
		// createFolders keep the whole parent. For example, "/sdcard/a/b.txt" becomes
		// "/sdcard/a/", which creates "/", "/sdcard/" and "/sdcard/a/".
		createFolders(path.substring(0, path.lastIndexOf("/")) + "/");

		try {
			// The return of createNewFile is ignored. Success is judged by checking that the file
			// exists; otherwise the service is asked.
			targetFile.createNewFile();
			if(new File(path).exists()) {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "createFile successful");

				return bundle;
			}
		}
		catch (IOException e) {
		}

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			boolean isSuccess = mAidl.createFile(path);
			if(isSuccess)
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "createFile successful");
			else
				bundle = setBundleResult(RESULT_CODE_ERROR, "createFile failed");
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Delete a file.
	 * <p>
	 * The method is used to delete a file.
	 *
	 * @param path	Absolute path of the file to delete.
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle deleteFile(String path) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, deleteFile failed: path be empty.");

		Bundle bundle = new Bundle();

		// A failed local delete, including one on a missing file, falls back to the service.
		File sourceFile = new File(path);
		try {
			boolean isSuccess = sourceFile.delete();
			if(isSuccess) {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "deleteFile successful");

				return bundle;
			}
		}
		catch (Exception e) {
		}

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			boolean isSuccess = mAidl.deleteFile(path);
			if(isSuccess)
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "deleteFile successful");
			else
				bundle = setBundleResult(RESULT_CODE_ERROR, "deleteFile failed");
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Create a file stream.
	 * <p>
	 * The method is used to create a file stream by ParcelFileDescriptor.
	 *
	 * @param path	Absolute path of the file to create stream.
	 * @param write True opens the file for reading and writing in append mode, false opens it for reading and writing and truncates it.
	 * @return Bundle object which includes status code, message and ParcelFileDescriptor.
	 */
	public Bundle createFileStream(String path, boolean write) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, createFileStream failed: filepath be empty.");

		File sourceFile = new File(path);
		Bundle bundle = null;

		Log.d(TAG, String.format("Create PFD from %s", path));

		// Both modes open read-write and create the file if it is missing. write=true keeps
		// existing content and appends; false empties the file first.
		int mode = 0;
		if(write)
			mode = ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_APPEND;
		else
			mode = ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE;

		// A locally opened descriptor takes no ticket, so in that case the bundle has no stream
		// ID.
		try {
			ParcelFileDescriptor pfd = ParcelFileDescriptor.open(sourceFile, mode);
			if(pfd == null) {
				bundle = setBundleResult(RESULT_CODE_ERROR, "createFileStream failed");
			}
			else {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "createFileStream successful");
				bundle.putParcelable(BUNDLE_PARCEL_FILE_DESCRIPTOR, pfd);
			}
		}
		catch (IOException e) {
			// Only reached when the local open throws. The ticket taken here is not released on
			// success. It goes back to the caller as BUNDLE_FILE_STREAM_ID, and closeFileStream
			// releases it.
			tryToBindService();

			long ticket = mServiceHandler.getImmortalTicket();

			try {
				ParcelFileDescriptor pfd = mAidl.createParcelFileDescriptor(path, write);
				if(pfd == null) {
					mServiceHandler.releaseTicket(ticket);
					bundle = setBundleResult(RESULT_CODE_ERROR, "createFileStream failed");
				}
				else {
					bundle = setBundleResult(RESULT_CODE_SUCCESS, "createFileStream successful");
					bundle.putParcelable(BUNDLE_PARCEL_FILE_DESCRIPTOR, pfd);
					bundle.putLong(BUNDLE_FILE_STREAM_ID, ticket);
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
				mServiceHandler.releaseTicket(ticket);
				bundle = setBundleResult(RESULT_CODE_ERROR, ex.getMessage());
			}
		}

		return bundle;
	}

	/**
	 * Close the file stream.
	 * <p>
	 * The method is used to close the file stream.
	 *
	 * @param ticket Stream identifier.
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle closeFileStream(long ticket) {

		// Pairs with the service branch of createFileStream: pass in the BUNDLE_FILE_STREAM_ID
		// value it returned.
		Bundle bundle = null;
		
		boolean result = mServiceHandler.releaseTicket(ticket);
		if(result)
			bundle = setBundleResult(RESULT_CODE_SUCCESS, "closeFileStream successful");
		else
			bundle = setBundleResult(RESULT_CODE_ERROR, "closeFileStream failed");

		return bundle;
	}

	/**
	 * Check the file/path is exist.
	 * <p>
	 * The method is used to check the path is existed.
	 *
	 * @param path	Absolute path to review
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle exists(String path) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, exists failed: path be empty.");

		Bundle bundle = new Bundle();

		// A local true is final. A local false or exception falls back to the service, so the
		// result is an error only when the service also says no or fails.
		File target = new File(path);
		try {
			boolean isSuccess = target.exists();
			if (isSuccess) {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, String.format("%s exists", path));

				return bundle;
			}
		}
		catch (Exception e) {
		}

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			boolean isSuccess = mAidl.exists(path);
			if(isSuccess)
				bundle = setBundleResult(RESULT_CODE_SUCCESS, String.format("%s exists", path));
			else
				bundle = setBundleResult(RESULT_CODE_ERROR,String.format("%s doesn't exist", path));
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Check the file/path is a Directory.
	 * <p>
	 * The method is used to check the file/path is a Directory.
	 *
	 * @param path	Absolute path to review
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle isDirectory(String path) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, isDirectory failed: path be empty.");

		Bundle bundle = new Bundle();

		// Same fallback rule as exists: a local true is final, otherwise the service decides.
		File target = new File(path);
		try {
			boolean isSuccess = target.isDirectory();
			if (isSuccess) {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, String.format("%s is directory", path));

				return bundle;
			}
		}
		catch (Exception e) {
		}

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			boolean isSuccess = mAidl.isDirectory(path);
			if (isSuccess)
				bundle = setBundleResult(RESULT_CODE_SUCCESS, String.format("%s is directory", path));
			else
				bundle = setBundleResult(RESULT_CODE_ERROR,String.format("%s isn't directory", path));
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Open a file with mimetype.
	 * <p>
	 * The method is used to open a file with mimetype.
	 *
	 * @param path	Absolute path to review
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle openFile(String path) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, openFile failed: path be empty.");

		Bundle bundle = new Bundle();

		try {
			File file = new File(path);
			if (file.exists()) {
				Log.e(TAG, "file " + path + " is not found.");

				// The FileProvider authority is this app's package name, so a provider with that
				// authority must cover the path. Otherwise getUriForFile throws and the service
				// opens the file instead.
				Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName(), file);
				String type = mContext.getContentResolver().getType(uri);

				Intent intent2 = new Intent();
				intent2.setAction(Intent.ACTION_VIEW);
				intent2.setDataAndType(uri, type);
				// Lets the receiving viewer read the content URI.
				intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// Needed because startActivity is called on the application context, not on an
				// Activity.
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				mContext.startActivity(intent2);
				return setBundleResult(RESULT_CODE_SUCCESS, "");
			}
		}
		catch (Exception e) {
			Log.e(TAG, "getUri: file " + path + " is invalid.");
		}

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			mAidl.openFile(path);
			bundle = setBundleResult(RESULT_CODE_SUCCESS, "");
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Get a list of file under path.
	 * <p>
	 * The method is used to list a file under path.
	 *
	 * @param path	Absolute path to review
	 * @return Bundle object which includes status code and message with a special key.
	 */
	public Bundle list(String path) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, list failed: path be empty.");

		Bundle bundle = new Bundle();

		String[] listFromAidl = null;
		String[] list = null;

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		// The service list is taken first and the local list second. A non-empty local list
		// replaces the service result.
		try {
			listFromAidl = mAidl.list(path);
			if(listFromAidl != null) {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "");
				bundle.putStringArray("List", listFromAidl);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		mServiceHandler.releaseTicket(ticket);

		File target = new File(path);
		try {
			list = target.list();
			if(list.length > 0) {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "");
				bundle.putStringArray("List", list);
			}
		}
		catch (Exception e) {
		}

		if(listFromAidl == null && list == null) {
			bundle = setBundleResult(RESULT_CODE_ERROR, String.format("%s list = null", path));
		}
		else if(list != null && listFromAidl != null) {
			if (list.length > listFromAidl.length)
				bundle.putStringArray("List", list);
			else
				bundle.putStringArray("List", listFromAidl);
		}

		return bundle;
	}

	/**
	 * Rename a file under path.
	 * <p>
	 * The method is used to rename a file.
	 *
	 * @param path	Absolute path to review
	 * @param newName file name after rename.
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle renameTo(String path, String newName) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, renameTo failed: path be empty.");

		if (TextUtils.isEmpty(newName))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, renameTo failed: newName be empty.");

		Bundle bundle = new Bundle();

		File target = new File(path);
		// newName is placed in path's parent folder. The service fallback receives the original
		// path and newName unchanged.
		File newFile = new File(target.getParent(), newName);

		try {
			boolean isSuccess = target.renameTo(newFile);
			if(isSuccess) {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "");

				return bundle;
			}
		}
		catch (Exception e) {
		}

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			boolean isSuccess = mAidl.renameTo(path, newName);
			if(isSuccess)
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "");
			else
				bundle = setBundleResult(RESULT_CODE_ERROR, "cannot rename file.");
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}
		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Check the file can be write or not.
	 * <p>
	 * The method is used to check the file can be write or not.
	 *
	 * @param path	Absolute path to review
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle canWrite(String path) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, canWrite failed: path be empty.");

		Bundle bundle = new Bundle();

		// A local true is final; otherwise the service decides.
		File target = new File(path);

		try {
			boolean isCanWrite = target.canWrite();
			if(isCanWrite) {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "");

				return bundle;
			}
		}
		catch (Exception e) {
		}

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			boolean isCanWrite = mAidl.canWrite(path);
			if(isCanWrite)
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "");
			else
				bundle = setBundleResult(RESULT_CODE_ERROR, "The application is not allowed to write the file.");
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Check the file can be read or not.
	 * <p>
	 * The method is used to check the file can be read or not.
	 *
	 * @param path	Absolute path to review
	 * @return Bundle object which includes status code and message.
	 */
	public Bundle canRead(String path) {

		if (TextUtils.isEmpty(path))
			return setBundleResult(RESULT_CODE_ERROR, "FileCtrl, canRead failed: path be empty.");

		Bundle bundle = new Bundle();

		// A local true is final; otherwise the service decides.
		File target = new File(path);

		try {
			boolean isCanWrite = target.canRead();
			if(isCanWrite) {
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "");

				return bundle;
			}
		}
		catch (Exception e) {
		}

		tryToBindService();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			boolean isCanWrite = mAidl.canRead(path);
			if(isCanWrite)
				bundle = setBundleResult(RESULT_CODE_SUCCESS, "");
			else
				bundle = setBundleResult(RESULT_CODE_ERROR, "The application is not allowed to read the file.");
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Get external storage info.
	 * <p>
	 * The method is used to get external storage info.
	 *
	 * @return Bundle object which includes status code and message with a special key.
	 */
	public Bundle getExternalStorageInfo() {

		tryToBindService();

		Bundle bundle = new Bundle();

		long ticket = mServiceHandler.getImmortalTicket();

		try {
			bundle = mAidl.getExternalStorageInfo();
			bundle.putInt(BUNDLE_ERROR_CODE, RESULT_CODE_SUCCESS);
		}
		catch (Exception e) {
			e.printStackTrace();
			bundle.putInt(BUNDLE_ERROR_CODE, RESULT_CODE_ERROR);
			bundle = setBundleResult(RESULT_CODE_ERROR, e.getMessage());
		}

		mServiceHandler.releaseTicket(ticket);

		return bundle;
	}

	/**
	 * Creates each missing ancestor of filePath one level at a time, leaving out the last path
	 * element. Example: "/data/x/y/f.txt" gives folderPath "/data/x/y", which splits to "",
	 * "data", "x", "y". It then checks "/", "/data/", "/data/x/" and "/data/x/y/". A path with no
	 * '/' makes substring throw. mkdir results are not checked.
	 */
	private void createFolders(String filePath) {

		String folderPath = filePath.substring(0, filePath.lastIndexOf('/'));

		String[] folderList = folderPath.split("/");

		StringBuilder path = new StringBuilder();

		for (String folder : folderList) {
			path.append(folder);
			path.append("/");

			File target = new File(path.toString());

			if (!target.exists()) {
				target.mkdir();
			} else
				Log.w(TAG, String.format("createFolders: File %s is existed", filePath));
		}
	}

	/**
	 * Copies in to out in 1024-byte chunks and always closes both streams. A read that returns
	 * zero or -1 counts as idle, so even after end of stream the loop sleeps three times. That
	 * adds about 600 ms to every call. The result is false only when an exception is thrown while
	 * copying, including an interrupt during the sleep. An empty input still returns true.
	 */
	private boolean pipe(InputStream in, OutputStream out) throws IOException {

		boolean isEmptyFile = false;

		try {
			int idle = 0;
			byte[] buf = new byte[1024];
			while (true) {
				int len = in.read(buf, 0, buf.length);
				if (len > 0) {
					out.write(buf, 0, len);
					continue;
				}
				// No data: wait a little and give up after three empty reads
				Thread.sleep(200L);
				if (++idle >= 3)
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isEmptyFile = true;
		} finally {
			// Flush and close run on success and on failure. Callers must not reuse either stream,
			// or an AutoClose descriptor behind it, after this returns.
			out.flush();
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return !isEmptyFile;
	}
}
