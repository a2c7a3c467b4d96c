/*
 * Moves a point left by a fixed amount on each update, and reset places it at given coordinates.
 */
package com.daltezo.games24.zombiesnak;

public class Enemy {
	// Below -1.2 an enemy is idle, off the left edge and waiting to be re-spawned.
	float posX = -2.0f;
	float posY = 0.0f;

	void reset(float x, float y) {
		posX = x;
		posY = y;
	}

	void update() {
		// The obstacles' speed, so the trail stays where the card was.
		posX += -0.025f;
	}
}
