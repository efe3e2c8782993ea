/*
 * Trees are built with add and read by ApplicationWindow: Menu nodes become submenus, Entry nodes
 * insert the Action registered under key with text as its label, and Separator nodes a separator.
 */
package eu.alnerio.framework.ui;

import java.util.ArrayList;

/**
 * A node of a menu tree. A Contribution's key names where its menus go ("menubar"), an Entry's
 * key names its action.
 */
public class MenuNode {

	public enum Type { Contribution, Menu, Entry, Separator }

	final Type type;
	final String text;
	final String key;
	final ArrayList<MenuNode> children = new ArrayList<MenuNode>();

	public MenuNode(Type type, String text, String key) {
		this.type = type;
		this.text = text;
		this.key = key;
	}

	public void add(MenuNode child) { children.add(child); }
}
