/*
 * Lets a player pay villagers with false emeralds and makes villagers sometimes notice and refuse
 * that player for a while. When a player interacts with a villager that has not caught a scam
 * while holding a false emerald in the main hand, onVillagerInteraction rewrites every emerald
 * cost in the villager's offers to false emeralds; onVillagerContainerClose turns them back into
 * emeralds when a merchant screen closes. ScambioConVillager runs on each trade that involves a
 * false emerald and, on a 10% roll, stores a scam flag, a timestamp and the player's UUID string
 * in the villager's persistent data. Later interactions read that data to expire it or to refuse
 * the recorded player.
 */
package nimble.meccaniche;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import nimble.init.GeppettoUtilitiesItems;

import obnozo.Operazioni;

@Mod.EventBusSubscriber(modid = "geppetto_utilities")
public class SmeraldoFalso {

    /**
     * Milliseconds since the last caught scam (40 × 60 × 1000 = 2,400,000) after which the next
     * interaction wipes all three scam keys from the villager; the product fits in an int before
     * it is widened to long.
     */
    private static final long TEMPO_ANTI_TRUFFA = 40 * 60 * 1000; //milesimi 40 minuti
    /**
     * After 300,000 ms (5 × 60 × 1000) the refusal is lifted, but only when the recorded player
     * interacts again; the scam flag and timestamp stay until the 40-minute window passes.
     */
    private static final long TEMPO_NON_COMMERCIO_GIOCATORE = 5 * 60 * 1000; //milesimi 5 minuti

