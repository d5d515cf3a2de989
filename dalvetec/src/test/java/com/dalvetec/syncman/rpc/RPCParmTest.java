/*
 * Round-trips a CfgEntry through marshal and unmarshal over in-memory data streams and compares
 * every field. It then feeds unmarshal half of a marshalled entry and expects the read to fail.
 */
package com.dalvetec.syncman.rpc;

import static org.junit.Assert.*;

import com.dalvetec.syncman.dll.CfgEntry;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import org.junit.Test;

public class RPCParmTest
{
    @Test
    public void cfgEntryMarshalsAndUnmarshalsEveryField() throws Exception
    {
        // Each field gets its own value, one of them negative, so a field written or read in the
        // wrong place or with the wrong sign would change what arrives.
        CfgEntry sent = new CfgEntry();
        sent.Name = "unit7";
        sent.NetAddr = "0007";
        sent.TrunkType = 3;
        sent.ProductType = -2;
        sent.ProdRelease = 41;
        sent.NetwProtocol = 5;
        sent.AllowAsDest = true;
        sent.HasDestAddr = false;
        sent.BurnedInIMA = "bia";
        // The array lengths come from the entry itself, and each element gets its own string.
        for (int i = 0; i < sent.IMA.length; ++i)
            sent.IMA[i] = "ima" + i;
        sent.LANAddr = "lan";
        sent.LANBIA = "lanbia";
        sent.LANType = 9;
        for (int i = 0; i < sent.DTEAddrs.length; ++i)
            sent.DTEAddrs[i] = "dte" + i;
        sent.Description = "desc";
        sent.Location = "loc";
        sent.Contact = "contact";
        sent.ConfigId = "cfg";
        sent.CodeVer = "1.2";
        sent.PatchId = "p";
        sent.Protocols = 11;
        sent.AnswerPUs = 12;
        sent.OriginatePUs = 13;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        sent.marshal(new DataOutputStream(bytes));
        CfgEntry got = new CfgEntry();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        got.unmarshal(in);

        // No bytes left over shows that unmarshal read exactly what marshal wrote.
        assertEquals(0, in.available());
        assertEquals("unit7", got.Name);
        assertEquals("0007", got.NetAddr);
        assertEquals(3, got.TrunkType);
        assertEquals(-2, got.ProductType);
        assertEquals(41, got.ProdRelease);
        assertEquals(5, got.NetwProtocol);
        assertTrue(got.AllowAsDest);
        assertFalse(got.HasDestAddr);
        assertEquals("bia", got.BurnedInIMA);
        assertArrayEquals(sent.IMA, got.IMA);
        assertEquals("lan", got.LANAddr);
        assertEquals("lanbia", got.LANBIA);
        assertEquals(9, got.LANType);
        assertArrayEquals(sent.DTEAddrs, got.DTEAddrs);
        assertEquals("desc", got.Description);
        assertEquals("loc", got.Location);
        assertEquals("contact", got.Contact);
        assertEquals("cfg", got.ConfigId);
        assertEquals("1.2", got.CodeVer);
        assertEquals("p", got.PatchId);
        assertEquals(11, got.Protocols);
        assertEquals(12, got.AnswerPUs);
        assertEquals(13, got.OriginatePUs);
    }

    @Test(expected = RuntimeException.class)
    public void aReplyCutShortFailsTheRead()
    {
        CfgEntry sent = new CfgEntry();
        sent.Name = "unit7";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        sent.marshal(new DataOutputStream(bytes));
        // Half the bytes, rounded down, cut the entry off partway through.
        byte[] half = java.util.Arrays.copyOf(bytes.toByteArray(), bytes.size() / 2);
        new CfgEntry().unmarshal(new DataInputStream(new ByteArrayInputStream(half)));
    }
}
