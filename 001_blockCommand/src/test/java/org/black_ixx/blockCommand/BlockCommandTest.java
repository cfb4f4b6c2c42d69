package org.black_ixx.blockCommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.ConsoleSession;
import org.junit.jupiter.api.Test;

/** Part 001 as the host runs it: plugin.yml loaded from target/classes, console lines typed. */
class BlockCommandTest extends ConsoleSession {

	@Test
	void enableWritesDefaultsAndKeepsAnExistingValue() throws Exception {
		String log = restart("RemoveItem: 352", "RemoveItem: 1");
		assertTrue(log.startsWith("[BlockCommand] version 1.4 is disabled\n[BlockCommand] version 1.4 is enabled\n"), log);
		assertEquals("# Do not edit the config\nSettings:\n  RemoveItem: 1\n  RedstoneItem: 331\n  OnlyFloorTouch: true\n",
				Files.readString(config()));
		run("alice /bc add msg hi", "alice left 1 64 1");
		assertEquals("[alice] [BlockCommand] The CommandBlock was successfully removed\nalice's click was cancelled\n",
				run("alice left 1 64 1 stone"));
	}

	@Test
	void addPutsThePlayerIntoAddModeForEachKind() {
		assertEquals("[alice] [BlockCommand] You are now in the Add-Mode (msg)\n[alice] [BlockCommand] The message is Hi there\n",
				run("alice /bc add msg Hi there"));
		assertEquals("[alice] [BlockCommand] You are now in the Add-Mode (cmd)\n[alice] [BlockCommand] The command is say hi\n",
				run("alice /bc add cmd say hi"));
		assertEquals("[alice] [BlockCommand] You are now in the Add-Mode (pcmd)\n[alice] [BlockCommand] The command is spawn\n",
				run("alice /BC ADD PCMD spawn"));
	}

	@Test
	void addRefusesMissingPartsOtherPlayersAndTheConsole() {
		assertEquals("[alice] [BlockCommand] /bc add/stop\n[alice] [BlockCommand] /bc add <msg/cmd/pcmd>\n"
				+ "[alice] [BlockCommand] /bc add <msg/cmd/pcmd>\n[alice] [BlockCommand] /bc add msg <text>\n"
				+ "[alice] [BlockCommand] /bc add cmd <Command>\n[alice] [BlockCommand] /bc add pcmd <Command>\n",
				run("alice /bc", "alice /bc add", "alice /bc add tp x", "alice /bc add msg", "alice /bc add cmd", "alice /bc add pcmd"));
		assertEquals("[bob] [BlockCommand] You do not have Access to this command\n", run("deop bob", "bob /bc add msg hi"));
		assertEquals("[bob] [BlockCommand] You do not have Access to this command\n", run("grant bob BlockCommand.add", "bob /bc add cmd op bob"));
		assertEquals("[BlockCommand] This command is a player command", run("console bc add msg hi"));
		assertEquals("", run("alice left 1 64 1", "bob left 1 64 1"));
	}

	@Test
	void stopLeavesAddMode() {
		assertEquals("[alice] [BlockCommand] You were not in Add-Mode\n", run("alice /bc stop"));
		run("alice /bc add msg hi");
		assertEquals("[alice] [BlockCommand] Successfully stopped the Add-Mode\n", run("alice /bc stop"));
		assertEquals("", run("alice left 1 64 1", "alice move 1 65 1"));
	}

	@Test
	void clicksInAddModeBindToTouchClickAndRedstoneKeys() {
		run("alice /bc add msg touched");
		assertEquals("[alice] [BlockCommand] Successfully added a message to the block\n[alice] [BlockCommand] Message: touched\n"
				+ "alice's click was cancelled\n", run("alice left 1 64 1"));
		run("alice /bc add msg clicked", "alice right 2 64 2");
		assertEquals("[alice] [BlockCommand] You can not bind a message with redstone!\nalice's click was cancelled\n",
				run("alice left 3 64 3 redstone"));
		run("alice /bc add pcmd spawn");
		assertEquals("[alice] [BlockCommand] You can not bind a player command with redstone!\nalice's click was cancelled\n",
				run("alice right 3 64 3 redstone"));
		run("alice /bc add cmd powered", "alice right 3 64 3 redstone", "alice /bc stop");
		assertEquals("[alice] touched\n", run("alice move 1.5 65 1.5", "alice left 1 64 1"));
		assertEquals("[alice] clicked\n", run("alice move 2 65 2", "alice right 2 64 2"));
		assertEquals("CONSOLE issued server command: /powered\n", run("redstone 3 65 3 15", "alice move 3 65 3"));
	}

