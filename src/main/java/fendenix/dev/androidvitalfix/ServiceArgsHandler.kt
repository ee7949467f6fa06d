/*
 * Empties the same QueuedWork finisher queue as ActivityArgsHandler, through the shared cached
 * reference, so either handler's first successful reflective read serves both.
 */
package fendenix.dev.androidvitalfix

import java.util.concurrent.ConcurrentLinkedQueue

import unnamed.QueuedWorkFinishersHolder
import unnamed.ReflectiveFieldReader

object ServiceArgsHandler : () -> Boolean {
    override fun invoke(): Boolean {
        // A null cache means no earlier read succeeded, since a failed cast stores null rather
        // than throwing.
        if (QueuedWorkFinishersHolder.pendingWorkFinishers == null) {
            QueuedWorkFinishersHolder.pendingWorkFinishers =
                ReflectiveFieldReader.instance.readFieldValue(
                    "android.app.QueuedWork",
                    "sPendingWorkFinishers",
                    null
                ) as? ConcurrentLinkedQueue<Runnable?>
        }
        val pendingWorkFinisherQueue = QueuedWorkFinishersHolder.pendingWorkFinishers ?: return false

        // Queued Runnables are discarded here and never run.
        pendingWorkFinisherQueue.clear()

        // Callers always get false back.
        return false
    }
}
