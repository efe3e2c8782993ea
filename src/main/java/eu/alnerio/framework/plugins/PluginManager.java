/*
 * Keeps loaded plugins in a LinkedHashMap keyed by class name, whose insertion order is the order
 * loads finished, so reversing it unloads dependents before what they depend on.
 */
package eu.alnerio.framework.plugins;

import eu.alnerio.framework.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Loads plugins by class name, dependencies first and each once, and unloads them in reverse
 * order.
 */
public class PluginManager {

	private final LinkedHashMap<String, Plugin> loaded = new LinkedHashMap<String, Plugin>();

	public void load(String className) throws Exception {
		// Already loaded plugins are skipped, so a shared dependency loads once.
		if (loaded.containsKey(className)) { return; }
		Plugin plugin = (Plugin)Class.forName(className).getDeclaredConstructor().newInstance();
		for (String dependency : plugin.getDependencies()) { load(dependency); }
		plugin.load();
		// Stored only after load succeeds, so each plugin lands after its dependencies; StartTest
		// expects document, viewer, mainwindow.
		loaded.put(className, plugin);
		State.getInstance().logger().info("plugin loaded: " + plugin.getName());
	}

	public void unloadAll() throws Exception {
		// A copy is iterated because entries are removed in the loop; if one unload throws, the
		// rest stay loaded.
		ArrayList<String> names = new ArrayList<String>(loaded.keySet());
		Collections.reverse(names);
		for (String name : names) {
			loaded.get(name).unload();
			loaded.remove(name);
			State.getInstance().logger().info("plugin unloaded: " + name);
		}
	}
}
