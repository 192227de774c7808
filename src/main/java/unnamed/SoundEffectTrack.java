package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.daldavel.wrapper.function.CFunction;

import java.util.LinkedList;

/**
 * Native단의 Sound Wrapper를 구현한 SoundEffectTrack에서 1Track을 담당하는 클래스. 2D 사운드를 제어.
 * 
 */

public class SoundEffectTrack extends MediaTrack {	
	/** Android SDK의 SE 서브 셋 담당 SoundPool인스턴스 */
	private static SoundPool soundPool = null;
	
	/** Loading complete callback 처리를 담당하는 클래스 */
	private static LoadCompleteDispatcher listener = null; 
	
	/** 
	 * SoundPool.load 로 발급받은 SoundEffectTrack 별 고유 sound id
	 * loadComplete 콜백에서 이 id 와 비교하여 사운드 제어 플래그를 설정
	 */
	private int soundId = 0;
	
	/** 
	 * 2D 사운드를 출력 시 발급받은 device streamId
	 * 2D 사운드 출력시 생성됨
	 */
	private int streamId = 0;
	
	/** 동시에 출력 가능한 최대 스트림 수로 SoundPool 생성 */
	static {
		// One pool with 12 simultaneous streams is shared by all tracks.
		createPool(12);
	}
	
	/**
	 * SoundEffectTrack의 생성자
	 * @param afd asset에서 오디오를 제어할 file descriptor입력
	 */
	public SoundEffectTrack(AssetFileDescriptor afd) {
		// Recreates the pool if releaseAll() has discarded it.
		createPool(12);
		// With a dispatcher (API 8 and up) the track waits for its load callback. Without one,
		// commands run at once.
		if (listener != null) {
			// Registered before load() so that the load callback for this soundId cannot arrive
			// before the track is listed.
			listener.addTrack(this);
		} else {
			ready = true;
		}
		
		// A soundId of 0 makes play() return false and destroy() do nothing.
		soundId = soundPool.load(afd, 1);		
	}	
	
	/**
	 * SoundEffectTrack의 생성자
	 * @param	path	external 저장장치의 오디오를 제어할 파일의 경로
	 */
	public SoundEffectTrack(String path) {
		createPool(12);
		if (listener != null) {
			listener.addTrack(this);
		} else {
			ready = true;
		}
		
		soundId = soundPool.load(path, 1);		
	}			

	
	private static void createPool(int limit) {
		if (soundPool == null) {
			soundPool = new SoundPool(limit, AudioManager.STREAM_MUSIC, 0);
			// The load-complete listener exists only from API level 8.
			if (CFunction.getSystemVersionCode() >= 8) {
				listener = new LoadCompleteDispatcher();
				soundPool.setOnLoadCompleteListener(listener);
			}
		}
	}
	
