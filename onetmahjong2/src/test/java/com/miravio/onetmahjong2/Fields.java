package com.miravio.onetmahjong2;

import java.lang.reflect.Field;

/**
 * Reads a private field of a screen or panel, for the tests.
 */
final class Fields {

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Whether the screen's panel of that name is open. */
	static boolean open(Object screen, String panel) {
		return Fields.<Boolean>get(get(screen, panel), "visible");
	}
}
