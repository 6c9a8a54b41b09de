/*
 * The deepslate ore form: deepslate sounds, hardness 4.5 against the stone ore's 3, and the same
 * blast resistance of 3.
 */
package net.mcreator.horrrspvz.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeepslateChlaGemOreBlock extends Block {
	public DeepslateChlaGemOreBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.DEEPSLATE).strength(4.5f, 3f));
	}
}
