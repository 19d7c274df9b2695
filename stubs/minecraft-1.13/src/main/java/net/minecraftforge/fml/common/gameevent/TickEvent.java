/* Stand-in for Forge 1.13's TickEvent with its phases. */
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries only the phase; Forge's TickEvent also holds a type and a side.
 */
public class TickEvent extends Event {
	public enum Phase {START, END}
	public final Phase phase;
	public TickEvent(Phase phase) {this.phase = phase;}

	public static class ClientTickEvent extends TickEvent {public ClientTickEvent(Phase phase) {super(phase);}}
	public static class ServerTickEvent extends TickEvent {public ServerTickEvent(Phase phase) {super(phase);}}
}
