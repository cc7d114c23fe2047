/*
 * Coarse kinds of held item that an identity can carry.
 */
package com.ixvivel.api;

public enum HeldItemCategory {
    EMPTY,
    GENERIC,
    BLOCK,
    TOOL,
    PICKAXE,
    AXE,
    SHOVEL,
    HOE,
    SWORD,
    SHIELD,
    BOW,
    CROSSBOW,
    TRIDENT,
    FOOD,
    DRINK,
    THROWABLE,
    FIREARM
}
