/*
 * Client for a process-manager daemon, using its own RPCClient on a port taken from a system
 * property. clientRegister must come first: it creates the EventDispatcher, sends its port, sets
 * registered and starts the thread. clientEnd clears registered, wakes the dispatcher with a stop
 * packet and sends the port to the daemon again to end the session. The listener fields are shared
 * with the dispatcher thread.
 */
package com.dalvetec.syncman.pm;

import com.dalvetec.syncman.rpc.BooleanRPCParm;
import com.dalvetec.syncman.rpc.IntRPCParm;
import com.dalvetec.syncman.rpc.RPCClient;
import com.dalvetec.syncman.rpc.StringRPCParm;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

public class ProcMgr
{
    /**
     * Call numbers for this class's rpcClient, which is separate from NetMgr.rpcClient.
     */
    private static final int CLIENT_REGISTER = 3;
    private static final int CLIENT_END = 4;
    private static final int ACTIVATE_APP = 7;
    private static final int REGISTER_EVENT_NUMBER = 12;
    /**
     * The dispatcher reads this on each loop pass; only clientRegister and clientEnd set it.
     */
    static boolean registered = false;
    /**
     * EventDispatcher clones these lists before dispatching.
     */
    static Vector smListeners = new Vector();
    static Vector showDataListeners = new Vector();
    /**
     * Holds at most one help listener; addHelpPageListener rejects a second.
     */
    static ShowHelpPageListener helpListener = null;
    private static RPCClient rpcClient;
    public static EventDispatcher eventDispatcher;

    static {
	// The property must hold a decimal integer before this class loads, because Integer.getInteger
	// yields null otherwise and intValue() then throws.
	int port = Integer.getInteger("com.dalvetec.syncman.pm.smpmd.port")
	    .intValue();
	rpcClient = new RPCClient(port);
    }

    /**
     * Sends the display name and launch arguments, then the two output parameters switched to
     * direction 3; jumpToApp reads them after the call.
     */
    private static void activateApp(int typeOfExe, String exeName, int windowState,
	    int checkActive, String cmdLine, BooleanRPCParm activated, StringRPCParm failedCmdLine)
    {
	Vector parms = new Vector(8, 1);
	String display;
	display = System.getProperty("com.dalvetec.syncman.pm.DISPLAY");
	parms.addElement(new StringRPCParm((byte) 1, display));
	parms.addElement(new IntRPCParm((byte) 1, typeOfExe));
	parms.addElement(new StringRPCParm((byte) 1, exeName));
	parms.addElement(new IntRPCParm((byte) 1, windowState));
	parms.addElement(new IntRPCParm((byte) 1, checkActive));
	parms.addElement(new StringRPCParm((byte) 1, cmdLine));
	activated.setDirection((byte) 3);
	parms.addElement(activated);
	failedCmdLine.setDirection((byte) 3);
	parms.addElement(failedCmdLine);
	rpcClient.invoke(ACTIVATE_APP, parms);
    }

    private static void sendStopDispatcher()
    {
	// Encodes the stop id big-endian, as readInt in the dispatcher expects, so Integer.MAX_VALUE
	// becomes bytes 7F FF FF FF.
	byte[] buf = new byte[4];
	buf[0] = (byte) (SMEvent.STOP_EVENT_DISPATCHER >>> 24 & 0xFF);
	buf[1] = (byte) (SMEvent.STOP_EVENT_DISPATCHER >>> 16 & 0xFF);
	buf[2] = (byte) (SMEvent.STOP_EVENT_DISPATCHER >>>  8 & 0xFF);
	buf[3] = (byte) (SMEvent.STOP_EVENT_DISPATCHER >>>  0 & 0xFF);
	try {
	    // Goes to the local host on the dispatcher's port to unblock its pending receive.
	    DatagramPacket pack = new DatagramPacket(buf, buf.length,
		    InetAddress.getLocalHost(), eventDispatcher.getEventPort());
	    DatagramSocket sock = new DatagramSocket();
	    sock.send(pack);
	    sock.close();
	} catch (Exception ex) {
	    System.out.println("Exception: " + ex + '\n');
	}
    }

