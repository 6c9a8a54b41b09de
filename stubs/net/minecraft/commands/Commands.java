// Stand-in for Minecraft's command dispatcher: the console commands a person uses to play the mod (vanilla command forms and a player's clicks).
package net.minecraft.commands;

import java.util.*;
import java.util.function.Function;

import clientstandin.ClientHost;
import clientstandin.RecordingBuffers;
import com.mojang.blaze3d.vertex.PoseStack;
import jeistandin.JeiRunner;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLEnvironment;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

/**
 * Keeps commands in a map from their first word to a function of the remaining words, and each
 * function returns its reply as text; Minecraft's Commands builds a Brigadier tree and reports
 * through a command source.
 */
public class Commands {
	private final Main host;
	private final Map<String, Function<String[], String>> commands = new LinkedHashMap<>();

	public Commands(Main host) {
		this.host = host;
		commands.put("summon", this::summon);
		commands.put("give", this::give);
		commands.put("setblock", this::setblock);
		commands.put("use", this::use);
		commands.put("interact", this::interact);
		commands.put("damage", this::damage);
		commands.put("tick", this::tick);
		commands.put("list", a -> list());
		commands.put("inv", a -> inv());
		commands.put("reload", a -> reload());
		commands.put("select", this::select);
		commands.put("tab", a -> tab());
		commands.put("trades", a -> trades());
		commands.put("data", this::data);
		commands.put("shiftclick", this::shiftclick);
		commands.put("close", a -> close());
		commands.put("anvil", this::anvil);
		commands.put("xp", this::xp);
		commands.put("loot", this::loot);
		// Lists only the command names; Minecraft's help prints each command's usage.
		commands.put("help", a -> "Commands: " + String.join(", ", commands.keySet()) + ", stop");
	}

	/** The client's commands, added when the client side starts. */
	public void addClientCommands() {
		commands.put("render", this::render);
		commands.put("tooltip", this::tooltip);
		commands.put("screen", this::screen);
		commands.put("click", this::click);
		commands.put("jei", this::jei);
	}

	public String execute(String line) {
		String[] parts = line.trim().split("\\s+");
		Function<String[], String> cmd = commands.get(parts[0]);
		String result;
		if (cmd == null) {
			result = "Unknown command: " + parts[0];
		} else {
			try {
				result = cmd.apply(Arrays.copyOfRange(parts, 1, parts.length));
			} catch (CommandError e) {
				result = "Error: " + e.getMessage();
			} catch (RuntimeException e) {
				result = "Error: " + e;
			}
		}
		ServerLevel level = level();
		for (String m : host.player.messages)
			result += "\n[chat] " + m;
		host.player.messages.clear();
		for (String ev : level.events)
			result += "\n  " + ev;
		level.events.clear();
		return result + "\n";
	}

	static final class CommandError extends RuntimeException {
		CommandError(String message) {
			super(message);
		}
	}

	private ServerLevel level() {
		return host.server.overworld();
	}

	private static double num(String[] a, int i, String what) {
		if (i >= a.length)
			throw new CommandError("missing " + what);
		try {
			return Double.parseDouble(a[i]);
		} catch (NumberFormatException e) {
			throw new CommandError("not a number: " + a[i]);
		}
	}

	private static ResourceLocation id(String s) {
		ResourceLocation id = ResourceLocation.tryParse(s);
		if (id == null)
			throw new CommandError("invalid id: " + s);
		return id;
	}

	private Entity entity(String[] a, int i) {
		Entity e = level().getEntity((int) num(a, i, "entity number"));
		if (e == null || e.isRemoved())
			throw new CommandError("no entity #" + a[i]);
		return e;
	}

