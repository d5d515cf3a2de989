package borland.jbcl.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Stand-in for an outside library's timer, written from Tester's calls: each client's timers are
 * known by their id, and javax.swing.Timer calls the client's timerEvent on the AWT event thread.
 */
public class Timer
{
    static Hashtable timers = new Hashtable();

    /**
     * Calls client.timerEvent(id) after millis, and every millis after that when repeat is set.
     */
    public static void startTimer(final TimerClient client, final int id, int millis, boolean repeat)
    {
        stopTimer(client, id);
        javax.swing.Timer timer = new javax.swing.Timer(millis, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                client.timerEvent(id);
            }
        });
        timer.setRepeats(repeat);
        timers.put(key(client, id), timer);
        timer.start();
    }

    public static void stopTimer(TimerClient client, int id)
    {
        javax.swing.Timer timer = (javax.swing.Timer) timers.remove(key(client, id));
        if (timer != null) {
            timer.stop();
        }
    }

    static List key(TimerClient client, int id)
    {
        return Arrays.asList(new Object[] {client, Integer.valueOf(id)});
    }
}
