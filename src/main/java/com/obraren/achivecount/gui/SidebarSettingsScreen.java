/*
 * Settings screen for the advancement sidebar: a two-column grid of four on/off toggles plus reset
 * and done, and a live preview of the sidebar that can be dragged with the left mouse button.
 * Every button writes straight to the shared SidebarConfig and saves at once. While idle the
 * preview is placed from the config each frame. During a drag its position comes from the mouse,
 * and on release it snaps to the nearest corner, storing anchor and margins.
 */
package com.obraren.achivecount.gui;

import com.obraren.achivecount.config.SidebarConfig;
import com.obraren.achivecount.data.AdvancementSnapshot;
import com.obraren.achivecount.data.AdvancementTracker;
import com.obraren.achivecount.hud.SidebarHud;
import com.obraren.achivecount.hud.SidebarLayout;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class SidebarSettingsScreen extends Screen {
    private static final String KEY_PREFIX = "screen.obraren_achive_count.";
    private static final String[] TOGGLE_KEYS = {"panel", "counter", "last", "branding"};
    private static final int MIN_BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_TEXT_MARGIN = 12;
    private static final int SPACING = 4;
    private static final AdvancementSnapshot DEMO =
            new AdvancementSnapshot(37, 126, Component.translatable("advancements.story.mine_stone.title"));

    private Button panelButton;
    private Button counterButton;
    private Button lastButton;
    private Button brandingButton;

    private boolean dragging;
    /**
     * Cursor position relative to the panel's top-left at the press, so the panel keeps its grip
     * point instead of jumping to the cursor.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    /**
     * Top-left of the preview content; follows the config while idle and the mouse while dragging.
     */
    private int dragLeft;
    private int dragTop;

    public SidebarSettingsScreen() {
        super(Component.translatable(KEY_PREFIX + "title"));
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    protected void init() {
        SidebarConfig config = SidebarConfig.get();

        int buttonWidth = buttonWidth();
        int centerX = this.width / 2;
        // Columns sit 2 pixels either side of the center, 4 apart; row2 is centered vertically, so
        // a height of 240 puts the rows at 86, 110 and 134.
        int leftColumn = centerX - buttonWidth - 2;
        int rightColumn = centerX + 2;
        int row2 = this.height / 2 - BUTTON_HEIGHT / 2;
        int row1 = row2 - BUTTON_HEIGHT - SPACING;
        int row3 = row2 + BUTTON_HEIGHT + SPACING;

        // Toggles start with empty labels; updateButtonLabels fills them below, so it must run
        // after all four fields are assigned.
        panelButton = addRenderableWidget(Button.builder(Component.empty(), button -> {
            SidebarConfig current = SidebarConfig.get();
            current.enabled = !current.enabled;
            current.save();
            updateButtonLabels();
        }).bounds(leftColumn, row1, buttonWidth, BUTTON_HEIGHT).build());

        counterButton = addRenderableWidget(Button.builder(Component.empty(), button -> {
            SidebarConfig current = SidebarConfig.get();
            current.showCounter = !current.showCounter;
            current.save();
            updateButtonLabels();
        }).bounds(rightColumn, row1, buttonWidth, BUTTON_HEIGHT).build());

        lastButton = addRenderableWidget(Button.builder(Component.empty(), button -> {
            SidebarConfig current = SidebarConfig.get();
            current.showLast = !current.showLast;
            current.save();
            updateButtonLabels();
        }).bounds(leftColumn, row2, buttonWidth, BUTTON_HEIGHT).build());

        brandingButton = addRenderableWidget(Button.builder(Component.empty(), button -> {
            SidebarConfig current = SidebarConfig.get();
            current.showTitleBranding = !current.showTitleBranding;
            current.save();
            updateButtonLabels();
        }).bounds(rightColumn, row2, buttonWidth, BUTTON_HEIGHT).build());

        addRenderableWidget(Button.builder(Component.translatable(KEY_PREFIX + "reset"), button -> {
            // Copies defaults from a new SidebarConfig onto the live one for these seven fields
            // only; others such as backgroundColor and minTotal keep their values.
            SidebarConfig fresh = new SidebarConfig();
            SidebarConfig current = SidebarConfig.get();
            current.enabled = fresh.enabled;
            current.showCounter = fresh.showCounter;
            current.showLast = fresh.showLast;
            current.showTitleBranding = fresh.showTitleBranding;
            current.anchor = fresh.anchor;
            current.marginX = fresh.marginX;
            current.marginY = fresh.marginY;
            current.save();
            updateButtonLabels();
        }).bounds(leftColumn, row3, buttonWidth, BUTTON_HEIGHT).build());

        addRenderableWidget(Button.builder(Component.translatable(KEY_PREFIX + "done"), button -> onClose())
                .bounds(rightColumn, row3, buttonWidth, BUTTON_HEIGHT).build());

        // Seeds the preview position from the config so it is set before the first frame
        // recomputes it.
        updateButtonLabels();
        List<Component> lines = previewLines(config);
        dragLeft = SidebarHud.left(config.anchor(), config, this.width, SidebarLayout.width(font, lines));
        dragTop = SidebarHud.top(config.anchor(), config, this.height, SidebarLayout.height(font, lines));
    }

    private int buttonWidth() {
        // Measures both the on and off text of every toggle, so a button keeps its width when
        // flipped.
        int longest = 0;
        for (String key : TOGGLE_KEYS) {
            longest = Math.max(longest, font.width(toggleLabel(key, true)));
            longest = Math.max(longest, font.width(toggleLabel(key, false)));
        }
        longest = Math.max(longest, font.width(Component.translatable(KEY_PREFIX + "reset")));
        longest = Math.max(longest, font.width(Component.translatable(KEY_PREFIX + "done")));
        // Width is the longest label plus margin, at least 150, capped at half the spare width: a
        // longest label of 170 gives 182, but a 300-wide screen caps it at 144, even below the
        // minimum.
        int maxColumn = (this.width - BUTTON_TEXT_MARGIN) / 2;
        return Math.min(Math.max(longest + BUTTON_TEXT_MARGIN, MIN_BUTTON_WIDTH), maxColumn);
    }

    private void updateButtonLabels() {
        SidebarConfig config = SidebarConfig.get();
        panelButton.setMessage(toggleLabel("panel", config.enabled));
        counterButton.setMessage(toggleLabel("counter", config.showCounter));
        lastButton.setMessage(toggleLabel("last", config.showLast));
        brandingButton.setMessage(toggleLabel("branding", config.showTitleBranding));
    }

    private static Component toggleLabel(String key, boolean value) {
        // For example, panel with true yields the panel label, then ": ", then the translated on
        // text.
        return Component.translatable(KEY_PREFIX + key)
                .append(": ")
                .append(Component.translatable(KEY_PREFIX + (value ? "on" : "off")));
    }

    // Falls back to demo data while no advancements are known yet
    private static List<Component> previewLines(SidebarConfig config) {
        AdvancementSnapshot snapshot = AdvancementTracker.snapshot();
        return SidebarLayout.buildLines(snapshot.total() > 0 ? snapshot : DEMO, config);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float partialTick) {
        // Drawn first, so the title, hint and preview drawn after it layer on top.
        super.extractRenderState(context, mouseX, mouseY, partialTick);

        context.centeredText(font, this.title, this.width / 2, 14, 0xFFFFFFFF);
        context.centeredText(font,
                Component.translatable(KEY_PREFIX + "hint"),
                this.width / 2, 28, 0xFFAAAAAA);

        SidebarConfig config = SidebarConfig.get();
        List<Component> lines = previewLines(config);
        // An empty line list skips the preview and leaves the drag position as it was.
        if (lines.isEmpty()) {
            return;
        }
        // Re-reading the config each frame lets toggles and reset move the preview at once; during
        // a drag the mouse-set position must not be overwritten.
        if (!dragging) {
            dragLeft = SidebarHud.left(config.anchor(), config, this.width, SidebarLayout.width(font, lines));
            dragTop = SidebarHud.top(config.anchor(), config, this.height, SidebarLayout.height(font, lines));
        }
        SidebarLayout.draw(context, font, lines, dragLeft, dragTop, config.anchor().isRight(), config.backgroundColor);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        // Left button only; returning true keeps a press on the preview from also reaching a
        // button beneath it.
        if (event.button() == 0 && isOverPreview(event.x(), event.y())) {
            dragging = true;
            dragOffsetX = (int) event.x() - dragLeft;
            dragOffsetY = (int) event.y() - dragTop;
            return true;
        }
        return super.mouseClicked(event, doubled);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (dragging) {
            // Size is recomputed on every move because the lines depend on live config and tracker
            // data.
            List<Component> lines = previewLines(SidebarConfig.get());
            int width = SidebarLayout.width(font, lines);
            int height = SidebarLayout.height(font, lines);
            // Keeps the backdrop on screen. If the panel is wider than the screen, max falls below min and
            // clamp yields 2.
            dragLeft = clamp((int) event.x() - dragOffsetX, SidebarLayout.PADDING, this.width - width - SidebarLayout.PADDING);
            // Same vertical bound: with a height of 240 and a 50-tall panel, dragTop stays between
            // PADDING and 190 minus PADDING.
            dragTop = clamp((int) event.y() - dragOffsetY, SidebarLayout.PADDING, this.height - height - SidebarLayout.PADDING);
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Releases are claimed only when a drag started on the preview; other releases go to the
        // widgets.
        if (dragging) {
            dragging = false;
            snapToNearestCorner();
            return true;
        }
        return super.mouseReleased(event);
    }

    private boolean isOverPreview(double mouseX, double mouseY) {
        List<Component> lines = previewLines(SidebarConfig.get());
        if (lines.isEmpty()) {
            return false;
        }
        int width = SidebarLayout.width(font, lines);
        int height = SidebarLayout.height(font, lines);
        // The backdrop around the panel counts as a hit.
        return mouseX >= dragLeft - SidebarLayout.PADDING && mouseX <= dragLeft + width + SidebarLayout.PADDING
                && mouseY >= dragTop - SidebarLayout.PADDING && mouseY <= dragTop + height + SidebarLayout.PADDING;
    }

    // Picks the anchor corner by the preview's center and stores margins relative to it
    private void snapToNearestCorner() {
        SidebarConfig config = SidebarConfig.get();
        List<Component> lines = previewLines(config);
        int width = SidebarLayout.width(font, lines);
        int height = SidebarLayout.height(font, lines);
        // The panel's center picks the corner, with ties going right and bottom: width 400, panel
        // 100 at dragLeft 180 has center 230, so it anchors right.
        boolean right = dragLeft + width / 2 >= this.width / 2;
        boolean bottom = dragTop + height / 2 >= this.height / 2;
        if (right) {
            config.anchor = bottom ? SidebarConfig.Anchor.BOTTOM_RIGHT : SidebarConfig.Anchor.TOP_RIGHT;
            // Right anchors measure from the screen's right edge to the panel's right edge; in the
            // example above, 400 minus 280 gives marginX 120.
            config.marginX = Math.max(0, this.width - (dragLeft + width));
        } else {
            config.anchor = bottom ? SidebarConfig.Anchor.BOTTOM_LEFT : SidebarConfig.Anchor.TOP_LEFT;
            config.marginX = Math.max(0, dragLeft);
        }
        // Clamped at 0 in case the panel overhangs the screen edge.
        config.marginY = bottom ? Math.max(0, this.height - (dragTop + height)) : Math.max(0, dragTop);
        // Saving makes the dropped position persist, and the next idle frame places the preview
        // from these new values.
        config.save();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
