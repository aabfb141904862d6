// Stand-in for the game and FML driving the mod: loading, levels, players, ticks, menus, item use and data runs (plain version for running the mod off-game).
package host;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.data.DataGenerator;
import net.minecraft.locale.Language;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** The game as the mod meets it, in one process: we run as the client, and the client player is the server player. */
public final class Host {
    /** Screen size menus are opened at. */
    private static final int WIDTH = 480, HEIGHT = 270;

    /** Class holders whose static fields register the vanilla content, initialised before the mod loads. */
    private static final String[] VANILLA = {
            "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.world.effect.MobEffects", "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items", "net.minecraft.world.item.armortrim.TrimMaterials",
            "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.world.item.crafting.ShapedRecipe"};
    /** Class path prefixes that never hold mod classes. */
    private static final String[] NOT_MOD = {"net/", "com/mojang/", "com/google/", "com/sun/", "host/", "org/",
            "javax/", "java/", "jdk/", "sun/", "io/netty/", "kotlin/", "junit/", "META-INF/", "module-info", "package-info"};

    /** In the order registration fires: each supplier finds what it reads already registered. */
    static final List<ForgeRegistry<?>> REGISTRIES = List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.PARTICLE_TYPES,
            ForgeRegistries.MOB_EFFECTS, ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
            ForgeRegistries.MENU_TYPES, ForgeRegistries.RECIPE_SERIALIZERS, ForgeRegistries.ENTITY_TYPES,
            ForgeRegistries.CREATIVE_MODE_TABS);

    static final List<String> modIds = new ArrayList<>();
    /** Recipe ids loaded, by the serializer id their file's "type" named. */
    static final Map<String, List<String>> recipesByType = new LinkedHashMap<>();
    /** Recipe files that could not be loaded, with why. */
    static final List<String> recipeErrors = new ArrayList<>();
    static final List<String> langFiles = new ArrayList<>();

    private static final RecipeManager recipes = new RecipeManager();
    private static boolean loaded;
    private static int lastContainerId;

    private Host() {
    }

    /** Loads the mod once, the way FML does; later calls do nothing. */
    public static synchronized void load() {
        if (loaded)
            return;
        loaded = true;
        ClassLoader loader = Host.class.getClassLoader();
        for (String holder : VANILLA)
            try {
                Class.forName(holder, true, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Vanilla holder missing: " + holder, e);
            }

        ClassPath classPath = new ClassPath(loader);
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        // Mods are found by the @Mod annotation alone; no mods.toml is read, unlike FML.
        for (String name : classPath.names()) {
            if (!name.endsWith(".class") || Arrays.stream(NOT_MOD).anyMatch(name::startsWith))
                continue;
            Class<?> cls;
            try {
                cls = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            if (cls.isAnnotationPresent(Mod.class))
                mods.add(cls);
            if (cls.isAnnotationPresent(Mod.EventBusSubscriber.class))
                subscribers.add(cls);
        }
        if (mods.isEmpty())
            throw new IllegalStateException("No @Mod class found on the class path");

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> mod : mods) {
            modIds.add(mod.getAnnotation(Mod.class).value());
            construct(mod);
        }
        for (Class<?> cls : subscribers) {
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (!Arrays.asList(sub.value()).contains(Dist.CLIENT) || !sub.modid().isEmpty() && !modIds.contains(sub.modid()))
                continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }

        for (ForgeRegistry<?> registry : REGISTRIES)
            modBus.post(new RegisterEvent(registry));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());

        for (String name : classPath.names()) {
            String[] parts = name.split("/", 4);
            // The game loads the selected language; here only en_us is ever loaded.
            if (parts.length == 4 && parts[0].equals("data") && parts[2].equals("recipes") && name.endsWith(".json"))
                loadRecipe(new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5)), classPath.read(name));
            else if (parts.length == 4 && parts[0].equals("assets") && parts[2].equals("lang") && parts[3].equals("en_us.json"))
                loadLang(name, classPath.read(name));
        }
        Level.setRecipeManager(recipes);
    }

    private static void construct(Class<?> mod) {
        try {
            Constructor<?> constructor = mod.getDeclaredConstructor();
            constructor.setAccessible(true);
            constructor.newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing mod " + mod.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod " + mod.getName() + " needs a public no-arg constructor", e);
        }
    }

    private static void loadRecipe(ResourceLocation id, byte[] data) {
        try {
            JsonObject json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!json.has("type"))
                throw new IllegalArgumentException("no \"type\"");
            String type = json.get("type").getAsString();
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
            if (serializer == null)
                throw new IllegalArgumentException("unknown recipe type " + type);
            // Forge's "conditions" key is not checked here, so a recipe the game would skip is
            // still loaded.
            Recipe<?> recipe = serializer.m_6729_(id, json);
            recipes.add(recipe);
            recipesByType.computeIfAbsent(new ResourceLocation(type).toString(), t -> new ArrayList<>()).add(id.toString());
        } catch (RuntimeException e) {
            // The game skips a recipe it cannot parse and goes on with the others.
            recipeErrors.add(id + ": " + e);
            System.err.println("Skipping recipe " + id + ": " + e);
        }
    }

    private static void loadLang(String name, byte[] data) {
        Map<String, String> entries = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(data, StandardCharsets.UTF_8))
                .getAsJsonObject().entrySet())
            entries.put(e.getKey(), e.getValue().getAsString());
        Language.add(entries);
        langFiles.add(name);
    }

    /** A data run: the mod adds its providers on GatherDataEvent, then each writes its files under {@code out}. */
    public static DataGenerator runData(Path out) throws IOException {
        load();
        DataGenerator generator = new DataGenerator(out);
        FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), true));
        generator.run();
        return generator;
    }

    /** A fresh server level answering with the loaded recipes. */
    public static ServerLevel newLevel() {
        load();
        return new ServerLevel();
    }

    /** A server player standing at {@code at}, in the level and the server's player list; it is also the client's player. */
    public static ServerPlayer newPlayer(ServerLevel level, BlockPos at) {
        ServerPlayer player = new ServerPlayer(level, at);
        level.m_7967_(player);
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++)
            level.tick();
    }

    /**
     * Opens the provider's menu: the server menu from the provider, the client menu from its type and the
     * extra data (null when none is sent), and the screen registered for the type, initialised at WIDTHxHEIGHT.
     */
    public static void openMenu(Player player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.f_36096_ != null)
            player.m_6915_();
        lastContainerId = lastContainerId % 100 + 1;
        Inventory inventory = player.m_150109_();
        AbstractContainerMenu server = provider.m_7208_(lastContainerId, inventory, player);
        if (server == null)
            return;
        player.f_36096_ = server;
        MenuType<?> type = server.getType();
        if (type == null)
            return;
        FriendlyByteBuf buf = null;
        if (extraData != null) {
            buf = new FriendlyByteBuf(Unpooled.buffer());
            extraData.accept(buf);
        }
        // The extra data goes straight to the client menu, with no packet between server and
        // client.
        AbstractContainerMenu client = type.create(server.f_38840_, inventory, buf);
        server.remote = client;
        server.broadcastChanges();
        Screen screen = MenuScreens.create(type, client, inventory, provider.m_5446_());
        if (screen != null) {
            Minecraft minecraft = Minecraft.m_91087_();
            // Minecraft initialises screens at the window's scaled size, not at a fixed one.
            screen.init(minecraft, WIDTH, HEIGHT);
            minecraft.screen = screen;
        }
    }

    /** A right click with the hand's item in the air: the item is used and the stack it gives back goes in the hand. */
    public static InteractionResult useItem(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_())
            return InteractionResult.PASS;
        // There is no RightClickItem event and no cooldown check here, unlike the game.
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /**
     * A right click with the hand's item on a block face: RightClickBlock goes to the Forge bus; unless it is
     * cancelled the block is used, and when the block passes, the item is used on it.
     */
    public static InteractionResult useItemOn(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        Level level = player.m_9236_();
        BlockHitResult hit = new BlockHitResult(
                new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
        // A cancelled event always gives PASS here, while Forge returns the event's cancellation
        // result. Sneaking with an item does not skip the block use either.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit)))
            return InteractionResult.PASS;
        BlockState state = level.m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
        if (result != InteractionResult.PASS)
            return result;
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_())
            return InteractionResult.PASS;
        return stack.m_41720_().m_6225_(new UseOnContext(level, player, hand, stack, pos, face));
    }

    /** A right click on an entity: EntityInteract goes to the Forge bus; unless it is cancelled the entity is used. */
    public static InteractionResult interactOn(Player player, Entity target, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target)))
            return InteractionResult.PASS;
        // When the entity passes, the game goes on to the item's interaction with a living target;
        // this stub stops here.
        return target.interact(player, hand);
    }
}
