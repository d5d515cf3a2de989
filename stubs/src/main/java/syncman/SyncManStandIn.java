package syncman;

import com.dalvetec.syncman.dll.CfgDBKey;
import com.dalvetec.syncman.dll.CfgEntry;
import com.dalvetec.syncman.dll.ProdInfo;
import com.dalvetec.syncman.ntmgr.NMGBase;
import com.dalvetec.syncman.rpc.BooleanRPCParm;
import com.dalvetec.syncman.rpc.IntRPCParm;
import com.dalvetec.syncman.rpc.RPCParm;
import com.dalvetec.syncman.rpc.StringRPCParm;
import com.dalvetec.syncman.tyvpio.TyvpIO;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Stand-in for the Sync/Man process-manager and network-manager servers, which manage a network
 * of remote units and are not rebuilt here. It serves both RPC ports on the loopback address,
 * answers the network manager's calls from an INI settings file, and sends the process manager's
 * events by UDP to every registered client from commands read on standard input:
 * <pre>
 * data N1 N2 ...   wm_ShowData with these counters
 * help [URL]       wm_ShowHelpPage (no URL: the viewer's home page)
 * activate         wm_PMActivate
 * close            wm_CloseNow
 * </pre>
 * It starts no programs and has no windows, so an activate-app call always answers "not
 * activated" with the command line for the client to run, and it has no decoder, so a decrypt
 * call answers a general error, as does a call whose settings are missing or malformed.
 * <p>
 * Usage: java syncman.SyncManStandIn SETTINGS.ini PM_PORT NM_PORT
 */
public class SyncManStandIn
{
    static final int STATUS_OK = 0;
    static final int STATUS_BAD_OPCODE = -1;
    static final int STATUS_GENERAL_ERROR = -3;
    static final int FIRST_EVENT_NUMBER = 0xC000;

    Hashtable sections = new Hashtable();
    File settingsDir;
    Vector clients = new Vector();
    Hashtable eventNumbers = new Hashtable();

    public SyncManStandIn(String settingsFile) throws IOException
    {
        File file = new File(settingsFile).getAbsoluteFile();
        settingsDir = file.getParentFile();
        BufferedReader in = new BufferedReader(new FileReader(file));
        Hashtable section = new Hashtable();
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            int eq = line.indexOf('=');
            if (line.startsWith("[") && line.endsWith("]")) {
                section = new Hashtable();
                sections.put(line.substring(1, line.length() - 1).trim(), section);
            } else if (eq > 0 && !line.startsWith(";")) {
                section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        in.close();
    }

    String value(String section, String key)
    {
        Hashtable keys = (Hashtable) sections.get(section);
        return keys == null ? null : (String) keys.get(key);
    }

    /**
     * A directory named in the settings, relative to the settings file's own directory; throws
     * NullPointerException, so that the call answers a general error, where the settings name none.
     */
    File dir(String section, String key)
    {
        return new File(settingsDir, value(section, key));
    }

    /**
     * Accepts connections on the loopback port (0: any free one) and answers each request in turn;
     * returns the port.
     */
    public int serve(int port, final boolean processManager) throws IOException
    {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread("accept " + server.getLocalPort()) {
            public void run()
            {
                try {
                    while (true) {
                        final Socket sock = server.accept();
                        Thread conn = new Thread("client " + sock.getPort()) {
                            public void run()
                            {
                                answer(sock, processManager);
                            }
                        };
                        conn.setDaemon(true);
                        conn.start();
                    }
                } catch (IOException ex) {
                    System.out.println("Exception: " + ex);
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        return server.getLocalPort();
    }

    void answer(Socket sock, boolean processManager)
    {
        try {
            DataInputStream in = new DataInputStream(sock.getInputStream());
            DataOutputStream out = new DataOutputStream(sock.getOutputStream());
            while (true) {
                byte[] request = new byte[in.readInt()];
                in.readFully(request);
                DataInputStream args = new DataInputStream(new ByteArrayInputStream(request));
                int opcode = args.readInt();
                Vector results = new Vector();
                int status;
                try {
                    status = processManager ? processManagerCall(opcode, args, results)
                        : networkManagerCall(opcode, args, results);
                } catch (RuntimeException ex) {
                    // a lookup the settings can't answer (missing or malformed value)
                    status = STATUS_GENERAL_ERROR;
                }
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                DataOutputStream replyOut = new DataOutputStream(reply);
                replyOut.writeInt(status);
                for (int i = 0; status == STATUS_OK && i < results.size(); i++) {
                    ((RPCParm) results.elementAt(i)).marshal(replyOut);
                }
                out.writeInt(reply.size());
                reply.writeTo(out);
                out.flush();
            }
        } catch (IOException ex) {
            // the client closed its connection
        }
        try {
            sock.close();
        } catch (IOException ex) {
        }
    }

    static RPCParm read(RPCParm parm, DataInputStream args)
    {
        parm.unmarshal(args);
        return parm;
    }

    static String readString(DataInputStream args)
    {
        return ((StringRPCParm) read(new StringRPCParm(), args)).val;
    }

    static int readInt(DataInputStream args)
    {
        return ((IntRPCParm) read(new IntRPCParm(), args)).val;
    }

    int processManagerCall(int opcode, DataInputStream args, Vector results)
    {
        switch (opcode) {
        case 3: {   // client register: event port, display, program type, dir, major, minor
            Integer eventPort = Integer.valueOf(readInt(args));
            if (!clients.contains(eventPort)) {
                clients.addElement(eventPort);
            }
            results.addElement(new BooleanRPCParm(RPCParm.OUT, true));
            return STATUS_OK;
        }
        case 4:     // client end: event port
            clients.removeElement(Integer.valueOf(readInt(args)));
            return STATUS_OK;
        case 7: {   // activate app: display, exe type, exe name, window state, check active, command line
            readString(args);
            readInt(args);
            readString(args);
            readInt(args);
            readInt(args);
            String cmdLine = readString(args);
            results.addElement(new BooleanRPCParm(RPCParm.OUT, false));
            results.addElement(new StringRPCParm(RPCParm.OUT, cmdLine));
            return STATUS_OK;
        }
        case 12:    // register event number: name
            results.addElement(new IntRPCParm(RPCParm.OUT, eventNumber(readString(args))));
            return STATUS_OK;
        default:
            return STATUS_BAD_OPCODE;
        }
    }

    int networkManagerCall(int opcode, DataInputStream args, Vector results)
    {
        switch (opcode) {
        case 4: {   // configuration database entry by unit name or network address
            CfgDBKey key = (CfgDBKey) read(new CfgDBKey(CfgDBKey.dbk_Name), args);
            CfgEntry entry = new CfgEntry();
            String unit = key.KeyType == CfgDBKey.dbk_Name ? key.Name : unitAt(key.Address);
            boolean found = unit != null && sections.get("Unit " + unit) != null;
            if (found) {
                entry.Name = unit;
                setFields(entry, "Unit " + unit);
            }
            results.addElement(entry);
            results.addElement(new BooleanRPCParm(RPCParm.OUT, found));
            return STATUS_OK;
        }
        case 385:   // VC status between two indexes of a network
        case 386: { // VC name
            String vc = value("VC " + readString(args), readInt(args) + "-" + readInt(args));
            int comma = vc == null ? -1 : vc.indexOf(',');
            if (opcode == 385) {
                int vcStatus = vc == null ? NMGBase.frcs_Invalid
                    : Integer.parseInt(vc.substring(0, comma).trim());
                results.addElement(new IntRPCParm(RPCParm.OUT, vcStatus));
            } else {
                results.addElement(new StringRPCParm(RPCParm.OUT,
                    vc == null ? "" : vc.substring(comma + 1).trim()));
            }
            return STATUS_OK;
        }
        case 701: { // profile int: section, key, default
            String found = value(readString(args), readString(args));
            int keyDefault = readInt(args);
            results.addElement(new IntRPCParm(RPCParm.OUT,
                found == null ? keyDefault : Integer.parseInt(found)));
            return STATUS_OK;
        }
        case 702: { // profile string: section, key, default
            String found = value(readString(args), readString(args));
            String keyDefault = readString(args);
            results.addElement(new StringRPCParm(RPCParm.OUT, found == null ? keyDefault : found));
            return STATUS_OK;
        }
        case 703:   // log file directory
            results.addElement(new StringRPCParm(RPCParm.OUT, dir("Directories", "LogFileDir").getPath()));
            return STATUS_OK;
        case 705: { // simple table entry: table type, table, key 1, key 2
            readInt(args);
            String table = readString(args);
            String found = value("Table " + table, readString(args) + "," + readString(args));
            results.addElement(new StringRPCParm(RPCParm.OUT, found == null ? "" : found));
            results.addElement(new IntRPCParm(RPCParm.OUT,
                found == null ? TyvpIO.FIND_NODE_FAILURE : TyvpIO.OK_RETURN));
            return STATUS_OK;
        }
        case 706: { // product information of a module
            String module = "ProdInfo " + readInt(args);
            ProdInfo info = new ProdInfo();
            setFields(info, module);
            results.addElement(info);
            results.addElement(new BooleanRPCParm(RPCParm.OUT, sections.get(module) != null));
            return STATUS_OK;
        }
        case 707:   // decrypt printable string: no decoder here
            return STATUS_GENERAL_ERROR;
        case 708:   // help directory of a module
            results.addElement(new StringRPCParm(RPCParm.OUT,
                dir("HelpDirs", String.valueOf(readInt(args))).getPath()));
            return STATUS_OK;
        case 709: { // transit delay threshold of a unit's DLCI range
            String found = value("TransitDelay", readString(args) + " " + readInt(args) + "-" + readInt(args));
            results.addElement(new IntRPCParm(RPCParm.OUT, found == null ? 0 : Integer.parseInt(found)));
            return STATUS_OK;
        }
        case 710: { // help URL of a file in a module's help directory
            File helpDir = dir("HelpDirs", String.valueOf(readInt(args)));
            String url;
            try {
                url = new File(helpDir, readString(args)).toURI().toURL().toString();
            } catch (IOException ex) {
                return STATUS_GENERAL_ERROR;
            }
            results.addElement(new StringRPCParm(RPCParm.OUT, url));
            return STATUS_OK;
        }
        default:
            return STATUS_BAD_OPCODE;
        }
    }

    String unitAt(String address)
    {
        for (Enumeration e = sections.keys(); e.hasMoreElements(); ) {
            String section = (String) e.nextElement();
            if (section.startsWith("Unit ") && address.equals(value(section, "NetAddr"))) {
                return section.substring(5);
            }
        }
        return null;
    }

    /**
     * Sets each public int, boolean or String field named by a key of the section.
     */
    void setFields(Object parm, String section)
    {
        Hashtable keys = (Hashtable) sections.get(section);
        for (Enumeration e = keys == null ? new Vector().elements() : keys.keys(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            String text = (String) keys.get(key);
            try {
                Field field = parm.getClass().getField(key);
                if (field.getType() == int.class) {
                    field.setInt(parm, Integer.parseInt(text));
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(parm, Boolean.valueOf(text).booleanValue());
                } else {
                    field.set(parm, text);
                }
            } catch (Exception ex) {
                System.out.println("[" + section + "] " + key + ": " + ex);
            }
        }
    }

    /**
     * The same number for the same name, counting up from the first message number a window
     * system hands out for registered names.
     */
    synchronized int eventNumber(String name)
    {
        Integer number = (Integer) eventNumbers.get(name);
        if (number == null) {
            number = Integer.valueOf(FIRST_EVENT_NUMBER + eventNumbers.size());
            eventNumbers.put(name, number);
        }
        return number.intValue();
    }

    /**
     * Sends one command line as an event to every registered client.
     */
    public void command(String line) throws IOException
    {
        StringTokenizer words = new StringTokenizer(line);
        if (!words.hasMoreTokens()) {
            return;
        }
        String word = words.nextToken();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream event = new DataOutputStream(bytes);
        if (word.equals("data")) {
            event.writeInt(eventNumber("wm_ShowData"));
            event.writeInt(words.countTokens());
            while (words.hasMoreTokens()) {
                event.writeInt(Integer.parseInt(words.nextToken()));
            }
        } else if (word.equals("help")) {
            event.writeInt(eventNumber("wm_ShowHelpPage"));
            event.writeUTF(words.hasMoreTokens() ? words.nextToken() : "");
        } else if (word.equals("activate")) {
            event.writeInt(eventNumber("wm_PMActivate"));
        } else if (word.equals("close")) {
            event.writeInt(eventNumber("wm_CloseNow"));
        } else {
            System.out.println("commands: data N1 N2 ..., help [URL], activate, close");
            return;
        }
        DatagramSocket sock = new DatagramSocket();
        Object[] ports = clients.toArray();
        for (int i = 0; i < ports.length; i++) {
            sock.send(new DatagramPacket(bytes.toByteArray(), bytes.size(),
                InetAddress.getByName("127.0.0.1"), ((Integer) ports[i]).intValue()));
        }
        sock.close();
    }

    public static void main(String[] args) throws IOException
    {
        SyncManStandIn standIn = new SyncManStandIn(args[0]);
        standIn.serve(Integer.parseInt(args[1]), true);
        standIn.serve(Integer.parseInt(args[2]), false);
        System.out.println("Sync/Man stand-in: process manager on 127.0.0.1:" + args[1]
            + ", network manager on 127.0.0.1:" + args[2]);
        BufferedReader commands = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = commands.readLine()) != null) {
            try {
                standIn.command(line);
            } catch (Exception ex) {
                System.out.println("Exception: " + ex);
            }
        }
        // No more commands: keep serving until stopped.
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException ex) {
            }
        }
    }
}
