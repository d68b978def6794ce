package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the Java listeners run their jobs on: the IO pool, as the Kotlin jobs use. */
object TaskDispatchers {

    @JvmField
    val WORKER: CoroutineDispatcher = Dispatchers.IO
}
