package com.renrorel.connector;

import com.renrorel.entry.Entry;
import com.renrorel.rscSearchCriteria;

/**
 * Does the host's part: lists a domain and reads names through DNSConnector.
 * Usage: DNSConnectorExample URL LISTDOMAIN NAME...
 */
public class DNSConnectorExample
{

   /**
    * Runs the connector with the URL, the list domain and the names given.
    */
   public static void main(String[] args) throws Exception {
      DNSConnector conn = new DNSConnector();
      conn.setParam("dnsURL", args[0]);
      conn.setParam("dnsListDomain", args[1]);
      conn.initialize(null);
      conn.selectEntries();
      for (Entry e = conn.getNextEntry(); e != null; e = conn.getNextEntry()) {
         System.out.println(e);
      }
      for (int i = 2; i < args.length; i++) {
         rscSearchCriteria criteria = new rscSearchCriteria();
         criteria.addCriteria("$dn", args[i]);
         Entry found = conn.findEntry(criteria);
         System.out.println(args[i] + ": " + (found == null ? "not found" : found.toString().trim()));
      }
      conn.terminate();
   }
}
