/*
 * Checks that the opening state 0 lasts 61 frames and then changes to the main menu, state 3, on
 * the 62nd frame.
 */
package com.daltezo.games24.zombiesnak;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends GameTestCase {

	@Test
	public void opensOnTheSplashAndShowsTheMainMenuAfterSixtyFrames() {
		assertEquals(0, SoundManager.screenState);
		frames(61);
		assertEquals(0, SoundManager.screenState);
		frames(1);
		assertEquals(3, SoundManager.screenState);
	}
}
