package com.renrorel.connector;

import com.renrorel.entry.Attribute;
import com.renrorel.entry.Entry;
import com.renrorel.rscSearchCriteria;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchResult;

/**
 * A read-only connector based on JNDI for reading information from DNS.
 */
public class DNSConnector extends rscConnector
{

   /** internal name of the connector - used for debugging */
   private final String myName = "Examplesoft Generic JNDI Connector";

   /** the parameter pointing to the JNDI list call for the domain */
   private static final String LIST_PARAM = "dnsListDomain";

   /** the parameter for the DNS Server address */
   private static final String URL_PARAM = "dnsURL";

   /** JNDI context resource */
   protected DirContext ctx;

   /** list call return */
   protected NamingEnumeration results;

   /** current search result */
   protected SearchResult current;

   /** attribute name for the "$dn" selector */
   protected String nameParameter = "$dn";

   /**
    * Constructor. Sets the name of the connector.
    */
   public DNSConnector() {

      // set the name of the connector
      //
      setName(myName);

      setCapabilities(-1);
   }

   /**
    * Close the JNDI resources
    */
   public void terminate() {
      // ctx stays null if initialize never ran or failed, results if selectEntries never ran.
      // Close errors are dropped, so terminate never throws them.
      if (ctx != null) {
         try {
            if (results != null) {
               results.close();
            }
            ctx.close();
         }
         catch (NamingException e) {
            // ignore this
         }
      }
   }

   /**
    * Initialize the connector - connects to the DNS server through JNDI.
    * The parameter used here is:
    *
    * <ul>
    *     <li/>"dnsURL": the provider URL of the DNS server
    * </ul>
    */
   public void initialize(Object parameters) throws Exception {

      // create the top-level context
      //
      Hashtable env = new Hashtable();
      env.put(Context.INITIAL_CONTEXT_FACTORY,
            "com.sun.jndi.dns.DnsContextFactory");
      env.put(Context.PROVIDER_URL, getParam(URL_PARAM));

      // obtain the initial context
      //
      ctx = new InitialDirContext(env);
   }

   /**
    * Populate the results resource, closing the one of an earlier call.
    */
   public void selectEntries() throws Exception {
      if (results != null) {
         results.close();
      }
      results = ctx.list(getParam(LIST_PARAM));
   }

   /**
    * Get the next result from the results resource. The conversion from result
    * to Entry is done by entry2at().
    * @see #entry2at
    */
   public Entry getNextEntry() throws Exception {
      // Null means either selectEntries has not run yet or the list is used up. Callers treat both
      // as the end of the entries.
      if (results == null) {
         return null;
      }
      if (!results.hasMore()) {
         return null;
      }
      // The list from selectEntries yields NameClassPair items, so each entry carries only "name"
      // and "class", never record data.
      Object next = results.next();
      if (next == null) {
         return null;
      }
      return entry2at(next);
   }

   /**
    * Unsupported method: This connector is read-only.
    */
   public void putEntry(Entry newEntry)
         throws Exception {
      // Every write operation throws, so callers must only read from this connector.
      throw new Exception("Unsupported action: putEntry");
   }

   /**
    * Unsupported method: This connector is read-only.
    */
   public void modEntry(Entry newEntry, rscSearchCriteria selection)
         throws Exception {
      throw new Exception("Unsupported operation: modEntry");
   }

   /**
    * Unsupported method: This connector is read-only.
    */
   public void deleteEntry(Entry newEntry, rscSearchCriteria selection)
         throws Exception {
      throw new Exception("Unsupported operation: deleteEntry");
   }

   /**
    * Search the JNDI using the DN given in "selection".
    *
    * @param selection a rscSearchCriteria object that is used to select an entry
    */
   public Entry findEntry(rscSearchCriteria selection)
         throws Exception {

      clearFindEntries();
      debug("DNSConnector: read " + selection.getFirstCriteriaValue());
      try {
         // The name is taken as relative to the provider URL's domain. Its DNS records come back
         // as attributes keyed by record type.
         Attributes ret = ctx.getAttributes(
               selection.getFirstCriteriaValue());
         if (ret == null) {
            return null;
         }
         return entry2at(ret);
      }
      catch (NameNotFoundException e) {
         // An unknown name is reported as no match rather than as an error.
         return null;
      }
   }

   /**
    * Convert a JNDI object to an Entry. This function handles NameClassPair,
    * SearchResult and BasicAttributes objects. For attributes the conversion
    * consists of stepping through the attributes in a BasicAttributes object
    * (or the object returned from a Search Result) and copying the attributes
    * and values into the Entry.
    *
    * @param columns the object to convert
    * @return a newly created Entry
    * @exception Exception if a protocol error occurs
    */
   private Entry entry2at(Object columns)
         throws Exception {

      Entry at = new Entry();
      BasicAttributes bas = null;

      if (columns instanceof BasicAttributes) {
         bas = (BasicAttributes) columns;
      }
      if (columns instanceof SearchResult) {
         bas = (BasicAttributes) ((SearchResult)columns).getAttributes();
      }
      if (columns instanceof NameClassPair) {
         String realm =ctx.getNameInNamespace();
         String listed = getParam(LIST_PARAM);
         if (listed.length() > 0)
            realm = listed + "." + realm;
         if (realm != null && realm.length() > 0)
            at.setAttribute("name",
                            ((NameClassPair)columns).getName()+"."+realm);
         else
            at.setAttribute("name", ((NameClassPair)columns).getName());
         at.setAttribute("class",
                         ((NameClassPair)columns).getClassName());
         return at;
      }

      // enumerate through the attributes
      //
      try {
         // Only a BasicAttributes or SearchResult argument sets bas before this point. Any other
         // type fails here with a NullPointerException, which the catch below does not handle.
         for (NamingEnumeration e = bas.getAll(); e.hasMore(); ) {
            BasicAttribute tmpAttr = (BasicAttribute) e.next();
            Attribute at2 = new Attribute(tmpAttr.getID());
            for (NamingEnumeration valEnum = tmpAttr.getAll();
                                   valEnum.hasMore(); ) {
               // Each record value of a type is kept, in the order the provider returns them.
               at2.addValue(valEnum.next());
            }
            at.setAttribute(at2);
         }
      }
      catch (javax.naming.NamingException ne) {
         // The entry comes back with the attributes read so far, plus this marker, instead of the
         // error being thrown.
         at.setAttribute("NAMING_EXCEPTION", ne.toString());
      }
      return at;
   }

   /**
    * Returns version of this class.
    */
   public String getVersion() {
      StringBuffer tmp = new StringBuffer();
      tmp.append("$Revision: 1.1 $");
      tmp.append("\n");
      tmp.append("$Date: 2002/01/22 10:56:45 $");
      return tmp.toString();
   }
}
