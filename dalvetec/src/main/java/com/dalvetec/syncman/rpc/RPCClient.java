package com.dalvetec.syncman.rpc;

import com.dalvetec.io.ByteArrayOutputStreamEx;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Vector;

/**
 * This class marshals and unmarshals remote procedure calls and return
 * values over a local socket.  A remote procedure is performed as follows:
 * <pre><code>
 * marshal size placeholder and opcode
 * marshal IN and IN_OUT parms
 * send the request
 * unmarshal size (discarded)
 * unmarshal return status
 * unmarshal OUT and IN_OUT parms (only if status is 0)
 * </code></pre>
 */
public class RPCClient
{
    /**
     * Status values read from the server; invoke reads back OUT parameters only for STATUS_OK.
     */
    static final int STATUS_OK = 0;
    static final int STATUS_BAD_OPCODE = -1;
    static final int STATUS_BAD_ARGS = -2;
    static final int STATUS_GENERAL_ERROR = -3;

    private Socket sock;
    private ByteArrayOutputStreamEx byteOut;
    private DataOutputStream marshalStream;
    private DataInputStream unmarshalStream;

    public RPCClient(int port)
    {
        // Initial capacity of the request buffer and the read buffer; requests are not limited to
        // this size.
        int streamSize = 1024;
        try {
            sock = new Socket("127.0.0.1", port);
            byteOut = new ByteArrayOutputStreamEx(streamSize);
            marshalStream = new DataOutputStream(byteOut);
            unmarshalStream = new DataInputStream(
                new BufferedInputStream(sock.getInputStream(), streamSize));
        }
        catch (Exception e) {
            // The exception is swallowed, leaving the fields null for invoke to fail on.
            System.out.println("Exception: " + e + '\n');
        }
    }

    /**
     * opcode is the function to be called in the RPC server.
     * The Vector parms contains all the parameters marshaled in the function call.
     * The IN and INOUT parms are sent to the server and the OUT and INOUT parms retreived.
     * Returns the status read from the server, or STATUS_GENERAL_ERROR on failure.
     */
    public synchronized int invoke(int opcode, Vector parms)
    {
        int sd; // returned status

        try {
            int status;
            // Reset before writing so the size patched below counts only this request.
            byteOut.reset();

            // Reserves the first four bytes for the length, which is only known after the
            // parameters are written.
            int PLACE_HOLDER_SIZE = 0;
            marshalStream.writeInt(PLACE_HOLDER_SIZE);
            marshalStream.writeInt(opcode);

            int i;
            RPCParm parm;
            for (i = 0; i < parms.size(); ++i) {
                parm = (RPCParm)(parms.elementAt(i));
                // OUT parameters are skipped, so the server must expect only IN and IN_OUT data,
                // in Vector order.
                if (parm.isInput()) {
                    parm.marshal(marshalStream);
                }
            }

            // Patch the placeholder with the size of the data that follows it.
            int bytes = byteOut.size();
            // The length excludes the size field itself; for example an opcode with one int IN
            // parameter gives 12 - 4 = 8.
            bytes -= 4;
            byteOut.pokeInt(0, bytes);

            // writeTo copies the whole buffer in a single write, and the flush pushes it out
            // before the reply is awaited.
            byteOut.writeTo(sock.getOutputStream());
            sock.getOutputStream().flush();

            // Discard size, the input stream should block anyway.
            unmarshalStream.readInt();

            status = unmarshalStream.readInt();

            // On any nonzero status nothing more is read, so the server must send no parameter
            // data then, or the next call will be out of step.
            if (status == STATUS_OK) {
                for (i = 0; i < parms.size(); ++i) {
                    parm = (RPCParm)(parms.elementAt(i));
                    if (parm.isOutput()) {
                        parm.unmarshal(unmarshalStream);
                    }
                }
            }

            sd = status;
        }
        catch ( Exception e ) {
            // Any I/O or cast failure, including a null socket or stream from a failed
            // constructor, maps to this status.
            sd = STATUS_GENERAL_ERROR;
            System.out.println("Exception: " + e + '\n');
        }

        return sd;
    }
}
