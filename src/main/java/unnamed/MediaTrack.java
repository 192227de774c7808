/*
 * Base for audio tracks that cannot always act at once. While a subclass keeps ready false,
 * control commands are queued in call order. Once ready turns true, drain replays them in that
 * order through the abstract playback methods.
 */
package unnamed;

import java.util.Vector;

public abstract class MediaTrack {
	
	public enum CommandType
	{
		PLAY, PAUSE, RESUME, STOP, DESTROY
	}
	
	class Command {
		private CommandType type;
		private float value;
		
		public Command(CommandType t, float v) {
			type = t;
			value = v;
		}
		
		public CommandType getType() {
			return type;
		}
		
		public float getValue() {
			return value;
		}		
	}
	
	private Vector<Command> commands = new Vector<Command>();
	
	protected float volume = 1.0f;
	protected boolean ready = false;
	
	public void enqueue(CommandType type, float value) {
		commands.add(new Command(type, value));
	}
	
	public abstract boolean isPlayable();
	public abstract boolean setVolumePercent(int percent);
	public abstract boolean play(boolean loop);
	public abstract boolean pause();
	public abstract boolean resume();
	public abstract boolean stop();
	public abstract void destroy();
	public abstract int getVolumePercent();
	
	public abstract boolean isStreaming();
	
	public void processNext() {
		// Callers must make sure the queue is non-empty, because remove(0) on an empty Vector
		// throws.
		Command cmd = commands.remove(0);
		
		switch(cmd.getType()) {
		case PLAY:
			// PLAY carries its loop flag as 1.0 or 0.0. Any nonzero value means looping, and the
			// other commands ignore their value.
			play(cmd.getValue() != 0.0f);
			break;
			case PAUSE:
			pause();
			break;
			case RESUME:
			resume();
			break;
			case STOP:
			stop();
			break;
			case DESTROY:
			destroy();
			break;
		}
	}
	
	public void drain() {
		// Replay stops early if a command clears ready again, as StreamTrack does when it seeks.
		// The remaining commands stay queued until the next drain.
		while(!commands.isEmpty() && ready) {
			processNext();
		}
	}
}
