/*
 * Counts nested acquire calls over one LocalMutex: the first call spins on tryLock with random
 * sleeps below 100 ms while holding this object's monitor, later calls only count, and release
 * unlocks at zero.
 */
package com.ralvivan;

import android.os.SystemClock;

final class CountedLocalMutex {
	private int holdCount = 0;
	private LocalMutex mutex;
	
	CountedLocalMutex(String name) {
		this.mutex = new LocalMutex(name);
	}
	
	synchronized void acquire(){
		if(holdCount>0){
			++holdCount;
			return;
		}else{
			while(!mutex.tryLock()){
				SystemClock.sleep((int)(Math.random()*100));
			}
		}
		++holdCount;
	}

	public synchronized void release() {
		if (!mutex.hasSocket()) {
			return;
		}
		if (holdCount == 0)
			return;
		else if (holdCount > 0)
			--holdCount;

		if (holdCount > 0){
			return;
		}else{
			mutex.unlock();			
		}
	}
}
