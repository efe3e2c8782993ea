/*
 * Returns its argument unchanged, so text shows exactly as written.
 */
package eu.alnerio.framework.localization;

/**
 * Translation of user visible text. No catalogues ship, so the text is its own translation.
 */
public class L10N {

	public static String translate(String text) { return text; }
}
