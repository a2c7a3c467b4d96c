/*
 * Runs one screen-state machine for the whole game: draw, called once per frame, dispatches on
 * SoundManager.screenState to a drawing method and also advances gameplay, while onTouchEvent
 * dispatches the same state to a matching touch handler. Touch handlers map pixel coordinates to
 * GL space with toGlX and toGlY, find the button under the finger with hitTest, and record it in
 * pressedButton, which the next draw uses to highlight that button. On release they act by
 * changing screenState, resetting the game or launching store intents. During play, drawGame moves
 * obstacles and enemies through updateObstacles and turns a crash into the game-over state after a
 * short delay.
 */
package com.daltezo.games24.zombiesnak;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends Scene {

	/**
	 * Shared game state (sprites, player, obstacles, enemies, scores) that every draw and touch
	 * method here reads and writes.
	 */
	GameActivity game = null;
	int touchAction = 0;
	/**
	 * Incremented once per draw call; it times the splash screen, paces enemy spawns to every
	 * third frame and sets the sprite rotation angles.
	 */
	int frameCount = 0;
	/**
	 * Id of the button under the current touch, 0 for none; touch handlers set it and the draw
	 * methods read it to enlarge and fade that button, so the ids in each handler must match those
	 * in its draw method.
	 */
	int pressedButton = 0;
	float zoom = 1.0f;
	float moveStep = 0.005f;

	public GameScreen(GameActivity game) {
		this.game = game;
	}

	/**
	 * Maps a pixel x to GL x in [-1, 1]: with screenWidth 800, x 200 gives (0.25 - 0.5) * 2 =
	 * -0.5, x 0 gives -1 and x 800 gives 1.
	 */
	float toGlX(float x) {
		return ((x / SoundManager.screenWidth) - 0.5f) * 2.0f;
	}

	/**
	 * Advances one frame of play; drawGame calls it only while player.state is 0, so everything
	 * freezes once a crash sets the state.
	 */
	void updateObstacles() {
		for (int i = 0; i < game.obstacles.length; i++) {
			// Each obstacle slides left 0.025 per frame, so crossing the 2.0-wide view takes 80
			// frames.
			game.obstacles[i].posX += -0.025f;
			// The two pieces of an obstacle are centred at offsetY plus and minus (half the sprite
			// height + 0.1), leaving a gap around offsetY; these tests check the upper and lower
			// piece against the player, using 0.47 of the sprite height and half the card width as
			// margin.
			if (hitTest(game.obstacles[i].posX, game.obstacles[i].offsetY + (game.obstacleSprite.getHeight() * 0.5f + 0.1f), game.obstacleSprite.getWidth() * 0.5f, game.obstacleSprite.getHeight() * 0.47f, game.player.x, game.player.y, game.cards[0].getWidth() * 0.5f)) {
				game.player.state = 1;
				SoundManager.playCrash(R.raw.crash);
			}
			if (hitTest(game.obstacles[i].posX, game.obstacles[i].offsetY - (game.obstacleSprite.getHeight() * 0.5f + 0.1f), game.obstacleSprite.getWidth() * 0.5f, game.obstacleSprite.getHeight() * 0.47f, game.player.x, game.player.y, game.cards[0].getWidth() * 0.5f)) {
				game.player.state = 1;
				SoundManager.playCrash(R.raw.crash);
			}
			// An obstacle scores once, when its centre passes 0.05 left of the player; the scored
			// flag blocks further scoring until reset clears it, and bestScore follows score as it
			// rises.
			if (game.obstacles[i].scored == false && game.obstacles[i].posX < game.player.x - 0.05f) {
				game.obstacles[i].scored = true;
				SoundManager.playCross(R.raw.cross);
				game.score++;
				game.totalScore++;
				if (game.score > game.bestScore) {
					game.bestScore = game.score;
				}
			}
			// Past -1.02 an obstacle is recycled 2.0 to the right of the obstacle before it in the
			// array, with index 0 wrapping to the last, so each recycled obstacle queues behind
			// its predecessor.
			if (game.obstacles[i].posX < -1.02f) {
				game.obstacles[i].reset(game.obstacles[(i == 0 ? game.obstacles.length : i) - 1].posX + 2.0f);
			}
		}

		// On every third frame the first enemy found off-screen (posX below -1.2) is respawned at
		// the player's position; the break limits this to one spawn per such frame.
		for (int i = 0; i < game.enemies.length; i++) {
			if (frameCount % 3 == 0)
				if (game.enemies[i].posX < -1.2) {
					game.enemies[i].reset(game.player.x, game.player.y);
					break;
				}
		}

		// A posX of -1.2 or more marks an enemy as active; only active enemies update, and the
		// player updates after them.
		for (int i = 0; i < game.enemies.length; i++) {
			if (game.enemies[i].posX >= -1.2) {
				game.enemies[i].update();
			}
		}
		game.player.update();
	}

	/**
	 * Opens the store details page for the given package through a market: URI, started from the
	 * application context held by GameActivity.
	 */
	void openMarket(String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + packageName));
		GameActivity.appContext.startActivity(intent);
	}

	@Override
	public void draw(GL10 gl) {
		// States 8 and 11 share one screen, which picks its title from screenState.
		switch (SoundManager.screenState) {
		case 0: // splash
			game.background.drawTinted(gl,0,0, 0,0,0);
			drawNumber(gl, game.levelNumber, 0,0);
			// The splash lasts until frameCount passes 60; the exit button in handleMenuTouch sets
			// game.screen.frameCount back to 0 together with the splash state, so this wait can
			// start again.
			if(frameCount > 60)
				SoundManager.screenState = 3;
			break;
		case 3: // mainmenu
			drawMainMenu(gl);
			break;
		case 5: // game
			drawGame(gl);
			break;
		case 8: // game over
			drawPauseMenu(gl);
			break;
		case 100:
			drawMenu(gl);
			break;
		case 10:
			drawLevelSelect(gl);
			break;
		case 11:
			drawPauseMenu(gl);
			break;
		}
		// Counted after drawing, so the very first frame sees 0.
		frameCount++;
	}

	void drawPlaceholder(GL10 gl, float x, float y) {
		drawSprite(gl, game.cornerButton, x, y);
	}

	/**
	 * Draws an integer centred on x, with digits 0.6 of a digit width apart: for 125 with digit
	 * width 0.1, size is 0.06, x moves left by 3 * 0.06 * 0.5 = 0.09, and the digits land at x -
	 * 0.09, x - 0.03 and x + 0.03.
	 */
	void drawNumber(GL10 gl, int number, float x, float y) {
		String strNumber = "" + number;
		float size = game.digitSprites[0].getWidth() * 0.6f;

		x -= strNumber.length() * size * 0.5f;
		for (int i = 0; i < strNumber.length(); i++) {
			int digit = strNumber.charAt(i) - '0';
			// A minus sign maps to a value outside 0-9 and is skipped, so negative numbers draw
			// only their digits, though its slot still counts in the centring.
			if (digit >= 0 && digit < game.digitSprites.length) {
				game.digitSprites[digit].draw(gl, (i * size) + x, y);
			}
		}
	}

	void drawSprite(GL10 gl, Sprite sprite, float x, float y) {
		sprite.draw(gl, x, y);
	}

	void drawSprite(GL10 gl, Sprite sprite, float x, float y, float angle) {
		sprite.drawRotated(gl, x, y, angle);
	}

	void drawSprite(GL10 gl, Sprite sprite, float x, float y, float scale, float alpha) {
		sprite.drawScaledAlpha(gl, x, y, scale, alpha);
	}

	/**
	 * Box test with the box centred on (x, y): width and height are half-extents, and margin
	 * widens both; for x 0, width 0.2 and margin 0.02, a touch at tx 0.21 hits because 0.21 <=
	 * 0.22.
	 */
	boolean hitTest(double x, double y, double width, double height, double tx, double ty, double margin) {
		return Math.abs(tx - x) <= width + margin && Math.abs(ty - y) <= height + margin;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Every branch reports the event as handled; the splash and unknown states just swallow
		// it.
		switch (SoundManager.screenState) {
		case 100:
			handleMenuTouch(event);
			return true;
		case 10: // level select
			handleLevelTouch(event);
			return true;
		case 0: // splash screen
			return true;
		case 11:
		case 8: //game over
			handlePauseTouch(event);
			break;
		case 5: // gameplay
			handleGameTouch(event);
			break;
		case 3: // main menu
			handleMainMenuTouch(event);
			break;
		default:
			return true;
		}
		return true;
	}

	/**
	 * Flips the axis because pixel y grows downward: y 0 gives 1, screenHeight gives -1 and the
	 * middle gives 0.
	 */
	float toGlY(float y) {
		return ((y / SoundManager.screenHeight) - 0.5f) * -2.0f;
	}

	/**
	 * Opens the store page for this app, taking the package of this class as its id.
	 */
	void rateApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + getClass().getPackage().getName()));
		GameActivity.appContext.startActivity(intent);
	}

	void handleMenuTouch(MotionEvent event) {
		pressedButton = 0;
		if (hitTest(-0.5f, -0.6f, game.menuSprites[0].getWidth() * 0.5f, game.menuSprites[0].getHeight() * 0.5f, toGlX(event.getX()), toGlY(event.getY()), 0.02)) {
			pressedButton = 1;
		}
		if (hitTest(-0.0f, -0.6f, game.menuSprites[0].getWidth() * 0.5f, game.menuSprites[0].getHeight() * 0.5f, toGlX(event.getX()), toGlY(event.getY()), 0.02)) {
			pressedButton = 2;
		}
		if (hitTest(0.5f, -0.6f, game.menuSprites[0].getWidth() * 0.5f, game.menuSprites[0].getHeight() * 0.5f, toGlX(event.getX()), toGlY(event.getY()), 0.02)) {
			pressedButton = 3;
		}
		// The large centre sprite counts as button 10 and the top-left corner as button 100.
		if (hitTest(0.0f, 0.0f, game.menuSprites[3].getWidth() * 0.5f, game.menuSprites[3].getHeight() * 0.5f, toGlX(event.getX()), toGlY(event.getY()), 0.02))
			pressedButton = 10;
		
		if (hitTest(-0.70f, 0.70f, game.cornerButton.getWidth() * 0.5f, game.cornerButton.getHeight() * 0.5f, toGlX(event.getX()), toGlY(event.getY()), 0.02))
			pressedButton = 100;
			
		// Presses only highlight a button, and the button under the finger on release fires.
		// Where regions overlap, the last matching test wins.
		if (event.getAction() == MotionEvent.ACTION_UP && pressedButton > 0) {
			switch (pressedButton) {
			case 10:
				openMarket(SoundManager.packageId);
				break;
			case 1:
				SoundManager.screenState = 3;
				break;
			case 2:
				rateApp();
				break;
			case 3:
				// Besides finishing the activity, this returns the state to the splash and zeroes
				// game.screen.frameCount.
				GameActivity.activity.finish();
				SoundManager.screenState = 0;
				game.screen.frameCount = 0;
				break;
			case 100:
				// When the configured packageId equals this app's own package, ignoring case, the
				// developer page opens instead of a store page for that id.
				if(SoundManager.packageId.equalsIgnoreCase(getClass().getPackage().getName()))
					openDeveloperStore();
				else
					openMarket(SoundManager.packageId);
				break;
			}
			pressedButton = 0;
		}
	}

	void drawMenu(GL10 gl) {
		// Pressed buttons draw enlarged to 1.1 and at half alpha; the centre sprite is 0.9 at rest
		// and 1.0 when pressed.
		drawSprite(gl, game.menuSprites[3], 0, 0, pressedButton == 10 ? 1.0f : 0.9f, pressedButton == 10 ? 0.5f : 1.0f);

		drawSprite(gl, game.menuSprites[0], -0.5f, -0.6f, pressedButton == 1 ? 1.1f : 1.0f, pressedButton == 1 ? 0.5f : 1.0f);
		drawSprite(gl, game.menuSprites[1], -0.0f, -0.6f, pressedButton == 2 ? 1.1f : 1.0f, pressedButton == 2 ? 0.5f : 1.0f);
		drawSprite(gl, game.menuSprites[2], 0.5f, -0.6f, pressedButton == 3 ? 1.1f : 1.0f, pressedButton == 3 ? 0.5f : 1.0f);
		
		drawPlaceholder(gl, -0.70f, 0.70f);
	}

	/**
	 * Views a fixed developer web page with an ACTION_VIEW intent started from the application
	 * context.
	 */
	void openDeveloperStore() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
		GameActivity.appContext.startActivity(intent);
	}

	//level select
	void drawLevelSelect(GL10 gl) {
		// Cards lie in a four-column grid from (-0.66, 0.75), 0.44 apart across and 0.30 down;
		// card i sits in column i % 4 and row i / 4.
		for (int i = 0; i < game.cards.length; i++) {
			Sprite card = game.cards[i];
			float x = -0.66f + (i % 4) * 0.44f;
			float y = 0.75f - (i / 4) * 0.30f;
			drawSprite(gl, card, x, y, 0.0f);
			// The marker shows on the chosen card only while the toggle is off; switching the
			// toggle on hides it and half-fades the toggle.
			if (game.player.toggled == false && i == game.player.levelIndex) {
				drawSprite(gl, game.selectMarker, x, y, 0.0f);
			}
		}
		drawSprite(gl, game.levelToggle, 0.66f, -0.15f, 1.0f, game.player.toggled ? 0.5f : 1.0f);

		// Button 50 starts play, using the same id and position as handleLevelTouch.
		drawSprite(gl, game.primaryButton, 0.0f, -0.56f, pressedButton == 50 ? 1.1f : 1.0f, pressedButton == 50 ? 0.5f : 1.0f);
	}

	boolean handleLevelTouch(MotionEvent event) {
		pressedButton = 0;
		// one slot past the last card is the toggle button (pressedButton 16)
		for (int i = 0; i < game.cards.length + 1; i++) {
			// Same grid formula as drawLevelSelect: slot 15 gives (-0.66 + 3 * 0.44, 0.75 - 3 *
			// 0.30) = (0.66, -0.15), where the toggle is drawn.
			float x = -0.66f + (i % 4) * 0.44f;
			float y = 0.75f - (i / 4) * 0.30f;
			// Hit boxes are 0.4 of the secondary button's size, and pressedButton becomes the slot
			// index plus one.
			if (hitTest(x, y, game.secondaryButton.getWidth() * 0.4f, game.secondaryButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f)) {
				pressedButton = i + 1;
			}
		}
		if (hitTest(0.0f, -0.56f, game.primaryButton.getWidth() * 0.4f, game.primaryButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f)) {
			pressedButton = 50;
		}

		if (event.getAction() == MotionEvent.ACTION_UP && pressedButton > 0) {
			switch (pressedButton) {
			case 16:
				game.player.toggled = !game.player.toggled;
				break;
			case 50:
				game.resetGame();
				SoundManager.screenState = 5;
				break;
			default:
				// Any other id picks card pressedButton - 1 as the level and switches the toggle
				// off.
				game.player.levelIndex = (pressedButton - 1);
				game.player.toggled = false;
				break;
			}
			// The click plays for every button released here, the start button included.
			SoundManager.playClick(R.raw.click);

			pressedButton = 0;
		}
		return true;
	}

	//main menu
	void drawMainMenu(GL10 gl) {
		drawSprite(gl, game.background, 0,0);
		drawSprite(gl, game.logo, 0,0.5f);
		// Ids 1 to 5 and 100 here must match those in handleMainMenuTouch.
		drawSprite(gl, game.primaryButton, 0.0f, 0.0f, pressedButton == 1 ? 1.1f : 1.0f, pressedButton == 1 ? 0.5f : 1.0f);
		drawSprite(gl, game.levelsButton, 0.65f, 0.0f, pressedButton == 5 ? 1.1f : 1.0f, pressedButton == 5 ? 0.5f : 1.0f);

		drawSprite(gl, game.secondaryButton, -0.6f, -0.4f, pressedButton == 2 ? 1.1f : 1.0f, pressedButton == 2 ? 0.5f : 1.0f);
		drawSprite(gl, game.soundOnButton, 0.0f, -0.4f, pressedButton == 3 ? 1.1f : 1.0f, pressedButton == 3 ? 0.5f : 1.0f);
		// With sound off, the off sprite is drawn over the on sprite at the same place.
		if (SoundManager.soundEnabled == false) {
			drawSprite(gl, game.soundOffButton, 0.0f, -0.4f, pressedButton == 3 ? 1.1f : 1.0f, pressedButton == 3 ? 0.5f : 1.0f);
		}
		drawSprite(gl, game.exitButton, 0.6f, -0.4f, pressedButton == 4 ? 1.1f : 1.0f, pressedButton == 4 ? 0.5f : 1.0f);

		drawPlaceholder(gl, -0.70f, 0.0f);
	}

	//main menu
	boolean handleMainMenuTouch(MotionEvent event) {
		pressedButton = 0;
		if (hitTest(0.0f, 0.0f, game.primaryButton.getWidth() * 0.4f, game.primaryButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f)) {
			pressedButton = 1;
		}
		if (hitTest(-0.6f, -0.4f, game.secondaryButton.getWidth() * 0.4f, game.secondaryButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f)) {
			pressedButton = 2;
		}
		if (hitTest(0.0f, -0.4f, game.soundOnButton.getWidth() * 0.4f, game.soundOnButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f)) {
			pressedButton = 3;
		}
		if (hitTest(0.6f, -0.4f, game.exitButton.getWidth() * 0.4f, game.exitButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f)) {
			pressedButton = 4;
		}
		if (hitTest(0.65f, 0.0f, game.soundOnButton.getWidth() * 0.4f, game.soundOnButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f)) {
			pressedButton = 5;
		}
		if (hitTest(-0.70f, 0.0f, game.cornerButton.getWidth() * 0.5f, game.cornerButton.getHeight() * 0.5f, toGlX(event.getX()), toGlY(event.getY()), 0.02))
			pressedButton = 100;

		if (event.getAction() == MotionEvent.ACTION_UP && pressedButton > 0) {
			switch (pressedButton) {
			case 1:
				game.resetGame();
				SoundManager.screenState = 5;
				break;
			case 5:
				SoundManager.screenState = 10;
				break;
			case 2:
				rateApp();
				break;
			case 3:
				// The click below plays after this toggle, so switching sound off is silent and
				// switching it on clicks.
				SoundManager.soundEnabled = !SoundManager.soundEnabled;
				break;
			case 4:
				GameActivity.activity.exitGame();
				break;
			case 100:
				if(SoundManager.packageId.equalsIgnoreCase(getClass().getPackage().getName()))
					openDeveloperStore();
				else
					openMarket(SoundManager.packageId);
				break;
			default:
				break;
			}
			SoundManager.playClick(R.raw.click);
			pressedButton = 0;
		}
		return true;
	}

	//game over / pause menu
	void drawPauseMenu(GL10 gl) {
		drawSprite(gl, game.background, 0,0);
		// State 8 shows the win title and state 11 the pause title; everything else on the screen
		// is shared.
		drawSprite(gl, SoundManager.screenState == 8 ? game.winTitle : game.pauseTitle, 0,0.7f);
		drawSprite(gl, game.scorePanel, 0,0.3f);
		
		// score
		drawNumber(gl, game.score, 0.04f, 0.37f);
		
		// best score
		drawNumber(gl, game.bestScore, 0.04f, 0.08f);
		
		drawSprite(gl, game.primaryButton, 0.0f, -0.17f, pressedButton == 1 ? 1.1f : 1.0f, pressedButton == 1 ? 0.5f : 1.0f);
		
		drawSprite(gl, game.retryButton, -0.6f, -0.5f, pressedButton == 2 ? 1.1f : 1.0f, pressedButton == 2 ? 0.5f : 1.0f);		
		drawSprite(gl, game.menuButton, 0.0f, -0.5f, pressedButton == 3 ? 1.1f : 1.0f, pressedButton == 3 ? 0.5f : 1.0f);
		drawSprite(gl, game.exitButton, 0.6f, -0.5f, pressedButton == 4 ? 1.1f : 1.0f, pressedButton == 4 ? 0.5f : 1.0f);
		
		drawPlaceholder(gl, -0.70f, 0.0f);
	}

	//game over / pause menu
	boolean handlePauseTouch(MotionEvent event) {
		pressedButton = 0;
		if (hitTest(0.0f, -0.17f, game.primaryButton.getWidth() * 0.4f, game.primaryButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f))
			pressedButton = 1;

		if (hitTest(-0.6f, -0.5f, game.secondaryButton.getWidth() * 0.4f, game.secondaryButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f))
			pressedButton = 2;
			
		if (hitTest(0.0f, -0.5f, game.menuButton.getWidth() * 0.4f, game.soundOnButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f)) {
			pressedButton = 3;
		}

		if (hitTest(0.6f, -0.5f, game.exitButton.getWidth() * 0.4f, game.exitButton.getHeight() * 0.4f, toGlX(event.getX()), toGlY(event.getY()), 0.02f))
			pressedButton = 4;

		if (hitTest(-0.70f, 0.0f, game.cornerButton.getWidth() * 0.5f, game.cornerButton.getHeight() * 0.5f, toGlX(event.getX()), toGlY(event.getY()), 0.02))
			pressedButton = 100;

		// Button 1 resets and plays again, 2 calls the activity's restartGame, 3 returns to the
		// main menu and 4 exits.
		if (event.getAction() == MotionEvent.ACTION_UP && pressedButton > 0) {
			switch (pressedButton) {
			case 1:
				game.resetGame();
				SoundManager.screenState = 5;
				break;
			case 3:
				SoundManager.screenState = 3;
				break;
			case 2:
				GameActivity.activity.restartGame();
				break;
			case 4:
				GameActivity.activity.exitGame();
				break;
			case 100:
				if(SoundManager.packageId.equalsIgnoreCase(getClass().getPackage().getName()))
					openDeveloperStore();
				else
					openMarket(SoundManager.packageId);
				break;
			default:
				break;
			}
			SoundManager.playClick(R.raw.click);
			pressedButton = 0;
		}
		return true;
	}

	void drawGame(GL10 gl) {
		drawNumber(gl, game.score, 0.04f, 0.8f);

		for (int i = 0; i < game.enemies.length; i++) {
			// Enemies and the player use the selected level's card, rotated by frameCount * 10,
			// with the sign flipping between even and odd level indexes.
			if(game.enemies[i].posX >= -1.2)
				drawSprite(gl, game.cards[game.player.levelIndex], game.enemies[i].posX, game.enemies[i].posY, frameCount * (game.player.levelIndex % 2 == 0 ? 10 : -10));
		}
		
		// Before the first tap the hint replaces the player, and obstacles are drawn but do not
		// move.
		if (game.player.started == false) {
			drawSprite(gl, game.tapHint, -0.08f,0.05f);
		} else {
			drawSprite(gl, game.cards[game.player.levelIndex], game.player.x, game.player.y, frameCount * (game.player.levelIndex % 2 == 0 ? 10 : -10));
		}

		for (int i = 0; i < game.obstacles.length; i++) {
			game.obstacleSprite.drawTinted(gl, game.obstacles[i].posX, game.obstacles[i].offsetY + (game.obstacleSprite.getHeight() * 0.5f + 0.1f), game.obstacles[i].tintRed, game.obstacles[i].tintGreen, game.obstacles[i].tintBlue);
			game.obstacleSprite.drawTinted(gl, game.obstacles[i].posX, game.obstacles[i].offsetY - (game.obstacleSprite.getHeight() * 0.5f + 0.1f), game.obstacles[i].tintRed, game.obstacles[i].tintGreen, game.obstacles[i].tintBlue);
		}

		// Logic runs inside the draw pass after drawing, so this frame's movement shows on the
		// next frame.
		if (game.player.started) {
			if (game.player.state == 0) // alive
			{
				updateObstacles();

			} else {
				// After a crash player.state counts frames: it starts at 1 and the game ends when
				// it reaches 21, 20 frames later. Switching to state 8 stops drawGame being
				// called, so the game-over calls run once.
				game.player.state++;
				if (game.player.state > 20) {
					SoundManager.screenState = 8; // game is finished
					GameActivity.activity.showGameOver();
					GameActivity.activity.saveProgress();		
				}
			}
		}
	}

	boolean handleGameTouch(MotionEvent event) {
		// The first press starts the run; touching is true from press until release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(game.player.started == false)
				game.player.started = true;
			game.player.touching = true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			game.player.touching = false;
		}
		return true;
	}
}
