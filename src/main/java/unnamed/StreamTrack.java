/*
 * Streams one audio source through a MediaPlayer, prepared asynchronously from either an asset
 * descriptor or a file path. Until onPrepared fires, ready is false and every control call is
 * queued through the base class. Seeking back to the start also clears ready, so commands issued
 * during a seek wait for onSeekComplete, which drains them. On a player error, the player is
 * released and rebuilt from the saved path and source kind.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.daldavel.wrapper.function.CResource;

import java.io.File;
import java.io.FileInputStream;

public class StreamTrack extends MediaTrack implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
	
	private MediaPlayer player = new MediaPlayer();
	
	/**
	 * Kept together with fromAsset so onError can reopen the same source after rebuilding the
	 * player.
	 */
	private String path = null;
	
	private boolean fromAsset = false;
	
	public StreamTrack(AssetFileDescriptor afd, String path) throws Exception{
		prepareFromAsset(afd, path);
	}
	
	public StreamTrack(String path) throws Exception{
		prepareFromFile(path);
	}
	
	private void prepareFromAsset(AssetFileDescriptor assetFile, String path) throws Exception {
		fromAsset = true;
		player.setDataSource(assetFile.getFileDescriptor(), assetFile.getStartOffset(), assetFile.getLength());
		startPreparing(path);
	}
	
	private void prepareFromFile(String path) throws Exception {
		FileInputStream stream = null;
		try {
			fromAsset = false;
			stream = new FileInputStream(new File(path));
			player.setDataSource(stream.getFD());
			startPreparing(path);
		} finally {
			try {
				stream.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void startPreparing(String path) throws Exception {
		this.path = path;
		player.setOnPreparedListener(this);
		player.setOnSeekCompleteListener(this);
		player.setOnErrorListener(this);
		// Applies the current volume to a freshly created player, so a rebuilt player keeps the
		// level set earlier.
		player.setVolume(volume, volume);
		player.prepareAsync();
	}

	@Override
	public boolean isPlayable() {
		return true;
	}

	@Override
	public boolean setVolumePercent(int percent) {
		volume = (float)percent / 100.0f;
		player.setVolume(volume, volume);
		return true;
	}

	@Override
	public synchronized boolean play(boolean loop) {
		if (!ready) {
			enqueue(CommandType.PLAY, loop ? 1.0f : 0.0f);
		} else {
			player.setLooping(loop);
			if (player.isPlaying()) {
				// If the track is already playing, it restarts by rewinding instead of calling
				// start. Clearing ready makes later calls queue until the seek completes.
				ready = false;
				player.seekTo(0);
			} else {
				player.start();
			}			
		}	
		// Returns true even when the command was only queued.
		return true;
	}

	@Override
	public synchronized boolean pause() {
		if (!ready) {
			enqueue(CommandType.PAUSE, -1.0f);
		} else {
			if (player.isPlaying()) {
				player.pause();
			}
		}
		
		return true;
	}

	@Override
	public synchronized boolean resume() {
		if (!ready) {
			enqueue(CommandType.RESUME, -1.0f);
		} else {
			if (!player.isPlaying()) {
				player.start();
			}
		}
		
		return true;
	}

	@Override
	public synchronized boolean stop() {
		if (!ready) {
			enqueue(CommandType.STOP, -1.0f);
		} else {
			try {
				if (player.isPlaying()) {
					player.pause();
					// Stop is a pause plus a rewind to 0. Clearing ready makes a following play
					// queue until onSeekComplete instead of racing the seek.
					ready = false;
					player.seekTo(0);				
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		
		}
		return true;
	}

	@Override
	public synchronized void destroy() {
		if (!ready) {
			enqueue(CommandType.DESTROY, -1.0f);		
		} else {
			player.release();
			player = null;
		}
	}

	@Override
	public int getVolumePercent() {
		int percent = (int)(volume * 100.0f);
		return percent;
	}

	@Override
	public boolean isStreaming() {
		return true;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		boolean result = false;
		
		player.release();
		ready = false;
		
		player = new MediaPlayer();
		
		try {
			if (fromAsset) {
				// Asset sources are reopened by path through CResource. Any exception during
				// re-preparation leaves the result false.
				prepareFromAsset(CResource.assetOpenFd(path), path);
			} else {
				prepareFromFile(path);
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	@Override
	public synchronized void onPrepared(MediaPlayer player) {
		ready = true;
		drain();
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		ready = true;
		drain();
	}

}
