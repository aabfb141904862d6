/*
 * Declares a tick method for block entities and builds a ticker that casts the block entity it
 * receives to this interface and calls tick; the Level argument is unused.
 */
package obnozo;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;

public interface TickableBlockEntity
{
    void tick();


    static <T extends BlockEntity> BlockEntityTicker<T> getTickerHelper(Level unused)
    {
        return (lvl, pos, state, blockEntity) -> ((TickableBlockEntity) blockEntity).tick();
    }


}
