package com.daldavel.wrapper.kernel;

import android.app.Activity;

import unnamed.StateManager;
import unnamed.StateManager.LifecyclePhase;
import unnamed.StateManager.StateHandler;

/**
 * Java 와 Native 엔진 사이의 JNI bridge. 생명주기 Phase, GL surface, Timer tick 과 터치 이벤트를 엔진에 전달한다.
 */
public class CWrapperKernel {
	private static Activity activity;
	private static CWrapperTimer timer;
	private static CEventHandler eventHandler;

	static native void nativeStart();
	static native void nativeStartClet();
	static native void nativePauseClet();
	static native void nativeResumeClet();
	static native void nativeDestroyClet();
	static native void nativeDestroy();
	static native void nativeSurfaceCreated();
	static native void nativeSurfaceChanged(int width, int height);
	static native void nativeTimerTick();
	static native void nativeTouchEvent(int type, int x, int y, int pointer, int count);

	/**
	 * Phase 별 Handler 를 등록하고 엔진을 시작한다 (Activity.onCreate).
	 * 시작: NATIVE_START -> (onResume) NATIVE_STARTCLET -> RUNNING
	 * 일시정지: ACTIVITY_PAUSE -> (Timer 대기) TIMER_PAUSED -> PAUSED, 재시작: ACTIVITY_RESUME -> RUNNING
	 * 종료: APPLICATION_EXIT -> (Timer 종료) TIMER_FINISHED -> ACTIVITY_FINISH -> (onDestroy) ACTIVITY_DESTROY
	 */
	public static void initialize(Activity mainActivity, CEventHandler handler) {
		activity = mainActivity;
		eventHandler = handler;
		timer = new CWrapperTimer(mainActivity);

		new StateHandler(LifecyclePhase.NATIVE_START) {
			public void handle() {
				nativeStart();
			}
		};
		new StateHandler(LifecyclePhase.NATIVE_STARTCLET) {
			public void handle() {
				nativeStartClet();
				StateManager.setPhase(LifecyclePhase.RUNNING);
			}
		};
		new StateHandler(LifecyclePhase.RUNNING) {
			public void handle() {
				timer.resume();
			}
		};
		new StateHandler(LifecyclePhase.ACTIVITY_PAUSE) {
			public void handle() {
				timer.pause();
			}
		};
		new StateHandler(LifecyclePhase.TIMER_PAUSED) {
			public void handle() {
				nativePauseClet();
				StateManager.setPhase(LifecyclePhase.PAUSED);
			}
		};
		new StateHandler(LifecyclePhase.PAUSED) {
			public void handle() {
			}
		};
		new StateHandler(LifecyclePhase.ACTIVITY_RESUME) {
			public void handle() {
				nativeResumeClet();
				StateManager.setPhase(LifecyclePhase.RUNNING);
			}
		};
		new StateHandler(LifecyclePhase.APPLICATION_EXIT) {
			public void handle() {
				timer.exit();
			}
		};
		new StateHandler(LifecyclePhase.TIMER_FINISHED) {
			public void handle() {
				nativeDestroyClet();
				StateManager.setPhase(LifecyclePhase.ACTIVITY_FINISH);
			}
		};
		new StateHandler(LifecyclePhase.ACTIVITY_FINISH) {
			public void handle() {
				activity.finish();
			}
		};
		new StateHandler(LifecyclePhase.ACTIVITY_DESTROY) {
			public void handle() {
				timer.exit();
				nativeDestroy();
			}
		};
		StateManager.setPhase(LifecyclePhase.NATIVE_START);
	}

	public static void onRendererSurfaceCreated() {
		nativeSurfaceCreated();
	}

	public static void onRendererSurfaceChanged() {
		CWrapperData data = CWrapperData.getInstance();
		nativeSurfaceChanged(data.getDisplayWidth(), data.getDisplayHeight());
	}

	/** Timer 쓰레드에서 호출: 일시정지를 요청한 Phase 이면 다음 Phase 로 */
	public static void onTimerPaused() {
		answer(LifecyclePhase.ACTIVITY_PAUSE, LifecyclePhase.TIMER_PAUSED);
	}

	/** ui 쓰레드에서 매 tick 호출: 모인 터치 이벤트와 tick 을 엔진에 전달 */
	public static void onTimerTick() {
		eventHandler.dispatch();
		nativeTimerTick();
	}

	/** Timer 쓰레드에서 호출: 종료를 요청한 Phase 이면 다음 Phase 로 */
	public static void onTimerExit() {
		answer(LifecyclePhase.APPLICATION_EXIT, LifecyclePhase.TIMER_FINISHED);
	}

	private static void answer(final LifecyclePhase asked, final LifecyclePhase next) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (StateManager.getCurrentPhase() == asked) {
					StateManager.setPhase(next);
				}
			}
		});
	}
}
