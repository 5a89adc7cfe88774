/*
 * Draws a fixed-size window for editing the mod's list of tracked players and handles its mouse,
 * wheel and key input. Layout is computed in method_25426, which stores each button and swatch as
 * an {x, y, w, h} int array; the draw methods paint from those arrays and method_25402 hit-tests
 * the same arrays, so drawing and clicking stay aligned. The selected entry is shared state:
 * clicks on sidebar rows set it, syncFields copies it into the two text fields, and the add, save
 * and delete handlers write it back through the PyesPlayerClient before calling save. Global
 * settings such as height offset, opacity, distance and shadow are changed directly on the mod
 * object and saved on every click.
 */
package com.obnevio.pyesplayer;

import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public class PlayerListScreen extends class_437 {
    /**
     * ARGB colours, top byte alpha; C_OVERLAY's alpha is below 0xFF so it is partly see-through,
     * while the others are opaque.
     */
    private static final int C_OVERLAY = 0xD003060A;
    private static final int C_BG = 0xFF03070B;
    private static final int C_PANEL = 0xFF060A0F;
    private static final int C_SIDEBAR = 0xFF05090E;
    private static final int C_CARD = 0xFF070C12;
    private static final int C_SEL = 0xFF171007;
    private static final int C_HOVER = 0xFF0D1720;
    private static final int C_BORDER = 0xFF14202D;
    private static final int C_BORDER_HOT = 0xFFFF8C00;
    private static final int C_TEXT = 0xFFEAF2FF;
    private static final int C_DIM = 0xFF91A0B8;
    private static final int C_ORANGE = 0xFFFF4500;
    private static final int C_AMBER = 0xFFFF8C00;
    private static final int C_GREEN = 0xFF00E060;
    private static final int C_GREEN_BG = 0xFF00180A;
    private static final int C_RED = 0xFFFF3048;
    private static final int C_RED_BG = 0xFF160206;
    private static final int C_AMBER_BG = 0xFF170A00;
    private static final int C_FIELD_BG = 0xFF03070B;
    /**
     * Picking a swatch stores its value unchanged in colorArgb, and drawEditor finds the active
     * swatch by exact equality with that field.
     */
    private static final int[] SWATCHES = {
        0xFFFF4500, 0xFFFFD700, 0xFF39FF14, 0xFF00FFF0,
        0xFF1473E6, 0xFFFF3B6B, 0xFFFF1744, 0xFFFFFFFF
    };

    private static final int WIN_W = 500, WIN_H = 350;
    /**
     * ITEM_H is one sidebar slot; only the top 23 px hold the row box, and the last 4 px are the
     * gap between rows.
     */
    private static final int SIDE_W = 150, HDR_H = 40, ITEM_H = 27, PAD = 8;

    private final PyesPlayerClient mod;
    /**
     * Null when the list is empty; otherwise it is the same object held in mod.getTracked(), so
     * edits change the entry in place.
     */
    private PyesPlayerClient.TrackedPlayer selected = null;
    private class_342 nameField;
    private class_342 labelField;
    private int wx, wy;
    /**
     * Pixels the sidebar list is shifted up by; method_25401 keeps it between 0 and the last row's
     * limit.
     */
    private int scrollOffset = 0;
    private String statusMsg = "";
    /**
     * Set to 60 by flash and decremented once per render call, so the message lasts 60 frames.
     */
    private int statusTicks = 0;
    private final int[] swatchRects = new int[SWATCHES.length * 4];
    /**
     * Each is {x, y, w, h} and stays null until method_25426 runs, so drawing and clicking rely on
     * it having run first.
     */
    private int[] btnAdd, btnSave, btnDelete, btnClose;
    private int[] btnSizeDown, btnSizeUp, btnDistanceDown, btnDistanceUp;
    private int[] btnHeightDown, btnHeightUp, btnBgDown, btnBgUp, btnShadow;

    public PlayerListScreen(PyesPlayerClient mod) {
        super(class_2561.method_43470("PYES Player"));
        this.mod = mod;
    }

    @Override
    protected void method_25426() {
        // Centres the window; on a 1280 by 720 screen wx = (1280 - 500) / 2 = 390 and wy = (720 -
        // 350) / 2 = 185.
        wx = (this.field_22789 - WIN_W) / 2;
        wy = (this.field_22790 - WIN_H) / 2;

        // rx and y equal x and y in drawEditor (panel origin plus 10), so widgets placed from them
        // land inside the boxes drawn there.
        int rx = wx + SIDE_W + PAD + 10;
        int y = wy + HDR_H + PAD + 10;
        int fieldW = 138;

        // Sits 9 px right and 5 px down inside the 24 px field background that drawEditor draws at
        // y + 35.
        nameField = new class_342(field_22793, rx + 9, y + 40, fieldW - 12, 16, class_2561.method_43470("Username"));
        nameField.method_1880(16);
        nameField.method_47404(class_2561.method_43470("Minecraft username"));
        nameField.method_1858(false);
        method_37063(nameField);

        // Matches the label background at x + fieldW + 14 plus the same 9 px inset: 138 + 14 + 9 =
        // fieldW + 23.
        labelField = new class_342(field_22793, rx + fieldW + 23, y + 40, fieldW - 12, 16, class_2561.method_43470("Label"));
        labelField.method_1880(20);
        labelField.method_47404(class_2561.method_43470("Display label"));
        labelField.method_1858(false);
        method_37063(labelField);

        // swatch rectangles are stored as {x, y, w, h} per colour
        int swY = y + 82;
        // Swatches form a 4 by 2 grid, 42 px apart across and 30 px down; swatch 5 gets col 1 and
        // row 1, so x = swX + 42 and y = swY + 30.
        int swX = rx + 6;
        for (int i = 0; i < SWATCHES.length; i++) {
            int col = i % 4, row = i / 4;
            swatchRects[i * 4]     = swX + col * 42;
            swatchRects[i * 4 + 1] = swY + row * 30;
            swatchRects[i * 4 + 2] = 30;
            swatchRects[i * 4 + 3] = 22;
        }

        int settingsX = rx;
        // settingsY = swY + 57 = y + 139, the rowY used by drawEditor; each minus button is 128 px
        // and each plus button 30 px left of the 270 px row's right edge, 3 px below its row, with
        // rows 23 px apart.
        int settingsY = swY + 57;
        int settingsW = 270;
        btnSizeDown = new int[] { settingsX + settingsW - 128, settingsY + 3, 22, 17 };
        btnSizeUp = new int[] { settingsX + settingsW - 30, settingsY + 3, 22, 17 };
        btnHeightDown = new int[] { settingsX + settingsW - 128, settingsY + 26, 22, 17 };
        btnHeightUp = new int[] { settingsX + settingsW - 30, settingsY + 26, 22, 17 };
        btnBgDown = new int[] { settingsX + settingsW - 128, settingsY + 49, 22, 17 };
        btnBgUp = new int[] { settingsX + settingsW - 30, settingsY + 49, 22, 17 };
        btnDistanceDown = new int[] { settingsX + settingsW - 128, settingsY + 72, 22, 17 };
        btnDistanceUp = new int[] { settingsX + settingsW - 30, settingsY + 72, 22, 17 };
        // The shadow toggle sits 2 px below the shadow row's top, at rowY + 92 in drawEditor.
        btnShadow = new int[] { settingsX + settingsW - 42, settingsY + 94, 34, 17 };

        // drawEditor sizes its panel from btnSave[1], so moving this row also moves the panel's
        // bottom edge.
        int btnY = wy + WIN_H - 31;
        btnAdd = new int[] { wx + PAD, btnY, SIDE_W - PAD * 2, 26 };
        btnSave = new int[] { rx, btnY, 130, 26 };
        btnDelete = new int[] { rx + 140, btnY, 130, 26 };
        btnClose = new int[] { wx + WIN_W - 30, wy + 10, 22, 22 };

        // Reassigns the first entry each time this runs; with an empty list selected keeps its
        // current value and the fields keep theirs.
        if (!mod.getTracked().isEmpty()) {
            selected = mod.getTracked().get(0);
            syncFields();
        }
    }

    /**
     * A null or blank label shows the name instead, so saving without touching the label stores
     * the name as the label.
     */
    private void syncFields() {
        if (selected == null) {
            nameField.method_1852("");
            labelField.method_1852("");
            return;
        }
        nameField.method_1852(selected.name);
        labelField.method_1852(selected.label == null || selected.label.isBlank() ? selected.name : selected.label);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Paints back to front: overlay, window, header, sidebar, editor, status text, then super
        // last so anything it draws sits above the panels.
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, C_OVERLAY);
        drawRoundBox(ctx, wx, wy, wx + WIN_W, wy + WIN_H, C_BG, C_BORDER);

        // Refills the header 2 px in from each side so the clipped corners drawn by drawRoundBox
        // stay intact.
        ctx.method_25294(wx + 2, wy, wx + WIN_W - 2, wy + HDR_H, C_BG);
        ctx.method_25294(wx, wy + HDR_H, wx + WIN_W, wy + HDR_H + 1, C_BORDER);
        drawLogo(ctx, wx + 12, wy + 12);
        ctx.method_51433(this.field_22793, "PYES", wx + 38, wy + 17, C_AMBER, false);
        ctx.method_51433(this.field_22793, "PLAYER", wx + 68, wy + 17, C_TEXT, false);
        String hintA = "Press ";
        String hintB = "U";
        String hintC = " to toggle list";
        // The three parts are measured separately so the key letter can be drawn in its own colour
        // at the right offset; the whole hint ends 42 px from the window's right edge, clear of
        // the close button.
        int hintX = wx + WIN_W - this.field_22793.method_1727(hintA + hintB + hintC) - 42;
        ctx.method_51433(this.field_22793, hintA, hintX, wy + 17, C_DIM, false);
        ctx.method_51433(this.field_22793, hintB, hintX + this.field_22793.method_1727(hintA), wy + 17, C_AMBER, false);
        ctx.method_51433(this.field_22793, hintC, hintX + this.field_22793.method_1727(hintA + hintB), wy + 17, C_DIM, false);
        drawSmallBtn(ctx, mouseX, mouseY, btnClose, "X", C_PANEL, C_BORDER);

        drawSidebar(ctx, mouseX, mouseY);
        drawEditor(ctx, mouseX, mouseY);

        if (statusTicks > 0) {
            statusTicks--;
            ctx.method_51433(this.field_22793, statusMsg, wx + SIDE_W + PAD + 158, wy + HDR_H + 19, C_AMBER, false);
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void drawSidebar(class_332 ctx, int mouseX, int mouseY) {
        int sx = wx + PAD, sy = wy + HDR_H + PAD;
        // Leaves room for three paddings and the 26 px add button: 350 - 40 - 24 - 26 = 260.
        int sw = SIDE_W - PAD * 2, sh = WIN_H - HDR_H - PAD * 3 - 26;
        drawRoundBox(ctx, sx, sy, sx + sw, sy + sh, C_SIDEBAR, C_BORDER);

        ctx.method_51433(this.field_22793, "TEAM", sx + 10, sy + 12, C_AMBER, false);

        List<PyesPlayerClient.TrackedPlayer> list = mod.getTracked();
        int listTop = sy + 34;
        int listBottom = sy + sh - 6;
        // Clips drawing to the list area until method_44380, so partly scrolled rows do not spill
        // over the heading or the add button.
        ctx.method_44379(sx, listTop, sx + sw, listBottom);

        for (int i = 0; i < list.size(); i++) {
            PyesPlayerClient.TrackedPlayer t = list.get(i);
            // With scrollOffset 27, row 3 sits at listTop + 81 - 27 = listTop + 54; rows wholly
            // outside the list are skipped.
            int iy = listTop + i * ITEM_H - scrollOffset;
            if (iy + ITEM_H < listTop || iy > listBottom) continue;

            boolean sel = t == selected;
            boolean hov = mouseX >= sx + 8 && mouseX < sx + sw - 8 && mouseY >= iy && mouseY < iy + ITEM_H - 4;
            int bx = sx + 8, by = iy, bw = sw - 16, bh = ITEM_H - 4;
            // Disabled takes priority over selected, which takes priority over hover.
            int rowFill = t.disabled ? C_RED_BG : sel ? C_SEL : hov ? C_HOVER : C_CARD;
            int rowBorder = t.disabled ? C_RED : sel ? C_AMBER : C_BORDER;
            drawRoundBox(ctx, bx, by, bx + bw, by + bh, rowFill, rowBorder);
            if (sel) ctx.method_25294(bx, by + 2, bx + 2, by + bh - 2, t.disabled ? C_RED : C_AMBER);
            // ORing in 0xFF000000 forces full alpha, so a stored colour with zero alpha still
            // shows.
            ctx.method_25294(bx + 8, by + 9, bx + 16, by + 17, t.disabled ? C_RED : t.colorArgb | 0xFF000000);

            String shown = t.name.isEmpty() ? "(unnamed)" : t.name;
            ctx.method_51433(this.field_22793, shown, bx + 24, by + 9, t.disabled ? C_RED : sel ? C_TEXT : C_DIM, false);
        }
        ctx.method_44380();

        drawSmallBtn(ctx, mouseX, mouseY, btnAdd, "+  NEW PLAYER", 0xFF0B0804, C_AMBER);
    }

    private void drawEditor(class_332 ctx, int mouseX, int mouseY) {
        int rx = wx + SIDE_W + PAD, ry = wy + HDR_H + PAD;
        // The panel ends 7 px above the bottom buttons, taking its height from btnSave.
        int rw = WIN_W - SIDE_W - PAD * 2, rh = btnSave[1] - ry - 7;
        drawRoundBox(ctx, rx, ry, rx + rw, ry + rh, C_PANEL, C_BORDER);

        int x = rx + 10, y = ry + 10;
        int fieldW = 138;
        ctx.method_51433(this.field_22793, "PLAYER SETTINGS", x, y, C_AMBER, false);

        ctx.method_51433(this.field_22793, "USERNAME", x, y + 24, C_DIM, false);
        ctx.method_51433(this.field_22793, "LABEL (OPTIONAL)", x + fieldW + 14, y + 24, C_DIM, false);
        drawFieldBg(ctx, x, y + 35, fieldW);
        drawFieldBg(ctx, x + fieldW + 14, y + 35, fieldW);

        ctx.method_51433(this.field_22793, "COLOUR", x, y + 64, C_DIM, false);
        for (int i = 0; i < SWATCHES.length; i++) {
            int bx = swatchRects[i * 4], by = swatchRects[i * 4 + 1];
            int bw = swatchRects[i * 4 + 2], bh = swatchRects[i * 4 + 3];
            boolean active = selected != null && selected.colorArgb == SWATCHES[i];
            // Three nested boxes: an outer ring that turns C_TEXT when this swatch is active, a
            // dark 2 px gap, then the colour itself.
            drawRoundBox(ctx, bx - 4, by - 4, bx + bw + 4, by + bh + 4, active ? C_TEXT : 0xFF111820, 0xFF111820);
            drawRoundBox(ctx, bx - 2, by - 2, bx + bw + 2, by + bh + 2, 0xFF020407, 0xFF020407);
            drawRoundBox(ctx, bx, by, bx + bw, by + bh, SWATCHES[i] | 0xFF000000, SWATCHES[i] | 0xFF000000);
        }

        int rowY = y + 139;
        drawSettingRow(ctx, mouseX, mouseY, x, rowY, "SIZE", selected == null ? "1.0x" : String.format("%.1fx", selected.scale), btnSizeDown, btnSizeUp);
        drawSettingRow(ctx, mouseX, mouseY, x, rowY + 23, "HEIGHT OFFSET", String.format("%+d px", mod.nameYOffsetPixels), btnHeightDown, btnHeightUp);
        // Opacity is shown as a percentage; 128 gives round(50.2) = 50%.
        drawSettingRow(ctx, mouseX, mouseY, x, rowY + 46, "BACKGROUND OPACITY", String.format("%d%%", Math.round(mod.backgroundOpacity / 255f * 100f)), btnBgDown, btnBgUp);
        drawSettingRow(ctx, mouseX, mouseY, x, rowY + 69, "SHOW BIG TAG", String.format("%.0f blocks", mod.distanceThreshold), btnDistanceDown, btnDistanceUp);
        drawShadowRow(ctx, mouseX, mouseY, x, rowY + 92);

        drawSmallBtn(ctx, mouseX, mouseY, btnSave, "SAVE", C_GREEN_BG, C_GREEN);
        drawSmallBtn(ctx, mouseX, mouseY, btnDelete, "DELETE", C_RED_BG, C_RED);
    }

    private void drawFieldBg(class_332 ctx, int x, int y, int w) {
        drawRoundBox(ctx, x, y, x + w, y + 24, C_FIELD_BG, C_BORDER);
    }

    private void drawSettingRow(class_332 ctx, int mx, int my, int x, int y, String label, String value, int[] minus, int[] plus) {
        int w = 270, h = 21;
        drawRoundBox(ctx, x, y, x + w, y + h, C_CARD, C_BORDER);
        ctx.method_51433(this.field_22793, label, x + 31, y + 7, C_DIM, false);
        drawMiniIcon(ctx, x + 8, y + 3, label);
        drawSmallBtn(ctx, mx, my, minus, "-", C_PANEL, C_BORDER);
        int vw = this.field_22793.method_1727(value);
        // Centres the value on x + 199, between the minus button (ending x + 164) and the plus
        // button (starting x + 240).
        ctx.method_51433(this.field_22793, value, x + 199 - vw / 2, y + 7, C_AMBER, false);
        drawSmallBtn(ctx, mx, my, plus, "+", C_PANEL, C_BORDER);
    }

    private void drawShadowRow(class_332 ctx, int mx, int my, int x, int y) {
        int w = 270, h = 21;
        drawRoundBox(ctx, x, y, x + w, y + h, C_CARD, C_BORDER);
        ctx.method_51433(this.field_22793, "TEXT SHADOW", x + 31, y + 7, C_DIM, false);
        drawMiniIcon(ctx, x + 8, y + 3, "TEXT");
        drawRoundBox(ctx, btnShadow[0], btnShadow[1], btnShadow[0] + btnShadow[2], btnShadow[1] + btnShadow[3],
                mod.nameShadow ? C_AMBER : C_BORDER, mod.nameShadow ? C_AMBER : C_DIM);
        // The knob sits at the right end when shadow is on and at the left end when off.
        int knobX = mod.nameShadow ? btnShadow[0] + btnShadow[2] - 12 : btnShadow[0] + 3;
        drawRoundBox(ctx, knobX, btnShadow[1] + 3, knobX + 9, btnShadow[1] + btnShadow[3] - 3, C_TEXT, C_TEXT);
    }

    private void drawMiniIcon(class_332 ctx, int x, int y, String label) {
        drawRoundBox(ctx, x, y, x + 16, y + 16, 0xFF05080C, C_BORDER);
        // Chosen by label prefix; drawShadowRow passes "TEXT", which matches none of the prefixes
        // and gets "T".
        String glyph = label.startsWith("SIZE") ? "X" : label.startsWith("HEIGHT") ? "Y" : label.startsWith("BACKGROUND") ? "#" : label.startsWith("SHOW") ? "D" : "T";
        int gw = this.field_22793.method_1727(glyph);
        ctx.method_51433(this.field_22793, glyph, x + (16 - gw) / 2, y + 5, C_DIM, false);
    }

    private void drawLogo(class_332 ctx, int x, int y) {
        ctx.method_25294(x + 6, y, x + 14, y + 2, C_AMBER);
        ctx.method_25294(x + 6, y + 18, x + 14, y + 20, C_AMBER);
        ctx.method_25294(x, y + 6, x + 2, y + 14, C_AMBER);
        ctx.method_25294(x + 18, y + 6, x + 20, y + 14, C_AMBER);
        ctx.method_25294(x + 4, y + 4, x + 16, y + 16, C_AMBER);
        ctx.method_25294(x + 7, y + 7, x + 13, y + 13, C_BG);
    }

    private void drawSmallBtn(class_332 ctx, int mx, int my, int[] r, String label, int bg, int border) {
        int x = r[0], y = r[1], w = r[2], h = r[3];
        // Same half-open bounds as hit, so hover and click agree on edge pixels.
        boolean hov = mx >= x && mx < x + w && my >= y && my < y + h;
        drawRoundBox(ctx, x, y, x + w, y + h, hov ? lighten(bg, 0x0C) : bg, border);
        int lw = this.field_22793.method_1727(label);
        // Centres the label, but a label wider than the button starts 2 px from its left edge
        // instead of a negative offset.
        ctx.method_51433(this.field_22793, label, x + Math.max(2, (w - lw) / 2), y + (h - 7) / 2, hov ? lighten(border, 0x28) : border, false);
    }

    // Filled box with 2px clipped corners and a 1px border.
    private void drawRoundBox(class_332 ctx, int x1, int y1, int x2, int y2, int fill, int border) {
        // Two overlapping fills, one inset across and one inset down, leave each 2 by 2 corner
        // empty; the four single pixels below then bevel the corners diagonally.
        ctx.method_25294(x1 + 2, y1, x2 - 2, y2, fill);
        ctx.method_25294(x1, y1 + 2, x2, y2 - 2, fill);
        ctx.method_25294(x1 + 2, y1, x2 - 2, y1 + 1, border);
        ctx.method_25294(x1 + 2, y2 - 1, x2 - 2, y2, border);
        ctx.method_25294(x1, y1 + 2, x1 + 1, y2 - 2, border);
        ctx.method_25294(x2 - 1, y1 + 2, x2, y2 - 2, border);
        ctx.method_25294(x1 + 1, y1 + 1, x1 + 2, y1 + 2, border);
        ctx.method_25294(x2 - 2, y1 + 1, x2 - 1, y1 + 2, border);
        ctx.method_25294(x1 + 1, y2 - 2, x1 + 2, y2 - 1, border);
        ctx.method_25294(x2 - 2, y2 - 2, x2 - 1, y2 - 1, border);
    }

    /**
     * Draws a 1 px outline with square corners inside x1..x2 and y1..y2.
     */
    private void drawBorder(class_332 ctx, int x1, int y1, int x2, int y2, int c) {
        ctx.method_25294(x1, y1, x2, y1 + 1, c); ctx.method_25294(x1, y2 - 1, x2, y2, c);
        ctx.method_25294(x1, y1, x1 + 1, y2, c); ctx.method_25294(x2 - 1, y1, x2, y2, c);
    }

    @Override public boolean method_25402(class_11909 click, boolean doubled) {
        // Targets are tested in a fixed order and the first hit wins: close, sidebar rows,
        // swatches, setting buttons, then add, save and delete; anything else goes to super.
        int x = (int) click.comp_4798();
        int y = (int) click.comp_4799();
        if (hit(x, y, btnClose)) { method_25419(); return true; }

        int sx = wx + PAD;
        // Must match listTop and listBottom in drawSidebar (sy + 34 and sy + sh - 6).
        int listTop = wy + HDR_H + PAD + 34;
        // Both reduce to the values drawSidebar gets: wy + 82 and wy + 302.
        int listBottom = wy + WIN_H - PAD * 2 - 32;
        List<PyesPlayerClient.TrackedPlayer> list = mod.getTracked();
        for (int i = 0; i < list.size(); i++) {
            int iy = listTop + i * ITEM_H - scrollOffset;
            // These bounds mirror the row box in drawSidebar. sx + SIDE_W - 16 - PAD equals bx +
            // bw there, and the bottom 4 px of each slot are the gap between rows. Rows are cut
            // at the list's edges as they are drawn.
            if (x >= sx + 8 && x < sx + SIDE_W - 16 - PAD && y >= iy && y < iy + ITEM_H - 4 && y >= listTop && y < listBottom) {
                // Selection and field sync happen on each click of a row, including the first
                // click of a double-click.
                selected = list.get(i);
                // double-click toggles whether the teammate is tracked
                if (doubled) {
                    // The toggle is saved at once, while name and label edits wait for SAVE.
                    selected.disabled = !selected.disabled;
                    mod.save();
                    flash(selected.disabled ? "Teammate disabled" : "Teammate enabled");
                }
                syncFields(); return true;
            }
        }

        for (int i = 0; i < SWATCHES.length; i++) {
            int bx = swatchRects[i * 4], by = swatchRects[i * 4 + 1];
            int bw = swatchRects[i * 4 + 2], bh = swatchRects[i * 4 + 3];
            if (x >= bx && x < bx + bw && y >= by && y < by + bh) {
                // A swatch click with nothing selected is still consumed and changes nothing.
                if (selected != null) { selected.colorArgb = SWATCHES[i]; mod.save(); }
                return true;
            }
        }

        // Size steps by 0.1 within 0.5 to 4.0; save runs even when nothing is selected.
        if (hit(x, y, btnSizeDown)) { if (selected != null) selected.scale = Math.max(0.5f, selected.scale - 0.1f); mod.save(); return true; }
        if (hit(x, y, btnSizeUp)) { if (selected != null) selected.scale = Math.min(4.0f, selected.scale + 0.1f); mod.save(); return true; }
        // Distance steps 2 blocks within 2 to 64, height 1 px within -80 to 80 and opacity 16
        // within 0 to 255; opacity 250 plus 16 caps at 255, and 255 minus 16 gives 239.
        if (hit(x, y, btnDistanceDown)) { mod.distanceThreshold = Math.max(2f, mod.distanceThreshold - 2f); mod.save(); return true; }
        if (hit(x, y, btnDistanceUp)) { mod.distanceThreshold = Math.min(64f, mod.distanceThreshold + 2f); mod.save(); return true; }
        if (hit(x, y, btnHeightDown)) { mod.nameYOffsetPixels = Math.max(-80, mod.nameYOffsetPixels - 1); mod.save(); return true; }
        if (hit(x, y, btnHeightUp)) { mod.nameYOffsetPixels = Math.min(80, mod.nameYOffsetPixels + 1); mod.save(); return true; }
        if (hit(x, y, btnBgDown)) { mod.backgroundOpacity = Math.max(0, mod.backgroundOpacity - 16); mod.save(); return true; }
        if (hit(x, y, btnBgUp)) { mod.backgroundOpacity = Math.min(255, mod.backgroundOpacity + 16); mod.save(); return true; }
        if (hit(x, y, btnShadow)) { mod.nameShadow = !mod.nameShadow; mod.save(); return true; }

        if (hit(x, y, btnAdd)) { onAdd(); return true; }
        if (hit(x, y, btnSave)) { onSave(); return true; }
        if (hit(x, y, btnDelete)) { onDelete(); return true; }

        return super.method_25402(click, doubled);
    }

    @Override public boolean method_25401(double mx, double my, double dx, double dy) {
        if (mx >= wx && mx < wx + SIDE_W) {
            // One wheel notch moves one row (27 px). Scrolling up (positive dy) lowers the offset,
            // which is floored at 0 and stops where the last row meets the bottom of the list
            // (220 px tall in drawSidebar). This applies anywhere in the sidebar's x span, header
            // included.
            int maxOffset = Math.max(0, mod.getTracked().size() * ITEM_H - (WIN_H - HDR_H - PAD * 3 - 66));
            // With 10 rows maxOffset is 270 - 220 = 50, so a scroll of dy = -2 gives 54, clamped
            // to 50; a fractional dy of 0.5 moves 13 px after the int cast.
            scrollOffset = Math.min(maxOffset, Math.max(0, scrollOffset - (int)(dy * ITEM_H)));
            return true;
        }
        return super.method_25401(mx, my, dx, dy);
    }

    @Override public boolean method_25404(class_11908 input) {
        // Escape closes the screen before super sees the key.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) { method_25419(); return true; }
        return super.method_25404(input);
    }

    @Override public boolean method_25421() { return false; }

    /**
     * Half-open on the right and bottom, so a 22 px wide button covers x through x + 21.
     */
    private boolean hit(int x, int y, int[] r) {
        return x >= r[0] && x < r[0] + r[2] && y >= r[1] && y < r[1] + r[3];
    }

    /**
     * Uses the trimmed name field as a new entry; an empty name only flashes a message and adds
     * nothing.
     */
    private void onAdd() {
        String name = nameField.method_1882().trim();
        if (name.isEmpty()) { flash("Enter a username first!"); return; }
        selected = mod.add(name);
        // A blank label falls back to the name, matching what syncFields shows.
        selected.label = labelField.method_1882().trim().isEmpty() ? name : labelField.method_1882().trim();
        mod.save();
        syncFields();
        flash("Added and saved");
    }

    /**
     * Renames the selected entry in place rather than adding one; an empty name leaves it
     * untouched.
     */
    private void onSave() {
        if (selected == null) { flash("Select a player first!"); return; }
        String name = nameField.method_1882().trim();
        if (name.isEmpty()) { flash("Username empty!"); return; }
        selected.name = name;
        selected.label = labelField.method_1882().trim().isEmpty() ? name : labelField.method_1882().trim();
        mod.save();
        flash("Saved 100%");
    }

    private void onDelete() {
        if (selected == null) { flash("Select a player first!"); return; }
        mod.remove(selected);
        // Selection falls back to the first remaining entry, or null; scrollOffset is left as is
        // until the next scroll clamps it again.
        selected = mod.getTracked().isEmpty() ? null : mod.getTracked().get(0);
        syncFields();
        mod.save();
        flash("Deleted");
    }

    /**
     * Replaces any message still showing and restarts its 60-frame count.
     */
    private void flash(String msg) { statusMsg = msg; statusTicks = 60; }

    /**
     * Adds amount to each colour channel, capped at 255, and keeps alpha. For example, 0xFF060A0F
     * with 0x0C gives 0xFF12161B.
     */
    private int lighten(int c, int amount) {
        // Capping each channel at 255 stops a carry from spilling into the neighbouring channel or
        // the alpha byte.
        int r = Math.min(255, ((c >> 16) & 0xFF) + amount);
        int g = Math.min(255, ((c >> 8) & 0xFF) + amount);
        int b = Math.min(255, (c & 0xFF) + amount);
        return (c & 0xFF000000) | (r << 16) | (g << 8) | b;
    }
}
