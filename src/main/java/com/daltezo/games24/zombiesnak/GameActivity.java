/*
 * Hosts the game as one activity that is also its own GL renderer. onCreate loads every bitmap
 * into a Sprite, restores saved progress, builds the GameScreen and a first run, and only then
 * attaches the GLSurfaceView. The GL thread then calls onSurfaceCreated to upload textures,
 * onSurfaceChanged to fix a -1..1 projection, and onDrawFrame for each frame, which hands drawing
 * to the screen; touches go to the same screen. Run state is shared through this object's fields
 * and the static SoundManager.screenState, which the methods here switch between values such as 5,
 * 11 and 100.
 */
package com.daltezo.games24.zombiesnak;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameActivity extends Activity implements GLSurfaceView.Renderer {

	/**
	 * Set in onCreate, so both always refer to the most recently created activity.
	 */
	static GameActivity activity;
	static Context appContext;

	Sprite background, logo, primaryButton, secondaryButton, levelsButton, soundOnButton, soundOffButton, exitButton;
	Sprite retryButton, menuButton, cornerButton, winTitle, pauseTitle, scorePanel, tapHint, selectMarker, levelToggle;
	Sprite obstacleSprite;
	Sprite[] digitSprites = new Sprite[10];
	Sprite[] cards = new Sprite[15];
	Sprite[] menuSprites = new Sprite[4];

	Player player = new Player();
	Obstacle[] obstacles = new Obstacle[2];
	Enemy[] enemies = new Enemy[10];
	GameScreen screen;

	int score = 0;
	int bestScore = 0;
	int totalScore = 0;
	int levelNumber = 0;

	/**
	 * Every sprite made through sprite() lands here, so that onSurfaceCreated can upload all of
	 * them in one pass.
	 */
	private final List<Sprite> sprites = new ArrayList<Sprite>();
	private GLSurfaceView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		appContext = this;

		background = sprite("background");
		logo = sprite("logo");
		primaryButton = sprite("primary_button");
		secondaryButton = sprite("secondary_button");
		levelsButton = sprite("levels_button");
		soundOnButton = sprite("sound_on_button");
		soundOffButton = sprite("sound_off_button");
		exitButton = sprite("exit_button");
		retryButton = sprite("retry_button");
		menuButton = sprite("menu_button");
		cornerButton = sprite("corner_button");
		winTitle = sprite("win_title");
		pauseTitle = sprite("pause_title");
		scorePanel = sprite("score_panel");
		tapHint = sprite("tap_hint");
		selectMarker = sprite("select_marker");
		levelToggle = sprite("level_toggle");
		obstacleSprite = sprite("obstacle_sprite");
		for (int i = 0; i < digitSprites.length; i++)
			digitSprites[i] = sprite("digit_" + i);
		for (int i = 0; i < cards.length; i++)
			cards[i] = sprite("card_" + i);
		for (int i = 0; i < menuSprites.length; i++)
			menuSprites[i] = sprite("menu_sprite_" + i);

		// Missing keys read as 0, so a first launch starts with no scores and level index 0.
		SharedPreferences progress = getPreferences(MODE_PRIVATE);
		bestScore = progress.getInt("bestScore", 0);
		totalScore = progress.getInt("totalScore", 0);
		player.levelIndex = progress.getInt("levelIndex", 0);
		// The shown level is one higher than the index, so a saved index of 4 gives level 5.
		levelNumber = player.levelIndex + 1;

		// The screen and a first run must exist before the view, because the renderer may draw as
		// soon as setRenderer is called.
		screen = new GameScreen(this);
		resetGame();

		view = new GLSurfaceView(this);
		view.setRenderer(this);
		setContentView(view);
	}

	private Sprite sprite(String name) {
		// Resolves the drawable by its resource name within this package and decodes it at once,
		// before any GL context exists.
		Sprite sprite = new Sprite(getResources(), getResources().getIdentifier(name, "drawable", getPackageName()));
		sprites.add(sprite);
		return sprite;
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		view.onPause();
		// Only state 5 is moved to 11, and other screens keep their state across a pause.
		if (SoundManager.screenState == 5)
			SoundManager.screenState = 11;
		// Progress is written on every pause, so scores survive even if the process is later
		// killed.
		saveProgress();
		SoundManager.stopAllSounds();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return screen.onTouchEvent(event);
	}

	void resetGame() {
		score = 0;
		player.y = 0.0f;
		player.state = 0;
		player.started = false;
		player.touching = false;
		// Level select marks no card while the toggle is on, and each run takes one at random.
		if (player.toggled)
			player.levelIndex = SoundManager.random.nextInt(cards.length);
		for (int i = 0; i < obstacles.length; i++) {
			obstacles[i] = new Obstacle();
			// Obstacles start off-screen to the right and 2 units apart, so index 0 is at 1.5 and
			// index 1 is at 3.5.
			obstacles[i].reset(1.5f + i * 2.0f);
		}
		// Fresh enemies start at x -2.0, which is the idle value below -1.2.
		for (int i = 0; i < enemies.length; i++)
			enemies[i] = new Enemy();
	}

	/**
	 * Same as resetGame, but the screen goes straight to state 5.
	 */
	void restartGame() {
		resetGame();
		SoundManager.screenState = 5;
	}

	void exitGame() {
		SoundManager.screenState = 100;
	}

	void showGameOver() {
		// The text is built on the calling thread from the current values, and only the Toast is
		// posted, because a Toast must be shown from the UI thread.
		final String text = "Score " + score + "   Best " + bestScore;
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(GameActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	void saveProgress() {
		// apply writes in the background, and a new activity created right afterwards still reads
		// the new values.
		getPreferences(MODE_PRIVATE).edit()
				.putInt("bestScore", bestScore)
				.putInt("totalScore", totalScore)
				.putInt("levelIndex", player.levelIndex)
				.apply();
	}

	/**
	 * Runs again whenever a new GL context is made, which drops all earlier textures, so every
	 * sprite is uploaded again here.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, so transparent pixels in the bitmaps let what was drawn earlier
		// show through.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		for (Sprite sprite : sprites)
			sprite.load(gl);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Stores the pixel size in statics so that other code can map touch positions to GL units.
		SoundManager.screenWidth = width;
		SoundManager.screenHeight = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Both axes span -1..1 whatever the pixel size, so a 480x800 screen still has its top edge
		// at y 1.0.
		gl.glOrthof(-1.0f, 1.0f, -1.0f, 1.0f, -1.0f, 1.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	public void onDrawFrame(GL10 gl) {
		// Only the colour buffer is cleared, since no depth testing is enabled.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		screen.draw(gl);
	}
}
