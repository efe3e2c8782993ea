/*
 * Slots are found by reflection on name and argument count only, unlike Qt Jambi, which also
 * matches the signature's argument types.
 */
package com.trolltech.qt;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Stand-in for Qt Jambi 4's signals: a signal calls the slots connected to it, by name.
 */
public class QSignalEmitter {

	/**
	 * A signal with one argument. A slot "name()" or "name(Type)" is called with no more
	 * arguments than it takes, protected slots too.
	 */
	public static class Signal1<A> {

		private ArrayList<Object[]> slots = new ArrayList<Object[]>();

		public void connect(Object receiver, String slot) {
			String name = slot.substring(0, slot.indexOf('('));
			boolean takesArgument = slot.indexOf(')') > slot.indexOf('(') + 1;
			for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
				for (Method m : c.getDeclaredMethods()) {
					if (m.getName().equals(name) && m.getParameterCount() == (takesArgument ? 1 : 0)) {
						m.setAccessible(true);
						slots.add(new Object[] { receiver, m });
						return;
					}
				}
			}
			throw new IllegalArgumentException("no slot " + slot);
		}

		public void emit(A argument) {
			for (Object[] s : slots) {
				Method m = (Method)s[1];
				try {
					m.invoke(s[0], m.getParameterCount() == 0 ? new Object[0] : new Object[] { argument });
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
