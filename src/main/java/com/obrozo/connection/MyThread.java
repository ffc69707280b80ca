/*
 * A thread with a volatile stop flag; requestStop sets the flag and interrupts the thread recorded
 * by setSelf.
 */
package com.obrozo.connection;

class MyThread extends Thread {

	private volatile boolean stopFlag = false;
	private Thread self = null;

	public void setStopFlag(boolean flag) {
		this.stopFlag = flag;
	}

	public boolean getStopFlag() {
		return stopFlag;
	}

	/**
	 * Records whichever thread calls it, so it must run on the thread that requestStop should
	 * interrupt.
	 */
	public void setSelf() {
		this.self = Thread.currentThread();
	}

	public void requestStop() {
		this.stopFlag = true;
		if (this.self != null) {
			this.self.interrupt();
		}
	}
}
