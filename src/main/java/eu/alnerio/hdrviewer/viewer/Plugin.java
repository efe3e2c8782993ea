/*
 * Registers the viewer with the plugin framework under a fixed name, declaring no dependencies and
 * doing nothing on load or unload.
 */
package eu.alnerio.hdrviewer.viewer;

import java.util.ArrayList;

/**
 * HDR Viewer plugin.
 */
public class Plugin implements eu.alnerio.framework.plugins.Plugin {

    public ArrayList<String> getDependencies() {
        // Each call returns a new empty list, so a caller changing it affects no other caller.
        return new ArrayList<String>();
    }

    public String getName() {
        return "eu.alnerio.hdrviewer.viewer.Plugin";
    }

    public void load() throws Exception {
    }

    public void unload() throws Exception {
    }
}
