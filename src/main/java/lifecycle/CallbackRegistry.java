/*
 * Keeps lifecycle listeners under string ids and delivers one call to them in a chosen order.
 * invokeOrdered turns the prioritize and postpone class lists into canonical names, sorts a copy
 * of the ids with PrioritizingComparator, resolves them to listeners, and only then runs toCall on
 * each.
 */
package lifecycle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import listener.LifecycleListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRegistry {
   /**
    * Insertion order is kept, and because Kotlin's sortedWith is stable it decides the order
    * within each rank.
    */
   public final Map<String, LifecycleListener> callbacks = new LinkedHashMap<>();

   /**
    * Calls {@code toCall} for every registered listener, prioritized classes first and postponed ones last.
    * Bit 1 of {@code mask} replaces {@code prioritize}, bit 2 replaces {@code postpone} with an empty list.
    */
   public static void invokeOrdered(CallbackRegistry registry, List prioritize, List postpone, Function1 toCall, int mask) {
      if ((mask & 1) != 0) {
         prioritize = CollectionsKt.emptyList();
      }

      if ((mask & 2) != 0) {
         postpone = CollectionsKt.emptyList();
      }

      Objects.requireNonNull(registry);
      Intrinsics.checkNotNullParameter(prioritize, "prioritize");
      Intrinsics.checkNotNullParameter(postpone, "postpone");
      Intrinsics.checkNotNullParameter(toCall, "toCall");
      ArrayList prioritized = new ArrayList<>();
      Iterator iterator = prioritize.iterator();

      String canonicalName;
      while(iterator.hasNext()) {
         // Classes without a canonical name, such as anonymous or local ones, are dropped, so they
         // can be neither prioritized nor postponed.
         canonicalName = ((Class)iterator.next()).getCanonicalName();
         if (canonicalName != null) {
            prioritized.add(canonicalName);
         }
      }

      ArrayList postponed = new ArrayList<>();
      iterator = postpone.iterator();

      while(iterator.hasNext()) {
         canonicalName = ((Class)iterator.next()).getCanonicalName();
         if (canonicalName != null) {
            postponed.add(canonicalName);
         }
      }

      // Ids are matched against canonical names, so a listener moves only if its key equals its
      // class's canonical name. Example: keys a, b, c with b prioritized and a postponed sort to
      // b, c, a.
      Iterable sortedIds = CollectionsKt.sortedWith(CollectionsKt.toList(registry.callbacks.keySet()), new PrioritizingComparator<>(prioritized, postponed));
      ArrayList ordered = new ArrayList<>();
      Iterator idIterator = sortedIds.iterator();

      LifecycleListener callback;
      while(idIterator.hasNext()) {
         String id = (String)idIterator.next();
         callback = registry.callbacks.get(id);
         if (callback != null) {
            ordered.add(callback);
         }
      }

      // The whole list is built before any call, so toCall changing the map does not disturb this
      // pass; an exception from toCall skips the rest.
      Iterator orderedIterator = ordered.iterator();

      while(orderedIterator.hasNext()) {
         callback = (LifecycleListener)orderedIterator.next();
         toCall.invoke(callback);
      }

   }
}
