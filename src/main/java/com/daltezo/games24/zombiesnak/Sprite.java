/*
 * Wraps one decoded bitmap and draws it as a textured quad. The bitmap is decoded in the
 * constructor, and load must run on the GL thread before any draw to create and fill the texture.
 * All public draw variants go through one private method that binds the texture, sets colour and
 * alpha, and scales a shared unit quad to the bitmap's size in GL units.
 */
package com.daltezo.games24.zombiesnak;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Sprite {
	/**
	 * Bitmap pixels in one GL unit; the screen spans -1..1 on both axes.
	 */
	static final float PIXELS_PER_UNIT = 200.0f;

	/**
	 * A unit square centred on the origin, in triangle-strip order, so x and y passed to draw give
	 * the sprite's centre.
	 */
	private static final FloatBuffer QUAD = buffer(-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f);
	/**
	 * t is 1 at the bottom vertices because bitmap row 0 is uploaded at t 0, and this keeps the
	 * image upright.
	 */
	private static final FloatBuffer TEXTURE = buffer(0, 1, 1, 1, 0, 0, 1, 0);

	private final Bitmap bitmap;
	private final int[] texture = new int[1];

	public Sprite(Resources resources, int id) {
		bitmap = BitmapFactory.decodeResource(resources, id);
	}

	private static FloatBuffer buffer(float... values) {
		// Direct buffer in native byte order with 4 bytes per float, which is what glVertexPointer
		// reads.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// The position is reset to 0 so that GL reads from the first value.
		buffer.put(values).position(0);
		return buffer;
	}

	float getWidth() {
		// A 400-pixel-wide bitmap gives 2.0 units, the full screen width.
		return bitmap.getWidth() / PIXELS_PER_UNIT;
	}

	float getHeight() {
		return bitmap.getHeight() / PIXELS_PER_UNIT;
	}

	/**
	 * Uploads the texture; called from onSurfaceCreated, since a new GL context has none.
	 */
	void load(GL10 gl) {
		gl.glGenTextures(1, texture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	}

	void draw(GL10 gl, float x, float y) {
		draw(gl, x, y, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	void drawRotated(GL10 gl, float x, float y, float angle) {
		draw(gl, x, y, angle, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	void drawScaledAlpha(GL10 gl, float x, float y, float scale, float alpha) {
		draw(gl, x, y, 0.0f, scale, 1.0f, 1.0f, 1.0f, alpha);
	}

	void drawTinted(GL10 gl, float x, float y, float red, float green, float blue) {
		draw(gl, x, y, 0.0f, 1.0f, red, green, blue, 1.0f);
	}

	private void draw(GL10 gl, float x, float y, float angle, float scale, float red, float green, float blue, float alpha) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glColor4f(red, green, blue, alpha);
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0.0f);
		gl.glRotatef(angle, 0.0f, 0.0f, 1.0f);
		// Scaling comes last, after translate and rotate, so the sprite turns about its own centre
		// and its size does not affect where it is placed.
		gl.glScalef(getWidth() * scale, getHeight() * scale, 1.0f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, QUAD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXTURE);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
}
