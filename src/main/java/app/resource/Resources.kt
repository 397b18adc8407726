package app.resource

import java.io.InputStream

fun openResource(path: String): InputStream? {
	// Loader of the classes declared in this file
	val classLoader = object {}.javaClass.classLoader
	// A null loader means the bootstrap loader, so use the system loader instead.
	if (classLoader == null) return ClassLoader.getSystemResourceAsStream(path)
	return classLoader.getResource(path)?.let { resource ->
		resource.openConnection().apply {
			useCaches = false
		}.inputStream
	}
}
