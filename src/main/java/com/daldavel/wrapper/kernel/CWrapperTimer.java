/*
 * Drives the engine tick on its own thread, with its state shared with TimerLoop through the
 * static accessors. resume creates and starts that thread on its first call only, then wakes it
 * through the lock. pause merely sets WAIT_START without locking or notifying, and exit sets EXIT
 * and notifies, so a waiting loop wakes to end.
 */
package com.daldavel.wrapper.kernel;

import android.app.Activity;

import unnamed.ThreadController;
import unnamed.TimerLoop;

/**
 * 엔진 tick 을 만드는 Timer. TimerLoop 쓰레드가 ui 쓰레드에서 CWrapperKernel.onTimerTick 을 호출한다.
 */
public class CWrapperTimer {
	public enum TimerState {
		WAIT_START, RUNNING, PAUSED, EXIT
	}

	/**
	 * Volatile because pause writes it outside the lock while the loop thread reads it.
	 */
	private volatile TimerState state = TimerState.WAIT_START;
	private final Object lock = new Object();
	private final ThreadController threadController = new ThreadController();
	private final Activity uiRunner;
	private Thread thread = null;

	public CWrapperTimer(Activity uiRunner) {
		this.uiRunner = uiRunner;
	}

	/** 처음이면 쓰레드를 시작하고, 일시정지 중이면 깨운다 */
	public void resume() {
		synchronized (lock) {
			state = TimerState.RUNNING;
			if (thread == null) {
				thread = new Thread(new TimerLoop(this));
				thread.start();
			}
			lock.notify();
		}
	}

	/** 현재 tick 이후 루프를 대기 상태로 (onTimerPaused) */
	public void pause() {
		// EXIT is never overwritten, so a pause arriving after exit cannot revive the loop.
		if (state != TimerState.EXIT) {
			state = TimerState.WAIT_START;
		}
	}

	/** 루프 종료 (onTimerExit) */
	public void exit() {
		synchronized (lock) {
			state = TimerState.EXIT;
			lock.notify();
		}
	}

	public static TimerState getState(CWrapperTimer timer) {
		return timer.state;
	}

	public static void setState(CWrapperTimer timer, TimerState state) {
		timer.state = state;
	}

	public static Object getLock(CWrapperTimer timer) {
		return timer.lock;
	}

	public static ThreadController getThreadController(CWrapperTimer timer) {
		return timer.threadController;
	}

	public static Activity getUiRunner(CWrapperTimer timer) {
		return timer.uiRunner;
	}
}
