/*
 * Runs the plug-in end to end: each test starts org.bukkit.ConsoleServer in a new Java process
 * inside a temporary folder, feeds it console lines and compares what it prints. A line is chat or
 * a slash command after a player name, a console command, op, or wait. Wait advances scheduler
 * ticks, so cooldowns count ticks, not real time. Files under plugins/AntiSpam carry over between
 * runs within one test.
 */
package at.s110103.antispam;

import static at.s110103.antispam.utilities.Utils.noperm;
import static at.s110103.antispam.utilities.Utils.prefix;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plug-in through the stand-in server's start, as the README runs it. */
class AntiSpamTest {

	/**
	 * Spelled out in full for the default cooldown of 3.
	 */
	static final String WAIT = "§8[§cAntiSpam§8] §7You have to wait 3 seconds!";
	static final String SET = prefix + "You were set into §c§lBYPASS§7- Mode";
	static final String UNSET = prefix + "You are no longer in §c§lBypass§7- Mode";

	@TempDir
	Path dir;

	/**
	 * A fresh JVM per run resets the server's static tick, players and tasks. Closing stdin ends
	 * its input loop, and readAllBytes returns once the process closes its output.
	 */
	String run(String... lines) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "org.bukkit.ConsoleServer").directory(dir.toFile()).start();
		p.getOutputStream().write(String.join("\n", lines).getBytes(UTF_8));
		p.getOutputStream().close();
		return new String(p.getInputStream().readAllBytes(), UTF_8);
	}

	/** Runs the lines and checks what follows the activation line. */
	void expect(String[] lines, String... out) throws Exception {
		assertEquals(List.of(out), run(lines).lines().skip(1).toList());
	}

	@Test
	void enablingWritesTheDefaultsAndKeepsSetValues() throws Exception {
		assertEquals(prefix + "AntiSpam §4§l§n+§7 §2activated §7have a nice day ~§bjdoe\n", run());
		Path cfg = dir.resolve("plugins/AntiSpam/config.yml");
		assertTrue(Files.readString(cfg).contains("Cooldown: 3"));
		// Leaves out SpamMSG, so the next run must add it back from the defaults while keeping
		// Cooldown 5.
		Files.writeString(cfg, "Antispam:\n  Cooldown: 5\n");
		run();
		String kept = Files.readString(cfg);
		assertTrue(kept.contains("Cooldown: 5") && kept.contains("SpamMSG"));
	}

	@Test
	void cooldownHoldsBackEachPlayersMessagesUntilItsTicksPass() throws Exception {
		// The default of 3 means 60 ticks. At tick 59 al is still held; at tick 60 e passes and
		// starts a new hold. Al's hold never holds bo.
		expect(new String[] { "al a", "al b", "bo c", "wait 59", "al d", "wait 1", "al e", "al f" },
				"<al> a", "[to al] " + WAIT, "<bo> c", "[to al] " + WAIT, "<al> e", "[to al] " + WAIT);
	}

	@Test
	void settingsAreReadFromTheConfigAtStart() throws Exception {
		Files.createDirectories(dir.resolve("plugins/AntiSpam"));
		Files.writeString(dir.resolve("plugins/AntiSpam/config.yml"), "Antispam:\n  Cooldown: 1\n  SpamMSG: '&cSlow %seconds%'\n");
		// Cooldown 1 gives 20 ticks, and the message turns &c into a colour code and %seconds%
		// into 1.
		expect(new String[] { "al a", "wait 19", "al b", "wait 1", "al c" }, "<al> a", "[to al] §cSlow 1", "<al> c");
	}

	@Test
	void bypassChatsFreelyUntilLeft() throws Exception {
		// Messages sent in bypass start no cooldown, so c passes after leaving and only d is held.
		expect(new String[] { "op al", "al /antispam bypass", "al a", "al b", "al /antispam bypass", "al c", "al d" },
				"[to al] " + SET, "<al> a", "<al> b", "[to al] " + UNSET, "<al> c", "[to al] " + WAIT);
	}

	@Test
	void helpGoesToAnyPlayer() throws Exception {
		String out = run("bo /antispam", "op al", "al /antispam");
		// The activation line plus 14 help lines; bo gets help without op.
		assertEquals(15, out.lines().count());
		assertTrue(out.contains("[to bo] " + prefix + "§c/antispam version") && out.contains("[to al] " + prefix + "§c/antispam version"));
	}

	@Test
	void bypassTogglesTheSenderWithThePermission() throws Exception {
		expect(new String[] { "bo a", "bo /antispam bypass", "bo b", "op al", "al /antispam bypass", "al /antispam bypass" },
				"<bo> a", "[to bo] " + noperm, "[to bo] " + WAIT, "[to al] " + SET, "[to al] " + UNSET);
	}

	@Test
	void bypassTogglesAnOnlinePlayerByName() throws Exception {
		// BO finds bo because names are looked up in lower case. Bo hears the change, and al's
		// reply echoes the name as typed. Cy never appeared, so it is not online.
		expect(new String[] { "bo a", "bo /antispam bypass bo", "bo b", "op al", "al /antispam bypass BO",
				"al /antispam bypass cy", "al /antispam bypass bo" },
				"<bo> a", "[to bo] " + noperm, "[to bo] " + WAIT, "[to bo] " + SET, "[to al] " + prefix + "§aBO §7was set into §c§lBYPASS§7- Mode",
				"[to al] " + prefix + "§acy §7is §cnot §7online", "[to bo] " + UNSET, "[to al] " + prefix + "§abo §7is no longer in §c§lBYPASS§7- Mode");
	}

	@Test
	void versionShowsOnePointOne() throws Exception {
		assertTrue(run("bo /antispam version").contains("[to bo] " + prefix + "Current §eversion§8: §d§l§n1.1"));
	}

	@Test
	void developerShowsTheDeveloper() throws Exception {
		assertTrue(run("bo /antispam developer").contains("[to bo] " + prefix + "Developer§8: §bjdoe"));
	}

	@Test
	void unknownFormsAndTheConsoleGetNothing() throws Exception {
		// Nothing is printed beyond the activation line.
		expect(new String[] { "/antispam", "/antispam bypass", "op al", "al /antispam foo", "al /antispam bypass bo x" });
	}
}
