/*
 * Every hook must be implemented; DocumentManager has no save method, so it calls only the new,
 * open and close hooks.
 */
package eu.alnerio.framework.document;

/**
 * Told by the document manager before and after the main document changes.
 */
public interface LifecycleListener {

	void afterNew();

	void afterOpen(String filename);

	void afterSave(String filename);

	void beforeNew();

	void beforeOpen(String filename);

	void beforeSave(String filename);

	void onClose();
}
