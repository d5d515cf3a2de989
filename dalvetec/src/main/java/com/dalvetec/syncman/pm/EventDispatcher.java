/*
 * Background thread that receives event packets on a local UDP socket and passes them to the
 * listeners held in ProcMgr. Each packet begins with a 4-byte event id, which picks the listener
 * set and decides what payload follows. ProcMgr.clientRegister sends this socket's port to the
 * daemon. ProcMgr.clientEnd stops the loop by clearing ProcMgr.registered and sending a
 * STOP_EVENT_DISPATCHER packet.
 */
package com.dalvetec.syncman.pm;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Vector;

class EventDispatcher extends Thread
{
    private static final int MAX_PACKET = 1024;
    private DatagramSocket sock;
    private DatagramPacket packet;
    private DataInputStream is;

    public EventDispatcher()
    {
	super("Sync/Man Event Dispatcher");
	byte[] buf = new byte[MAX_PACKET];
	packet = new DatagramPacket(buf, buf.length);
	is = new DataInputStream(new ByteArrayInputStream(buf));
	try {
	    sock = new DatagramSocket();
	} catch (Exception ex) {
	    sock = null;
	    System.out.println("Exception: " + ex + '\n');
	}
    }

    public int getEventPort()
    {
	return sock.getLocalPort();
    }
    
    private void processEvent()
    {
	try {
	    is.reset();
	    int id = is.readInt();
	    if (id == SMEvent.WM_PMACTIVATE || id == SMEvent.WM_CLOSENOW) {
		// Iterates over a clone so a listener can add or remove itself inside its callback without
		// disturbing this loop.
		Vector v = (Vector) ProcMgr.smListeners.clone();
		for (int i = 0; i < v.size(); i++) {
		    SMListener listener = (SMListener) v.elementAt(i);
		    if (id == SMEvent.WM_PMACTIVATE) {
			listener.pmActivate(new SMEvent(this, id));
		    } else if (id == SMEvent.WM_CLOSENOW) {
			listener.closeNow(new SMEvent(this, id));
		    }
		}
	    } else if (id == SMEvent.WM_SHOW_HELP_PAGE &&
		    ProcMgr.helpListener != null) {
		String url;
		ShowHelpPageEvent evt;
		url = is.readUTF();
		evt = new ShowHelpPageEvent(this, id, url);
		ProcMgr.helpListener.showHelpPage(evt);
	    } else if (id == SMEvent.WM_SHOW_DATA) {
		int size;
		size = is.readInt();
		// Each int takes 4 bytes; after the two leading ints, 1016 buffer bytes remain, so size
		// may be at most 254.
		if (size < 0 || size > is.available() / 4) {
		    throw new IOException("Invalid data size " + size);
		}
		int[] data = new int[size];
		for (int i = 0; i < size; i++) {
		    data[i] = is.readInt();
		}
		ShowDataEvent evt;
		evt = new ShowDataEvent(this, id, data);
		Vector v = (Vector) ProcMgr.showDataListeners.clone();
		for (int i = 0; i < v.size(); i++) {
		    ((ShowDataListener) v.elementAt(i)).showData(evt);
		}
	    } else if (id == SMEvent.STOP_EVENT_DISPATCHER) {
		// Ends this packet only; run exits because ProcMgr.registered was cleared before this
		// packet was sent.
		return;
	    } else {
		System.out.println("ProcMgr: Unknown event " + id);
	    }
	} catch (IOException ex) {
	    System.out.println("Exception: " + ex + '\n');
	}
    }

    public void run()
    {
	while (ProcMgr.registered) {
	    try {
		// Resets the length on every pass because receive shrinks it to the size of the last
		// datagram.
		packet.setLength(MAX_PACKET);
		sock.receive(packet);
		processEvent();
	    } catch (IOException ex) {
		System.out.println("Exception: " + ex + '\n');
	    }
	}
	sock.close();
    }
}
