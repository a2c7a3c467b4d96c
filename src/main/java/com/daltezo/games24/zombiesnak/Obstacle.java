/*
 * Holds one obstacle's position, gap offset, random tint and scored flag; reset picks offsetY from
 * -0.35 to 0.34 in 0.01 steps.
 */
package com.daltezo.games24.zombiesnak;

public class Obstacle {
	float posX;
	float offsetY;
	float tintRed;
	float tintGreen;
	float tintBlue;
	boolean scored = false;
	
	void reset(float _posX) {
		tintRed = SoundManager.random.nextFloat();
		tintGreen = SoundManager.random.nextFloat();
		tintBlue = SoundManager.random.nextFloat();
		posX = _posX;
		offsetY = (SoundManager.random.nextInt(70) - 35) * 0.01f;
		scored = false;
	}
	
}
