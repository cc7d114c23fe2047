// Stand-in for the Bukkit server API type; a server brings the real one.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
