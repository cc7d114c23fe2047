package com.ixvivel.api;

/** Optional capabilities that providers may expose. */
public enum ActionCapability {
    /**
     * Advertised through ActionProvider.capabilities(); a separate type from ArmatureAction even
     * where names match.
     */
    EQUIP,
    FIRE,
    AIM,
    RELOAD,
    RELOAD_PHASES,
    FIREARM_STATE,
    FIRE_MODE,
    SKIN
}
