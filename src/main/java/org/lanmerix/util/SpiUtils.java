/*
 * Finds implementations of a service type through the standard ServiceLoader, either requiring
 * exactly one provider or collecting every provider keyed by its concrete class name.
 */
package org.lanmerix.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class SpiUtils {

	public static <T> T getSingle(Class<T> clazz) {
		ServiceLoader<T> serviceLoader = ServiceLoader.load(clazz);
		Iterator<T> iterator = serviceLoader.iterator();

		if (!iterator.hasNext()) {
			throw new RuntimeException("No " + clazz.getName() + " implementation found.");
		}

		T implementation = iterator.next();

		// A second provider fails the call instead of letting classpath order pick the result.
		if (iterator.hasNext()) {
			throw new RuntimeException("Found more than one " + clazz.getName() + " implementation.");
		}

		return implementation;
	}

	public static <T> Map<String, T> getMultiple(Class<T> clazz) {
		Map<String, T> implementations = new HashMap<>();

		ServiceLoader<T> serviceLoader = ServiceLoader.load(clazz);
		for (T implementation : serviceLoader) {
			// Providers sharing one class name overwrite each other, so the last one loaded is
			// kept.
			implementations.put(implementation.getClass().getName(), implementation);
		}

		return implementations;
	}
}
