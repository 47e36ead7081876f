package pool;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reuses primitive arrays (byte[] and the like). get hands out a pooled array at least as long as
 * asked for, or a new one; put gives an array back. At most MAX_ELEMENTS elements are kept in all.
 */
public class BytePool {

    public static final int MAX_ELEMENTS = 4 * 1024 * 1024;
    // A pooled array is handed out only if it is at most this many times the asked length
    private static final int MAX_OVERSIZE = 8;

    // Array class -> length -> free arrays of that length
    private final Map<Class, TreeMap<Integer, ArrayDeque<Object>>> free = new HashMap<>();
    private int pooledElements;

    /** An array of arrayClass (e.g. byte[].class) with length >= size. */
    public synchronized Object get(Class arrayClass, int size) {
        if (!arrayClass.isArray() || size < 0) {
            throw new IllegalArgumentException("Not an array class or negative size: " + arrayClass + ", " + size);
        }
        TreeMap<Integer, ArrayDeque<Object>> bySize = this.free.get(arrayClass);
        if (bySize != null) {
            Integer length = bySize.ceilingKey(size);
            if (length != null && (size == 0 ? length == 0 : length <= (long) size * MAX_OVERSIZE)) {
                ArrayDeque<Object> arrays = bySize.get(length);
                Object array = arrays.pop();
                if (arrays.isEmpty()) {
                    bySize.remove(length);
                }
                this.pooledElements -= length;
                return array;
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    /** Gives an array back; it must not be used afterwards. Arrays that do not fit are dropped. */
    public synchronized void put(Object array) {
        if (array == null || !array.getClass().isArray()) {
            return;
        }
        int length = Array.getLength(array);
        if (length > MAX_ELEMENTS - this.pooledElements) {
            return;
        }
        TreeMap<Integer, ArrayDeque<Object>> bySize = this.free.get(array.getClass());
        if (bySize == null) {
            bySize = new TreeMap<>();
            this.free.put(array.getClass(), bySize);
        }
        ArrayDeque<Object> arrays = bySize.get(length);
        if (arrays == null) {
            arrays = new ArrayDeque<>();
            bySize.put(length, arrays);
        }
        // The same array twice would be handed out to two callers
        for (Object pooled : arrays) {
            if (pooled == array) {
                return;
            }
        }
        arrays.push(array);
        this.pooledElements += length;
    }
}
