/*
 * Checks where the sprites are drawn by reading their translate and rotate calls back from the
 * recorded GL calls.
 */
package com.daltezo.games24.zombiesnak;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class SpriteTest extends GameTestCase {

	@Test
	public void levelSelectPlacesTheCardsOnTheGridUnrotatedAtFullSize() {
		SoundManager.screenState = 10;
		calls.clear();
		frames(1);
		List<float[]> cards = placements(game.cards[0]);
		assertEquals(15, cards.size());
		for (int i = 0; i < 15; i++) {
			// Four columns 0.44 apart and rows 0.30 apart, so card 5 is at (-0.22, 0.45).
			assertEquals(-0.66f + (i % 4) * 0.44f, cards.get(i)[0], 1e-6);
			assertEquals(0.75f - (i / 4) * 0.30f, cards.get(i)[1], 1e-6);
			assertEquals(0.0f, cards.get(i)[2], 0.0);
		}
	}

	@Test
	public void aRunSpinsTheCard() {
		SoundManager.screenState = 5;
		game.player.started = true;
		game.screen.frameCount = 7;
		calls.clear();
		frames(1);
		List<float[]> cards = placements(game.cards[0]);
		assertEquals(1, cards.size());
		assertEquals(game.player.x, cards.get(0)[0], 0.0);
		// A frame count of 7 during a run gives a rotation of 70 degrees.
		assertEquals(70.0f, cards.get(0)[2], 0.0);
	}
}
