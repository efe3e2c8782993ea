/*
 * PluginManager builds implementers through their no-argument constructor, loads the listed
 * dependencies first, then calls load; unload runs in reverse load order.
 */
package eu.alnerio.framework.plugins;

import java.util.ArrayList;

/**
 * A plugin, loaded by the class name that getName returns.
 */
public interface Plugin {

	/**
	 * Class names of the plugins that must be loaded before this one.
	 */
	ArrayList<String> getDependencies();

	String getName();

	void load() throws Exception;

	void unload() throws Exception;
}
