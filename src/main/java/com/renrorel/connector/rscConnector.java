package com.renrorel.connector;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the connectors: their name, capabilities and parameters.
 */
public abstract class rscConnector
{

   /** name of the connector - used for debugging */
   private String name;

   /** capabilities of the connector */
   private int capabilities;

   /** parameters given by the host, by name */
   private Hashtable params = new Hashtable();

   /** entries that the last find left */
   protected Vector findEntries = new Vector();

   /**
    * Set the name of the connector.
    */
   public void setName(String name) {
      this.name = name;
   }

   /**
    * Set the capabilities of the connector.
    */
   public void setCapabilities(int capabilities) {
      this.capabilities = capabilities;
   }

   /**
    * Set a parameter of the connector.
    */
   public void setParam(String name, String value) {
      params.put(name, value);
   }

   /**
    * Returns the value of a parameter, or null if it was not set.
    */
   public String getParam(String name) {
      return (String) params.get(name);
   }

   /**
    * Write a debug message to standard error, with the connector's name.
    */
   public void debug(String message) {
      System.err.println(name + ": " + message);
   }

   /**
    * Empty the entries that the last find left.
    */
   public void clearFindEntries() {
      findEntries.removeAllElements();
   }
}
