/*
 * Holds one level's cloud cycle in saved data: the ticks left before the next change, plus the
 * current and previous cloud state. Instances come from the level's data storage through
 * getSavedCloudData, which loads one with the codec or makes a fresh one. Every setter marks the
 * data dirty so storage writes it back. The nested enum gives each state a lowercase name for
 * saving and a small integer id for the network.
 */
package com.ixrarel.cloudy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

import org.jspecify.annotations.NonNull;

public class SavedCloudData extends SavedData {
    /**
     * A fresh level starts with a random countdown and a PARTLY state that follows CLEAR.
     */
    private int cloudTimer = Cloudy.CLOUDINESS_DURATION.sample(Cloudy.RANDOM);
    private CloudState cloudState = CloudState.PARTLY;
    private CloudState prevCloudState = CloudState.CLEAR;

    public enum CloudState implements StringRepresentable {
        CLEAR("clear", 0), PARTLY("partly", 1), OVERCAST("overcast", 2);

        public static final List<CloudState> VALUES = List.of(values());
        /**
         * Ids run 0 to 2 in declaration order. An id outside that range decodes as CLEAR, the id-0
         * entry, instead of failing.
         */
        private static final IntFunction<CloudState> BY_ID = ByIdMap.continuous(CloudState::getId, VALUES.toArray(CloudState[]::new), ByIdMap.OutOfBoundsStrategy.ZERO);
        public static final StringRepresentable.EnumCodec<CloudState> CODEC = StringRepresentable.fromEnum(CloudState::values);
        public static final StreamCodec<ByteBuf, CloudState> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, CloudState::getId);
        private final String name;
        private final int id;

        CloudState(final String name, final int id) {
            this.name = name;
            this.id = id;
        }

        public int getId() { return this.id; }

        @Override
        public @NonNull String getSerializedName() { return this.name; }
    }

    private static final Codec<SavedCloudData> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            Codec.INT.fieldOf("cloudTimer").forGetter(SavedCloudData::getCloudTimer),
            CloudState.CODEC.fieldOf("cloudState").forGetter(SavedCloudData::getCloudState),
            CloudState.CODEC.fieldOf("prevCloudState").forGetter(SavedCloudData::getPrevCloudState)
        ).apply(instance, (ticks, state, prevState) -> new SavedCloudData(ticks, state, prevState)));
    /**
     * Stored under the mod's namespace with the path saved_cloud_data. The no-argument constructor
     * supplies the defaults when nothing is stored yet.
     */
    private static final SavedDataType<SavedCloudData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(Cloudy.MOD_ID, "saved_cloud_data"),
            SavedCloudData::new,
            CODEC,
            null
    );

    public static SavedCloudData getSavedCloudData (ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public SavedCloudData() {
        Cloudy.LOGGER.debug("[Server] Init saved cloud data (Empty constructor)");
    }
    public SavedCloudData(int ticks, CloudState state, CloudState prevState) {
        cloudTimer = ticks;
        cloudState = state;
        prevCloudState = prevState;
        Cloudy.LOGGER.debug(String.format("[Server] Init saved cloud data (Filled constructor with ticks %d, cloudState %s, prevCloudState %s)", ticks, state.getSerializedName(), prevState.getSerializedName()));
    }

    public int getCloudTimer() {return cloudTimer;}
    public CloudState getCloudState() {return cloudState;}
    public CloudState getPrevCloudState() {return prevCloudState;}

    public void setCloudTimer(int ticks) {cloudTimer = ticks; setDirty();}
    /**
     * Order matters here: the old current state must be copied into prevCloudState before it is
     * overwritten. Setting the same state twice makes both fields equal.
     */
    public void setCloudState(CloudState state) {prevCloudState = cloudState; cloudState = state; setDirty();}
}
