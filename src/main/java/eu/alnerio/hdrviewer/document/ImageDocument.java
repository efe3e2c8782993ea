/*
 * Reads an image file through the first ImageIO reader that accepts it and converts image 0 into a
 * Framebuffer of named float channels. For HDR files a null tone mapper keeps the raw values; for
 * other files the ARGB bytes become floats from 0 to 1. DocumentManager calls read on a fresh
 * instance, and getImage returns null until read succeeds.
 */
package eu.alnerio.hdrviewer.document;

import com.twelvemonkeys.imageio.plugins.hdr.HDRImageReadParam;
import com.twelvemonkeys.imageio.plugins.hdr.tonemap.NullToneMapper;

import eu.alnerio.common.image.core.Channel;
import eu.alnerio.common.image.core.Framebuffer;
import eu.alnerio.framework.document.Document;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.FileImageInputStream;
import javax.imageio.stream.ImageInputStream;

import static eu.alnerio.framework.localization.L10N.translate;

/**
 * An image read through ImageIO into the channels "red", "green", "blue", and "alpha" when the
 * file has one. Float images such as Radiance HDR keep their values; others scale to 0..1.
 */
public class ImageDocument implements Document {

	private static final String[] CHANNELS = { "red", "green", "blue", "alpha" };
	/**
	 * Bit offsets of red, green, blue and alpha in a packed ARGB int, in the same order as
	 * CHANNELS.
	 */
	private static final int[] SHIFTS = { 16, 8, 0, 24 };

	private Framebuffer image;

	public Framebuffer getImage() { return image; }

	@Override
	public void read(String filename) throws IOException {
		try (ImageInputStream input = new FileImageInputStream(new File(filename))) {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
			// An unrecognised file gives IOException, which DocumentManager passes on so the old
			// document stays.
			if (!readers.hasNext()) { throw new IOException(translate("not an image that can be read")); }
			ImageReader reader = readers.next();
			reader.setInput(input);
			ImageReadParam param = reader.getDefaultReadParam();
			if (param instanceof HDRImageReadParam) {
				// no tone mapping, so values above 1.0 stay
				((HDRImageReadParam)param).setToneMapper(new NullToneMapper());
			}
			// Only image index 0 is read; the try block closes the stream once reading is done.
			image = toFramebuffer(reader.read(0, param));
		}
	}

	private static Framebuffer toFramebuffer(BufferedImage picture) {
		// Float rasters are sampled directly so values above 1 survive; every other type goes
		// through getRGB, which gives 8 bits per component.
		boolean floats = picture.getRaster().getTransferType() == DataBuffer.TYPE_FLOAT;
		Framebuffer framebuffer = new Framebuffer(picture.getWidth(), picture.getHeight());
		// Alpha is the fourth name in CHANNELS, so an image without alpha gets just red, green and
		// blue.
		Channel[] channels = new Channel[picture.getColorModel().hasAlpha() ? 4 : 3];
		for (int c = 0; c < channels.length; c++) { channels[c] = framebuffer.addChannel(CHANNELS[c]); }
		for (int y = 0; y < picture.getHeight(); y++) {
			for (int x = 0; x < picture.getWidth(); x++) {
				// One getRGB per pixel, unpacked below for each channel.
				int argb = floats ? 0 : picture.getRGB(x, y);
				for (int c = 0; c < channels.length; c++) {
					// For argb 0x80FF4000, green is (argb >> 8) & 0xff = 64, giving 64 / 255 ≈
					// 0.251, and alpha is 0x80 = 128, giving ≈ 0.502. In a float raster, band c
					// goes to the channel named CHANNELS[c].
					float value = floats ? picture.getRaster().getSampleFloat(x, y, c) : ((argb >> SHIFTS[c]) & 0xff) / 255.0f;
					channels[c].setPixel(x, y, value);
				}
			}
		}
		return framebuffer;
	}
}
