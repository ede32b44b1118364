/*
 * Plays named sound effects through one SoundPool built on first use. On first use of a name, its
 * asset is copied to the app cache and loaded into the pool, and the sound id is kept so later
 * plays reuse it. Plays are skipped for null names and while AudioManager is off.
 */
package com.zenvetix.andengine.audio;

import android.media.SoundPool;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Plays the sounds of assets/sounds/&lt;name&gt;.wav while sound is on. A sound is copied to the
 * cache and loaded the first time it is played.
 */
public class SoundManager {
	private static SoundPool sSoundPool;
	/**
	 * Maps a sound name to its pool id; filled once per name, so each name is loaded at most once
	 * per process.
	 */
	private static final HashMap<String, Integer> sSoundIds = new HashMap<String, Integer>();

	public static void play(String pName) {
		if (pName == null || !AudioManager.isEnabled()) {
			return;
		}
		if (sSoundPool == null) {
			sSoundPool = new SoundPool.Builder().setMaxStreams(8).build();
		}
		Integer soundId = sSoundIds.get(pName);
		if (soundId == null) {
			soundId = sSoundPool.load(getSoundFile(pName).getPath(), 1);
			sSoundIds.put(pName, soundId);
		}
		// Full volume on both channels, priority 1, no loop, normal rate.
		sSoundPool.play(soundId, 1, 1, 1, 0, 1);
	}

	/** The sound's file in the cache, copied there from the assets if it is not there yet. */
	public static File getSoundFile(String pName) {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		File file = new File(activity.getCacheDir(), "sounds/" + pName + ".wav");
		// A file already in the cache is reused as it is, including one left there by an earlier
		// run.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = activity.getAssets().open("sounds/" + pName + ".wav");
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[4096];
				// read returns -1 at the end of the asset, which ends the copy.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (Exception e) {
				// Any failure to open or copy the asset surfaces as an IllegalStateException
				// naming the sound.
				throw new IllegalStateException("No sound " + pName, e);
			}
		}
		return file;
	}
}