    /**
     * Checks both cost stacks of the offer just traded, so a false emerald in either slot can
     * trigger detection.
     */
    @SubscribeEvent
    public static void ScambioConVillager(TradeWithVillagerEvent event){
        if(event.getMerchantOffer().m_45358_().m_150930_(GeppettoUtilitiesItems.FALSE_EMERALD.get()) || event.getMerchantOffer().m_45364_().m_150930_(GeppettoUtilitiesItems.FALSE_EMERALD.get())){
            // 10% possibilità che il villager si accorge del scambio
            if(Operazioni.CalcoloPercentuale(10, 90) == 10) {
                event.getEntity().m_6915_(); // close the trade screen
                AbstractVillager villager = event.getAbstractVillager();

                // onVillagerInteraction reads these three keys back: the flag stops the cost swap,
                // the time drives expiry, and the UUID string picks which player is refused.
                villager.getPersistentData().m_128379_("rileva_truffe", true);
                villager.getPersistentData().m_128356_("tempo_ultima_truffa", System.currentTimeMillis());
                villager.getPersistentData().m_128359_("giocatore_truffa", event.getEntity().m_20149_());

                villaggerIncazzato(event.getAbstractVillager());
            }
        }
    }
    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event) {
    }
    @SubscribeEvent
    public static void onVillagerInteraction(PlayerInteractEvent.EntityInteract event) {

        // Runs only on the server, where the villager's persistent data and offers are kept.
        if (event.getLevel().f_46443_) return;

        AbstractVillager villager = null;
        if (event.getTarget() instanceof AbstractVillager){
            villager = (AbstractVillager) event.getTarget();
        }else{
            return;
        }

        CompoundTag data =  villager.getPersistentData();
        Player player = event.getEntity();
        MerchantOffers offers = villager.m_6616_();
        // For a villager that was never flagged, the missing key reads as 0 in standard tag
        // handling, so the difference is the whole epoch time and the first branch only removes
        // keys that are absent.
        long lastTradeTime = data.m_128454_("tempo_ultima_truffa");

        // Example: a scam caught at time T and an interaction at T + 10 min give 600,000 ms, which
        // is above 300,000 and below 2,400,000, so only the else-if branch runs.
        long timeDifference = System.currentTimeMillis() - lastTradeTime; // Calcola la differenza di tempo

        //Removel
        if(timeDifference > TEMPO_ANTI_TRUFFA){
            data.m_128473_("rileva_truffe");
            data.m_128473_("tempo_ultima_truffa");
            if(data.m_128441_("giocatore_truffa")){
                data.m_128473_("giocatore_truffa");
            }
        }else if(timeDifference > TEMPO_NON_COMMERCIO_GIOCATORE){
            if(data.m_128461_("giocatore_truffa").equals(player.m_20149_())){
                data.m_128473_("giocatore_truffa");
            }
        }

        // non esegue il commercio col giocatore che ci ha truffato
        if(data.m_128441_("giocatore_truffa") && data.m_128461_("giocatore_truffa").equals(player.m_20149_())){
            villaggerIncazzato(villager);
            event.setCanceled(true);
        }

        // The swap happens before the trade screen opens, so that screen lists false emeralds
        // wherever the offers asked for emeralds.
        if(event.getEntity().m_21205_().m_150930_(GeppettoUtilitiesItems.FALSE_EMERALD.get())){
            if(!data.m_128441_("rileva_truffe") || !data.m_128471_("rileva_truffe")) {
                SostituzioneItem(offers, Items.f_42616_, GeppettoUtilitiesItems.FALSE_EMERALD.get());
            }

        }
    }

    @SubscribeEvent
    public static void onVillagerContainerClose(PlayerContainerEvent.Close event) {

        // Same server-only guard as in onVillagerInteraction.
        if (event.getEntity().m_9236_().f_46443_) return;

        // The swap back runs on every merchant screen close, so the villager's stored offers go
        // back to emeralds whoever opened them.
        if (event.getEntity() instanceof ServerPlayer && event.getContainer() instanceof MerchantMenu) {
            MerchantMenu menu = (MerchantMenu) event.getContainer();

            MerchantOffers offers = menu.m_40075_();

            SostituzioneItem(offers, GeppettoUtilitiesItems.FALSE_EMERALD.get(), Items.f_42616_);
        }
    }
    // Sostituisce item nei costi delle offerte
    public static void SostituzioneItem(MerchantOffers merchantOffers, Item ItemDaRimpiazzare,Item ItemRimpiazzato){
        // Rewrites offers in place, index by index, so each replacement keeps its position in the
        // list.
        for(int x = 0; x < merchantOffers.size(); x++){
            MerchantOffer oferta = merchantOffers.get(x);
            if(oferta.m_45358_().m_150930_(ItemDaRimpiazzare) || oferta.m_45364_().m_150930_(ItemDaRimpiazzare)){

                // Only the item and the count carry over to the new cost stack; for example, 24
                // emeralds plus 1 book become 24 false emeralds plus the same book.
                ItemStack costoA = oferta.m_45358_().m_150930_(ItemDaRimpiazzare) ? new ItemStack(ItemRimpiazzato,oferta.m_45358_().m_41613_()) : oferta.m_45358_();
                ItemStack costoB = oferta.m_45364_().m_150930_(ItemDaRimpiazzare) ? new ItemStack(ItemRimpiazzato,oferta.m_45364_().m_41613_()) : oferta.m_45364_();
                // The remaining offer fields are copied into the constructor unchanged, so only
                // the cost items differ from the old offer.
                MerchantOffer newOfferta = new MerchantOffer(costoA,costoB,oferta.m_45368_(),oferta.m_45371_(),oferta.m_45373_(),oferta.m_45379_(),oferta.m_45378_(),oferta.m_45375_());
                merchantOffers.set(x,newOfferta); // change merchantOffer
            }
        }
    }
    //Fait des Villager Enfurie
    public static void villaggerIncazzato(AbstractVillager villager){
        // Shared by the scam detection and the refusal path: applies the value 30 to the villager,
        // then plays the villager "no" sound at its block position and sends particles.
        villager.m_35319_(30);

        // suono di rifiuto del villager
        villager.m_9236_().m_5594_(
                null,
                villager.m_20183_(),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.no")),
                SoundSource.NEUTRAL, // Neutral Sound
                1.0F,  // Volume
                1.0F   // Tone (1.0f = normale)
        );
        Vec3 pos = villager.m_20182_();
        // The particles start one block above the villager's position, with offsets 0.4, 0.5 and
        // 0.4, speed 0 and a count of 10.
        ClientboundLevelParticlesPacket packet = new ClientboundLevelParticlesPacket(ParticleTypes.f_123792_, true, pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_,
                0.4f, 0.5f, 0.4f, 0.0f, 10);

        // The packet goes to every player in the villager's level, not only nearby ones.
        for (ServerPlayer pl : villager.m_20194_().m_6846_().m_11314_()) {
            // Levels are compared by reference, so a player in another dimension gets no packet.
            if (pl.m_9236_() == villager.m_9236_())
                pl.f_8906_.m_9829_(packet);
        }

    }

}
