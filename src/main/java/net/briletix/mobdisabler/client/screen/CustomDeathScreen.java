/*
 * Shows a player's death details from a ClientDeathData: a looping sprite animation at the top, a
 * title, the wrapped death message, a cause line and up to four buttons. m_7856_ lays everything
 * out from top to bottom with a running y cursor, adding the text as renderables and the buttons
 * as widgets. m_88315_ draws the background, advances the animation from wall-clock time, draws
 * the current frame and then lets the base class draw what m_7856_ added. The buttons send a
 * DisableEntityPacket or a TeleportPacket over the mod channel, print the data to chat or close
 * the screen.
 */
package net.briletix.mobdisabler.client.screen;

import net.briletix.mobdisabler.MobDisabler;
import net.briletix.mobdisabler.client.ClientDeathData;
import net.briletix.mobdisabler.network.DisableEntityPacket;
import net.briletix.mobdisabler.network.TeleportPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineLabel;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class CustomDeathScreen extends Screen {
    private final ClientDeathData data;
    /**
     * Empty placeholder until m_7856_ builds the wrapped label. DeathMessageRenderer reads this
     * field at draw time, so it always uses the latest label.
     */
    private MultiLineLabel messageLabel = MultiLineLabel.f_94331_;

    private static final ResourceLocation ANIMATION_TEXTURE = new ResourceLocation(MobDisabler.MOD_ID, "textures/gui/plink_sheet.png");
    /**
     * The sheet holds 8 frames of 64x64 side by side, 512x64 in all, and each frame is drawn at
     * 128x128, twice its size.
     */
    private static final int FRAME_WIDTH = 64;
    private static final int FRAME_HEIGHT = 64;
    private static final int FRAME_COUNT = 8;
    private static final int DISPLAY_WIDTH = 128;
    private static final int DISPLAY_HEIGHT = 128;
    /**
     * Timing: frames 0 to 6 show for 100 ms each and frame 7 for 100 ms plus the 1000 ms pause, so
     * one loop takes 1800 ms.
     */
    private static final long FRAME_DURATION_MS = 100;
    private static final long PAUSE_DURATION_MS = 1000;

    /**
     * Set at construction, so the first frame change comes about 100 ms after the screen is
     * created.
     */
    private long lastFrameTime = System.currentTimeMillis();
    private int currentFrame = 0;
    private boolean paused = false;
    private long pauseStartTime = 0;

    public CustomDeathScreen(ClientDeathData data) {
        super(Component.m_237113_("Death Information"));
        this.data = data;
    }

    @Override
    protected void m_7856_() {
        // Wrapped to the screen width less 100, which leaves 50 pixels on each side of the centred
        // text. This must run before the cursor step below that counts its lines.
        messageLabel = MultiLineLabel.m_94341_(this.f_96547_, data.deathMessage, this.f_96543_ - 100);

        int centerX = this.f_96543_ / 2;
        // Must match animY in m_88315_. Text starts 5 pixels under the 128-high sprite, at y 153.
        int animY = 20;
        int currentY = animY + DISPLAY_HEIGHT + 5;

        this.m_169394_(new TextRenderer(Component.m_237113_("§c§lDeath Details"), centerX, currentY, 0xFFFFFF));
        currentY += this.f_96547_.f_92710_ + 5;

        this.m_169394_(new DeathMessageRenderer(currentY));
        // Advances by the wrapped line count: a message wrapped to 2 lines with line height h
        // moves the cursor 2h + 5.
        currentY += this.messageLabel.m_5770_() * this.f_96547_.f_92710_ + 5;

        int lineHeight = this.f_96547_.f_92710_ + 2;
        if (data.killerType != null) {
            String entityName = data.killerType.m_20676_().getString();
            // Shows the loaded mod's display name for modId, or the raw modId if no mod container
            // has that id.
            String modName = ModList.get().getModContainerById(data.modId)
                    .map(c -> c.getModInfo().getDisplayName())
                    .orElse(data.modId);
            Component causeLine;
            if (data.isGuess) {
                causeLine = Component.m_237113_("§7Possible cause (nearest entity): §f" + entityName)
                        .m_7220_(Component.m_237113_(" §7from mod §f" + modName));
            } else {
                causeLine = Component.m_237113_("§7Caused by: §f" + entityName)
                        .m_7220_(Component.m_237113_(" §7from mod §f" + modName));
            }
            this.m_169394_(new TextRenderer(causeLine, centerX, currentY, 0xFFFFFF));
            currentY += lineHeight;
        } else if (data.damageTypeId != null) {
            Component causeLine = Component.m_237113_("§7Damage type: §f" + data.damageTypeId.toString())
                    .m_7220_(Component.m_237113_(" §7from mod §f" + data.modId));
            this.m_169394_(new TextRenderer(causeLine, centerX, currentY, 0xFFFFFF));
            currentY += lineHeight;
        } else {
            this.m_169394_(new TextRenderer(Component.m_237113_("§7Unknown cause of death"), centerX, currentY, 0xFFFFFF));
            currentY += lineHeight;
        }

        // True only in the unknown-cause case above, because the other two branches already name
        // the mod.
        if (data.modId != null && data.killerType == null && data.damageTypeId == null) {
            this.m_169394_(new TextRenderer(Component.m_237113_("§7Mod: §f" + data.modId), centerX, currentY, 0xFFFFFF));
            currentY += lineHeight;
        }

        // Buttons form two rows 30 pixels apart, starting 10 pixels below the text. The left
        // column starts at centerX - 155 and the right at centerX + 5, leaving a 10-pixel gap.
        int buttonY = currentY + 10;
        int buttonWidth = 150;
        int buttonHeight = 20;

        // Needs hasEntity, a killer type and a registry key for that type; otherwise the top-left
        // slot stays empty.
        if (data.hasEntity && data.killerType != null) {
            ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(data.killerType);
            if (entityId != null) {
                Component buttonLabel = Component.m_237113_("Disable ").m_7220_(data.killerType.m_20676_());
                Button disableBtn = Button.m_253074_(buttonLabel, btn -> {
                    MobDisabler.NETWORK.sendToServer(new DisableEntityPacket(entityId));
                    // Deactivates the button after the first click, so this screen sends the
                    // packet only once.
                    btn.f_93623_ = false;
                }).m_252987_(centerX - buttonWidth - 5, buttonY, buttonWidth, buttonHeight).m_253136_();
                this.m_142416_(disableBtn);
            }
        }

        Button teleportBtn = Button.m_253074_(Component.m_237113_("Teleport to Death"), btn -> {
            // Sends the dimension id and the exact coordinates, then closes the screen by setting
            // no screen.
            MobDisabler.NETWORK.sendToServer(new TeleportPacket(data.dimension.m_135782_(),
                    data.pos.f_82479_, data.pos.f_82480_, data.pos.f_82481_));
            Minecraft.m_91087_().m_91152_(null);
        }).m_252987_(centerX + 5, buttonY, buttonWidth, buttonHeight).m_253136_();
        this.m_142416_(teleportBtn);

        Button printBtn = Button.m_253074_(Component.m_237113_("Print Full Info"), btn -> printFullInfo())
                .m_252987_(centerX - buttonWidth - 5, buttonY + 30, buttonWidth, buttonHeight).m_253136_();
        this.m_142416_(printBtn);

        Button closeBtn = Button.m_253074_(Component.m_237113_("Close"), btn -> this.m_7379_())
                .m_252987_(centerX + 5, buttonY + 30, buttonWidth, buttonHeight).m_253136_();
        this.m_142416_(closeBtn);
    }

    /**
     * Each line appears only in the local player's chat; nothing goes over the channel. The killer
     * and damage type lines are skipped when null, and a null mod id prints as none.
     */
    private void printFullInfo() {
        Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§6=== Death Data ==="));
        Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§7Position: §f" + data.pos.f_82479_ + ", " + data.pos.f_82480_ + ", " + data.pos.f_82481_));
        Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§7Dimension: §f" + data.dimension.m_135782_()));
        Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§7Death Message: §f" + data.deathMessage.getString()));
        if (data.killerType != null) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(data.killerType);
            Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§7Killer Type: §f" + (id != null ? id : "unknown")));
        }
        Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§7Mod ID: §f" + (data.modId != null ? data.modId : "none")));
        Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§7Has Entity: §f" + data.hasEntity));
        Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§7Is Guess: §f" + data.isGuess));
        if (data.damageTypeId != null) {
            Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§7Damage Type ID: §f" + data.damageTypeId));
        }
        Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("§6================="));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the background goes first, then the sprite, and then the base class draws
        // the renderables and widgets from m_7856_ on top.
        this.m_280273_(guiGraphics);

        updateAnimation();

        int centerX = this.f_96543_ / 2;
        // Centres the 128-wide sprite; for example, a 400-wide screen gives x 136.
        int animX = centerX - (DISPLAY_WIDTH / 2);
        int animY = 20;
        // Picks the frame's column in the sheet; for example, frame 3 starts at u 192. The 64x64
        // region is stretched to 128x128.
        int textureU = currentFrame * FRAME_WIDTH;
        int textureV = 0;
        guiGraphics.m_280411_(ANIMATION_TEXTURE, animX, animY, DISPLAY_WIDTH, DISPLAY_HEIGHT,
                textureU, textureV, FRAME_WIDTH, FRAME_HEIGHT, FRAME_WIDTH * FRAME_COUNT, FRAME_HEIGHT);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Steps currentFrame by elapsed time, not per render call. A frame advances once 100 ms have
     * passed since lastFrameTime, and stepping past the last frame starts the pause instead.
     */
    private void updateAnimation() {
        long now = System.currentTimeMillis();
        if (paused) {
            if (now - pauseStartTime >= PAUSE_DURATION_MS) {
                paused = false;
                // Restarting the clock here gives frame 0 its full 100 ms after the pause.
                lastFrameTime = now;
                currentFrame = 0;
            }
        } else {
            if (now - lastFrameTime >= FRAME_DURATION_MS) {
                currentFrame++;
                if (currentFrame >= FRAME_COUNT) {
                    currentFrame = FRAME_COUNT - 1; // hold the last frame through the pause
                    paused = true;
                    pauseStartTime = now;
                } else {
                    // Measured from now rather than from the due time, so a slow render rate
                    // stretches frames instead of skipping them.
                    lastFrameTime = now;
                }
            }
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Inner rather than static, so it reads the outer screen's current label, width and font; only
     * its y is fixed when m_7856_ creates it.
     */
    private class DeathMessageRenderer implements Renderable {
        private final int y;

        DeathMessageRenderer(int y) {
            this.y = y;
        }

        @Override
        public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            // Draws each wrapped line centred on the screen's middle, one font line apart.
            CustomDeathScreen.this.messageLabel.m_6514_(guiGraphics, CustomDeathScreen.this.f_96543_ / 2, this.y,
                    CustomDeathScreen.this.f_96547_.f_92710_, 0xFFFFFF);
        }
    }

    /**
     * Draws one fixed line of text centred on x at height y. It takes the font from the Minecraft
     * instance rather than from the screen.
     */
    private static class TextRenderer implements Renderable {
        private final Component text;
        private final int x;
        private final int y;
        private final int color;

        TextRenderer(Component text, int x, int y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }

        @Override
        public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, text, x, y, color);
        }
    }
}
