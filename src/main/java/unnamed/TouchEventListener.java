package unnamed;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.daldavel.wrapper.function.CFunction;
import com.daldavel.wrapper.kernel.CEventHandler;
import com.daldavel.wrapper.kernel.CWrapperData;

import java.util.HashSet;

/** 
 * Android 기기에서 제공하는 터치 이벤트를 C++쪽에 전달하기 위해 View 의 OnTouchListener 를 구현함
 *
 */
public class TouchEventListener implements View.OnTouchListener {
	/** Multi-touch 구현을 위해 MotionEvent 중 Pointer index 를 획득하기 위해 필요한 비트 마스크  */
	private final int pointerMask = 0xff00;
	/** Multi-touch 구현을 위해 비트 쉬프트 */
	private final int pointerShift = 8;	
	/** 디스플레이 밖으로 벗어난 터치 포인트의 아이디를 저장하기 위한 집합 */
	private HashSet<Integer> activePointers = new HashSet<Integer>();
	/** 디스플레이 내의 좌표 */
	private RectF touchBounds = new RectF();
	
	/** 터치 이벤트를 C++ NativeView 에 전달하기 위해 준비된 컬럭션에 저장하는 EventHandler */
	private CEventHandler eventHandler = null;
	
	/** 
	 * TouchEventListener 생성자
	 * @param handler  디스플레이에서 발생한 터치 이벤트를 event collection 에 저장하는 CEventHandler
	 */
	public TouchEventListener(CEventHandler handler) {
		eventHandler = handler;
	}
	
	private float clampX(float x) {
		// For example, -5 becomes 0 and width + 10 becomes width.
		return (x < 0) ? 0 : Math.min(x, touchBounds.width());
	}
	
	private float clampY(float y) {
		return (y < 0) ? 0 : Math.min(y, touchBounds.height());
	}
	
	/** 디스플레이 내에 발생한 터치 이벤트를 C++ NativeView 로 전달  
	 *  @param action  터치 이벤트의 종류, Move/Down/Up 중 하나
	 *  @param x 터치 포인트의 X 좌표값
	 *  @param y 터치 포인트의 Y 좌표값
	 *  @param pointer 터치 포인트의 아이디, 동시에 여러개의 터치 포인트를 감지할 수 있음
	 *  @param pointerCount  현재 감지된 터치 포인트의 개수
	 */
	private void sendEvent(int action, float x, float y, int pointer, int pointerCount) {	
		// 터치 이벤트의 종류를 나타내며, move, left-down, left-up 의 세가지 타입이 있음
		int type = 0; 	
		// Only these three actions reach here, so type 0 is never sent.
		switch (action) {			
			case MotionEvent.ACTION_POINTER_DOWN:
				type = 1;
				break;
				
			case MotionEvent.ACTION_MOVE:
				type = 2;
				break;
				
			case MotionEvent.ACTION_POINTER_UP:
				type = 3;
				break;			
		}
		
		int posX, posY;
		synchronized (this) {
			// Coordinates are converted under the same lock that updateBounds holds.
			Point position = CFunction.convertDisplaytoOriginal(new Point((int) x, (int) y));
			posX = position.x;
			posY = position.y;
		}
				
		eventHandler.addEvent(type, posX, posY, pointer, pointerCount);		
	}	
	
