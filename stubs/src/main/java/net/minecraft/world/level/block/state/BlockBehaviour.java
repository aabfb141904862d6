// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour (plain version for running the mod off-game).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/** Superclass of Block; holds the properties a block was built with. */
public abstract class BlockBehaviour {
    private final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    Properties props() {
        return properties;
    }

    /** Shape of the redstone-conductor test given to {@link Properties#m_60924_}. */
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    /** Builder that only records what it is given. */
    public static class Properties {
        MapColor mapColor;
        SoundType soundType = SoundType.f_56742_;
        float hardness;
        float resistance;
        boolean noOcclusion;
        boolean requiresCorrectTool;
        PushReaction pushReaction;
        /**
         * By default every state conducts redstone here. The game's default instead tests whether
         * the state's collision shape is a full block.
         */
        StatePredicate redstoneConductor = (state, level, pos) -> true;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        private Properties() {
        }

        public static Properties m_284310_() {
            return new Properties();
        }

        /** A copy of the properties the given block was built with. */
        public static Properties m_60926_(Block block) {
            Properties from = ((BlockBehaviour) block).properties;
            Properties p = new Properties();
            p.mapColor = from.mapColor;
            p.soundType = from.soundType;
            p.hardness = from.hardness;
            p.resistance = from.resistance;
            p.noOcclusion = from.noOcclusion;
            p.requiresCorrectTool = from.requiresCorrectTool;
            p.pushReaction = from.pushReaction;
            p.redstoneConductor = from.redstoneConductor;
            p.lightEmission = from.lightEmission;
            return p;
        }

        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /**
         * The resistance is stored as given. The game's builder clamps a negative resistance to 0.
         */
        public Properties m_60913_(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public Properties m_60955_() {
            this.noOcclusion = true;
            return this;
        }

        public Properties m_278166_(PushReaction reaction) {
            this.pushReaction = reaction;
            return this;
        }

        public Properties m_60924_(StatePredicate predicate) {
            this.redstoneConductor = predicate;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties m_60999_() {
            this.requiresCorrectTool = true;
            return this;
        }
    }
}
