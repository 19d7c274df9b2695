/* Stand-in for Forge's Event, with its result. */
package net.minecraftforge.eventbus.api;

public class Event {
	public enum Result {DENY, DEFAULT, ALLOW}
	private Result result = Result.DEFAULT;
	public void setResult(Result result) {this.result = result;}
}
