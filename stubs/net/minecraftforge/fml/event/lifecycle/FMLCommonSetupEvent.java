// Stand-in for Forge's FMLCommonSetupEvent: the common setup step on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    /** Forge runs the work on the main thread after parallel setup; here setup is already on it. */
    public void enqueueWork(Runnable work) { work.run(); }
}
