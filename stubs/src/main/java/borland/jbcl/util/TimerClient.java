package borland.jbcl.util;

/**
 * Stand-in for an outside library's timer callback, written from Tester: Timer calls timerEvent
 * with the id the timer was started with.
 */
public interface TimerClient
{
    void timerEvent(int id);
}
