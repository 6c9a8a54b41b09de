/*
 * Declares a block type with an empty body, so its behavior comes entirely from FlowerpotBlock.
 */
package net.mcreator.horrrspvz.block;

public class SunFlowerpotBlock extends FlowerpotBlock {
}
