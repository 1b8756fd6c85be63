package signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Orders Scope objects by the string returned from getScopeUri(); it is a singleton with a private
 * constructor.
 */
public final class ScopeComparator implements Comparator {
   public static final ScopeComparator INSTANCE = new ScopeComparator();

   private ScopeComparator() {
   }

   @Override
   public final int compare(Object first, Object second) {
      Scope scope = (Scope)first;
      Scope otherScope = (Scope)second;
      return scope.getScopeUri().compareTo(otherScope.getScopeUri());
   }
}
