/*
 * Taps menu buttons on each screen and checks the state change, sound flag or started activity
 * that results. tapIn jumps straight to a screen by setting the state, and nextPage reads the
 * intent that the last tap started. The states used are 3 (main menu), 5 (run), 8 (after a crash),
 * 10 (level select), 11 (after a pause) and 100 (exit screen), and the button positions are given
 * in GL units.
 */
package com.daltezo.games24.zombiesnak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Random;

import org.junit.Test;

public class MenuTest extends GameTestCase {

	static final String STORE = "market://details?id=";

	/**
	 * Setting the state first lets a test tap a screen without the taps that would normally lead
	 * there.
	 */
	void tapIn(int screenState, float x, float y) {
		SoundManager.screenState = screenState;
		tap(x, y);
	}

	String nextPage() {
		// Removes the intent from Robolectric's queue, so the next check sees only what later taps
		// start.
		return shadowOf(game).getNextStartedActivity().getData().toString();
	}

	@Test
	public void mainMenu() {
		// On the main menu, the centre starts a run, the right goes to level select, the lower
		// centre toggles sound, and the lower right opens the exit screen.
		tapIn(3, 0.0f, 0.0f);
		assertEquals(5, SoundManager.screenState);
		tapIn(3, 0.65f, 0.0f);
		assertEquals(10, SoundManager.screenState);
		tapIn(3, 0.0f, -0.4f);
		assertFalse(SoundManager.soundEnabled);
		tapIn(3, 0.0f, -0.4f);
		assertTrue(SoundManager.soundEnabled);
		tapIn(3, -0.6f, -0.4f);
		assertEquals(STORE + "com.daltezo.games24.zombiesnak", nextPage());
		tapIn(3, -0.70f, 0.0f);
		assertEquals(STORE + SoundManager.packageId, nextPage());
		tapIn(3, 0.6f, -0.4f);
		assertEquals(100, SoundManager.screenState);
	}

	@Test
	public void levelSelect() {
		game.player.toggled = true;
		// On the card grid, x -0.22 is column 1 and y 0.45 is row 1, so 1*4+1 gives card 5;
		// picking a card also turns the toggle off.
		tapIn(10, -0.22f, 0.45f);
		assertEquals(5, game.player.levelIndex);
		assertFalse(game.player.toggled);
		tap(0.66f, -0.15f);
		assertTrue(game.player.toggled);
		// A seeded Random lets the test recompute the card that resetGame picks when the toggle is
		// on.
		SoundManager.random = new Random(3);
		tap(0.0f, -0.56f);
		assertEquals(5, SoundManager.screenState);
		assertEquals(new Random(3).nextInt(15), game.player.levelIndex);
	}

	@Test
	public void gameOverAndPauseMenus() {
		SoundManager.screenState = 5;
		// Pausing during a run moves it to state 11, and the centre tap at y -0.17 then restarts
		// with the score cleared.
		controller.pause();
		assertEquals(11, SoundManager.screenState);
		controller.resume();
		game.score = 3;
		tap(0.0f, -0.17f);
		assertEquals(5, SoundManager.screenState);
		assertEquals(0, game.score);
		game.score = 3;
		// In states 8 and 11, the button row at y -0.5 is retry on the left, menu in the middle
		// and exit on the right.
		tapIn(8, -0.6f, -0.5f);
		assertEquals(5, SoundManager.screenState);
		assertEquals(0, game.score);
		tapIn(8, 0.0f, -0.5f);
		assertEquals(3, SoundManager.screenState);
		tapIn(11, 0.6f, -0.5f);
		assertEquals(100, SoundManager.screenState);
		tapIn(8, -0.70f, 0.0f);
		assertEquals(STORE + SoundManager.packageId, nextPage());
	}

	@Test
	public void exitMenu() {
		tapIn(100, -0.5f, -0.6f);
		assertEquals(3, SoundManager.screenState);
		tapIn(100, 0.0f, -0.6f);
		assertEquals(STORE + "com.daltezo.games24.zombiesnak", nextPage());
		tapIn(100, 0.0f, 0.0f);
		assertEquals(STORE + SoundManager.packageId, nextPage());
		String promoted = SoundManager.packageId;
		// Making the promoted id equal to this package switches the top-left button to its other
		// link, and the id is restored before the assert so that a failure does not leak into
		// other tests.
		SoundManager.packageId = game.getPackageName();
		tapIn(100, -0.70f, 0.70f);
		SoundManager.packageId = promoted;
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", nextPage());
		// A corner tap away from the buttons changes nothing and starts nothing.
		tapIn(100, 0.9f, 0.9f);
		assertEquals(100, SoundManager.screenState);
		assertNull(shadowOf(game).getNextStartedActivity());
		// A non-zero frame count shows that confirming the exit also resets it.
		game.screen.frameCount = 9;
		tapIn(100, 0.5f, -0.6f);
		assertTrue(game.isFinishing());
		assertEquals(0, SoundManager.screenState);
		assertEquals(0, game.screen.frameCount);
	}
}
