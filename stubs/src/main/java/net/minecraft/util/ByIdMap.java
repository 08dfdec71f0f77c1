// Stand-in for Minecraft's ByIdMap.
package net.minecraft.util;

import java.util.function.*;

public class ByIdMap {
    public enum OutOfBoundsStrategy {ZERO}

    // An id outside 0..n-1 gives the value with id 0.
    public static <T> IntFunction<T> continuous(ToIntFunction<T> idGetter, T[] values, OutOfBoundsStrategy strategy) {
        T[] byId = values.clone();
        for (T value : values) byId[idGetter.applyAsInt(value)] = value;
        return id -> id >= 0 && id < byId.length ? byId[id] : byId[0];
    }
}
