/*
 * Tests that threads blocked in P on a held binary semaphore get in by arrival order: the test
 * holds the semaphore, queues three waiters one at a time, then calls V once, and each waiter
 * hands the semaphore on with its own V.
 */
package concurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BinarySemaphoreWithFIFOQueueTest {
    @Test
    public void waitersGetInAfterVInArrivalOrder() throws Exception {
        final BinarySemaphoreWithFIFOQueue semaphore = new BinarySemaphoreWithFIFOQueue();
        final List<Integer> order = new ArrayList<Integer>();
        semaphore.P();
        Thread[] waiter = new Thread[3];
        for (int i = 0; i < 3; i++) {
            final int number = i;
            waiter[i] = new Thread() {
                public void run() {
                    semaphore.P();
                    synchronized (order) { order.add(number); }
                    semaphore.V();
                }
            };
            waiter[i].start();
            // Waits until waiter i is counted in the queue before starting the next one, which
            // fixes the arrival order; the isAlive check ends the wait if the thread has already
            // exited.
            while (semaphore.getQueueLength() <= i && waiter[i].isAlive())
                Thread.sleep(1);
        }
        Thread.sleep(100);
        synchronized (order) { assertTrue("a P got in before V", order.isEmpty()); }

        semaphore.V();
        for (Thread t : waiter)
            t.join(5000);
        assertEquals(Arrays.asList(0, 1, 2), order);
    }
}
