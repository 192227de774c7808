/*
 * A three-state handshake between two threads. tryStart moves JOIN to START, and tryStop moves
 * START to STOP. waitForJoin polls every sleepMillis until it sees STOP, then resets to JOIN so
 * the next cycle can start.
 */
package unnamed;

public class ThreadController {
	
	enum State {      	     
        START, STOP, JOIN
	}
	
	private volatile State state = State.JOIN;
	
	private int sleepMillis = 10;
	
	public boolean tryStart() {
		boolean result = false;
		if (state == State.JOIN) {
			state = State.START;
			result = true;
		} 
		return result;
	}
	
	public boolean waitForJoin() {
		boolean result = false;
		if (state != State.JOIN) {
			try {
				while(true) {
					if (state == State.STOP) {
						break;
					}
					try{
						Thread.sleep(sleepMillis);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
				state = State.JOIN;
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public boolean tryStop() {
		boolean result = false;
		if (state == State.START) {
			state = State.STOP;
			result = true;
		} 
		return result;
	}
}
