package org.black_ixx.blockCommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.ConsoleSession;
import org.junit.jupiter.api.Test;

/** Part 003 as the host runs it: plugin.yml loaded from target/classes, console lines typed. */
class BlockCommandTest extends ConsoleSession {

	@Test
	void enableWritesTheDefaultAndKeepsAnExistingValue() throws Exception {
		String log = restart("RemoveItem: 352", "RemoveItem: 1");
		assertTrue(log.startsWith("[BlockCommand] version 1.0 is disabled\n[BlockCommand] version 1.0 is enabled\n"), log);
		assertEquals("# Do not edit the config\nSettings:\n  RemoveItem: 1\n", Files.readString(config()));
		run("alice /bc add msg hi", "alice left 1 64 1");
		assertEquals("[alice] [BlockCommand] The CommandBlock was successfully removed\nalice's click was cancelled\n",
				run("alice left 1 64 1 stone"));
	}

	@Test
	void addPutsThePlayerIntoAddModeForMsgAndCmd() {
		assertEquals("[alice] [BlockCommand] You are now in the Add-Mode (msg)\n[alice] [BlockCommand] The message is Hi there\n",
				run("alice /bc add msg Hi there"));
		assertEquals("[alice] [BlockCommand] You are now in the Add-Mode (cmd)\n[alice] [BlockCommand] The command is say hi\n",
				run("alice /BC ADD CMD say hi"));
	}

	@Test
	void addRefusesMissingPartsOtherPlayersAndTheConsole() {
		assertEquals("[alice] [BlockCommand] /bc add/stop\n[alice] [BlockCommand] /bc add <msg/cmd>\n"
				+ "[alice] [BlockCommand] /bc add <msg/cmd>\n[alice] [BlockCommand] /bc add msg <text>\n"
				+ "[alice] [BlockCommand] /bc add cmd <Command>\n",
				run("alice /bc", "alice /bc add", "alice /bc add pcmd spawn", "alice /bc add msg", "alice /bc add cmd"));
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
	void leftClicksBindTouchKeysAndRightClicksClickKeys() {
		run("alice /bc add msg touched");
		assertEquals("[alice] [BlockCommand] Successfully added a message to the block\n[alice] [BlockCommand] Message: touched\n"
				+ "alice's click was cancelled\n", run("alice left 1 64 1"));
		run("alice /bc add cmd clicked");
		assertEquals("[alice] [BlockCommand] Successfully added a command to the block\n[alice] [BlockCommand] Command: clicked\n"
				+ "alice's click was cancelled\n", run("alice right 2 64 2 redstone"));
		run("alice /bc stop");
		assertEquals("[alice] touched\n", run("alice move 1.5 65 1.5", "alice left 1 64 1"));
		assertEquals("CONSOLE issued server command: /clicked\n", run("alice move 2 65 2", "alice right 2 64 2"));
	}

	@Test
	void theRemoveItemClearsEveryBindingOfTheBlockOnALeftClick() {
		run("alice /bc add msg hi", "alice left 1 64 1", "alice /bc add cmd say hi", "alice right 1 64 1");
		assertEquals("[alice] [BlockCommand] Successfully added a command to the block\n[alice] [BlockCommand] Command: say hi\n"
				+ "alice's click was cancelled\n", run("alice right 1 64 1 bone"));
		assertEquals("[alice] [BlockCommand] The CommandBlock was successfully removed\nalice's click was cancelled\n",
				run("alice left 1 64 1 bone"));
		assertEquals("alice's click was cancelled\n", run("alice left 1 64 1 bone"));
		run("alice /bc stop");
		assertEquals("", run("alice right 1 64 1", "alice move 1 65 1"));
	}

	@Test
	void aClickRunsTheBlocksClickBindings() {
		run("alice /bc add msg Hi %player%", "alice right 1 64 1", "alice /bc add cmd say %player%", "alice right 1 64 1");
		assertEquals("[alice] [BlockCommand] Successfully added a command to the block\n[alice] [BlockCommand] Command: say %player%\n"
				+ "alice's click was cancelled\n", run("alice right 1 64 1"));
		run("alice /bc stop");
		assertEquals("[bob] Hi bob\nCONSOLE issued server command: /say bob\n", run("bob left 1 64 1"));
		assertEquals("", run("deop bob", "bob right 1 64 1", "alice right 2 64 2"));
	}

	@Test
	void steppingOnABlockRunsItsTouchBindingsOnceUntilThePlayerStepsOntoAnotherBlock() {
		run("alice /bc add msg Hi %player%", "alice left 1 64 1", "alice left 2 64 0", "alice /bc add cmd say %player%",
				"alice left 1 64 1");
		assertEquals("", run("alice move 1 65 1"));
		run("alice /bc stop");
		assertEquals("[alice] Hi alice\nCONSOLE issued server command: /say alice\n", run("alice move 1.5 65.2 1.5"));
		assertEquals("[alice] Hi alice\n", run("alice move 1.2 65 1.7", "alice move 2 65 0"));
		assertEquals("[alice] Hi alice\n", run("alice move 7 65 7", "alice move 2 65 0"));
		assertEquals("", run("deop carol", "carol move 1 65 1"));
	}

	@Test
	void bindingsOutliveARestart() throws Exception {
		run("alice /bc add msg kept", "alice right 1 64 1", "alice /bc stop");
		restart("", "");
		assertEquals("[alice] kept\n", run("alice right 1 64 1"));
	}
}
