/*
 * Download worker thread: it opens an HTTP connection to SpeedTestThread.url, reads the body into
 * a fixed buffer and adds each chunk to SpeedTestThread's shared byte count until end of stream or
 * an abort, then reports the thread as finished.
 */
package com.ralvivan;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectivityProbe extends Thread {

	private int bufferSize;

	protected ConnectivityProbe(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	private void notifyStatus(int eStatus) {
		SpeedTestThread.notifier.onNotify(170, 4, eStatus, null);
	}

	@Override
	public void run() {
		HttpURLConnection con = null;
		InputStream instr = null;
		try {
			URL url = new URL(SpeedTestThread.url);
			con = (HttpURLConnection) url.openConnection();
			con.setUseCaches(false);
			con.setConnectTimeout(SpeedTestThread.connectTimeout);
			con.setReadTimeout(SpeedTestThread.readTimeout);
			con.setRequestProperty("Accept", "*/*");
			con.setRequestProperty("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
			int code = con.getResponseCode();
			// Only full (200) or partial (206) content is read; any other code is reported with
			// status 6.
			if (200 != code && 206 != code) {
				notifyStatus(6);
				con.disconnect();
				return;
			}
		} catch (Exception e) {
			if (con != null)
				con.disconnect();
			return;
		}
		
		try {
			byte[] bytes = new byte[bufferSize];
			instr = con.getInputStream();
			int read = instr.read(bytes);
			while (-1 != read) {
				SpeedTestThread.addBytes(read);
				if (SpeedTestThread.checkAborted(null))
					break;
				try {
					read = instr.read(bytes);
				} catch (Exception e) {
					// After a failed read the count is set to 0, so a retry is consumed only from
					// the second failure in a row; the loop then keeps reading.
					if (read == 0) {
						SpeedTestThread.consumeRetry();
					}
					read = 0;
				}
			}
			
			instr.close();
	
			// check if download should be aborted
			if (SpeedTestThread.checkAborted(null)) {
				return;
			}
			SpeedTestThread.onThreadFinished();
			return;
		} catch (Exception e) {
			notifyStatus(5);
		} finally {
			if (instr != null) {
				try {
					instr.close();
				} catch (Exception e) {
				}
			}
			con.disconnect();
		}

	}

}
