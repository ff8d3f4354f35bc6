package suppression

abstract class BaseSuppressStrategy {
	/**
	 * Records [exception] as suppressed by [cause].
	 */
	abstract fun suppress(cause: Throwable, exception: Throwable)
}
