/*
 * Timer task that, on each tick, derives speeds from the shared byte count in SpeedTestThread,
 * writes them back to SpeedTestThread's static fields, and publishes them in a BandwidthMeterKit
 * sent to SpeedTestThread.notifier. reset must run after startTime is set so the first interval is
 * measured from the test start. A tick that ends the test cancels the task.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.BandwidthMeterKit;

import java.util.TimerTask;

public class BandwidthSampler extends TimerTask {

	protected static int SAMPLE_COUNT = 5;

	private long lastBytes = 0;
	private long lastTime = -1;
	/**
	 * Read once at construction; the test ends when this many threads have finished.
	 */
	private int limit = SpeedTestThread.getThreadNum();
	private BandwidthMeterKit meter = new BandwidthMeterKit();
	private int sampleIndex = 0;
	/**
	 * Ring buffer of recent interval speeds; reset fills it with -1 to mark empty slots.
	 */
	private float[] samples = new float[SAMPLE_COUNT];

	public void reset() {
		lastBytes = 0;
		sampleIndex = 0;
		meter.reset();
		lastTime = SpeedTestThread.startTime;

		for (int i = 0; i < SAMPLE_COUNT; i++) {
			samples[i] = -1.0f;
		}
	}

	@Override
	public void run() {

		long currentBytes = SpeedTestThread.getContentLength();
		long currentTime = System.currentTimeMillis();
		long timeInterval = currentTime - lastTime;
		long bytesInterval = currentBytes - lastBytes;

		// Integer division truncates before scaling: 52,999 bytes over 1,000 ms gives 52 × 1000 =
		// 52,000 bytes per second.
		SpeedTestThread.averageSpeed = (bytesInterval / timeInterval) * 1000L;
		SpeedTestThread.minSpeed = (currentBytes / (currentTime - SpeedTestThread.startTime))
				* 1000L;
		if (SpeedTestThread.peakSpeed < SpeedTestThread.averageSpeed) {
			SpeedTestThread.peakSpeed = SpeedTestThread.averageSpeed;
		}
		if (SpeedTestThread.peakSpeed < SpeedTestThread.minSpeed) {
			SpeedTestThread.peakSpeed = SpeedTestThread.minSpeed;
		}

		samples[sampleIndex % SAMPLE_COUNT] = SpeedTestThread.averageSpeed;

		// Averaging starts only once the index has passed the buffer size, so every slot holds a
		// real sample; the first such tick is index 5.
		if (sampleIndex > SAMPLE_COUNT - 1
				&& samples[sampleIndex % SAMPLE_COUNT] > -0.5f) {
			if (sampleIndex == SAMPLE_COUNT) {
				// first running average
				SpeedTestThread.notifier.onNotify(170, 1, 3, null);
			}
			float average = 0;
			for (int i = 0; i < SAMPLE_COUNT; i++) {
				// Starting at (index + 1) % 5 visits all five slots once, oldest first, since the
				// newest sample sits at index % 5.
				average = average + samples[(sampleIndex + i + 1)
						% SAMPLE_COUNT];
			}

			average = average / SAMPLE_COUNT;
			// The smoothed value is only raised here, and is kept at least as high as the overall
			// speed.
			if (SpeedTestThread.currentSpeed < average) {
				SpeedTestThread.currentSpeed = average;
			}
			if (SpeedTestThread.currentSpeed < SpeedTestThread.minSpeed) {
				SpeedTestThread.currentSpeed = SpeedTestThread.minSpeed;
			}

		}

		meter.setCurrent(SpeedTestThread.averageSpeed);
		meter.setAverage(SpeedTestThread.minSpeed);
		meter.setMaximum(SpeedTestThread.peakSpeed);
		meter.setEvaluation(SpeedTestThread.currentSpeed);
		SpeedTestThread.notifier.onNotify(170, 1, 5, meter);

		// check if download should be aborted
		if (currentTime - SpeedTestThread.startTime >= SpeedTestThread.maxRetries * 1000) {
			// set the meter to recheck evaluation
			meter.recheckEva();
			// timeout reached max
			SpeedTestThread.aborted = true;

			SpeedTestThread.notifier.onNotify(170, 3, 1, meter);
			cancel();
			return;
		}

		if (SpeedTestThread.aborted) {
			// set the meter to recheck evaluation
			meter.recheckEva();
			SpeedTestThread.notifier.onNotify(170, 3, 3, meter);
			cancel();
			return;
		}

		if (SpeedTestThread.finishedThreads >= limit) {
			// set the meter to recheck evaluation
			meter.recheckEva();
			// finish flag
			SpeedTestThread.aborted = true;
			SpeedTestThread.notifier.onNotify(170, 3, 2, meter);
			cancel();
			return;
		}

		// Reached only when the test continues, so the next interval starts from this tick.
		lastBytes = currentBytes;
		lastTime = currentTime;
		sampleIndex++;
	}

}
