package unnamed

class SuspendDispatcher(val _this: Any?, val position: Int) : DataCollector {
    override suspend fun invokeSuspend(b: Any?): Any? {
        // position selects the handler, and _this and b are cast per branch, so a mismatched pair
        // throws.
        when (position) {

            0 -> {
                val a = _this as DataCollector
                val result = b as StoreState
                // A final state rethrows its stored cause. Uninitialized and read-error states are
                // treated as unreachable here.
                return when (result) {
                    is FinalState -> throw result.cause

                    is DataState -> {
                        a.invokeSuspend(result.starved)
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
                val b = b as Unit

                val a = _this as CachedStore
                // The forced refresh runs only once the state has left UninitializedState.
                if (a.stateHolder.current() !is UninitializedState) {
                    CachedStore.refreshCache(
                        a,
                        force = true
                    )
                }
                return b

            }
            else -> {
                val result = b as StateSnapshot
                val a = _this as StateConsumer
                a.latest = result

                // The flag is cleared before reset so the reset runs once, after latest is set and
                // before dispatch.
                if (a.needsReset) {
                    a.needsReset = false
                    a.reset()
                }
                StateConsumer.dispatch(a, result.payload.value, UpdateKind.GENERAL)
                return Unit
            }
        }
    }
}
