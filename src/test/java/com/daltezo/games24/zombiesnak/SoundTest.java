/*
 * Checks that a button click creates and starts a MediaPlayer only when sound is on, and that
 * pausing the activity releases it.
 */
package com.daltezo.games24.zombiesnak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

public class SoundTest extends GameTestCase {

	@Test
	public void aButtonClicksOnlyWithSoundOnAndPausingReleasesThePlayers() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Robolectric needs media info for this resource, here a 50 ms clip, before its player can
		// be prepared.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + game.getPackageName() + "/" + R.raw.click), new ShadowMediaPlayer.MediaInfo(50, 0));
		SoundManager.screenState = 10;
		SoundManager.soundEnabled = false;
		// In state 10, this point is the level toggle.
		tap(0.66f, -0.15f);
		assertTrue(players.isEmpty());
		SoundManager.soundEnabled = true;
		tap(0.66f, -0.15f);
		assertEquals(1, players.size());
		assertEquals(State.STARTED, players.get(0).getState());
		controller.pause();
		assertEquals(State.END, players.get(0).getState());
	}
}
