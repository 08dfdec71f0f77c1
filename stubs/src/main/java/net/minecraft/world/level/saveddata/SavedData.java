// Stand-in for Minecraft's SavedData, and a level's storage of it.
package net.minecraft.world.level.saveddata;

import java.util.*;

public abstract class SavedData {
    private boolean dirty;

    public void setDirty() {dirty = true;}

    // One instance per type, decoded from what the level saved or made new; saving encodes what changed.
    public static final class Storage {
        private final Map<String, Object> saved;
        private final Map<SavedDataType<?>, SavedData> loaded = new HashMap<>();

        public Storage(Map<String, Object> saved) {this.saved = new HashMap<>(saved);}

        public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
            return (T) loaded.computeIfAbsent(type, key -> {
                Object form = saved.get(type.id().toString());
                return form != null ? type.codec().decode(form) : type.constructor().get();
            });
        }

        public Map<String, Object> save() {
            loaded.forEach((type, data) -> {
                if (data.dirty) saved.put(type.id().toString(), ((SavedDataType<SavedData>) type).codec().encode(data));
                data.dirty = false;
            });
            return new HashMap<>(saved);
        }
    }
}
