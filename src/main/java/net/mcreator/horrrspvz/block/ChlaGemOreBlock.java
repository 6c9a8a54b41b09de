/*
 * An ore block with stone sounds, hardness 3 and blast resistance 3. No tool requirement or other
 * behaviour is set here.
 */
package net.mcreator.horrrspvz.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ChlaGemOreBlock extends Block {
	public ChlaGemOreBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(3f, 3f));
	}
}
