/*
 * Routes one resumed value to a handler chosen by position: unpacking a store state for a
 * collector, force-refreshing a cached store, or recording and dispatching a snapshot to a state
 * consumer.
 */
package unnamed

class SuspendDispatcher(val target: Any?, val position: Int) : DataCollector {
    override suspend fun invokeSuspend(value: Any?): Any? {
        // position selects the handler, and target and value are cast per branch, so a mismatched
        // pair throws.
        when (position) {

            0 -> {
                val collector = target as DataCollector
                val result = value as StoreState
                // FinalState rethrows its cause, DataState forwards its starved value and yields
                // Unit, and uninitialized or read-error states are reported through
                // ErrorHelper.fail.
                return when (result) {
                    is FinalState -> throw result.cause

                    is DataState -> {
                        collector.invokeSuspend(result.starved)
                        Unit
                    }

                    is UninitializedState, is ReadErrorState -> {
                        ErrorHelper.fail(
                            "This is a bug in DataStore. Please file a bug at: " +
                                    "https://issuetracker.google.com/" +
                                    "issues/new?component=907884&template=1466542"
                        )
                        null
                    }
                }
            }
            1 -> {
                val unit = value as Unit

                val store = target as CachedStore
                // Only a store whose holder has left UninitializedState is refreshed; the Unit
                // value is returned either way.
                if (store.stateHolder.current() !is UninitializedState) {
                    CachedStore.refreshCache(
                        store,
                        force = true
                    )
                }
                return unit

            }
            else -> {
                val result = value as StateSnapshot
                val consumer = target as StateConsumer
                consumer.latest = result

                // latest is stored first; the flag is cleared before reset() runs, so one set flag
                // gives one reset.
                if (consumer.needsReset) {
                    consumer.needsReset = false
                    consumer.reset()
                }
                StateConsumer.dispatch(consumer, result.payload.value, UpdateKind.GENERAL)
                return Unit
            }
        }
    }
}
