/*
 * Drops every Runnable waiting in the static sPendingWorkFinishers queue of android.app.QueuedWork
 * without running it, reading the queue by reflection once and caching it in a holder shared with
 * ServiceArgsHandler.
 */
package fendenix.dev.androidvitalfix

import java.util.concurrent.ConcurrentLinkedQueue

import unnamed.QueuedWorkFinishersHolder
import unnamed.ReflectiveFieldReader

object ActivityArgsHandler : () -> Boolean {
    override fun invoke(): Boolean {
        // If the read yields something other than a ConcurrentLinkedQueue, the cached value stays
        // null and the next call tries again.
        if (QueuedWorkFinishersHolder.pendingWorkFinishers == null) {
            QueuedWorkFinishersHolder.pendingWorkFinishers =
                ReflectiveFieldReader.instance.readFieldValue(
                    "android.app.QueuedWork",
                    "sPendingWorkFinishers",
                    null
                ) as? ConcurrentLinkedQueue<Runnable?>
        }
        val pendingWorkFinisherQueue = QueuedWorkFinishersHolder.pendingWorkFinishers ?: return false

        pendingWorkFinisherQueue.clear()

        // The result is false both after clearing and when no queue was found.
        return false
    }
}
