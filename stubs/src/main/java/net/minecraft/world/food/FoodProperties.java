// Stand-in for Minecraft's net.minecraft.world.food.FoodProperties (plain version for running the mod off-game).
package net.minecraft.world.food;

/**
 * Unlike the game's FoodProperties, this carries only nutrition and saturation, with no effects
 * and no meat, fast or always-edible flags.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;

    private FoodProperties(int nutrition, float saturationModifier) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
    }

    public int getNutrition() {
        return nutrition;
    }

    public float getSaturationModifier() {
        return saturationModifier;
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;

        public Builder() {
        }

        /** Nutrition (hunger points restored). */
        public FoodProperties.Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        /** Saturation modifier. */
        public FoodProperties.Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturationModifier);
        }
    }
}
