/*
 * Holds the game's global state as statics: the current screen state, the screen size in pixels,
 * the sound switch, a shared Random and a package id for store links. It also owns MediaPlayer
 * fields that the play methods create on first use and that stopAllSounds stops, releases and
 * clears. Each play method returns at once when sound is off, creates its player from the given
 * raw resource if none exists, starts it only if it is not already playing, and ignores any
 * exception.
 */
package com.daltezo.games24.zombiesnak;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.Random;

public class SoundManager {
		
	/**
	 * GameScreen compares this id with the app's own package to choose between the developer page
	 * and a store page for this id.
	 */
	public static String packageId = "com.examplestudio.helicoptercontrol3d";
	
	/**
	 * GameScreen uses 0 splash, 3 main menu, 5 play, 8 game over, 10 level select, 11 pause and
	 * 100 menu; touch handlers write it and draw and onTouchEvent read it.
	 */
	public static int screenState;
	/**
	 * Pixel size used by toGlX and toGlY as a divisor; a zero value would turn every mapped
	 * coordinate into infinity or NaN.
	 */
	public static float screenWidth;
	public static float screenHeight;
	
	/**
	 * Checked only at the start of each play method, so switching it off does not stop a sound
	 * that is already playing.
	 */
	public static boolean soundEnabled = true;
	
    /**
     * Each player is null until created and is set back to null when released, so the next play
     * call builds a fresh one.
     */
    private static MediaPlayer sfxPlayer1;
    private static MediaPlayer clickPlayer;
    private static MediaPlayer crashPlayer;
    private static MediaPlayer crossPlayer;
    private static MediaPlayer sfxPlayer5;
    private static MediaPlayer sfxPlayer6;
    private static MediaPlayer sfxPlayer7;
    private static MediaPlayer sfxPlayer8;
    private static MediaPlayer sfxPlayer9;
    private static MediaPlayer sfxPlayer15;
    private static MediaPlayer sfxPlayer16;
    private static MediaPlayer sfxPlayer17;
    private static MediaPlayer sfxPlayer18;
    private static MediaPlayer sfxPlayer19;
    private static MediaPlayer sfxPlayer20;
    private static MediaPlayer sfxPlayer21;
    private static MediaPlayer sfxPlayer10;
    private static MediaPlayer sfxPlayer11;
    private static MediaPlayer sfxPlayer12;
    private static MediaPlayer sfxPlayer13;
    private static MediaPlayer sfxPlayer14;
    
    public static final int[] titleIds = {
    	R.string.achievement_classic_zombile,
    	R.string.achievement_sharp_zombie,
    	R.string.achievement_man_zombie,
    	R.string.achievement_bird_zombie,
    	R.string.achievement_snake_zombie        
    };
    
    /**
     * One generator shared across the game, among others by Obstacle.reset for tints and gap
     * offsets.
     */
    public static Random random = new Random();
    
