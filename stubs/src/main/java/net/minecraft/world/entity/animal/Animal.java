// Stand-in for Minecraft's net.minecraft.world.entity.animal.Animal (plain version for running the mod off-game).
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Age below 0 is a baby; age counts toward 0 each tick. Love lasts LOVE_TICKS ticks. */
public class Animal extends LivingEntity {
    private static final int LOVE_TICKS = 600;

    private final PathNavigation navigation = new PathNavigation(this);
    private int age;
    private int inLove;

    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public int m_146764_() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean m_6162_() {
        return age < 0;
    }

    public boolean m_5957_() {
        return inLove <= 0;
    }

    /** No food by default; a concrete animal says what it eats. */
    public boolean m_6898_(ItemStack stack) {
        // Minecraft's Animal treats wheat as food unless a subclass overrides this; here nothing
        // is food.
        return false;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public void m_27595_(Player player) {
        // The player is ignored; Minecraft records them as the love cause and shows heart
        // particles.
        inLove = LOVE_TICKS;
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (age < 0) {
            age++;
        } else if (age > 0) {
            age--;
        }
        if (inLove > 0) {
            inLove--;
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
        tag.m_128405_("InLove", inLove);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        age = tag.m_128451_("Age");
        inLove = tag.m_128451_("InLove");
    }
}
