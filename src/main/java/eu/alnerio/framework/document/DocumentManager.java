/*
 * Keeps the current main document and brackets each change with listener calls: the before hooks
 * run, a document comes from the factory that the document plugin installed, then the after hooks
 * run. Listeners are called in the order they were added. The factory must be set before
 * newDocument or openDocument, or get fails with a NullPointerException.
 */
package eu.alnerio.framework.document;

import eu.alnerio.framework.State;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Holds the main document and tells the lifecycle listeners when it is made new, opened or
 * closed. A document plugin sets how documents are made.
 */
public class DocumentManager {

	private final ArrayList<LifecycleListener> listeners = new ArrayList<LifecycleListener>();
	private Supplier<Document> documentFactory;
	private Document mainDocument;

	public Document getMainDocument() { return mainDocument; }

	public void setDocumentFactory(Supplier<Document> documentFactory) { this.documentFactory = documentFactory; }

	public void addLifecycleListener(LifecycleListener listener) { listeners.add(listener); }

	public void removeLifecycleListener(LifecycleListener listener) { listeners.remove(listener); }

	public void newDocument() {
		for (LifecycleListener l : listeners) { l.beforeNew(); }
		// The former main document is replaced without any onClose call.
		mainDocument = documentFactory.get();
		for (LifecycleListener l : listeners) { l.afterNew(); }
	}

	/**
	 * Opens the file as the main document. When it cannot be read, this throws and the main
	 * document stays as it was.
	 */
	public void openDocument(String filename) throws IOException {
		for (LifecycleListener l : listeners) { l.beforeOpen(filename); }
		Document document = documentFactory.get();
		// read runs before the assignment, so on failure mainDocument and the after hooks are
		// skipped, though beforeOpen has already gone out.
		document.read(filename);
		mainDocument = document;
		// BatchTest and StartTest look for this log line.
		State.getInstance().logger().info("opened " + filename);
		for (LifecycleListener l : listeners) { l.afterOpen(filename); }
	}

	public void closeDocument() {
		for (LifecycleListener l : listeners) { l.onClose(); }
		// Listeners still find the document through getMainDocument while onClose runs.
		mainDocument = null;
	}
}
