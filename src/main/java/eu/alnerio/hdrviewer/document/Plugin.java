/*
 * Installs ImageDocument::new as the document factory on load and clears it on unload, so after
 * unload newDocument and openDocument fail until a factory is set again. It depends on no other
 * plugin.
 */
package eu.alnerio.hdrviewer.document;

import eu.alnerio.framework.State;

import java.util.ArrayList;

/**
 * Document plugin: the document manager makes ImageDocuments while it is loaded.
 */
public class Plugin implements eu.alnerio.framework.plugins.Plugin {

	@Override
	public ArrayList<String> getDependencies() { return new ArrayList<String>(); }

	@Override
	public String getName() { return "eu.alnerio.hdrviewer.document.Plugin"; }

	@Override
	public void load() throws Exception {
		State.getInstance().getDocumentManager().setDocumentFactory(ImageDocument::new);
	}

	@Override
	public void unload() throws Exception {
		State.getInstance().getDocumentManager().setDocumentFactory(null);
	}
}
