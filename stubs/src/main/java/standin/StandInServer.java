// Stand-in for a Bukkit game server, not the real one: it loads plugin jars through their
// plugin.yml, calls onEnable, and turns console lines into block breaks, leaf decay and commands,
// printing each drop and each message, until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final File pluginsFolder;
    private final PrintStream out;
    private final World world;
    private final CommandSender console;
    private final Player player;
    private boolean op;

    /** A command from a plugin.yml, with the plugin that declared it. */
    private record PluginCommand(Command command, JavaPlugin owner) {
    }

    /** A server whose plugins keep their data in pluginsFolder/<name>, printing to out. */
    public StandInServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        world = new World("world", out);
        console = message -> out.println("[to console] " + message);
        player = new Player() {
            public boolean hasPermission(String name) {
                return op;
            }

            public void sendMessage(String message) {
                out.println("[to Player] " + message);
            }
        };
        // The plugins log to the "Minecraft" logger: its lines go to this console.
        Logger log = Logger.getLogger("Minecraft");
        log.setUseParentHandlers(false);
        for (Handler handler : log.getHandlers()) {
            log.removeHandler(handler);
        }
        log.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), System.out);
        for (String jar : args) {
            server.load(new File(jar));
        }
        System.out.println("Ready: break <MATERIAL> [cancelled], decay [cancelled], op, deop, /<command> [args], <command> [args], stop");
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads the plugin of a jar (or classes folder) through its plugin.yml and enables it. */
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        URL pluginYml = loader.findResource("plugin.yml");
        if (pluginYml == null) {
            throw new IllegalArgumentException(jar + " holds no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = pluginYml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(this, description, new File(pluginsFolder, description.getName()));
        description.getCommands().forEach((name, settings) -> commands.put(name.toLowerCase(),
                new PluginCommand(new Command(name, String.valueOf(settings.get("usage"))), plugin)));
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Handles console lines until "stop" or the end of input, then disables each plugin. */
    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                handle(line.trim());
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /** One console line: break, decay, op, deop, or a command, the player's when it starts with "/". */
    public void handle(String line) {
        if (line.isEmpty()) {
            return;
        }
        String[] words = line.split("\\s+");
        boolean cancelled = words[words.length - 1].equals("cancelled");
        switch (words[0]) {
        case "break" -> fire(new BlockBreakEvent(block(Material.valueOf(words[1])), player), cancelled);
        case "decay" -> fire(new LeavesDecayEvent(block(Material.LEAVES)), cancelled);
        case "op", "deop" -> {
            op = words[0].equals("op");
            out.println("Player is " + (op ? "now" : "no longer") + " an op");
        }
        default -> command(line.startsWith("/") ? player : console, words);
        }
    }

    private Block block(Material type) {
        return new Block(type, new Location(world, 8, 64, 8));
    }

    /** Fires an event, cancelled first where a protection plugin at a lower priority would have. */
    private void fire(BlockEvent event, boolean cancelled) {
        event.setCancelled(cancelled);
        pluginManager.callEvent(event);
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].substring(words[0].startsWith("/") ? 1 : 0).toLowerCase();
        PluginCommand found = commands.get(label);
        if (found == null) {
            sender.sendMessage("Unknown command: " + label);
        } else if (!found.owner().onCommand(sender, found.command(), label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(found.command().getUsage());
        }
    }
}
