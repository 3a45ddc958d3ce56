/*
 * Maps the numeric foodPlacement setting to a placement mode and a readable label.
 */
package com.telbenex.config;

public enum FoodPlacement {
    HOTBAR_EMPTY(1),
    HOTBAR_HELD(2),
    OFFHAND(3);

    private final int id;

    FoodPlacement(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Any id other than 2 or 3, including out-of-range ones such as 0 or 7, falls back to
     * HOTBAR_EMPTY, and describe inherits the same fallback.
     */
    public static FoodPlacement fromId(int id) {
        return switch (id) {
            case 2 -> HOTBAR_HELD;
            case 3 -> OFFHAND;
            default -> HOTBAR_EMPTY;
        };
    }

    public static String describe(int id) {
        return switch (fromId(id)) {
            case HOTBAR_HELD -> "held (hotbar — replace held item)";
            case OFFHAND -> "offhand (offhand)";
            default -> "empty (hotbar — empty slot first)";
        };
    }
}
