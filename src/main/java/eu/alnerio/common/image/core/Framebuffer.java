/*
 * Groups equally sized Channels under names. ImageDocument fills one through addChannel, and
 * callers read it back with getChannel. Width and height are fixed at construction, so every
 * channel added gets that size.
 */
package eu.alnerio.common.image.core;

import java.util.HashMap;

/**
 * An image of named float channels of the same size.
 */
public class Framebuffer {

	private final int width;
	private final int height;
	private final HashMap<String, Channel> channels = new HashMap<String, Channel>();

	public Framebuffer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	/**
	 * Returns the channel of that name, or null when there is none.
	 */
	public Channel getChannel(String name) { return channels.get(name); }

	/**
	 * Adds a channel of that name, all zero, and returns it.
	 */
	public Channel addChannel(String name) {
		Channel channel = new Channel(width, height);
		// A second add under the same name replaces the earlier channel in the map.
		channels.put(name, channel);
		return channel;
	}
}