    public static void stopAllSounds()
    {
    	// Any exception ends the sweep at that player and is ignored, so players later in the
    	// order keep their current state.
    	try
    	{
    		Log.d("---------------------------------------------", "sound stop");
            // Stop comes before release, and the field is then nulled so a released player is
            // never reused.
            if(SoundManager.sfxPlayer1 != null)
            {
                    SoundManager.sfxPlayer1.stop();
                    SoundManager.sfxPlayer1.release();
                    SoundManager.sfxPlayer1 = null;
            }
            if(SoundManager.clickPlayer != null)
            {
            	SoundManager.clickPlayer.stop();
            	SoundManager.clickPlayer.release();
            	SoundManager.clickPlayer = null;
            }
            
            if(SoundManager.crashPlayer != null)
            {
            	SoundManager.crashPlayer.stop();
            	SoundManager.crashPlayer.release();
            	SoundManager.crashPlayer = null;
            }
            
            if(SoundManager.crossPlayer != null)
            {
            	SoundManager.crossPlayer.stop();
            	SoundManager.crossPlayer.release();
            	SoundManager.crossPlayer = null;
            }
            if(SoundManager.sfxPlayer5 != null)
            {
                    SoundManager.sfxPlayer5.stop();
                    SoundManager.sfxPlayer5.release();
                    SoundManager.sfxPlayer5 = null;
            }
            if(SoundManager.sfxPlayer6 != null)
            {
                SoundManager.sfxPlayer6.stop();
                SoundManager.sfxPlayer6.release();
                SoundManager.sfxPlayer6 = null;
            }
            if(SoundManager.sfxPlayer7 != null)
            {
                    SoundManager.sfxPlayer7.stop();
                    SoundManager.sfxPlayer7.release();
                    SoundManager.sfxPlayer7 = null;
            }

            if(SoundManager.sfxPlayer8 != null)
            {
                    SoundManager.sfxPlayer8.stop();
                    SoundManager.sfxPlayer8.release();
                    SoundManager.sfxPlayer8 = null;
            }
            if(SoundManager.sfxPlayer9 != null)
            {
                    SoundManager.sfxPlayer9.stop();
                    SoundManager.sfxPlayer9.release();
                    SoundManager.sfxPlayer9 = null;
            }

            if(SoundManager.sfxPlayer15 != null)
            {
                    SoundManager.sfxPlayer15.stop();
                    SoundManager.sfxPlayer15.release();
                    SoundManager.sfxPlayer15 = null;
            }
            if(SoundManager.sfxPlayer16 != null)
            {
                    SoundManager.sfxPlayer16.stop();
                    SoundManager.sfxPlayer16.release();
                    SoundManager.sfxPlayer16 = null;
            }
            if(SoundManager.sfxPlayer17 != null)
            {
                SoundManager.sfxPlayer17.stop();
                SoundManager.sfxPlayer17.release();
                    SoundManager.sfxPlayer17 = null;
            }
            if(SoundManager.sfxPlayer18 != null)
            {
                    SoundManager.sfxPlayer18.stop();
                    SoundManager.sfxPlayer18.release();
                    SoundManager.sfxPlayer18 = null;
            }
            if(SoundManager.sfxPlayer19 != null)
            {
                    SoundManager.sfxPlayer19.stop();
                    SoundManager.sfxPlayer19.release();
                    SoundManager.sfxPlayer19 = null;
            }
            if(SoundManager.sfxPlayer20 != null)
            {
            	SoundManager.sfxPlayer20.stop();
            	SoundManager.sfxPlayer20.release();
            	SoundManager.sfxPlayer20 = null;
            }

            if(SoundManager.sfxPlayer21 != null)
            {
            	SoundManager.sfxPlayer21.stop();
            	SoundManager.sfxPlayer21.release();
            	SoundManager.sfxPlayer21 = null;
            }
            
            
            if(SoundManager.sfxPlayer10 != null)
            {
                    SoundManager.sfxPlayer10.stop();
                    SoundManager.sfxPlayer10.release();
                    SoundManager.sfxPlayer10 = null;
            }
            if(SoundManager.sfxPlayer11 != null)
            {
            	SoundManager.sfxPlayer11.stop();
            	SoundManager.sfxPlayer11.release();
            	SoundManager.sfxPlayer11 = null;
            }
            if(SoundManager.sfxPlayer12 != null)
            {
            	SoundManager.sfxPlayer12.stop();
            	SoundManager.sfxPlayer12.release();
            	SoundManager.sfxPlayer12 = null;
            }
            
            if(SoundManager.sfxPlayer13 != null)
            {
            	SoundManager.sfxPlayer13.stop();
            	SoundManager.sfxPlayer13.release();
            	SoundManager.sfxPlayer13 = null;
            }
            if(SoundManager.sfxPlayer14 != null)
            {
            	SoundManager.sfxPlayer14.stop();
            	SoundManager.sfxPlayer14.release();
            	SoundManager.sfxPlayer14 = null;
            }

    	}
    	catch (Exception e) {

    	}
    }
    
    /**
     * Plays the click for menu buttons; the id only matters when the player is first created, and
     * later calls reuse that player whatever id they pass.
     */
    public static void playClick(int id) {
    	if(soundEnabled == false)
    		return;
    	
    	try
    	{
    		// MediaPlayer.create returns null on failure; the next line then throws, the catch
    		// swallows it, and creation is tried again on the next call.
    		if(SoundManager.clickPlayer == null)
    			SoundManager.clickPlayer = MediaPlayer.create(GameActivity.appContext, id);
    		// A click requested while one is still playing is dropped rather than restarted, so
    		// rapid taps give one sound.
    		if(SoundManager.clickPlayer.isPlaying() == false)
    			SoundManager.clickPlayer.start();
    	}catch(Exception e)
    	{
    		
    	}
    }
    
    /**
     * Called on each hit test that finds a collision, possibly twice in one frame; the isPlaying
     * check keeps a running crash from restarting.
     */
    public static void playCrash(int id) {
    	if(soundEnabled == false)
    		return;
    	
    	try
    	{
    		if(SoundManager.crashPlayer == null)
    			SoundManager.crashPlayer = MediaPlayer.create(GameActivity.appContext, id);
    		if(SoundManager.crashPlayer.isPlaying() == false && soundEnabled)
    			SoundManager.crashPlayer.start();
    	}catch(Exception e)
    	{
    		
    	}
    }
    
    /**
     * Plays once per scored obstacle, with the same lazy creation and skip-while-playing rule as
     * the other play methods.
     */
    public static void playCross(int id) {
    	if(soundEnabled == false)
    		return;
    	
    	try
    	{
    		if(SoundManager.soundEnabled)
    		{
	    		if(SoundManager.crossPlayer == null)
	    			SoundManager.crossPlayer = MediaPlayer.create(GameActivity.appContext, id);
	    		if(SoundManager.crossPlayer.isPlaying() == false)
	    			SoundManager.crossPlayer.start();
    		}
    	}catch(Exception e)
    	{
    		
    	}
    }    
}
