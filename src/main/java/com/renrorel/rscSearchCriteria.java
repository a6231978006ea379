package com.renrorel;

import java.util.Vector;

/**
 * Search criteria: attribute names and values, in the order added.
 */
public class rscSearchCriteria
{

   /** the criteria, each a {name, value} pair */
   private Vector criteria = new Vector();

   /**
    * Add a criterion after the others.
    */
   public void addCriteria(String name, String value) {
      criteria.addElement(new String[] {name, value});
   }

   /**
    * Returns the value of the first criterion.
    */
   public String getFirstCriteriaValue() {
      return ((String[]) criteria.elementAt(0))[1];
   }
}
