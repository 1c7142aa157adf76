package platform.core;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Each registered map is kept as a unit, in registration order.
 */
public final class FactoryRegistry {

    public LinkedList factories = new LinkedList();

    /**
     * Registers a mapping between interfaces and implementations.
     * @param mappings A map of interface classes to implementation objects
     */
    public final void register(Map<Class<?>, Object> mappings) {
        // verify mappings
        for (Map.Entry<Class<?>, Object> e : mappings.entrySet()) {
            // Every value must be an instance of its key. The whole map is checked before it is
            // added, so one bad entry rejects the whole map.
            if (!e.getKey().isAssignableFrom(e.getValue().getClass()))
            {
                throw new IllegalArgumentException("Factory " + e.getValue().toString() + " not of type " + e.getKey().toString());
            }
        }

        factories.add(mappings);
    }

    /**
     * Returns the implementations registered for the given type, in registration order.
     */
    public final <T> List<T> getAllOfType(Class<T> factoryType) {
        // Returns a new list holding at most one entry per map, or an empty list when no map has
        // the type.
        LinkedList<T> returnVal = new LinkedList<T>();
        for (Object o : factories) {
            Map<Class<?>, Object> map = (Map<Class<?>, Object>)o;
            if (map.containsKey(factoryType)) {
                returnVal.add((T)map.get(factoryType));
            }
        }
        return returnVal;
    }
}
