/*
 * Immutable item set with a title and subtitle. A null item set becomes the empty set, properties
 * stay empty, the comparator is the default and uniqueItems is a separate unmodifiable copy.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ResourceSet {
   public final Set items;
   public final Map properties;
   public final String title;
   public final SetOptions comparator;
   public final String subtitle;
   public final Set uniqueItems;
   /**
    * Left null by the constructor.
    */
   public Integer hashCache;

   public ResourceSet(Set items, String title, String subtitle) {
      Set itemSet;
      if (items == null) {
         itemSet = Collections.EMPTY_SET;
      } else {
         itemSet = Collections.unmodifiableSet(items);
      }

      this.items = itemSet;
      this.properties = Collections.EMPTY_MAP;
      this.title = title;
      this.subtitle = subtitle;
      this.comparator = SetOptions.DEFAULT;
      // The copy is made from the unmodifiable view, so uniqueItems does not share storage with
      // the caller's set.
      HashSet tempSet = new HashSet(this.items);
      Iterator valueIterator = this.properties.values().iterator();
      if (valueIterator.hasNext()) {
         throw ErrorHelper.fromIterator(valueIterator);
      }

      this.uniqueItems = Collections.unmodifiableSet(tempSet);
   }
}
