/*
 * Attaches the secondary exception to the primary one through addSuppressed.
 */
package throwable.compat

import suppression.BaseSuppressStrategy

open class SuppressStrategy: BaseSuppressStrategy() {
	override fun suppress(cause: Throwable, exception: Throwable) {
		cause.addSuppressed(exception)
	}
}
