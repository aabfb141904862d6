// Stand-in for Minecraft's net.minecraft.world.food.FoodData (plain version for running the mod off-game).
package net.minecraft.world.food;

/**
 * A player's hunger: food level 0-20 (starts full) and saturation, which never exceeds the food level.
 */
public class FoodData {
    private static final int MAX_FOOD = 20;

    private int foodLevel = MAX_FOOD;
    private float saturationLevel = 5f;

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setFoodLevel(int foodLevel) {
        // Clamps and caps saturation; Minecraft stores the value unchanged.
        this.foodLevel = Math.max(0, Math.min(MAX_FOOD, foodLevel));
        this.saturationLevel = Math.min(saturationLevel, this.foodLevel);
    }

    /** Food level rises by the nutrition; saturation by nutrition x modifier x 2, capped at the new food level. */
    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(MAX_FOOD, foodLevel + nutrition);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2f, foodLevel);
    }
}
