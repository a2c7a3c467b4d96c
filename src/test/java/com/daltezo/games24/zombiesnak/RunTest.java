/*
 * Plays runs by setting the state, placing obstacles next to the card, and stepping frames, then
 * checks the card's height, the score counters, the state reached after a crash, the toast and the
 * saved preferences. startRun enters state 5 and taps once, which starts the run.
 */
package com.daltezo.games24.zombiesnak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RunTest extends GameTestCase {

	void startRun() {
		SoundManager.screenState = 5;
		tap(0.0f, 0.0f);
	}

	@Test
	public void aTouchStartsTheRunHoldingRaisesTheCardAndReleasingLetsItFall() {
		// Before the first touch, frames leave the card at y 0.
		SoundManager.screenState = 5;
		frames(5);
		assertFalse(game.player.started);
		assertEquals(0.0f, game.player.y, 0.0);
		touch(MotionEvent.ACTION_DOWN, 0.0f, 0.0f);
		frames(10);
		assertTrue(game.player.started);
		// 10 held frames at 0.015 give 0.15, and 20 released frames then give 0.15 - 0.30 = -0.15.
		assertEquals(0.15f, game.player.y, 1e-4);
		touch(MotionEvent.ACTION_UP, 0.0f, 0.0f);
		frames(20);
		assertEquals(-0.15f, game.player.y, 1e-4);
		assertEquals(0, game.player.state);
	}

	@Test
	public void aPairPassedScoresOnceAndALowerScoreKeepsTheBest() {
		game.totalScore = 10;
		startRun();
		// An obstacle just behind the card, with its gap centred on the card, is passed within 4
		// frames, adding 1 to the score and the total and raising the best from 0 to 1.
		game.obstacles[0].posX = game.player.x - 0.04f;
		game.obstacles[0].offsetY = game.player.y;
		frames(4);
		assertEquals(0, game.player.state);
		assertEquals(1, game.score);
		assertEquals(11, game.totalScore);
		assertEquals(1, game.bestScore);

		// A best of 5 is kept when the new run scores only 1.
		game.bestScore = 5;
		game.restartGame();
		assertEquals(0, game.score);
		startRun();
		game.obstacles[1].posX = game.player.x - 0.04f;
		game.obstacles[1].offsetY = game.player.y;
		frames(1);
		assertEquals(1, game.score);
		assertEquals(5, game.bestScore);
	}

	@Test
	public void touchingAnObstacleEndsTheRunAndSavesProgress() {
		startRun();
		game.score = 3;
		game.bestScore = 4;
		game.obstacles[0].posX = game.player.x;
		// A gap offset 0.5 from the card at the same x is a hit, yet the state stays 5 for 20
		// frames and turns to 8 on the 21st.
		game.obstacles[0].offsetY = game.player.y + 0.5f;
		frames(20);
		assertEquals(5, SoundManager.screenState);
		frames(1);
		assertEquals(8, SoundManager.screenState);
		assertEquals("Score 3   Best 4", ShadowToast.getTextOfLatestToast());
		assertEquals(4, game.getPreferences(GameActivity.MODE_PRIVATE).getInt("bestScore", 0));
	}

	@Test
	public void aNewActivityReadsTheSavedProgressBack() {
		game.bestScore = 7;
		game.totalScore = 30;
		game.player.levelIndex = 4;
		game.saveProgress();
		// A second activity built on the same preferences reads the values back, and its level
		// number is the index plus 1.
		GameActivity next = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals(7, next.bestScore);
		assertEquals(30, next.totalScore);
		assertEquals(4, next.player.levelIndex);
		assertEquals(5, next.levelNumber);
	}
}
