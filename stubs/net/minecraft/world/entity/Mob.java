// Stand-in for Minecraft's Mob: goals, target, navigation, move and look controls, spawn hooks, interaction.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
	public final GoalSelector goalSelector = new GoalSelector();
	public final GoalSelector targetSelector = new GoalSelector();
	protected int xpReward;
	protected MoveControl moveControl;
	protected PathNavigation navigation;
	protected LookControl lookControl;
	private final BodyRotationControl bodyRotationControl;
	private LivingEntity target;
	private boolean noAi;
	private boolean persistenceRequired;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.moveControl = new MoveControl(this);
		this.lookControl = new LookControl(this);
		this.navigation = createNavigation(level);
		this.bodyRotationControl = createBodyControl();
		if (level != null && !level.isClientSide())
			registerGoals();
	}

	public static AttributeSupplier.Builder createMobAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
	}

	protected void registerGoals() {
	}

	protected PathNavigation createNavigation(Level level) {
		return new GroundPathNavigation(this, level);
	}

	protected BodyRotationControl createBodyControl() {
		return new BodyRotationControl(this);
	}

	@Nullable
	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(@Nullable LivingEntity target) {
		this.target = target;
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	public MoveControl getMoveControl() {
		return moveControl;
	}

	public LookControl getLookControl() {
		return lookControl;
	}

	public int getMaxHeadXRot() {
		return 40;
	}

	public void setNoAi(boolean v) {
		noAi = v;
	}

	public void setPersistenceRequired() {
		persistenceRequired = true;
	}

	@Override
	public float getYHeadRot() {
		return yHeadRot;
	}

	@Override
	public void setYHeadRot(float v) {
		yHeadRot = v;
	}

	@Override
	public void setYRot(float v) {
		super.setYRot(v);
	}

	/**
	 * Returns data unchanged, while Minecraft's Mob also adds a random follow-range bonus and may
	 * make the mob left-handed.
	 */
	@Nullable
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data) {
		return data;
	}

	/**
	 * Deals only the attack damage attribute, while Minecraft also applies knockback and
	 * enchantment effects.
	 */
	public boolean doHurtTarget(net.minecraft.world.entity.Entity target) {
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
		boolean hurt = target.hurt(damageSources().mobAttack(this), damage);
		if (hurt)
			setLastHurtMob(target);
		return hurt;
	}

	/**
	 * Skips the leash handling that Minecraft's Mob does before mobInteract.
	 */
	@Override
	public final InteractionResult interact(Player player, InteractionHand hand) {
		if (!isAlive())
			return InteractionResult.PASS;
		return mobInteract(player, hand);
	}

	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	@Override
	protected boolean isEffectiveAi() {
		return super.isEffectiveAi() && !noAi;
	}

	/**
	 * No sensing, jump control or customServerAiStep hook runs here, unlike Minecraft.
	 */
	@Override
	protected void serverAiStep() {
		targetSelector.tick();
		goalSelector.tick();
		navigation.tick();
		moveControl.tick();
		lookControl.tick();
	}

	@Override
	public void tick() {
		super.tick();
		if (!isRemoved())
			bodyRotationControl.clientTick();
	}

	/**
	 * Saves only persistence, armor and NoAI, while Minecraft also saves hand items, drop chances,
	 * loot pickup, leash and handedness.
	 */
	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("PersistenceRequired", persistenceRequired);
		net.minecraft.nbt.ListTag armor = new net.minecraft.nbt.ListTag();
		for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD })
			armor.add(getItemBySlot(slot).isEmpty() ? new CompoundTag() : getItemBySlot(slot).save(level().registryAccess()));
		tag.put("ArmorItems", armor);
		if (noAi)
			tag.putBoolean("NoAI", true);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		persistenceRequired = tag.getBoolean("PersistenceRequired");
		net.minecraft.nbt.ListTag armor = tag.getList("ArmorItems", 10);
		EquipmentSlot[] slots = { EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD };
		for (int i = 0; i < armor.size() && i < slots.length; i++)
			setItemSlot(slots[i], ItemStack.parseOptional(level().registryAccess(), armor.getCompound(i)));
		noAi = tag.getBoolean("NoAI");
	}
}
