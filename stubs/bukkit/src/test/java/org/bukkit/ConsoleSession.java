// Test helper for the parts' tests: drives the Bukkit stand-in host as a person at its console.
package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the part's plug-in from target/classes by its plugin.yml, with a new data folder. */
public abstract class ConsoleSession {
	private static final File PLUGIN = new File("target/classes");
	@TempDir
	protected Path dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		server = new Server(dir.toFile());
		server.load(PLUGIN);
	}

	@AfterEach
	void stop() {
		server.stop();
		System.setOut(stdout);
	}

	/** Types the console lines and returns what the server printed for them. */
	protected String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString();
	}

	protected Path config() {
		return dir.resolve("plugins/BlockCommand/config.yml");
	}

	/** Stops the server, replaces text in its config file as an owner would, and starts again. */
	protected String restart(String from, String to) throws Exception {
		out.reset();
		server.stop();
		Files.writeString(config(), Files.readString(config()).replace(from, to));
		server = new Server(dir.toFile());
		server.load(PLUGIN);
		return out.toString();
	}
}
