/*
 * Provides a one-permit semaphore with FIFO waiting, where P takes the permit and V returns it.
 */
package concurrency;

import java.util.concurrent.Semaphore;

public class BinarySemaphoreWithFIFOQueue extends Semaphore {
    public BinarySemaphoreWithFIFOQueue() {
        // The fair flag makes blocked threads receive the permit in the order they began waiting.
        super(1,true);
    }

    public void P() {
        // An interrupt does not end the wait, so P returns only once the permit is held.
        acquireUninterruptibly();
    }

    public void V() {
        release();
    }
}