	/**
	 * 사운드 재생에서 리소스들이 더이상 필요없을 때 사운드 엔진을 종료시키키는 메소드
	 * 사운드 재생 및 SoundPool을 닫는다.
	 */
	public static void releaseAll() {
		// Releases the pool first, then forgets all tracks, so later constructors start from a
		// fresh pool.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		if (listener != null) {
			listener.clearTracks();
			listener = null;
		}
	}
	
	@Override
	public boolean isPlayable() {
		return true;
	}
	
	/**
	 * 각 SoundEffectTrack의 볼륨을 설정하기 위한 메소드
	 * 2D 사운드를 설정 volume의 %로 재생한다. 재생 중인 stream id가 있으면 즉시 볼륨을 적용한다.
	 * @param v 재생할 2D 사운드 볼륨 값
	 * @return 항상 true
	 */
	@Override
	public boolean setVolumePercent(int v) {
		// For example, 50 gives 0.5 for both channels.
		volume = (float)v / 100.0f;
		// A streamId of 0 means nothing is playing. The volume is then applied at the next play().
		if (streamId != 0) {
			soundPool.setVolume(streamId, volume, volume);
		}
		return true;
	}

	
	/**
	 * SoundEffectTrack별로 Android API를 활용한 사운드 출력 용도의 메소드
	 * 
	 * 해당 제어 state별로 assset으로 설정된 파일 혹은 external storage의 파일을 재생한다.
	 * 만약 설정한 SE 파일을 제대로 불러오지 못한 경우에는 비정상적 처리 값 false를 반환한다.
	 * 
	 */
	@Override
	public synchronized boolean play(boolean loop) {
		boolean result = false;
		if (soundId != 0) {
			if (!ready) {
				enqueue(CommandType.PLAY, loop ? 1.0f : 0.0f);
				result = true;
			} else {
				// -1 repeats forever and 0 plays once. Looping sounds also get priority 1, above
				// one-shot sounds.
				int times = loop ? -1 : 0;
				int priority = loop ? 1 : 0;
				streamId = soundPool.play(soundId, volume, volume, priority, times, 1.0f);
				// SoundPool returns 0 when it cannot start a stream, so this returns false.
				result = streamId != 0;
			}
		}		
		return result;
	}
	
	public void onLoaded(int soundId) {
		// The dispatcher calls every registered track for each load. Only the track whose id
		// matches becomes ready.
		if (soundId == this.soundId) {
			ready = true;
			drain();
		}
	}

	@Override
	public synchronized boolean pause() {
		boolean result = true;
		// Without an active stream, pause and resume return false and queue nothing.
		if(streamId == 0) {
			result = false;
		} else {
			if (!ready) {
				enqueue(CommandType.PAUSE, -1.0f);
			} else {
				soundPool.pause(streamId);
			}
		}
		
		return result;
	}

	@Override
	public synchronized boolean resume() {
		boolean result = true;
		if(streamId == 0) {
			result = false;
		} else {
			if (!ready) {
				enqueue(CommandType.RESUME, -1.0f);
			} else {	
				soundPool.resume(streamId);
			}
		}
		
		return result;
	}
	
	/**
	 * SoundPool에서 2D 사운드 재생 중지 명령을 내리는 메소드
	 * 만약 현재 제어 중인 2D 사운드 id가 없으면 false를 반환
	 */
	@Override
	public synchronized boolean stop() {
		boolean result = false;
		if(streamId != 0) {
			if (!ready) {
				enqueue(CommandType.STOP, -1.0f);				
				result = true;
			} else {
				soundPool.stop(streamId);			
				// Cleared so that later pause, resume and stop calls return false until the next
				// play.
				streamId = 0;
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 2D 사운드 데이터의 명시적 삭제를 위한 메소드
	 */
	@Override
	public synchronized void destroy() {
		if (soundId != 0) {
			if (!ready) {
				enqueue(CommandType.DESTROY, -1.0f);
			} else {
				// Unloads, then deregisters, so later load callbacks no longer reach this track.
				soundPool.unload(soundId);
				if (listener != null) {
					listener.removeTrack(this);
				}
			}
		}
	}
	
	@Override
	public int getVolumePercent() {
		// Truncates, so a volume of 0.333 reports 33.
		int result = (int)(volume * 100.0f);
		return result;
	}
	
	@Override
	public boolean isStreaming() {
		return false;
	}
	
	static class LoadCompleteDispatcher implements SoundPool.OnLoadCompleteListener {
		private LinkedList<SoundEffectTrack> tracks = new LinkedList<SoundEffectTrack>();
		
		private LoadCompleteDispatcher() {
		}
		
		public void clearTracks() {
			tracks.clear();
		}
		
		public void addTrack(SoundEffectTrack track) {
			tracks.add(track);
		}
		
		public void removeTrack(SoundEffectTrack track) {
			tracks.remove(track);
		}
	
		@Override
		public synchronized void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			// Calls every registered track. Each track checks the sample id itself.
			for (int i = 0; i < tracks.size(); i++) {
				tracks.get(i).onLoaded(sampleId);
			}
		}		
	}
}
