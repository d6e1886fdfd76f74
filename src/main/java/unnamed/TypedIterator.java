/*
 * One Iterator whose behaviour is picked by an int type stored with an untyped source. Type 0
 * turns entries keyed by PathKey into KeyedNode pairs and type 1 yields entry keys. Type 2, used
 * by the BundleHolder constructor, yields strings from a key-set iterator. Any other type reads a
 * ChildNodes source and builds a snapshot for each child under the parent reference's path. The
 * source is cast at every call, so a source of the wrong kind for its type fails with
 * ClassCastException on first use.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class TypedIterator implements Iterator {
   public final Object source;
   public final int type;

   public TypedIterator(BundleHolder props) {
      this.type = 2;
      this.source = props.map.keySet().iterator();
   }

   public TypedIterator(Object from, int type) {
      this.type = type;
      this.source = from;
   }

   public final boolean hasNext() {
      int type = this.type;
      Object source = this.source;
      switch(type) {
      case 0:
         return ((Iterator)source).hasNext();
      case 1:
         return ((Iterator)source).hasNext();
      case 2:
         return ((Iterator)source).hasNext();
      default:
         // Every type other than 0, 1 and 2 expects a ChildNodes source.
         return ((ChildNodes)source).iterator.hasNext();
      }
   }

   public final Object next() {
      int type = this.type;
      Object source = this.source;
      switch(type) {
      case 0:
         Map.Entry entry = (Map.Entry)((Iterator)source).next();
         return new KeyedNode((PathKey)entry.getKey(), (DataNode)entry.getValue());
      case 1:
         return ((Map.Entry)((Iterator)source).next()).getKey();
      case 2:
         return (String)((Iterator)source).next();
      default:
         ChildNodes children = (ChildNodes)source;
         KeyedNode child = (KeyedNode)children.iterator.next();
         // The owner's reference is the parent whose path and repo each child snapshot inherits.
         MessageBus parent = (MessageBus)children.owner.reference;
         String childName = child.key.name;
         NodePath parentPath = parent.path;
         DurationScaleHolder snapshot;
         if (childName != null) {
            // The root check is used when the parent is the root path, and the child check
            // otherwise.
            if (parentPath.isEmpty()) {
               PathValidation.checkRootKey(childName);
            } else {
               PathValidation.checkChildKey(childName);
            }

            // The child path is the parent path with the child key appended, and the child's data
            // is indexed in the default sort order.
            NodePath childPath = parentPath.concat(new NodePath(childName));
            MessageBus childRef = new MessageBus(parent.repo, childPath);
            DataNode childNode = child.node;
            IndexedData indexedNode = new IndexedData(childNode, SortOrder.DEFAULT);
            snapshot = new DurationScaleHolder(childRef, indexedNode, 26, false);
         } else {
            // If reportNull returns, the element yielded is null.
            NullChecks.reportNull("Can't pass null for argument 'pathString' in child()");
            snapshot = null;
         }

         return snapshot;
      }
   }

   /**
    * Only types 0 and 1 remove through the underlying iterator; types 2 and above throw.
    */
   public final void remove() {
      switch(this.type) {
      case 0:
         ((Iterator)this.source).remove();
         return;
      case 1:
         ((Iterator)this.source).remove();
         return;
      case 2:
         throw new UnsupportedOperationException("Remove not supported");
      default:
         throw new UnsupportedOperationException("remove called on immutable collection");
      }
   }
}
