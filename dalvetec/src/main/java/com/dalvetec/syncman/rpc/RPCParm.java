/*
 * Turns a parameter object into bytes and back by walking its fields with reflection. marshal and
 * unmarshal start at the runtime class, handle superclass fields first, then switch on each
 * field's type, descending into arrays and nested RPCParm objects. No lengths or type tags are
 * written, so the reader must already hold objects of the same shape. RPCClient.invoke picks which
 * parms to send or read with isInput and isOutput.
 */
package com.dalvetec.syncman.rpc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base class for RPC parameters, marshaled and unmarshaled by reflection.
 * Fields that are neither final nor transient are written and read in the
 * order returned by getDeclaredFields, superclass fields first.  Supported
 * field types are boolean, int, String, arrays of these or of RPCParm
 * subclasses, and RPCParm subclasses.
 * <p>
 * The <code>direction</code> decides whether a parameter is sent (IN),
 * received (OUT), or both (IN_OUT).
 */
public abstract class RPCParm
{
    /**
     * These are the three direction codes; any other byte makes a parm neither input nor output,
     * so RPCClient.invoke neither sends nor reads it.
     */
    public final static byte IN = 1;
    public final static byte IN_OUT = 2;
    public final static byte OUT = 3;
    /**
     * Being transient keeps isParmData from putting the direction on the wire.
     */
    transient byte direction;
    /**
     * These Class objects are compared by identity in the type checks below; being final, they are
     * skipped as parameter data, like the constants above.
     */
    final static Class theStringClass = classForName("java.lang.String");
    final static Class theRPCParmClass = classForName("com.dalvetec.syncman.rpc.RPCParm");

    public RPCParm()
    {
        this(IN);
    }

    public RPCParm( byte direction )
    {
        this.direction = direction;
    }

    boolean isInput()
    {
        if (direction == IN || direction == IN_OUT)
            return true;
        return false;
    }

    boolean isOutput()
    {
        if (direction == OUT || direction == IN_OUT)
            return true;
        return false;
    }

    public void setDirection( byte direction )
    {
        this.direction = direction;
    }

