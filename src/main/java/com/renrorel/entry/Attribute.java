package com.renrorel.entry;

import java.util.Vector;

/**
 * An attribute: a name and its values in the order added.
 */
public class Attribute
{

   /** name of the attribute */
   private String name;

   /** values of the attribute */
   private Vector values = new Vector();

   /**
    * Constructor. Sets the name of the attribute.
    */
   public Attribute(String name) {
      this.name = name;
   }

   /**
    * Returns the name of the attribute.
    */
   public String getName() {
      return name;
   }

   /**
    * Add a value after the others.
    */
   public void addValue(Object value) {
      values.addElement(value);
   }

   /**
    * Returns the values in the order added.
    */
   public Vector getValues() {
      return values;
   }

   /**
    * Returns the name and the values.
    */
   public String toString() {
      return name + ": " + values;
   }
}
