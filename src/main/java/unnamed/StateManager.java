package unnamed;

import java.util.HashMap;

/**
 * 어플리케이션 라이프 사이클 관리에 필요한 Enum 타입 매크로들의 집합
 *
 */
public class StateManager {
	/** 어플리케이션의 생명주기를 구분하는 타입들에 대한 Enum 타입 매크로 선언 - 상태 전이 */
	public enum LifecyclePhase
	{
		/** 어플리케이션 시작 초기 단계  */
		INITIAL,				
		/** 어플리케이션 시작 단계 */
		NATIVE_START,
		/** 잠금 화면 해제를 기다리는 어플리케이션의 시작 단계  */
		WAIT_UNLOCK_STARTCLET,
		/** Native startClet 단계 */
		NATIVE_STARTCLET,
		/** 엔진 및 어플리케이션이 실행 중인 단계  */
		RUNNING,
		/** 어플리케이션 일시정지 시작 단계 */
		ACTIVITY_PAUSE,
		/** Timer 일시정지 단계 */
		TIMER_PAUSED,
		/** 어플리케이션 일시정지 완료 단계 */
		NATIVE_PAUSECLET,
		/** Native 일시정지 단계 */
		NATIVE_PAUSE,
		/** 어플리케이션 일시정지 상태  */
		PAUSED,
		/** 어플리케이션 재시작 단계 */
		ACTIVITY_RESUME,
		/** Native 재시작 단계 */
		NATIVE_RESUME,		
		/** 잠금 화면 해제를 기다리는 재시작 대기 단계 */
		NATIVE_WAIT_UNLOCK_SCREEN,
		/** Native resumeClet 단계 */
		NATIVE_RESUMECLET,

		/** 어플리케이션 종료 시작 단계 */
		APPLICATION_EXIT,
		/** Timer 종료 단계 */
		TIMER_FINISHED,
		/** 어플리케이션 종료 완료 단계 */ 
		NATIVE_DESTROYCLET,
		/** Native 종료 단계 */
		NATIVE_DESTROY,
		/** 어플리케이션 finish 단계 */
		ACTIVITY_FINISH,
		/** 어플리케이션 destroy 단계 */
		ACTIVITY_DESTROY		
	}	
	
	/** 
	 * 하나의 Phase를 담당하는 Handler의 추상 클래스
	 *
	 */
	public static abstract class StateHandler {
		/**
		 * StateManager 해당 Phase의 handler 데이터 셋 등록
		 * @param phase 어플리케이션 생명주기 타입
		 */
		public StateHandler(LifecyclePhase phase) {
			// Constructing a handler registers it. A later handler for the same phase replaces the
			// earlier one.
			handlers.put(phase, this);
		}
		
		/** 
		 * Handler 기능 추상 함수
		 *
		 */
		public abstract void handle();
	}
	
	/** Phase 별 Handler가 등록된 데이터 셋 */
	private static HashMap<LifecyclePhase, StateHandler> handlers = new HashMap<LifecyclePhase, StateHandler>();
	
	/** 현재 Phase */
	private static LifecyclePhase currentPhase = LifecyclePhase.INITIAL;
	
	/**
	 * 등록된 Handle 데이터 삭제
	 */
	public static void clearHandlers() {
		// After this call, every setPhase call throws until handlers are registered again.
		handlers.clear();
	}
	
	/**
	 * 해당 Phase로 전이 후 Handler 호출
	 * @param phase 어플리케이션 생명 주기 Phase
	 */
	public static void setPhase(LifecyclePhase phase) {
		// The phase is stored before handle() runs, so the handler sees it through
		// getCurrentPhase(). A phase with no handler makes get() return null, and the call then
		// throws NullPointerException.
		currentPhase = phase;		
		handlers.get(currentPhase).handle();
	}
	
	/**
	 * 현재 Phase 얻기
	 * @return 현재 Phase 
	 */
	public static LifecyclePhase getCurrentPhase() {
		return currentPhase;
	}
}
