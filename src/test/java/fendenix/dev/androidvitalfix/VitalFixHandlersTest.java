/*
 * Checks two vital-fix handlers against the queue kept in QueuedWorkFinishersHolder. With a queue
 * set, each handler's invocation drains it and returns false. With none set, both return false and
 * the holder stays null.
 */
package fendenix.dev.androidvitalfix;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.functions.Function0;
import unnamed.QueuedWorkFinishersHolder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VitalFixHandlersTest {

    private final Function0<Boolean> activityHandler = ActivityArgsHandler.INSTANCE;
    private final Function0<Boolean> serviceHandler = ServiceArgsHandler.INSTANCE;

    @After
    public void resetHolder() {
        // The holder is a singleton, so clearing it after each test keeps one test's queue from
        // reaching the next.
        QueuedWorkFinishersHolder.INSTANCE.setPendingWorkFinishers(null);
    }

    @Test
    public void handlersEmptyTheSharedQueueAndAnswerFalse() {
        ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>(List.of(() -> { }, () -> { }));
        QueuedWorkFinishersHolder.INSTANCE.setPendingWorkFinishers(queue);

        assertFalse(activityHandler.invoke());
        assertTrue(queue.isEmpty());

        // The queue is refilled so the service handler is also tested on a queue that is not
        // empty.
        queue.add(() -> { });
        assertFalse(serviceHandler.invoke());
        assertTrue(queue.isEmpty());
    }

    @Test
    public void missingQueuedWorkFieldLeavesTheHolderNull() {
        assertFalse(activityHandler.invoke());
        assertFalse(serviceHandler.invoke());
        assertNull(QueuedWorkFinishersHolder.INSTANCE.getPendingWorkFinishers());
    }
}
