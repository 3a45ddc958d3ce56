// Stand-in for the game's local player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Health, food, inventory, hurt time and eating the item in use, which takes 32 ticks of the use key
 * held.
 */
public class LocalPlayer extends Entity {
    private static final int EAT_TICKS = 32;

    public int hurtTime;
    public boolean swinging;
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu = new InventoryMenu(inventory);
    private final FoodData foodData = new FoodData();
    private float health = 20.0f;
    private InteractionHand usedHand;
    private ItemStack useItem;
    private int useTicks;

    /** The player's own tick: hurt time counts down, and the item in use is eaten or let go. */
    public void tick() {
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (!isUsingItem() || !Minecraft.getInstance().options.keyUse.isDown()) {
            useItem = null;
            return;
        }
        if (++useTicks >= EAT_TICKS) {
            FoodProperties food = useItem.get(DataComponents.FOOD);
            foodData.eat(food.nutrition(), food.saturation());
            useItem.shrink(1);
            useItem = null;
        }
    }

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
        useItem = getItemInHand(hand);
        useTicks = 0;
    }

    /** Using stops when the stack in use leaves the hand. */
    public boolean isUsingItem() {
        return useItem != null && !useItem.isEmpty() && getItemInHand(usedHand) == useItem;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.OFF_HAND ? getOffhandItem() : getMainHandItem();
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.getSelectedSlot());
    }

    public ItemStack getOffhandItem() {
        return inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    /** Chat shown to the player, without its colour codes. */
    public void sendSystemMessage(Component message) {
        System.out.println("[CHAT] " + message.getString().replaceAll("§.", ""));
    }
}
