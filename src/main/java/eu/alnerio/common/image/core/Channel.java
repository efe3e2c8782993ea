/*
 * Stores one plane of floats in a single array indexed y * width + x, so pixel (3, 1) of a 4-wide
 * channel sits at index 7.
 */
package eu.alnerio.common.image.core;

/**
 * One channel of float pixels, row after row.
 */
public class Channel {

	private final int width;
	private final float[] pixels;

	public Channel(int width, int height) {
		this.width = width;
		pixels = new float[width * height];
	}

	public float getPixel(int x, int y) { return pixels[y * width + x]; }

	public void setPixel(int x, int y, float value) { pixels[y * width + x] = value; }
}
