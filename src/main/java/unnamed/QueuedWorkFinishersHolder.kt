package unnamed

import java.util.concurrent.ConcurrentLinkedQueue

/** The QueuedWork finisher queue, once a vital-fix handler has read it; shared by the handlers. */
object QueuedWorkFinishersHolder {
    /**
     * Null until a handler has read the queue. Tests set it back to null after each run.
     */
    var pendingWorkFinishers: ConcurrentLinkedQueue<Runnable?>? = null
}
