/*
 * Base type for anything that draws itself into a GL10 frame.
 */
package com.daltezo.games24.zombiesnak;

import javax.microedition.khronos.opengles.GL10;

public abstract class Scene {

	public abstract void draw(GL10 gl);
}
