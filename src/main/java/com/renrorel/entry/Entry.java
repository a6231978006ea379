package com.renrorel.entry;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An entry: its attributes by name.
 */
public class Entry
{

   /** the attributes by name */
   private Hashtable attributes = new Hashtable();

   /**
    * Set an attribute of one value, replacing one of the same name.
    */
   public void setAttribute(String name, Object value) {
      Attribute attr = new Attribute(name);
      attr.addValue(value);
      setAttribute(attr);
   }

   /**
    * Set an attribute, replacing one of the same name.
    */
   public void setAttribute(Attribute attr) {
      attributes.put(attr.getName(), attr);
   }

   /**
    * Returns the attribute of that name, or null.
    */
   public Attribute getAttribute(String name) {
      return (Attribute) attributes.get(name);
   }

   /**
    * Returns the attributes, one a line.
    */
   public String toString() {
      StringBuffer tmp = new StringBuffer();
      for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
         tmp.append(e.nextElement());
         tmp.append("\n");
      }
      return tmp.toString();
   }
}
