/* Stand-in for Forge's DistExecutor: runs code for the side the host runs as. */
package net.minecraftforge.fml;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class DistExecutor {
	public static <T> T unsafeRunForDist(Supplier<Supplier<T>> client, Supplier<Supplier<T>> server) {
		return (Dist.CLIENT == FMLEnvironment.dist ? client : server).get().get();
	}
	public static <T> T runForDist(Supplier<Supplier<T>> client, Supplier<Supplier<T>> server) {return unsafeRunForDist(client, server);}
	public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
		if(dist == FMLEnvironment.dist) {toRun.get().run();}
	}
	public static <T> T callWhenOn(Dist dist, Supplier<Callable<T>> toRun) {
		try {
			return dist == FMLEnvironment.dist ? toRun.get().call() : null;
		}
		catch(Exception e) {throw new RuntimeException(e);}
	}
}
