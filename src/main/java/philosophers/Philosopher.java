package philosophers;

import concurrency.BinarySemaphoreWithFIFOQueue;

import java.awt.Color;

import javax.swing.JLabel;

public class Philosopher extends Thread {
    /*
     * Creates a philosopher that runs until killed, using the given chopsticks.
     */
    public Philosopher(JLabel label,BinarySemaphoreWithFIFOQueue firstChopstick,BinarySemaphoreWithFIFOQueue secondChopstick) {
        this.label = label;
        this.firstChopstick = firstChopstick;
        this.secondChopstick = secondChopstick;
        dead = false;
    }
    
    public void run() {
        // Checked only at the top of the loop, so a killed philosopher finishes the current cycle
        // and always returns both chopsticks before the thread ends.
        while (!dead) {
            /*
             * Become hungry.
             */
            label.setForeground(HUNGRY_COLOR);
            label.repaint();
            
            /*
             * Chopstick acquisition.
             */
            firstChopstick.P();
            // The constructor's order is the acquisition order. The caller depends on it to keep
            // one global order and avoid deadlock. A killed hungry philosopher still blocks here
            // until both are free.
            secondChopstick.P();
            
            /*
             * Eat for a while.
             */
            label.setForeground(EATING_COLOR);
            label.repaint();
            // Lasts from 0.5 to under 1.5 times the average, 2500 to 7499 ms for 5000. An
            // interrupt from kill cuts the meal short.
            try { sleep((int)(AVERAGE_EAT_TIME*(0.5+Math.random()))); } catch (InterruptedException e) {}
            
            /*
             * Return both chopsticks.
             */
            firstChopstick.V();
            secondChopstick.V();
            
            /*
             * Think for a while.
             */
            label.setForeground(THINKING_COLOR);
            label.repaint();
            try { sleep((int)(AVERAGE_THINK_TIME*(0.5+Math.random()))); } catch (InterruptedException e) {}
        }
        
        /*
         * Goodbye, cruel world.
         */
        label.setForeground(DEAD_COLOR);
        label.repaint();
    }
    
    // Kind of a safe stop.
    public void kill() {
        // Set before interrupting, so a philosopher woken from sleep leaves at the next loop test.
        dead = true;
        interrupt();
    }
    
    public String name() { return label.getText(); }
    
    /*
     * Drawing constant.
     */
    private JLabel label;
    private static final Color HUNGRY_COLOR = Color.red;
    private static final Color EATING_COLOR = Color.green;
    private static final Color THINKING_COLOR = Color.blue;
    private static final Color DEAD_COLOR = Color.black;

    /*
     * The chopsticks used by this philosopher.
     */
    private BinarySemaphoreWithFIFOQueue firstChopstick;
    private BinarySemaphoreWithFIFOQueue secondChopstick;
    
    /*
     * Set once the philosopher has been killed.
     */
    private boolean dead;
    
    /*
     * Data relevant to philosophical development.
     */
    
    // A Philosopher eats for a random time with a mean of AVERAGE_EAT_TIME milliseconds.
    private static final int AVERAGE_EAT_TIME = 5000;
    
    // A Philosopher thinks for a random time with a mean of AVERAGE_THINK_TIME milliseconds.
    private static final int AVERAGE_THINK_TIME = 5000;
}