    public static boolean clientRegister(int progType, String smDir, int major, int minor)
    {
	Vector parms = new Vector(7, 1);    
	BooleanRPCParm parm;
	int eventPort;
	// A second call while already registered returns false without contacting the daemon.
	if (!registered) {
	    // The dispatcher is created first so its socket port can be sent in the registration.
	    eventDispatcher = new EventDispatcher();
	    eventPort = eventDispatcher.getEventPort();
	    String display;
	    display = System.getProperty("com.dalvetec.syncman.pm.DISPLAY");
	    parms.addElement(new IntRPCParm((byte) 1, eventPort));
	    parms.addElement(new StringRPCParm((byte) 1, display));
	    parms.addElement(new IntRPCParm((byte) 1, progType));
	    parms.addElement(new StringRPCParm((byte) 1, smDir));
	    parms.addElement(new IntRPCParm((byte) 1, major));
	    parms.addElement(new IntRPCParm((byte) 1, minor));
	    parm = new BooleanRPCParm((byte) 3);
	    parms.addElement(parm);
	    rpcClient.invoke(CLIENT_REGISTER, parms);
	    // registered is set before start() so the dispatcher's while loop does not exit at once;
	    // it stays true even when the daemon returns false.
	    registered = true;
	    eventDispatcher.start();
	    return parm.val;
	}
	return false;
    }

    public static void clientEnd()
    {
	Vector parms = new Vector(1, 1);    
	int eventPort;
	if (registered) {
	    // registered is cleared before the stop packet is sent, so the dispatcher loop ends once
	    // it handles that packet.
	    eventPort = eventDispatcher.getEventPort();
	    registered = false;
	    sendStopDispatcher();
	    parms.addElement(new IntRPCParm((byte) 1, eventPort));
	    rpcClient.invoke(CLIENT_END, parms);
	}
    }

    /**
     * SMEvent's static initializers call this four times, so loading SMEvent needs rpcClient to
     * reach the daemon.
     */
    public static int registerEventNumber(String eventName)
    {
	Vector parms = new Vector(2, 1);    
	IntRPCParm parm;
	parms.addElement(new StringRPCParm((byte) 1, eventName));
	parm = new IntRPCParm((byte) 3);
	parms.addElement(parm);
	rpcClient.invoke(REGISTER_EVENT_NUMBER, parms);
	return parm.val;
    }

    public static void jumpToApp(int typeOfExe, String exeName, int windowState,
	    int checkActive, String cmdLine)
    {
	// Both objects are built with no-argument constructors; activateApp sets their direction.
	BooleanRPCParm activated = new BooleanRPCParm();    
	StringRPCParm failedCmdLine = new StringRPCParm();
	activateApp(typeOfExe, exeName, windowState, checkActive, cmdLine, activated, failedCmdLine);
	// When the app was not activated, the command line returned by the call is run locally.
	if (!activated.val) {
	    try {
		Runtime.getRuntime().exec(failedCmdLine.val);
	    } catch (IOException ex) {
		System.out.println("Exception: " + ex + '\n');
	    }
	}
    }

    public static void addSMListener(SMListener listener)
    {
	// Duplicates are allowed, and removeElement drops only the first match.
	smListeners.addElement(listener);
    }

    public static void removeSMListener(SMListener listener)
    {
	smListeners.removeElement(listener);
    }

    public static void addHelpPageListener(ShowHelpPageListener listener)
	throws java.util.TooManyListenersException
    {
	if (helpListener == null) {
	    helpListener = listener;
	} else {
	    throw new java.util.TooManyListenersException("There is already a ShowHelpPageListener");
	}
    }

    public static void removeHelpPageListener(ShowHelpPageListener listener)
    {
	// Clears the field only when the argument is the installed listener; any other argument is
	// ignored.
	if (listener == helpListener) {
	    helpListener = null;
	}
    }

    public static void addShowDataListener(ShowDataListener listener)
    {
	showDataListeners.addElement(listener);
    }

    public static void removeShowDataListener(ShowDataListener listener)
    {
	showDataListeners.removeElement(listener);
    }
}
