package eu.alnerio.framework.document;

import java.io.IOException;

/**
 * A document that the document manager makes and opens.
 */
public interface Document {

	/**
	 * Reads the file into the document. Throws when the file cannot be read.
	 */
	void read(String filename) throws IOException;
}
