/*
 * Drives a DiningRoom window through its labels and reads each philosopher's state from the
 * foreground colour: green means eating and black means killed. One test polls until all five have
 * been seen eating, and on every sample asserts that no two neighbours are green at once, with the
 * last wrapping round to the first. The other clicks the first label and checks that it turns
 * black and stays black while another philosopher goes on to eat.
 */
package philosophers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DiningRoomTest {
    /*
     * Room for the 5 s average eating and thinking times.
     */
    private static final long BOUND = 60000;

    /**
     * Assumes every component in the content pane is a JLabel, kept in the room's order; any other
     * kind of component makes the cast fail.
     */
    private static JLabel[] labels(DiningRoom room) {
        Component[] components = room.getContentPane().getComponents();
        JLabel[] label = new JLabel[components.length];
        for (int i = 0; i < components.length; i++)
            label[i] = (JLabel) components[i];
        return label;
    }

    @Test
    public void everyoneEatsAndNeighboursNeverTogether() throws Exception {
        JLabel[] label = labels(new DiningRoom());
        assertEquals(5, label.length);
        boolean[] ate = new boolean[5];
        int eaten = 0;
        long end = System.currentTimeMillis() + BOUND;
        while (eaten < 5 && System.currentTimeMillis() < end) {
            boolean[] eating = new boolean[5];
            for (int i = 0; i < 5; i++)
                eating[i] = Color.green.equals(label[i].getForeground());
            for (int i = 0; i < 5; i++) {
                // (i+1)%5 wraps round, so for i = 4 the pair checked is philosophers 4 and 0.
                assertFalse(label[i].getText() + " eats beside " + label[(i+1)%5].getText(),
                            eating[i] && eating[(i+1)%5]);
                if (eating[i] && !ate[i]) {
                    ate[i] = true;
                    eaten++;
                }
            }
            Thread.sleep(10);
        }
        assertEquals("philosophers seen eating", 5, eaten);
    }

    @Test
    public void clickKillsOnlyThatPhilosopher() throws Exception {
        final JLabel[] label = labels(new DiningRoom());
        // Dispatches the click on the event dispatch thread; invokeAndWait returns only after run
        // has completed.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                label[0].dispatchEvent(new MouseEvent(label[0], MouseEvent.MOUSE_CLICKED,
                                                      System.currentTimeMillis(), 0, 10, 10, 1, false));
            }
        });
        // One deadline covers both waits below, so the whole test is bounded by BOUND.
        long end = System.currentTimeMillis() + BOUND;
        while (!Color.black.equals(label[0].getForeground()) && System.currentTimeMillis() < end)
            Thread.sleep(10);
        assertEquals(Color.black, label[0].getForeground());

        boolean othersEat = false;
        while (!othersEat && System.currentTimeMillis() < end) {
            for (int i = 1; i < 5; i++)
                othersEat |= Color.green.equals(label[i].getForeground());
            assertEquals(Color.black, label[0].getForeground());
            Thread.sleep(10);
        }
        assertTrue("another philosopher eats after the kill", othersEat);
    }
}
