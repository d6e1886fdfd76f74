/*
 * Collects upstream into the collector; on failure hands an ErrorCollector, the handler and the
 * exception to CollectorUtils.invokeCatchingSuspend, then rethrows; on success calls the handler
 * with a context-checked wrapper and null.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class FlowCatchCollector(val upstream: UpstreamFlow, val handler: CompletionAction) : DataFlow {
    override suspend fun collect(collector: DataCollector) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            CollectorUtils.invokeCatchingSuspend(ErrorCollector(e), handler, e)
            throw e
        }
        val wrapper = ContextCheckedCollector(collector, coroutineContext)
        try {
            handler(wrapper, null)
        } finally {
            wrapper.releaseIntercepted()
        }
    }
}
