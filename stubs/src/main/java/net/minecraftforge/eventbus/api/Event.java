// Stand-in for Forge's net.minecraftforge.eventbus.api.Event (plain version for running the mod off-game).
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be cancelled here; Forge's throws for events not marked cancelable.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
