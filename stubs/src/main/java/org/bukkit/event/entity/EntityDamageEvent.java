// Stand-in for the Minecraft server's Bukkit API: the cause of damage an entity took.
package org.bukkit.event.entity;

public class EntityDamageEvent {
    private final DamageCause cause;

    public enum DamageCause {
        BLOCK_EXPLOSION, CONTACT, CUSTOM, DROWNING, ENTITY_ATTACK, ENTITY_EXPLOSION, FALL, FALLING_BLOCK, FIRE, FIRE_TICK,
        LAVA, LIGHTNING, MAGIC, MELTING, POISON, PROJECTILE, STARVATION, SUFFOCATION, SUICIDE, THORNS, VOID
    }

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }
}
