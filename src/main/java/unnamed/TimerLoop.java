package unnamed;

import com.daldavel.wrapper.kernel.CWrapperKernel;
import com.daldavel.wrapper.kernel.CWrapperTimer;

/**
 * Timer 쓰레드를 실질적으로 담당하는 클래스.
 *
 */
public class TimerLoop implements Runnable {
	final CWrapperTimer timer;
	
	/**
	 * TimerLoop 생성자
	 * @param timer Timer 객체의 레퍼
	 */
	public TimerLoop(CWrapperTimer timer)	{
		this.timer = timer;
	}
		
	/** Timer 쓰레드가 실질적으로 루프를 가지면서 Timer 서브 시스템 호출부의 전달 콜백 처리 */
	@Override
	public void run() {
		// state가 EXIT이 아닌 동안에 계속 루프를 돌면서 콜백 처리 
		while(CWrapperTimer.getState(timer) != CWrapperTimer.TimerState.EXIT) {
			// 만약 state가 WAIT_START이면 state가 PAUSED로 설정하고 루프 쓰레드를 대기 상태로 전환
			if (CWrapperTimer.getState(timer) == CWrapperTimer.TimerState.WAIT_START) {
				// The state is set and onTimerPaused is sent while holding the lock. wait()
				// releases the lock, and only a notify on the same lock resumes the loop.
				synchronized(CWrapperTimer.getLock(timer)) {
					try {
						CWrapperTimer.setState(timer, CWrapperTimer.TimerState.PAUSED);
						CWrapperKernel.onTimerPaused();						
						CWrapperTimer.getLock(timer).wait();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// 루프를 돌면서 핸들러를 사용하여 ui 쓰레드에서 수행될 Runnable 객체를 전달
			CWrapperTimer.getThreadController(timer).tryStart();
			// The tick runs on the UI thread. The loop blocks in waitForJoin until that tick calls
			// tryStop, so at most one tick is pending.
			CWrapperTimer.getUiRunner(timer).runOnUiThread(new Runnable() {				
				@Override
				public void run() {					
					CWrapperKernel.onTimerTick();
					// Called after onTimerTick, so the next tick cannot start before this one
					// finishes.
					CWrapperTimer.getThreadController(timer).tryStop();
				}
			});			
			CWrapperTimer.getThreadController(timer).waitForJoin();			
		}
		
		// 루프 종료를 알림
		CWrapperKernel.onTimerExit();
	}
}
