package jclass.chart;

/**
 * Told when a Timer runs out.
 */
public interface TimerListener {

    /**
     * Receives the Timer that ran out, so one listener can serve several timers.
     */
    public void timerExpired(Timer t);
}
