/*
 * Keeps the latest ClientDeathData in one static field: setDeathData replaces it, getLastDeathData
 * returns it, and clearDeathData resets it to null.
 */
package net.briletix.mobdisabler.events;

import javax.annotation.Nullable;

import net.briletix.mobdisabler.client.ClientDeathData;

/**
 * Client-side holder for the last received death data
 */
public class ClientForgeEvents
{
    /**
     * Stays null until setDeathData is called.
     */
    private static ClientDeathData lastDeathData = null;

    public static void setDeathData(ClientDeathData data)
    {
        lastDeathData = data;
    }

    @Nullable
    public static ClientDeathData getLastDeathData()
    {
        return lastDeathData;
    }

    public static void clearDeathData()
    {
        lastDeathData = null;
    }
}
