/*
 * Holds the card's position and run flags; update raises y while touching, lowers it otherwise,
 * and clamps to -1..1.
 */
package com.daltezo.games24.zombiesnak;

public class Player {
	/**
	 * How far the card rises or falls in one frame.
	 */
	static final float STEP = 0.015f;

	float x = -0.5f;
	float y = 0.0f;
	int levelIndex = 0;
	int state = 0;
	boolean started = false;
	boolean touching = false;
	boolean toggled = false;

	void update() {
		y += touching ? STEP : -STEP;
		y = Math.max(-1.0f, Math.min(1.0f, y));
	}
}