	/** 해당 x, y 좌표 값이 디스플레이 내에 속해있는 지 확인함
	 *  @return 디스플레이 범위 내부에 존재하면 true, 그렇지 않은 경우 false	 
	 */
	private boolean containsPoint(float x, float y) {
		return touchBounds.contains(x, y);		
	}
	
	
	/** 터치 이벤트를 감지하는 onTouch() 메소드에서 MotionEvent의 Action 을 ACTION_DOWN 를 감지한 경우, 실제 처리하는 메소드
	 *  디스플레이 내부에서는 mouse left-down 을 발생시킴
	 *  @param event MotionEvent 에 대한 정보를 가진 parameter
	 */
	private boolean onPointerDown(MotionEvent event) {
		final int pointerCount = event.getPointerCount();		
		// For example, an action of 0x0105 gives (0x0100 >> 8) = pointer index 1.
		final int pointerIndex = (event.getAction() & pointerMask) >> pointerShift;	// MotionEvent 에서의 pointer index
		// Ids sent to the native side are one-based, so pointer id 0 becomes 1.
		final int pointerId = event.getPointerId(pointerIndex) + 1;
		
		final float x = event.getX(pointerIndex);
		final float y = event.getY(pointerIndex);
		
		// Presses that start outside the bounds are dropped.
		if(containsPoint(x, y)) {
			sendEvent(MotionEvent.ACTION_POINTER_DOWN, x, y, pointerId, pointerCount);
		}
		
		return true;
	}

	
	/** 터치 이벤트를 감지하는 onTouch() 메소드에서 MotionEvent의 Action 을 ACTION_UP 를 감지한 경우, 실제 처리하는 메소드
	 *  visible 영역을 벗어나면 activePointer 에서 pointerId 를 remove 하며, 디스플레이 내부에서는 terminate(mouse left-up) 발생 
	 *  @param event MotionEvent 에 대한 정보를 가진 parameter
	 */
	private boolean onPointerUp(MotionEvent event) {
		final int pointerCount = event.getPointerCount();
		final int pointerIndex = (event.getAction() & pointerMask) >> pointerShift;
		final int pointerId = event.getPointerId(pointerIndex) + 1;
		
		final float x = event.getX(pointerIndex);
		final float y = event.getY(pointerIndex);
		
		// No up is sent for a pointer lifted outside, because a move already sent one when it
		// left. The pointer is simply forgotten.
		if (!containsPoint(x, y)) {			
			activePointers.remove(pointerId);
		} else {
			sendEvent(MotionEvent.ACTION_POINTER_UP, x, y, pointerId, pointerCount);
		}
		
		return true;
	}	
	
	
	/** 터치 이벤트를 감지하는 onTouch() 메소드에서 MotionEvent의 Action 을 ACTION_MOVE 를 감지한 경우, 실제 처리하는 메소드
	 *  visible 영역을 벗어나면 pointerId 를 activePointers 에 추가하고 left-up 을 발생시키며,
	 *  디스플레이 내부로 돌아오면 activePointers 에서 제거하고 left-down 을 발생시킴.
	 *  @param event MotionEvent 에 대한 정보를 가진 parameter
	 */	
	private boolean onPointerMove(MotionEvent event) {		
		final int pointerCount = event.getPointerCount();
		
		for (int i = 0; i < pointerCount; i++) {
			final float x = event.getX(i);
			final float y = event.getY(i);
			final int pointerId = event.getPointerId(i) + 1;			
			
			if (containsPoint(x, y)) {
				// Coming back inside sends a fresh down, because the native side saw an up when
				// the pointer left.
				if (activePointers.remove(pointerId)) {
					sendEvent(MotionEvent.ACTION_POINTER_DOWN, x, y, pointerId, pointerCount);
				} else {
					sendEvent(MotionEvent.ACTION_MOVE, x, y, pointerId, pointerCount);
				}
			} else if (!activePointers.contains(pointerId)) {
				activePointers.add(pointerId);
				sendEvent(MotionEvent.ACTION_POINTER_UP, clampX(x), clampY(y), pointerId, pointerCount);
			}			
		}
		
		return true;
	}	
	
	/** Java 단에 저장된 디스플레이 영역을 갱신함
	 * 디스플레이의 width, height 값이 변경되면 call */
	public synchronized void updateBounds() {
		CWrapperData prefs = CWrapperData.getInstance();
		// Until this runs the bounds are empty, and contains() rejects every point.
		touchBounds.set(0, 0, prefs.getDisplayWidth(), prefs.getDisplayHeight());
	}	
	
	
	/** 디스플레이의 터치 이벤트에 따라 처리하는 메소드*/	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK strips the pointer index, so primary and secondary pointers share the same
		// cases.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN: {
				onPointerDown(event);
				break;
			}
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP: {
				onPointerUp(event);
				break;
			}
				
			case MotionEvent.ACTION_MOVE: {
				onPointerMove(event);
				break;
			}			
		}
		
		// Every event is consumed, including actions that are not handled.
		return true;	
	}
}