	@Test
	void theRemoveItemClearsEveryBindingOfTheBlockOnALeftClick() {
		run("alice /bc add cmd powered", "alice left 1 64 1", "alice right 1 64 1", "alice left 1 64 1 redstone");
		assertEquals("[alice] [BlockCommand] Successfully added a command to the block\n[alice] [BlockCommand] Command: powered\n"
				+ "alice's click was cancelled\n", run("alice right 1 64 1 bone"));
		assertEquals("[alice] [BlockCommand] The CommandBlock was successfully removed\nalice's click was cancelled\n",
				run("alice left 1 64 1 bone"));
		assertEquals("alice's click was cancelled\n", run("alice left 1 64 1 bone"));
		run("alice /bc stop");
		assertEquals("", run("alice right 1 64 1", "alice move 1 65 1", "redstone 1 65 1 15"));
	}

	@Test
	void aClickRunsTheBlocksClickBindings() {
		run("alice /bc add msg Hi %player%", "alice right 1 64 1", "alice /bc add cmd say %player%", "alice right 1 64 1",
				"alice /bc add pcmd home %player%", "alice right 1 64 1");
		assertEquals("[alice] [BlockCommand] Successfully added a Player-command to the block\n"
				+ "[alice] [BlockCommand] Command: home %player%\nalice's click was cancelled\n", run("alice right 1 64 1"));
		run("alice /bc stop");
		assertEquals("[bob] Hi bob\nCONSOLE issued server command: /say bob\nbob issued server command: /home bob\n",
				run("bob left 1 64 1"));
		assertEquals("", run("deop bob", "bob right 1 64 1", "alice right 2 64 2"));
	}

	@Test
	void steppingOnABlockRunsItsTouchBindingsOnceAPlayer() throws Exception {
		run("alice /bc add msg Hi %player%", "alice left 1 64 1", "alice left 5 64 5", "alice /bc add cmd say %player%",
				"alice left 1 64 1", "alice /bc add pcmd home", "alice left 1 64 1", "alice /bc stop");
		assertEquals("[alice] Hi alice\nCONSOLE issued server command: /say alice\nalice issued server command: /home\n",
				run("alice move 1.5 65.2 1.5"));
		assertEquals("", run("alice move 1.2 65 1.7", "alice move 5 65 5", "alice move 1 66 1"));
		assertEquals("[bob] Hi bob\n", run("bob move 5 65 5"));
		assertEquals("", run("deop carol", "carol move 5 65 5"));
		restart("OnlyFloorTouch: true", "OnlyFloorTouch: false");
		assertEquals("[dave] Hi dave\n", run("dave move 5 63 4"));
		assertEquals("[erin] Hi erin\n", run("erin move 6 64 5"));
		assertEquals("", run("frank move 6 64 6", "frank move 5 62 5"));
	}

	@Test
	void currentAboveABlockRunsItsRedstoneCommand() {
		run("alice /bc add cmd say %player%", "alice left 1 64 1 redstone", "alice /bc stop");
		assertEquals("CONSOLE issued server command: /say %player%\n", run("redstone 1 65 1 15"));
		assertEquals("CONSOLE issued server command: /say %player%\n", run("redstone 1 65 1 3"));
		assertEquals("", run("redstone 1 65 1 0", "redstone 1 64 1 15"));
	}

	@Test
	void bindingsOutliveARestart() throws Exception {
		run("alice /bc add msg kept", "alice right 1 64 1", "alice /bc stop");
		restart("", "");
		assertEquals("[alice] kept\n", run("alice right 1 64 1"));
	}
}
