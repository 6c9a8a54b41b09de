/*
 * A flowerpot variant that inherits FlowerpotBlock's properties unchanged.
 */
package net.mcreator.horrrspvz.block;

public class ChlaGemFlowerpotBlock extends FlowerpotBlock {
}
