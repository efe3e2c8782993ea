/*
 * Loads version.properties from beside this class once, when State builds it, and getVersionString
 * answers from the loaded properties.
 */
package eu.alnerio.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The program's version, which the build writes into version.properties.
 */
public class VersionInformation {

	private final Properties properties = new Properties();

	VersionInformation() {
		try (InputStream input = getClass().getResourceAsStream("version.properties")) {
			properties.load(input);
		} catch (IOException e) {
			// Read failures become unchecked, so building State fails outright.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Null when the file has no version key.
	 */
	public String getVersionString() { return properties.getProperty("version"); }
}
