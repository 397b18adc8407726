/*
 * Exposes a Lazy from LazyFactory.createSynchronizedLazy, built around a new AppInfoProvider.
 */
package app.common

import app.core.util.LazyFactory
import javax.inject.Singleton

@Singleton
class SharedDependencies {
	
	val lazyLogger: Lazy<Any?> = LazyFactory
		.createSynchronizedLazy(AppInfoProvider())
}
