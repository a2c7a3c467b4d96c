/*
 * Gives each test a fresh GameActivity with textures loaded and a 480x800 surface, plus helpers to
 * run frames, send touches given in GL units, and read the recorded GL calls back as sprite
 * placements. The tests set the static SoundManager state directly and then drive the game only
 * through onDrawFrame and onTouchEvent.
 */
package com.daltezo.games24.zombiesnak;

import android.view.MotionEvent;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts GameActivity under Robolectric and plays the renderer's part with a GL10 stand-in that
 * records every call and returns defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	final List<Object[]> calls = new ArrayList<Object[]>();
	/**
	 * Each call is recorded as its method name and argument array; primitive return types get
	 * their default value read from a new one-element array, while void and object types return
	 * null.
	 */
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
		calls.add(new Object[] { method.getName(), args });
		Class<?> type = method.getReturnType();
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	});
	ActivityController<GameActivity> controller;
	GameActivity game;

	@Before
	public void startGame() {
		// These statics outlive a test, so each test resets them before the activity is built.
		SoundManager.screenState = 0;
		SoundManager.soundEnabled = true;
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		// The renderer callbacks are called by hand on the test thread, so sprites are loaded and
		// the screen size is known before any frame runs.
		game.onSurfaceCreated(gl, null);
		game.onSurfaceChanged(gl, 480, 800);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			game.onDrawFrame(gl);
	}

	/** Sends a touch at a point given in GL units. */
	void touch(int action, float x, float y) {
		// Maps GL units to pixels on the 480x800 surface with y flipped; for example, (0.0, 0.5)
		// becomes pixel (240, 200).
		game.onTouchEvent(MotionEvent.obtain(0, 0, action, (x * 0.5f + 0.5f) * 480, (0.5f - y * 0.5f) * 800, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Where the sprite was drawn at full size: {x, y, angle} for each draw. */
	List<float[]> placements(Sprite sprite) {
		List<float[]> placements = new ArrayList<float[]>();
		// Starts at 2 because each match reads the two calls before it.
		for (int i = 2; i < calls.size(); i++) {
			Object[] scale = (Object[]) calls.get(i)[1];
			// Only a scale equal to the sprite's own size counts, so scaled draws are skipped, and
			// this relies on draw issuing translate, rotate and then scale in that order.
			if (calls.get(i)[0].equals("glScalef") && (float) scale[0] == sprite.getWidth() && (float) scale[1] == sprite.getHeight()) {
				Object[] translate = (Object[]) calls.get(i - 2)[1];
				Object[] rotate = (Object[]) calls.get(i - 1)[1];
				placements.add(new float[] { (float) translate[0], (float) translate[1], (float) rotate[0] });
			}
		}
		return placements;
	}
}
