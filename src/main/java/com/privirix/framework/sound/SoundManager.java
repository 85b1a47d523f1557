package com.privirix.framework.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic class for playing sounds \<T\> is generally the
 * enumeration of sounds used at the class which use SoundManager.
 * This's abstract class and
 * you have to implement LoadSounds() Add a soundType and a resourceID (usually
 * R.raw.resourcefilename)
 * 
 * 
 */
public abstract class SoundManager<T extends Enum<T>> {
    private SoundPool soundPool;
    private HashMap<T, SoundInfo> soundPoolMap;
    private AudioManager audioManager;
    protected Context context;
    private int currentPlayStreamID = 0;

    protected SoundManager(Context context) {
	this.audioManager = (AudioManager) context
		.getSystemService(Context.AUDIO_SERVICE);
	this.context = context;
	// SoundPool(int maxStreams, int streamType, int srcQuality)
	this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	this.soundPoolMap = new HashMap<T, SoundInfo>();
	// Called from the base constructor, so subclass fields are not yet initialized inside
	// LoadSounds(). Use only addSoundToMap() and context there.
	LoadSounds();
    }

    protected SoundManager(Context context, int maxSoundPlayAtTime) {
	this.audioManager = (AudioManager) context
		.getSystemService(Context.AUDIO_SERVICE);
	this.context = context;
	// SoundPool(int maxStreams, int streamType, int srcQuality)
	this.soundPool = new SoundPool(maxSoundPlayAtTime,
		AudioManager.STREAM_MUSIC, 0);
	this.soundPoolMap = new HashMap<T, SoundInfo>();
	LoadSounds();
    }

    protected abstract void LoadSounds();

    protected void addSoundToMap(T soundtype, int resourceID) {
	addSoundToMap(soundtype, resourceID, 0);
    }

    protected void addSoundToMap(T soundtype, int resourceID, int priority) {
	// Registering the same type again replaces the entry, while the earlier sample stays loaded in
	// the pool. load() is asynchronous, so an early play may be silent.
	this.soundPoolMap.put(soundtype, new SoundInfo(resourceID, this.soundPool
		.load(context, resourceID, priority)));
    }

    /**
     * Play a sound of soundPool
     * 
     * @param soundType
     *            type of sound to play
     * @param priority
     *            0=lowest priority... this priority is used when need to stop
     *            other sounds to play some
     */
    public void playSound(T soundType, int priority) {
	float volume = (float) this.audioManager
		.getStreamVolume(AudioManager.STREAM_MUSIC) / this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

	// Throws if soundType was never registered. Plays once (loop 0) at normal rate (1.0), and the
	// stream ID is kept for stop().
	this.currentPlayStreamID = this.soundPool.play(
		this.soundPoolMap.get(soundType).soundPoolID, volume, volume,
		priority, 0, 1);
    }

    /**
     * Play a sound of soundPool based on his resource
     * 
     * @param resourceID
     *            resource of the sound to play
     * @param priority
     *            0=lowest priority... this priority is used when need to stop
     *            other sounds to play some
     * @param passNull
     *            not used
     */
    public void playSound(int resourceID, int priority, Object passNull) {
	playSound(getSoundTypeFromResourceID(resourceID), priority);
    }

    /**
     * Play a sound of soundPool
     * 
     * @param soundType
     *            type of sound to play
     */
    public void playSound(T soundType) {
	playSound(soundType, 0);
    }

    /**
     * Stop current sound
     */
    public void stop(){
	// Stops only the most recently started stream. Before any play the ID is 0, which matches no
	// stream.
	this.soundPool.stop(this.currentPlayStreamID);
    }
    protected T getSoundTypeFromResourceID(int resourceID) {
	// Linear scan: if two types share a resource ID, which one is returned is unspecified. Returns
	// null when none matches.
	for (Map.Entry<T, SoundInfo> item : this.soundPoolMap.entrySet()) {
	    if (item.getValue().resourceID == resourceID) {
		return item.getKey();
	    }
	}
	return null;
    }

    public AudioManager getAudioManager() {
	return this.audioManager;
    }

    /**
     * After free() the instance cannot be used, and any play or stop call will fail.
     */
    public void free() {

	this.audioManager = null;
	this.soundPool.release();
	this.soundPool = null;
	this.soundPoolMap.clear();
	this.soundPoolMap = null;

    }

    private class SoundInfo {
	public int resourceID;
	public int soundPoolID;

	public SoundInfo(int resourceSoundID, int soundPoolID) {
	    this.resourceID = resourceSoundID;
	    this.soundPoolID = soundPoolID;
	}
    }
}
