/*
 * Collects menu contribution trees in the order they are added; ApplicationWindow reads the
 * package-private list when it builds a window.
 */
package eu.alnerio.framework.ui;

import java.util.ArrayList;

/**
 * A named window layout: the menus that plugins contribute to its windows.
 */
public class Layout {

	final ArrayList<MenuNode> menuContributions = new ArrayList<MenuNode>();

	public void addMenuContribution(MenuNode contribution) { menuContributions.add(contribution); }
}
