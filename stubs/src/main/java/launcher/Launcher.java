// Stand-in for the game's launcher (not the real game): runs the mods' entry points, a server with a stone floor and the player Dev, and plays typed lines as the game would.
package launcher;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_408;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public class Launcher {
    private static final int FLOOR = 32;
    private static final String USAGE = "Lines: /<command>, suggest /<partial command>, join <name>, op <level>, "
            + "gamemode survival|creative|spectator, give <item> [count] [offhand], clear, inv, set <x> <y> <z> <block>, blocks, "
            + "tp <x> <y> <z>, look <x> <y> <z>, sneak on|off, use down|up, key G|V, screen chat|none, hud on|off, tick [n], "
            + "render, rejoin, die, quit";
    private static boolean modsStarted;

    public final class_310 client = class_310.method_1551();
    public final MinecraftServer server;
    /** Dev's server player; a new one after rejoin or die. */
    public class_3222 player;

    /** Starts the mods (once per run), then a new server with its world, and joins Dev. */
    public Launcher() {
        if (!modsStarted) {
            modsStarted = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        client.field_1724 = null;
        client.field_1687 = null;
        clientTick();
        server = new MinecraftServer();
        for (int x = -FLOOR; x <= FLOOR; x++) {
            for (int z = -FLOOR; z <= FLOOR; z++) {
                server.world.method_8652(new class_2338(x, 63, z), block("stone"));
            }
        }
        player = new class_3222(server, new class_1657.Body("Dev"));
        player.permissionLevel = 4;
        joinClient();
    }

    public static void main(String[] args) throws IOException {
        Launcher launcher = new Launcher();
        System.out.println("Dev joined a world with a stone floor at y=63. " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        boolean echo = System.console() == null;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (echo) {
                System.out.println("> " + line);
            }
            if (!launcher.handle(line)) {
                break;
            }
        }
    }

    /** Plays one typed line; false once the line is quit. */
    public boolean handle(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "quit" -> {
                    return false;
                }
                case "suggest" -> System.out.println(String.join(", ",
                        server.dispatcher.suggest(line.substring(line.indexOf('/') + 1), source())));
                case "join" -> {
                    server.method_3760().method_14571().add(new class_3222(server, new class_1657.Body(w[1])));
                    System.out.println(w[1] + " joined the game");
                }
                case "op" -> player.permissionLevel = Integer.parseInt(w[1]);
                case "gamemode" -> player.body.gameMode = class_1657.GameMode.valueOf(w[1].toUpperCase());
                case "give" -> give(w);
                case "clear" -> {
                    for (int slot = 0; slot < player.body.inventory.method_5439(); slot++) {
                        player.body.inventory.method_5447(slot, class_1799.field_8037);
                    }
                }
                case "inv" -> inventory();
                case "set" -> server.world.method_8652(pos(w, 1), block(w[4]));
                case "blocks" -> server.world.blocks.entrySet().stream()
                        .filter(e -> !isFloor(e.getKey(), e.getValue()))
                        .sorted(Map.Entry.comparingByKey(Comparator.comparingInt(class_2338::y)
                                .thenComparingInt(class_2338::x).thenComparingInt(class_2338::z)))
                        .forEach(e -> System.out.println(e.getValue() + " at " + e.getKey()));
                case "tp" -> player.body.pos = vec(w);
                case "look" -> {
                    class_243 d = vec(w).method_1020(player.method_33571());
                    player.body.look = d.method_1021(1 / d.method_1022(new class_243(0, 0, 0)));
                }
                case "sneak" -> player.body.sneaking = on(w[1], "on", "off");
                case "use" -> use(on(w[1], "down", "up"));
                case "key" -> KeyBindingHelper.REGISTERED.stream().filter(k -> k.defaultKey == w[1].toUpperCase().charAt(0))
                        .forEach(k -> {
                            k.method_23481(true);
                            k.method_23481(false);
                        });
                case "screen" -> client.field_1755 = on(w[1], "chat", "none") ? new class_408() : null;
                case "hud" -> client.field_1690.field_1842 = !on(w[1], "on", "off");
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                        tick();
                    }
                }
                case "render" -> render();
                case "rejoin" -> rejoin();
                case "die" -> die();
                default -> {
                    if (!w[0].startsWith("/")) {
                        throw new IllegalArgumentException("unknown line");
                    }
                    server.dispatcher.execute(line.trim().substring(1), source());
                }
            }
        } catch (CommandSyntaxException e) {
            System.out.println("Error: " + e.getMessage());
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Bad line (" + e.getMessage() + "). " + USAGE);
        }
        return true;
    }

    public class_2168 source() {
        return new class_2168(server, player, player.permissionLevel);
    }

    /** One game tick: the client's, then the server's. */
    public void tick() {
        clientTick();
        server.tick();
    }

    private void clientTick() {
        client.ticks++;
        if (client.field_1687 != null) {
            client.field_1687.time++;
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private void joinClient() {
        server.method_3760().method_14571().add(player);
        client.field_1687 = new class_638(server.world);
        client.field_1724 = new class_746(client.field_1687, player);
    }

    private void give(String[] w) {
        class_1792 item = class_1802.BY_NAME.get(w[1]);
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + w[1]);
        }
        int count = w.length > 2 ? Integer.parseInt(w[2]) : 1;
        if (w.length > 3 && w[3].equals("offhand")) {
            player.body.inventory.method_5447(class_1661.OFF_HAND, new class_1799(item, count));
            return;
        }
        for (; count > 0; count -= 64) {
            player.body.inventory.method_7398(new class_1799(item, Math.min(count, 64)));
        }
    }

    private void inventory() {
        class_1661 inventory = player.body.inventory;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!inventory.method_5438(slot).method_7960()) {
                System.out.println((slot == class_1661.OFF_HAND ? "off hand" : "slot " + slot)
                        + (slot == inventory.selectedSlot ? " (main hand)" : "") + ": " + inventory.method_5438(slot));
            }
        }
    }

    /** The use key goes down or up; going down also does the game's own use of the main hand. */
    private void use(boolean down) {
        client.field_1690.field_1904.method_23481(down);
        if (!down || client.field_1724 == null) {
            return;
        }
        // Only the main hand is tried, and a block use that passes never falls through to using
        // the item; the game also tries the off hand, and after a block use that passes it goes on
        // to use the item.
        class_1268 hand = class_1268.field_5808;
        if (player.method_5745(player.method_7337() ? 5.0 : 4.5, 1.0F, false) instanceof class_3965 hit
                && hit.method_17783() == class_3965.class_240.field_1332) {
            if (UseBlockCallback.EVENT.invoker().interact(player, server.world, hand, hit) == class_1269.field_5811) {
                class_1799 held = player.method_5998(hand);
                held.method_7981(new class_1750(player, hand, held, hit));
            }
        } else {
            UseItemCallback.EVENT.invoker().interact(player, server.world, hand);
        }
    }

    /** Draws one frame and prints what was drawn: ghost blocks and tinted boxes, then the HUD and toasts. */
    private void render() {
        class_746 local = client.field_1724;
        if (local == null) {
            System.out.println("(not in a world)");
            return;
        }
        class_4597.class_4598 buffers = client.method_22940().method_23000();
        buffers.vertices.clear();
        class_243 camera = local.method_33571();
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(new class_4587(), new class_4184(camera)));
        for (class_4597.class_4598.Vertex v : buffers.vertices) {
            class_2338 at = class_2338.method_49638(new class_243(v.x, v.y, v.z).method_1019(camera));
            System.out.println(v.u >= 0
                    ? "ghost " + class_1802.ALL.get((int) v.u) + " at " + at + " alpha " + v.alpha
                    : String.format("box at %s colour %02x%02x%02x alpha %d", at, v.red, v.green, v.blue, v.alpha));
        }
        class_332 graphics = new class_332();
        // The tick counter is passed as null, where the game always passes one, so a listener that
        // reads it fails here.
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, null);
        client.method_1566().method_1996(graphics);
        graphics.drawn.forEach(System.out::println);
    }

    /** Leaves the world (the server saves the player) and joins again (the server loads it). */
    private void rejoin() {
        client.field_1724 = null;
        client.field_1687 = null;
        server.method_3760().method_14571().remove(player);
        class_2487 saved = player.method_5647(new class_2487());
        System.out.println("Dev left the game, saved as " + saved);
        tick();
        // Reusing the old body keeps everything it holds, even what the save leaves out, whereas
        // the game rebuilds a rejoining player only from the saved data.
        class_3222 joined = new class_3222(server, player.body);
        joined.permissionLevel = player.permissionLevel;
        joined.method_5651(saved);
        player = joined;
        joinClient();
        System.out.println("Dev joined the game");
    }

    /** Dies and respawns: a new server player takes over the attachments, as the game does. */
    private void die() {
        class_3222 old = player;
        // The new player shares the old one's body, so inventory, position and game mode carry
        // over, whereas a death in the game drops the inventory and respawns at the spawn point
        // unless game rules keep it.
        player = new class_3222(server, old.body);
        player.permissionLevel = old.permissionLevel;
        player.copyAttachmentsFrom(old, true);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, false);
        server.method_3760().method_14571().remove(old);
        joinClient();
        System.out.println("Dev died and respawned");
    }

    private boolean isFloor(class_2338 pos, class_2680 state) {
        return pos.y() == 63 && Math.abs(pos.x()) <= FLOOR && Math.abs(pos.z()) <= FLOOR && state == block("stone");
    }

    private static class_2680 block(String name) {
        if (!(class_1802.BY_NAME.get(name) instanceof class_1747 item)) {
            throw new IllegalArgumentException("unknown block " + name);
        }
        return item.method_7711().method_9564();
    }

    private static class_2338 pos(String[] w, int from) {
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static class_243 vec(String[] w) {
        return new class_243(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
    }

    private static boolean on(String word, String yes, String no) {
        if (!word.equals(yes) && !word.equals(no)) {
            throw new IllegalArgumentException("expected " + yes + " or " + no);
        }
        return word.equals(yes);
    }
}
