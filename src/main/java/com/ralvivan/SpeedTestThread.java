package com.ralvivan;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.StBandwidthMeter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

/**
 * Settings and results are static, so every instance shares them and a new instance overwrites the
 * notifier and url of the previous one.
 */
public class SpeedTestThread extends Thread {
	public static volatile boolean aborted; // 测试是否被终止
	protected static IHandlerLikeNotify notifier; // 回调函数
	public static String url; // 网络测试的地址
	protected static int maxRetries = 10; // 连接最大尝试次数
	protected static int retriesLeft = 10; // 中断后的剩余尝试次数
	protected static int connectTimeout = 10 * 1000; // 连接超时时间(单位：毫秒)
	protected static int readTimeout = 10 * 1000; // 读取内容超时时间(单位：毫秒)
	private static int threadNum = 20; // 测试线程数
	protected static long startTime; // 测试开始时间

	private BandwidthSampler task; // 每0.5s
	private Timer timer; // 用于检测网络带宽的定时器

	private int port = 5555;
	private ConnectivityProbe[] workers; // ConnectivityProbe线程

	protected static int finishedThreads; // 已完成的线程数
	protected static int sampleCount;
	protected static float averageSpeed; // 平均速度
	protected static float peakSpeed; // 最高速度
	protected static float minSpeed; // 最低速度
	protected static float currentSpeed; // 当前速度
	private static long contentLength; // http content的全部大小
	
	public SpeedTestThread(IHandlerLikeNotify notifier, String url) {
		this.notifier = notifier;
		this.url = url;
		// EVA_LEAP replaces the sampler's count only when it is above 5.
		if (StBandwidthMeter.EVA_LEAP > 5) {
			BandwidthSampler.SAMPLE_COUNT = StBandwidthMeter.EVA_LEAP;
		}
		aborted = false;
		task = new BandwidthSampler();
	}

	public void configureThreads(int numThreads, int port) {
		threadNum = numThreads;
		this.port = port;
	}

	public void configureTimeouts(int maxRetries, int retriesLeft, int connectTimeout, int readTimeout) {

		SpeedTestThread.maxRetries = maxRetries;
		SpeedTestThread.retriesLeft = retriesLeft;
		SpeedTestThread.connectTimeout = connectTimeout;
		SpeedTestThread.readTimeout = readTimeout;
	}

	public void abort() {
		aborted = true;
	}

	/**
	 * 打印仍在运行的线程
	 */
	public void printActive() {
		if (workers != null) {
			for (int i = 0; i < workers.length; i++) {
				if (workers[i].isAlive())
					System.out.println("[" + workers[i].getId() + "] still working");
			}
		}

	}

	public static int getThreadNum() {
		return threadNum;
	}

	/**
	 * 测试是否被终止
	 */
	public static boolean checkAborted(String logText) {
		if (aborted) {
			notifier.onNotify(170, 2, 0, logText);
		}
		return aborted;
	}

	/**
	 * 消耗一次剩余尝试次数，用完时终止测试
	 */
	public static void consumeRetry() {
		// Post-decrement means the check sees the old value. With retriesLeft at 10, the 12th call
		// aborts, and every later call notifies again.
		if (retriesLeft-- < 0) {
			notifier.onNotify(170, 4, 7, null);
			aborted = true;
		}
	}

	/**
	 * 获取http content的大小
	 */
	protected static long getContentLength() {
		return contentLength;
	}

	/**
	 * 增加content的大小
	 */
	protected static synchronized void addBytes(int increment) {
		contentLength += increment;
	}

	/**
	 * 测试的线程加1
	 */
	protected static synchronized void onThreadFinished() {
		++finishedThreads;
	}

	@Override
	public void run() {

		// report probe threads that are still running
		printActive();
		// reset the abort flag
		aborted = false;
		// get contentLength
		HttpURLConnection con = null;
		try {
			URL urlt = new URL(url);
			con = (HttpURLConnection) urlt.openConnection();

			con.setUseCaches(false);
			con.setConnectTimeout(connectTimeout);
			con.setReadTimeout(readTimeout);

			int responseCode = con.getResponseCode();

			// Only 200 and 206 proceed; other codes return without setting aborted.
			if (200 != responseCode && 206 != responseCode) {
				notifier.onNotify(170, 4, 3, "" + responseCode);
				return;
			} else {
				// getContentLength gives -1 when the response carries no length.
				contentLength = (long) con.getContentLength();
			}
		} catch (Exception e) {
			aborted = true;
			notifier.onNotify(170, 4, 4, null);
			return;
		} finally {
			if (con != null)
				con.disconnect();
		}
		// spawn the probe threads
		try {
			workers = new ConnectivityProbe[threadNum]; // threadNum 测试的线程总数
			for (int i = 0; i < threadNum; ++i) {
				workers[i] = new ConnectivityProbe(port);
				workers[i].setPriority(Thread.MAX_PRIORITY);
			}
			// Overwrites the length read from the response, so counting starts again from -1.
			contentLength = -1; // 初始状态
			averageSpeed = peakSpeed = minSpeed = currentSpeed = -1.00f; // 初始状态
			finishedThreads = 0; // 初始状态

			// Statistics are reset and startTime is taken before the sampler and workers start, so
			// both see the initial -1 values.
			startTime = System.currentTimeMillis();
			// A cancelled Timer cannot be scheduled again, so a new one is created.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			notifier.onNotify(170, 1, 2, null);
			timer = new Timer();
			task.reset();
			timer.schedule(task, 500, 500); // 每0.5s运行一次,每秒钟更新两次！

			for (int i = 0; i < threadNum; ++i) {
				workers[i].start();
			}

		} catch (Exception e) {
			aborted = true;
			notifier.onNotify(170, 4, 5, null);
		}
	}
}