    /**
     * Static fields are not excluded here, so a static field that is neither final nor transient
     * would be marshaled with every instance.
     */
    private boolean isParmData( Field f )
    {
        int modifiers = f.getModifiers();
        if (Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers))
            return false;
        else
            return true;
    }

    /**
     * Reads into the existing array in place, and its current length decides how many elements are
     * read. The caller must allocate it to the length the server sends, and RPCParm elements must
     * already be non-null objects.
     */
    private void unmarshalArray(Object object, DataInputStream dataInput)
    {
        Class componentClass = object.getClass().getComponentType();

        int components = Array.getLength(object);

        try {
            if (componentClass == boolean.class) {
                for (int i = 0; i < components; ++i)
                    Array.setBoolean(object, i, dataInput.readBoolean());
            }
            else if (componentClass == int.class) {
                for (int i = 0; i < components; ++i)
                    Array.setInt(object, i, dataInput.readInt());
            }
            else if (componentClass == theStringClass) {
                for (int i = 0; i < components; ++i)
                    Array.set(object, i, dataInput.readUTF());
            }
            else if (componentClass.isArray()) {
                // Inner arrays are filled one after another with nothing between them, so an
                // int[2][3] consumes six ints, which is 24 bytes.
                for (int i = 0; i < components; ++i) {
                    Object componentObject = Array.get(object, i);
                    unmarshalArray(componentObject, dataInput);
                }
            }
            else if (theRPCParmClass.isAssignableFrom(componentClass)) {
                // Elements are read as the declared component class, so fields that a subclass
                // element adds beyond that class are not read.
                for (int i = 0; i < components; ++i)
                    ((RPCParm)Array.get(object, i)).unmarshalObject(
                                        componentClass, dataInput);
            }
            else {
                throw new Exception( "Unknown component type " + '"' +
                                componentClass + '"' +
                                " in com.dalvetec.syncman.rpc.RPCParm.unmarshalArray" );
            }
        }
        catch ( Exception e ) {
            // A failure on any element stops the read, since later fields would be misaligned.
            System.out.println("Exception: " + e + '\n');
            throw new RuntimeException("Exception: " + e);
        }
    }

    /**
     * Reads the ancestors' fields first, recursing until the direct superclass is RPCParm, and
     * then reads classOfObject's own declared fields.
     */
    private void unmarshalObject(Class classOfObject, DataInputStream dataInput)
    {
        Class baseClass = classOfObject.getSuperclass();
        if (baseClass != theRPCParmClass)
            unmarshalObject(baseClass, dataInput);

        Field[] fields = classOfObject.getDeclaredFields();

        for (int i = 0; i < fields.length; ++i) {
            // Skip past fields that have final or transient modifiers
            if (isParmData(fields[i]) == false) {
                continue;
            }

            Class classOfField = fields[i].getType();
            try {
                // The value is fetched before the type test because arrays and nested parms are
                // filled in place through their current values. A null nested parm is not an
                // instanceof RPCParm, so it falls through to the unknown-type exception.
                Object fieldValue = fields[i].get(this);
                if (classOfField == boolean.class) {
                    fields[i].setBoolean(this, dataInput.readBoolean());
                }
                else if (classOfField == int.class) {
                    fields[i].setInt(this, dataInput.readInt());
                }
                else if (classOfField == theStringClass) {
                    // readUTF reads a two-byte length, then that many bytes of modified UTF-8, and
                    // stores a new String.
                    fields[i].set(this, dataInput.readUTF());
                }
                else if (classOfField.isArray()) {
                    unmarshalArray(fieldValue, dataInput);
                }
                else if (fieldValue instanceof RPCParm) {
                    ((RPCParm)fieldValue).unmarshalObject(
                                classOfField, dataInput);
                }
                else {
                    throw new Exception( "Unknown component type " + '"' +
                            classOfField + '"' +
                            " in com.dalvetec.syncman.rpc.RPCParm.unmarshal" );
                }
            }
            catch ( Exception e ) {
                // A failure on any field stops the read, since later fields would be misaligned.
                System.out.println("Exception: " + e + '\n');
                throw new RuntimeException("Exception: " + e);
            }
        }
    }

    /**
     * Mirrors unmarshalArray: it writes each element in index order with no length prefix, so the
     * array's length never reaches the server.
     */
    private void marshalArray(Object object, DataOutputStream dataOutput)
    {
        Class componentClass = object.getClass().getComponentType();
        int components = Array.getLength(object);
        try {
            if (componentClass == boolean.class) {
                for (int i = 0; i < components; ++i)
                    dataOutput.writeBoolean(Array.getBoolean(object, i));
            }
            else if (componentClass == int.class) {
                for (int i = 0; i < components; ++i)
                    dataOutput.writeInt(Array.getInt(object, i));
            }
            else if (componentClass == theStringClass) {
                for (int i = 0; i < components; ++i)
                    dataOutput.writeUTF((String)Array.get(object, i));
            }
            else if (componentClass.isArray()) {
                for (int i = 0; i < components; ++i)
                    marshalArray(Array.get(object, i), dataOutput);
            }
            else if (theRPCParmClass.isAssignableFrom(componentClass)) {
                for (int i = 0; i < components; ++i)
                    ((RPCParm)Array.get(object, i)).marshalObject(
                                componentClass, dataOutput);
            }
            else {
                throw new Exception( "Unknown component type " + '"' +
                                componentClass + '"' +
                                " in com.dalvetec.syncman.rpc.RPCParm.marshalArray" );
            }
        }
        catch ( Exception e ) {
            // Errors here are printed and not rethrown, so marshal returns normally even when an
            // element was not written.
            System.out.println("Exception: " + e + '\n');
        }
    }


    /**
     * Writes fields in the same order that unmarshalObject reads them. For example, an IntRPCParm
     * holding 5 produces 00 00 00 05, and a StringRPCParm holding "ab" produces 00 02 61 62, while
     * direction adds nothing.
     */
    private void marshalObject(Class classOfObject, DataOutputStream dataOutput)
    {
        Class baseClass = classOfObject.getSuperclass();
        if (baseClass != theRPCParmClass)
            marshalObject(baseClass, dataOutput);

        Field[] fields = classOfObject.getDeclaredFields();

        for (int i = 0; i < fields.length; ++i) {
            // Skip past fields that have final or transient modifiers
            if (isParmData(fields[i]) == false) {
                continue;
            }

            Class classOfField = fields[i].getType();
            try {
                Object fieldValue = fields[i].get(this);
                if (classOfField == boolean.class)
                    dataOutput.writeBoolean(fields[i].getBoolean(this));
                else if (classOfField == int.class)
                    dataOutput.writeInt(fields[i].getInt(this));
                else if (classOfField == theStringClass)
                    dataOutput.writeUTF((String)fields[i].get(this));
                else if (classOfField.isArray())
                    marshalArray(fieldValue, dataOutput);
                else if (fieldValue instanceof RPCParm)
                    ((RPCParm)fieldValue).marshalObject(
                                classOfField, dataOutput);
                else {
                    throw new Exception( "Unknown component type " + '"' +
                            classOfField + '"' +
                            " in com.dalvetec.syncman.rpc.RPCParm.unmarshal" );
                }
            }
            catch ( Exception e ) {
                System.out.println("Exception: " + e + '\n');
            }
        }
    }

    /**
     * Starts at the runtime class, so subclass fields are read too; a bad field surfaces as a
     * RuntimeException.
     */
    public void unmarshal( DataInputStream dataInput )
    {
        unmarshalObject(getClass(), dataInput);
    }

    /**
     * Writes this parm's fields without checking direction; RPCClient.invoke does that filtering
     * before calling it.
     */
    public void marshal( DataOutputStream dataOutput )
    {
        marshalObject(getClass(), dataOutput);
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the method can be used in static
     * field initializers; a failure there stops RPCParm from initializing.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
