/*
 * A one-shot timer. Each setTime stops any live thread and starts a new one that sleeps the given
 * milliseconds, then calls timerExpired on every listener. The constructor starts it at once. All
 * timers share one static thread group, which stays null for browser codes 3 and 4.
 */
package jclass.chart;

import java.util.Enumeration;
import java.util.Vector;

import jclass.util.JCEnvironment;

//
// Timer class
//
public class Timer implements Runnable {

    private Thread kicker;
    private Vector listeners;
    private int timeRemaining;
    static ThreadGroup timerGroup = null;

    public Timer(int timeout) {
	listeners = new Vector();
	if (timerGroup == null) {
	    int browser = JCEnvironment.getBrowser(null);
	    if (browser == 3 ||
		browser == 4) {
		// no thread group for these browser types
	    }
	    else
		timerGroup = new ThreadGroup("Timer Threads");
	}
	setTime(timeout);
    }

    public void run() {
	// run works only on the current timer thread; any other caller gets
	// IllegalThreadStateException.
	if (kicker != null && Thread.currentThread() == kicker) {
	    try {
		Thread.sleep(timeRemaining);
	    } catch (InterruptedException e) {
	    }
	    Enumeration e = listeners.elements();
	    while (e.hasMoreElements()) {
		TimerListener listener = (TimerListener)e.nextElement();
		listener.timerExpired(this);
	    }
	} else {
	    throw new IllegalThreadStateException();
	}
    }

    public synchronized boolean isRunning()
    {
	return kicker.isAlive();
    }
    public void kill() {
	if (kicker != null)
	    kicker.stop();
    }
    public synchronized void setTime(int time) {
	if (kicker != null) {
	    if (kicker.isAlive()) {
		kicker.stop();
	    }
	}

	timeRemaining = time;
	// With a null group the thread joins the creating thread's group.
	kicker = new Thread(timerGroup, this, "Timer");
	kicker.start();
    }
    public void addTimerListener(TimerListener listener) {
	listeners.addElement(listener);
    }
}
