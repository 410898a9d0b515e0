/*
 * Holds an Android LocalServerSocket bound to a fixed prefix plus the given name; since only one
 * socket can hold a name at a time, binding works as a mutex across processes. tryLock binds,
 * unlock closes, and isLockAvailable probes by binding and closing at once.
 */
package com.ralvivan;

import android.net.LocalServerSocket;

import com.ralvivan.support.util.DebugLog;

import java.io.IOException;

final class LocalMutex {

	private static final String TAG = "MockMutexByLsc";

	private final String name;

	private LocalServerSocket serverSocket;

	LocalMutex(String name) {
		this.name = name;
	}

	public synchronized boolean tryLock() {
		// A second tryLock on the same instance returns false rather than counting, so reentry is
		// left to callers such as CountedLocalMutex.
		if (serverSocket != null) {
			DebugLog.logVerbose(TAG, "mutex relock:" + name
					+ " relock false,because locked already ");
			return false;
		}

		try {
			serverSocket = new LocalServerSocket(TAG + "." + this.name);
			DebugLog.logVerbose(TAG, "mutex relock:" + name
					+ " relock success ");
		} catch (IOException e) {
			DebugLog.logVerbose(TAG, "mutex relock:" + name
					+ " relock failed ");
			DebugLog.logVerbose(TAG, "mutex relock:" + name
					+ " relock failed ");
			return false;
		}

		return true;
	}

	public synchronized boolean isLocked() {
		return this.hasSocket() || !this.isLockAvailable();
	}

	public boolean hasSocket() {
		synchronized (this) {
			return this.serverSocket != null;
		}
	}

	public synchronized boolean isLockAvailable() {
		if (this.hasSocket()) {
			return false; // has socket,always not available
		} else {
			if (this.tryLock()) {
				this.unlock();
				return true;
			} else {
				return false;
			}
		}
	}

	public synchronized void unlock() {
		DebugLog.logVerbose(TAG, "mutex unLock:" + name);
		if (this.serverSocket == null)
			return;

		try {
			this.serverSocket.close();
			// The field is cleared only after a successful close, so a failing close leaves
			// hasSocket true.
			this.serverSocket = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
