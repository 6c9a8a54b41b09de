/*
 * Base block for the flowerpot variants, with stone sounds, hardness 1 and blast resistance 4. The
 * subclasses inherit these properties as they are.
 */
package net.mcreator.horrrspvz.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerpotBlock extends Block {
	public FlowerpotBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1f, 4f));
	}
}