	private String summon(String[] a) {
		ResourceLocation id = id(a.length > 0 ? a[0] : "");
		if (!BuiltInRegistries.ENTITY_TYPE.containsKey(id))
			throw new CommandError("unknown entity type " + id);
		// Coordinates must be plain numbers, so a relative ~ fails as not a number; Minecraft's
		// summon accepts relative coordinates and defaults to the source's position.
		double x = num(a, 1, "x"), y = num(a, 2, "y"), z = num(a, 3, "z");
		Entity e = BuiltInRegistries.ENTITY_TYPE.get(id).create(level());
		if (e == null)
			throw new CommandError("cannot summon " + id);
		e.moveTo(x, y, z, 0, 0);
		if (a.length > 4) {
			// The entity tag vanilla's summon takes; only Motion is read.
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{Motion:\\[(-?[\\d.]+)d?,(-?[\\d.]+)d?,(-?[\\d.]+)d?\\]\\}").matcher(String.join("", Arrays.copyOfRange(a, 4, a.length)));
			if (!m.matches())
				throw new CommandError("only {Motion:[x,y,z]} is read: " + a[4]);
			e.setDeltaMovement(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)));
		}
		if (e instanceof Mob mob)
			mob.finalizeSpawn(level(), level().getCurrentDifficultyAt(e.blockPosition()), MobSpawnType.COMMAND, null);
		if (!level().addFreshEntity(e))
			return "Summon of " + id + " was refused";
		return "Summoned " + describe(e);
	}

	/**
	 * Takes no target. The new stack replaces the main-hand item, and any stack held before goes
	 * into the inventory; Minecraft's give adds the stack to each target's inventory. Only the
	 * custom_data component is read.
	 */
	private String give(String[] a) {
		String arg = a.length > 0 ? a[0] : "";
		int bracket = arg.indexOf('[');
		ResourceLocation id = id(bracket < 0 ? arg : arg.substring(0, bracket));
		if (!BuiltInRegistries.ITEM.containsKey(id))
			throw new CommandError("unknown item " + id);
		int count = a.length > 1 ? (int) num(a, 1, "count") : 1;
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), count);
		if (bracket >= 0) {
			String component = arg.substring(bracket + 1, arg.length() - 1);
			if (!component.startsWith("custom_data=") || !arg.endsWith("]"))
				throw new CommandError("only [custom_data={...}] is read: " + arg);
			try {
				stack.set(DataComponents.CUSTOM_DATA, CustomData.of(TagParser.parseTag(component.substring("custom_data=".length()))));
			} catch (IllegalArgumentException e) {
				throw new CommandError(e.getMessage());
			}
		}
		ItemStack held = host.player.getMainHandItem();
		if (!held.isEmpty())
			host.player.getInventory().setItem(host.player.getInventory().selected, ItemStack.EMPTY);
		host.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		if (!held.isEmpty())
			host.player.getInventory().add(held);
		return "Gave " + stack + " (main hand)";
	}

	private String setblock(String[] a) {
		BlockPos pos = BlockPos.containing(num(a, 0, "x"), num(a, 1, "y"), num(a, 2, "z"));
		ResourceLocation id = id(a.length > 3 ? a[3] : "");
		if (!BuiltInRegistries.BLOCK.containsKey(id))
			throw new CommandError("unknown block " + id);
		// Always places the block's default state; Minecraft's setblock also takes block
		// properties, block entity data and a replace, keep or destroy mode.
		level().setBlockAndUpdate(pos, BuiltInRegistries.BLOCK.get(id).defaultBlockState());
		return "Set " + id + " at " + pos;
	}

	private String use(String[] a) {
		ServerPlayer p = host.player;
		ItemStack stack = p.getMainHandItem();
		if (a.length == 0) {
			String before = stack.toString();
			InteractionResultHolder<ItemStack> r = stack.use(level(), p, InteractionHand.MAIN_HAND);
			if (r.getObject() != stack || stack.isEmpty())
				p.setItemInHand(InteractionHand.MAIN_HAND, r.getObject().isEmpty() ? ItemStack.EMPTY : r.getObject());
			return "Used " + before + " in the air: " + r.getResult();
		}
		BlockPos pos = BlockPos.containing(num(a, 0, "x"), num(a, 1, "y"), num(a, 2, "z"));
		BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false);
		BlockState state = level().getBlockState(pos);
		var itemResult = state.useItemOn(stack, level(), p, InteractionHand.MAIN_HAND, hit);
		if (itemResult == net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
			InteractionResult r = state.useWithoutItem(level(), p, hit);
			if (r.consumesAction())
				return "Used " + state + " at " + pos + ": " + r;
		} else if (itemResult != net.minecraft.world.ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION) {
			return "Used " + stack + " on " + state + ": " + itemResult;
		}
		if (stack.isEmpty())
			return "Nothing happened";
		String before = stack.toString();
		InteractionResult r = stack.useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, hit));
		if (stack.isEmpty())
			p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		return "Used " + before + " on " + state + " at " + pos + ": " + r;
	}

	private String interact(String[] a) {
		Entity e = entity(a, 0);
		ServerPlayer p = host.player;
		ItemStack stack = p.getMainHandItem();
		String before = stack.toString();
		InteractionResult r = e.interact(p, InteractionHand.MAIN_HAND);
		if (!r.consumesAction() && !stack.isEmpty() && e instanceof LivingEntity living)
			r = stack.getItem().interactLivingEntity(stack, p, living, InteractionHand.MAIN_HAND);
		if (stack.isEmpty())
			p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		return "Interacted with " + describe(e) + " holding " + before + ": " + r;
	}

	private String damage(String[] a) {
		Entity e = entity(a, 0);
		float amount = (float) num(a, 1, "amount");
		Entity by = null;
		ResourceKey<DamageType> type = null;
		for (int i = 2; i < a.length; i++) {
			if (a[i].equals("by"))
				by = entity(a, ++i);
			else
				type = ResourceKey.create(Registries.DAMAGE_TYPE, id(a[i]));
		}
		// With no type named, the source decides it: by a player gives player_attack, by another
		// entity mob_attack, and no source gives generic. Minecraft's damage takes the type before
		// by and uses generic when none is given.
		if (type == null)
			type = by instanceof Player ? DamageTypes.PLAYER_ATTACK : by != null ? DamageTypes.MOB_ATTACK : DamageTypes.GENERIC;
		var registry = level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE);
		Optional<Holder.Reference<DamageType>> holder = registry.getHolder(type);
		if (holder.isEmpty())
			throw new CommandError("unknown damage type " + type.location());
		boolean hurt = e.hurt(new DamageSource(holder.get(), by), amount);
		return (hurt ? "Damaged " : "Not damaged: ") + describe(e);
	}

	/**
	 * Runs the given number of server ticks at once, plus a client tick each time a client is
	 * present, and counts events with their coordinates removed; for example, two "X at 1 2 3"
	 * lines merge into one "X x2". Minecraft's tick command instead sets, freezes or steps the
	 * tick rate.
	 */
	private String tick(String[] a) {
		int n = a.length > 0 ? (int) num(a, 0, "count") : 1;
		Map<String, Integer> seen = new LinkedHashMap<>();
		for (int i = 0; i < n; i++) {
			host.server.tickServer();
			if (FMLEnvironment.dist.isClient())
				ClientHost.tick();
			for (String ev : level().events)
				seen.merge(ev.replaceAll(" at -?[0-9.]+ -?[0-9.]+ -?[0-9.]+", ""), 1, Integer::sum);
			level().events.clear();
		}
		StringBuilder sb = new StringBuilder("Ticked " + n + " (game time " + level().getGameTime() + ")");
		seen.forEach((k, v) -> sb.append("\n  ").append(k).append(v > 1 ? " x" + v : ""));
		if (FMLEnvironment.dist.isClient() && Minecraft.getInstance().player != null) {
			Map<String, Integer> live = new TreeMap<>();
			for (var particle : Minecraft.getInstance().particleEngine.particles)
				live.merge(particle.getClass().getSimpleName(), 1, Integer::sum);
			sb.append("\n  client particles: ").append(live.isEmpty() ? "none" : String.join(", ", live.entrySet().stream().map(e -> e.getKey() + " x" + e.getValue()).toList()));
		}
		return sb.toString();
	}

	/**
	 * Lists every live entity in the overworld; Minecraft's list names the online players.
	 */
	private String list() {
		StringBuilder sb = new StringBuilder();
		for (Entity e : level().getAllEntities())
			if (!e.isRemoved())
				sb.append(sb.length() > 0 ? "\n" : "").append(describe(e));
		return sb.length() == 0 ? "No entities" : sb.toString();
	}

	public static String describe(Entity e) {
		StringBuilder sb = new StringBuilder(String.format("#%d %s at %.2f %.2f %.2f", e.getId(), BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()), e.getX(), e.getY(), e.getZ()));
		if (e instanceof LivingEntity l)
			sb.append(String.format(" hp %.1f/%.1f", l.getHealth(), l.getMaxHealth()));
		if (e instanceof net.minecraft.world.entity.item.ItemEntity i)
			sb.append(" ").append(i.getItem());
		if (e instanceof Mob m && m.getTarget() != null)
			sb.append(" target #").append(m.getTarget().getId());
		if (e.getVehicle() != null)
			sb.append(" riding #").append(e.getVehicle().getId());
		return sb.toString();
	}

	private String inv() {
		StringBuilder sb = new StringBuilder();
		var inv = host.player.getInventory();
		for (int i = 0; i < inv.getContainerSize(); i++)
			if (!inv.getItem(i).isEmpty())
				sb.append(sb.length() > 0 ? "\n" : "").append(i == inv.selected ? "* " : "  ").append(i).append(": ").append(inv.getItem(i));
		return sb.length() == 0 ? "Inventory empty" : sb.toString();
	}

	private String select(String[] a) {
		int slot = (int) num(a, 0, "hotbar slot");
		if (slot < 0 || slot > 8)
			throw new CommandError("hotbar slot is 0-8");
		host.player.getInventory().selected = slot;
		return "Selected slot " + slot + ": " + host.player.getMainHandItem();
	}

	private String tab() {
		StringBuilder sb = new StringBuilder();
		for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
			List<ItemStack> items = BuiltInRegistries.CREATIVE_MODE_TAB.get(id).getDisplayItems();
			sb.append(sb.length() > 0 ? "\n" : "").append("Tab ").append(id).append(" (").append(items.size()).append(" items):");
			for (ItemStack stack : items)
				sb.append(' ').append(BuiltInRegistries.ITEM.getKey(stack.getItem()));
		}
		return sb.length() == 0 ? "No creative tabs" : sb.toString();
	}

	private String trades() {
		List<VillagerTrades.ItemListing> generic = new ArrayList<>();
		NeoForge.EVENT_BUS.post(new WandererTradesEvent(generic));
		StringBuilder sb = new StringBuilder("Wandering trader: " + generic.size() + " generic trades");
		generic.forEach(t -> sb.append("\n  generic ").append(t));
		return sb.toString();
	}

	private String data(String[] a) {
		// Reads one top-level key of the saved tag; Minecraft's data get takes an NBT path and an
		// optional scale, and can also read blocks and storage.
		if (a.length < 3 || !a[0].equals("get") || !a[1].equals("entity"))
			throw new CommandError("usage: data get entity <n> [<key>]");
		Entity e = entity(a, 2);
		net.minecraft.nbt.CompoundTag tag = e.saveWithoutId(new net.minecraft.nbt.CompoundTag());
		if (a.length < 4)
			return describe(e) + " has the following entity data: " + tag;
		if (!tag.contains(a[3]))
			throw new CommandError("found no elements matching " + a[3]);
		return describe(e) + " " + a[3] + ": " + tag.get(a[3]);
	}

	/**
	 * Reloads through the host at once, then posts the datapack sync event with a null player,
	 * which NeoForge's event treats as a sync to all players.
	 */
	private String reload() {
		try {
			host.reloadData();
		} catch (Exception e) {
			throw new CommandError("reload failed: " + e);
		}
		NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(host.server.getPlayerList(), null));
		return "Reloaded data";
	}

	// Draws entity n through its registered renderer at the origin, as seen from the client player, and prints each buffer drawn and a GeckoLib entity's controllers.
	private String render(String[] a) {
		Minecraft mc = Minecraft.getInstance();
		if (a.length > 0 && a[0].equals("hand")) {
			// The held item as the first-person hand draws it: through ItemRenderer, so to its client extension's custom renderer if it has one.
			ItemStack stack = host.player.getMainHandItem();
			var extensions = net.neoforged.neoforge.client.extensions.common.IClientItemExtensions.of(stack);
			RecordingBuffers buffers = new RecordingBuffers();
			mc.getItemRenderer().renderStatic(stack, net.minecraft.world.item.ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, LightTexture.pack(15, 15), net.minecraft.client.renderer.texture.OverlayTexture.NO_OVERLAY, new PoseStack(), buffers, mc.level, 0);
			StringBuilder sb = new StringBuilder("Rendered " + stack + " in the main hand with " + (extensions == net.neoforged.neoforge.client.extensions.common.IClientItemExtensions.DEFAULT ? "ItemRenderer" : extensions.getCustomRenderer().getClass().getSimpleName()));
			for (String line : buffers.describe())
				sb.append("\n  ").append(line);
			return sb.toString();
		}
		Entity e = entity(a, 0);
		mc.gameRenderer.getMainCamera().setup(mc.player, 1);
		RecordingBuffers buffers = new RecordingBuffers();
		mc.getEntityRenderDispatcher().render(e, 0, 0, 0, e.getYRot(), 1, new PoseStack(), buffers, LightTexture.pack(15, 15));
		StringBuilder sb = new StringBuilder("Rendered " + describe(e) + " with " + mc.getEntityRenderDispatcher().getRenderer(e).getClass().getSimpleName());
		for (String line : buffers.describe())
			sb.append("\n  ").append(line);
		if (e instanceof software.bernie.geckolib.animatable.GeoEntity geo)
			for (var controller : geo.getAnimatableInstanceCache().getManagerForId(e.getId()).getAnimationControllers().values())
				sb.append("\n  controller ").append(controller);
		return sb.toString();
	}

	// The tooltip lines the client shows for the held item (or the item in inventory slot n); "shift" holds the shift key.
	private String tooltip(String[] a) {
		List<String> args = Arrays.asList(a);
		net.minecraft.client.gui.screens.Screen.shiftDown = args.contains("shift");
		ItemStack stack = a.length > 0 && !a[0].equals("shift") ? host.player.getInventory().getItem((int) num(a, 0, "slot")) : host.player.getMainHandItem();
		StringBuilder sb = new StringBuilder("Tooltip of " + stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
		for (var line : ClientHost.tooltip(stack.copy()))
			sb.append("\n  ").append(line.getString());
		net.minecraft.client.gui.screens.Screen.shiftDown = false;
		return sb.toString();
	}

	// What the open screen draws with the mouse at x y (default: off the screen).
	private String screen(String[] a) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.screen == null)
			return "No screen open";
		GuiGraphics graphics = new GuiGraphics(mc);
		mc.screen.render(graphics, a.length > 1 ? (int) num(a, 0, "x") : -1, a.length > 1 ? (int) num(a, 1, "y") : -1, 0);
		return mc.screen.getClass().getSimpleName() + " draws:\n  " + String.join("\n  ", graphics.drawn);
	}

	private String click(String[] a) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.screen == null)
			return "No screen open";
		double x = num(a, 0, "x"), y = num(a, 1, "y");
		return "Click at " + (int) x + "," + (int) y + (mc.screen.mouseClicked(x, y, 0) ? " handled" : " not handled");
	}

	// Runs each @JeiPlugin as JEI does and prints its categories and recipes (those showing the given item).
	private String jei(String[] a) {
		JeiRunner jei = new JeiRunner();
		try {
			for (Class<?> plugin : ModLoader.annotated(JeiPlugin.class))
				jei.run((IModPlugin) plugin.getConstructor().newInstance());
		} catch (Exception e) {
			throw new CommandError("JEI plugin failed: " + e);
		}
		return String.join("\n", jei.describe(a.length > 0 ? id(a[0]).toString() : null));
	}

	// A shift-click on a slot of the open menu (default: the main hand's slot), looped as vanilla's QUICK_MOVE does.
	private String shiftclick(String[] a) {
		ServerPlayer p = host.player;
		AbstractContainerMenu menu = p.containerMenu;
		if (menu == null)
			throw new CommandError("no menu open");
		int index = -1;
		if (a.length > 0)
			index = (int) num(a, 0, "slot");
		else
			for (Slot s : menu.slots)
				if (s.container == p.getInventory() && s.getContainerSlot() == p.getInventory().selected)
					index = s.index;
		if (index < 0 || index >= menu.slots.size())
			throw new CommandError("no menu slot " + index);
		Slot slot = menu.getSlot(index);
		String before = slot.getItem().toString();
		for (ItemStack moved = menu.quickMoveStack(p, index); !moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved); moved = menu.quickMoveStack(p, index))
			;
		StringBuilder sb = new StringBuilder("Shift-clicked menu slot " + index + " (" + before + ")");
		for (Slot s : menu.slots)
			if (s.container != p.getInventory() && s.hasItem())
				sb.append("\n  menu #").append(menu.containerId).append(" slot ").append(s.index).append(": ").append(s.getItem());
		return sb.toString();
	}

	private String close() {
		host.player.closeContainer();
		return "Closed the menu";
	}

	// An anvil: the main hand on the left, inventory slot <slot> on the right; NeoForge's AnvilUpdateEvent, then taking the output.
	private String anvil(String[] a) {
		ServerPlayer p = host.player;
		var inv = p.getInventory();
		int slot = (int) num(a, 0, "slot");
		if (slot == inv.selected || slot < 0 || slot >= inv.items.size())
			throw new CommandError("the right slot must be another inventory slot");
		ItemStack left = p.getMainHandItem(), right = inv.getItem(slot);
		AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, "", 0, p);
		if (NeoForge.EVENT_BUS.post(event).isCanceled() || event.getOutput().isEmpty())
			return "No anvil output for " + left + " + " + right;
		int cost = (int) event.getCost();
		if (!p.getAbilities().instabuild && p.experienceLevel < cost)
			return "Anvil output " + event.getOutput() + " needs " + cost + " levels, the player has " + p.experienceLevel;
		if (!p.getAbilities().instabuild)
			p.giveExperienceLevels(-cost);
		inv.setItem(inv.selected, event.getOutput());
		if (event.getMaterialCost() > 0 && right.getCount() > event.getMaterialCost())
			right.shrink(event.getMaterialCost());
		else
			inv.setItem(slot, ItemStack.EMPTY);
		return "Took " + event.getOutput() + " from the anvil for " + cost + " levels (" + p.experienceLevel + " left)";
	}

	/**
	 * Adds levels to the one player only; Minecraft's xp takes targets and can give points or
	 * levels.
	 */
	private String xp(String[] a) {
		host.player.giveExperienceLevels((int) num(a, 0, "levels"));
		return "The player has " + host.player.experienceLevel + " levels";
	}

	// As `/loot give @s loot <table>`.
	private String loot(String[] a) {
		ResourceLocation id = id(a.length > 0 ? a[0] : "");
		var table = host.server.reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id));
		StringBuilder sb = new StringBuilder("Looted " + id + ":");
		for (ItemStack stack : table.getRandomItems(new LootParams.Builder(level()).create(LootContextParamSets.EMPTY))) {
			sb.append("\n  ").append(stack);
			if (!host.player.getInventory().add(stack))
				host.player.drop(stack, false);
		}
		return sb.toString();
	}
}
