package com.renrorel.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrorel.entry.Entry;
import com.renrorel.rscSearchCriteria;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs DNSConnector as a host would, against NSD serving the zone in dns/.
 */
public class DNSConnectorTest
{

   /** the connector under test */
   private DNSConnector conn = new DNSConnector();

   /**
    * Gives the parameters of the test zone.
    */
   @Before
   public void setParams() {
      conn.setParam("dnsURL", "dns://127.0.0.1/example.test");
      conn.setParam("dnsListDomain", "");
   }

   /**
    * Reads one name through findEntry.
    */
   private Entry find(String name) throws Exception {
      rscSearchCriteria criteria = new rscSearchCriteria();
      criteria.addCriteria("$dn", name);
      return conn.findEntry(criteria);
   }

   /**
    * initialize opens a context on the URL's domain.
    */
   @Test
   public void connects() throws Exception {
      conn.initialize(null);
      assertEquals("example.test.", conn.ctx.getNameInNamespace());
   }

   /**
    * The list gives each name of the domain or of a subdomain, fully qualified, and nothing before
    * selectEntries.
    */
   @Test
   public void listsDomain() throws Exception {
      conn.initialize(null);
      assertNull(conn.getNextEntry());
      conn.selectEntries();
      TreeSet names = new TreeSet();
      for (Entry e = conn.getNextEntry(); e != null; e = conn.getNextEntry()) {
         names.add(e.getAttribute("name").getValues().elementAt(0));
      }
      assertEquals("[info.example.test., mail.example.test., sub.example.test., www.example.test.]",
            names.toString());
      conn.setParam("dnsListDomain", "sub");
      conn.selectEntries();
      assertEquals("host.sub.example.test.", conn.getNextEntry().getAttribute("name").getValues().elementAt(0));
   }

   /**
    * findEntry gives every record of a name's type, in order, and null for an unknown name.
    */
   @Test
   public void readsName() throws Exception {
      conn.initialize(null);
      assertEquals(Arrays.asList("192.0.2.1", "192.0.2.2"), find("www").getAttribute("A").getValues());
      assertNull(find("nosuch"));
   }

   /**
    * Each write call throws.
    */
   @Test
   public void refusesWrites() {
      for (int i = 0; i < 3; i++) {
         try {
            if (i == 0) conn.putEntry(new Entry());
            if (i == 1) conn.modEntry(new Entry(), null);
            if (i == 2) conn.deleteEntry(new Entry(), null);
            fail("write " + i + " accepted");
         }
         catch (Exception e) {
            assertTrue(e.getMessage().startsWith("Unsupported"));
         }
      }
   }

   /**
    * terminate does nothing before initialize and closes the context after it.
    */
   @Test
   public void terminates() throws Exception {
      conn.terminate();
      conn.initialize(null);
      conn.terminate();
      try {
         find("www");
         fail("read after terminate");
      }
      catch (javax.naming.NamingException e) {
         // closed
      }
   }

   /**
    * getVersion gives the revision line and the date line.
    */
   @Test
   public void givesVersion() {
      String[] lines = conn.getVersion().split("\n");
      assertEquals(2, lines.length);
      assertTrue(lines[0].startsWith("$Revision") && lines[1].startsWith("$Date"));
   }
}
