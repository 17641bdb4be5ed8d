package philosophers;

import concurrency.BinarySemaphoreWithFIFOQueue;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class DiningRoom extends JFrame {
    
    /**
     * Drawing constants.
     */
    private static final int OVERALL_WIDTH = 650;
    private static final int OVERALL_HEIGHT = 350;
    
    private static final int NUMBER_OF_PHILOSOPHERS = 5;
    private static final int CHOPSTICK_WIDTH = 100;
    private static final int CHOPSTICK_HEIGHT = 20;
    
    public static void main(String[] args) {
        new DiningRoom();
    }
    
    public DiningRoom() {
        super("Dining Philosophers");
        // With no layout manager, the explicit sizes and locations below place each label.
        getContentPane().setLayout(null);
        setSize(OVERALL_WIDTH,OVERALL_HEIGHT);
        
        /*
         * Initialize the semaphores.
         */
        BinarySemaphoreWithFIFOQueue[] chopstick = new BinarySemaphoreWithFIFOQueue[NUMBER_OF_PHILOSOPHERS];
        for (int i = 0; i < NUMBER_OF_PHILOSOPHERS; i++)
            chopstick[i] = new BinarySemaphoreWithFIFOQueue();

        /*
         * Draw the labels representing the philosophers.
         */
        JLabel[] philosopherRepresentation = new JLabel[NUMBER_OF_PHILOSOPHERS];
        for (int i = 0; i < NUMBER_OF_PHILOSOPHERS; i++) {
            // Each drawing array must hold at least NUMBER_OF_PHILOSOPHERS entries.
            philosopherRepresentation[i] = new JLabel(PHILOSOPHER_NAME[i],JLabel.CENTER);
            philosopherRepresentation[i].setFont(new Font("SansSerif",Font.PLAIN,24));
            getContentPane().add(philosopherRepresentation[i]);
            philosopherRepresentation[i].setSize(PHILOSOPHER_WIDTH,PHILOSOPHER_HEIGHT);
            philosopherRepresentation[i].setLocation(PHILOSOPHER_X[i],PHILOSOPHER_Y[i]);
            philosopherRepresentation[i].setForeground(Color.white);
            final int philosopherNumber = i;
            philosopherRepresentation[i].addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // Reads the philosopher field when the click happens; it is filled in below,
                    // before the frame is shown and clicks can arrive.
                    philosopher[philosopherNumber].kill();
                }
            });
        }
        
        /*
         * The philosopher at each place uses as chopsticks the semaphore with the
         * same number (as his place setting) and the semaphore numbered one more than his
         * place number (with wraparound at the end).  Of course, the philosopher at
         * place 4 uses chopstick0 and chopstick4 as his chopsticks.
         */
        philosopher = new Philosopher[NUMBER_OF_PHILOSOPHERS];
        for (int i = 0; i < NUMBER_OF_PHILOSOPHERS-1; i++)
            philosopher[i] = new Philosopher(philosopherRepresentation[i],chopstick[i],chopstick[i+1]);
        // Taking chopstick0 before chopstick4 means every philosopher acquires chopsticks in
        // ascending index order, so no cycle of waiters can form and the table cannot deadlock.
        // Passing chopstick4 first would let all five each hold one and wait forever.
        philosopher[NUMBER_OF_PHILOSOPHERS-1] = new Philosopher(philosopherRepresentation[NUMBER_OF_PHILOSOPHERS-1],
                                                                chopstick[0],chopstick[NUMBER_OF_PHILOSOPHERS-1]);

        /*
         * Set up the shutdown operation and make the room visible.
         */
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setVisible(false);
                dispose();
                // Exiting also ends the philosopher threads, which would otherwise keep the JVM
                // running.
                System.exit(0);
            }
        });
        // Shown before the threads start, so their colour changes appear from the first cycle.
        setVisible(true);
        
        /*
         * Let 'em go!
         */
        for (int i = 0; i < NUMBER_OF_PHILOSOPHERS; i++)
            philosopher[i].start();
    }
    
    /*
     * Drawing data.
     */
    
    // The x and y coordinates of the chopsticks.
    private static final int[] CHOPSTICK_X = { 150,350,425,250, 75};
    private static final int[] CHOPSTICK_Y = { 120,120,220,270,220};
    
    // The names of the philosophers.
    private static final String[] PHILOSOPHER_NAME = { "SOCRATES","PLATO","NIETZSCHE","MARX","HEGEL"};
    
    // The width and height of the philosopher's label.
    private static final int PHILOSOPHER_WIDTH = 150;
    private static final int PHILOSOPHER_HEIGHT = 50;
    
    // The left x and top y coordinates of the philosopher's label.
    private static final int[] PHILOSOPHER_X = { 250, 450,400,100,50};
    private static final int[] PHILOSOPHER_Y = { 50, 150,250,250,150};
    
    // The Philosopher threads.
    private Philosopher[] philosopher;
}
