package net.minecraft;

/** Stand-in for Minecraft's EntityRenderer: fills the name-tag state and submits the label. */
public class class_897 {
	public void method_62354(class_1297 entity, class_10017 state, float tickDelta) {
		class_243 pos = entity.pos;
		state.field_53332 = pos.field_1352 * pos.field_1352 + pos.field_1351 * pos.field_1351 + pos.field_1350 * pos.field_1350;
		// As in the game, players and entities with a custom name carry a label.
		state.field_53337 = entity instanceof class_1657 || entity.method_5797() != null ? entity.method_5476() : null;
		state.field_53338 = entity.method_56072().method_55675(class_9064.field_47745, 0, entity.method_61415(tickDelta));
	}

	public void method_3926(class_10017 state, class_4587 matrices, class_11689.class_12050 queue, class_12075 camera) {
		if (state.field_53337 != null) {
			queue.method_74829(matrices, state.field_53338, 0, state.field_53337, true, 0xF000F0, state.field_53332, camera);
		}
	}
}
